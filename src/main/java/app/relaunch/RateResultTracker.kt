/*
 * Like RateResultListener, but first calls e_2.a().p.d.c(). Then any result other than NONE marks
 * rated, and the activity is closed.
 */
package app.relaunch

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.ui.rate.f_2

class RateResultTracker(
    val manager: RelaunchManager,
    val activity: AppCompatActivity
) :
    (f_2.c_2) -> Unit {
    override fun invoke(result: f_2.c_2) {
        e_2.a().p.d.c()
        manager.rated = result != f_2.c_2.NONE
        manager.closeActivity(activity)
    }
}
