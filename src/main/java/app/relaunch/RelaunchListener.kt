/*
 * Runs the callback when an ad is dismissed or fails to show, and marks a relaunch pending once an
 * ad is shown.
 */
package app.relaunch

import ads.AdDisplayCallback

class RelaunchListener(
    val callback: () -> Unit,
    val manager: RelaunchManager
) :
    AdDisplayCallback() {
    override fun onAdDismissed() {
        callback()
    }

    override fun onAdFailedToShow() {
        callback()
    }

    override fun onAdShown() {
        manager.pendingRelaunch = true
    }
}
