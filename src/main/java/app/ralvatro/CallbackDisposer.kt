package app.ralvatro

import notification.NotificationCallback
import notification.NotificationProvider
import u0.n0_2

/**
 * Returned from the listener effect, so the callback is taken off the provider when the composable
 * leaves composition.
 */
class CallbackDisposer(
    val provider: NotificationProvider,
    val callback: NotificationCallback
) : n0_2 {
    override fun dispose() {
        provider.removeListener(callback)
    }
}
