/*
 * Counts down in one-second ticks, writing the remaining time as HH:MM:SS into h's text when h is
 * present, and finishes the activity when time runs out.
 */
package app.relaunch

import android.os.CountDownTimer
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import java.util.concurrent.TimeUnit

class RelaunchCountdownTimer(
    millisInFuture: Long,
    val activity: RelaunchPremiumActivity
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        activity.h?.let {
            // Hours wrap at 24, so 90,061,000 ms (25h 1m 1s) shows as 01:01:01.
            val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24
            val minutes = (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60)
            val seconds = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60)
            it.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    override fun onFinish() {
        activity.finish()
    }
}
