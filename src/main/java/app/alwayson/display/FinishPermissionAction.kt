package app.alwayson.display

import com.syvaro.alwayson.activities.redesign.MainActivity
import com.syvaro.alwayson.views.PermissionView
import com.zipoapps.premiumhelper.Premium

/**
 * Opens the permission screen and closes the current activity.
 */
class FinishPermissionAction
/**
 * Creates new [FinishPermissionAction]
 *
 * @param activity must not be null
 */
    (val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        Premium.ignoreNextAppStart()
        PermissionView.launch(activity)
        // Finish after launching so the new screen replaces this one.
        activity.finish()
    }
}
