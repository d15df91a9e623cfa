package app.relaunch

import android.app.Activity
import app.ui.init

/**
 * Callback for initializing an Activity
 */
object ActivityInitializer : (Activity) -> Unit {
    /**
     * A single shared instance can be passed wherever an (Activity) -> Unit is expected.
     */
    override fun invoke(activity: Activity) {
        init(activity)
    }
}
