/*
 * Records a rating result on the manager, treating anything but NONE as rated, then closes the
 * activity through the manager.
 */
package app.relaunch

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.ui.rate.f_2

/**
 * Listener for Rate interaction
 */
class RateResultListener(
    val manager: RelaunchManager,
    val activity: AppCompatActivity
) :
    (f_2.c_2) -> Unit {
    override fun invoke(result: f_2.c_2) {
        manager.rated = result != f_2.c_2.NONE
        manager.closeActivity(activity)
    }
}
