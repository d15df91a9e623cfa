/*
 * Chooses the first step for a shown activity. An AppCompatActivity passing f_2.b goes straight to
 * relaunchOrFinish when its intent sets show_relaunch to false. Otherwise it first opens the
 * rating flow and records whether the result was anything but NONE. All other activities are
 * closed, and the callbacks are unregistered afterwards.
 */
package app.relaunch

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.util.getRelaunchFromRateKey
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.f_2

/**
 * Initial callback to decide on how to handle the shown Activity
 */
class RelaunchDecision(
    val manager: RelaunchManager,
    val showRelaunch: Boolean
) : (Activity, Application.ActivityLifecycleCallbacks) -> Unit {
    @Suppress("Deprecation") override fun invoke(activity: Activity, callbacks: Application.ActivityLifecycleCallbacks) {
        if (activity is AppCompatActivity && f_2.b(activity)) {
            // A missing intent or missing extra falls to the else branch, so the rating flow is
            // shown.
            if (activity.intent?.getBooleanExtra("show_relaunch", true) == false) {
                manager.relaunchOrFinish(showRelaunch, activity)
            } else {
                e_2.a().o.g(
                    activity,
                    activity.getRelaunchFromRateKey()
                ) { rating ->
                    manager.rated = rating != com.zipoapps.premiumhelper.ui.rate.f_2.c_2.NONE
                    manager.relaunchOrFinish(showRelaunch, activity)
                }
            }
        } else {
            manager.closeActivity(activity)
        }
        manager.application.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
