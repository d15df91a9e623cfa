/*
 * Lets a Compose DisposableEffect unregister a notification callback from its provider when the
 * effect leaves composition.
 */
package app.ralvatro

import notification.NotificationCallback
import notification.NotificationProvider
import androidx.compose.runtime.DisposableEffectResult

class CallbackDisposer(
    val provider: NotificationProvider,
    val callback: NotificationCallback
) : DisposableEffectResult {
    override fun dispose() {
        provider.removeListener(callback)
    }
}
