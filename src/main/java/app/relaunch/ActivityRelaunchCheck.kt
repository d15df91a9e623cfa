/*
 * Decides what follows a relaunch check for an activity that passes f_2.b. An AppCompatActivity
 * goes to manager.checkAndShow, whose block opens the rating flow and, once a result arrives,
 * records it and calls relaunchOrFinish. Any other activity goes straight to relaunchOrFinish
 * before the warning is thrown or logged.
 */
package app.relaunch

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.log.logError
import app.util.getRelaunchFromRateKey
import com.android.billingclient.api.ProxyBillingActivity
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.f_2

/**
 * Callback for showing relaunch Activity
 */
class ActivityRelaunchCheck(val manager: RelaunchManager) :
    (Activity, Application.ActivityLifecycleCallbacks) -> Unit {
    @Suppress("Deprecation") override fun invoke(activity: Activity, callbacks: Application.ActivityLifecycleCallbacks) {
        if(f_2.b(activity)) {
            if (activity is AppCompatActivity) {
                manager.checkAndShow(activity) {
                    e_2.a().o.g(
                        activity,
                        activity.getRelaunchFromRateKey()
                    ) {
                        // Any result other than NONE counts as rated, including results the user
                        // may not see as a rating.
                        manager.rated = it != com.zipoapps.premiumhelper.ui.rate.f_2.c_2.NONE
                        manager.relaunchOrFinish(
                            afterDialog = true,
                            activity = activity
                        )
                    }
                }
            } else {
                manager.relaunchOrFinish(
                    afterDialog = true,
                    activity = activity
                )
                val message = "Please use AppCompatActivity for ${activity.javaClass.name}"
                if (e_2.a().i()) throw IllegalStateException(message)
                else logError(message)
            }
        }
        // A ProxyBillingActivity leaves the callbacks registered; every other activity unregisters
        // them, including one that fails f_2.b.
        if (activity !is ProxyBillingActivity) manager.application.unregisterActivityLifecycleCallbacks(
            callbacks
        )
    }
}
