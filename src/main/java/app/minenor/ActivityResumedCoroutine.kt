package app.minenor

import android.app.Activity
import androidx.lifecycle.x_2
import com.zipoapps.premiumhelper.PremiumHelper

internal suspend fun MineNor.activityResumedCoroutine(activity: Activity) {
    // Exit-ad settings are read only after the ad manager has finished initializing.
    adManager.waitForInitialization()
    if (MineNor.isExitAdEnabled()) {
        // once the main activity is resumed, stop listening to activities and load the exit ad
        // Other activities leave the callback registered, so the next resume is checked again.
        if (activity.javaClass == PremiumHelper.getInstance()
                .configuration.appConfig.mainActivityClass
        ) {
            application.unregisterActivityLifecycleCallbacks(activityCallback)
            // Dropping the reference ties the load to the first resume of the main activity only.
            activityCallback = null

            if (activity is x_2) {
                ab.c_2.w(activity).c { loadExitAdCoroutine(activity, false) }
            }
        }
    } else {
        // The callback stops listening and no exit ad is loaded.
        application.unregisterActivityLifecycleCallbacks(activityCallback)
    }
}
