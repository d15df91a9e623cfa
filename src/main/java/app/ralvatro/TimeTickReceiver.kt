/*
 * Receives the once-a-minute time-tick broadcast that ClockScreen registers and refreshes the
 * shared ClockLayout with the current formatted date and time.
 */
package app.ralvatro

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.alwayson.display.DisplayUtils
import app.alwayson.display.Logger
import app.clock.ClockLayout

class TimeTickReceiver(
    private val clockState: MutableState<ClockLayout>
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Other actions are ignored, and a null intent yields a null action, which also fails the
        // comparison.
        if (Intent.ACTION_TIME_TICK == intent?.action) {
            Logger.log("clockview")
            clockState.value.apply {
                refresh()

                // Runs the same refresh-then-updateTime sequence that ClockScreen runs at
                // registration, with two-line formatting.
                updateTime(time = DisplayUtils.formatCurrentDateTime(context, true))
            }
        }
    }
}
