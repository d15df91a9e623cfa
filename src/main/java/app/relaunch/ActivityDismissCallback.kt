/*
 * Routes an activity reported through lifecycle callbacks. An AppCompatActivity passing f_2.b goes
 * to manager.checkActivity, and any other activity is closed through the manager. The callbacks
 * are unregistered at the end of every call, so the handling runs once.
 */
package app.relaunch

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.log.logError
import com.applovin.mediation.MaxDebuggerActivity
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.f_2

/**
 * Callback for dismissing a Activity
 */
class ActivityDismissCallback(val manager: RelaunchManager) :
    (Activity, Application.ActivityLifecycleCallbacks) -> Unit {
    @Suppress("Deprecation") override fun invoke(activity: Activity, callbacks: Application.ActivityLifecycleCallbacks) {
        if(f_2.b(activity)) {
            if (activity is AppCompatActivity) {
                manager.checkActivity(activity)
            } else {
                manager.closeActivity(activity)
                // MaxDebuggerActivity is closed without a warning. Other non-AppCompat activities
                // throw when e_2.a().i() is true and are only logged otherwise.
                if (activity !is MaxDebuggerActivity) {
                    val message = "Please use AppCompatActivity for ${activity.javaClass.name}"
                    if (e_2.a().i()) throw IllegalStateException(message)
                    else logError(message)
                }
            }
        } else {
            manager.closeActivity(activity)
        }
        manager.application.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
