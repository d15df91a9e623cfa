/*
 * Dismisses an activity implementing Dismissible and unregisters the callbacks only then, leaving
 * them registered for other activities. When markShown is true, RelaunchManager.shouldRelaunch is
 * set on every call.
 */
package app.relaunch

import android.app.Activity
import android.app.Application

class SetShownFlagCallback(
    @Suppress("UNUSED_PARAMETER") flow: RelaunchFlow,
    val manager: RelaunchManager,
    val markShown: Boolean
) :
    (Activity, Application.ActivityLifecycleCallbacks) -> Unit {
    override fun invoke(activity: Activity, callbacks: Application.ActivityLifecycleCallbacks) {
        if (activity is Dismissible) {
            activity.dismiss()
            manager.application.unregisterActivityLifecycleCallbacks(callbacks)
        }
        if (markShown) RelaunchManager.shouldRelaunch = true
    }
}
