/*
 * Unregisters the clock's time-tick receiver when the effect that registered it leaves
 * composition, logging before it unregisters.
 */
package app.ralvatro

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import app.alwayson.display.Logger
import com.syvaro.alwayson.utils.ReceiverRegistry

class ClockDisposable(
    private val context: Context,
    private val clockTickReceiver: TimeTickReceiver
) : DisposableEffectResult {
    override fun dispose() {
        Logger.log("clockview")
        ReceiverRegistry.unregister(context, clockTickReceiver)
    }
}
