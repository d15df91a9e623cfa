/*
 * Unregisters itself on the first resume it sees, through the reference in callbacksRef, whether
 * or not a check ran. The check runs only if an earlier create came without saved state. The
 * resumed activity need not be the one whose create set the flag.
 */
package app.relaunch

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.log.logError
import app.packageinfo.ActivityLifecycleAdapter
import app.packageinfo.ActivityLifecycleListener
import com.zipoapps.premiumhelper.e_2
import kotlin.jvm.internal.Ref

/**
 * Checks the first freshly created activity once it is resumed, then unregisters the callbacks
 */
class ResumeCallbacks(
    val manager: RelaunchManager,
    val callbacksRef: Ref.ObjectRef<ActivityLifecycleListener>
) : ActivityLifecycleAdapter() {
    var firstCreated: Boolean = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A null savedInstanceState marks a fresh start rather than a restore after recreation.
        if (savedInstanceState == null) {
            firstCreated = true
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (firstCreated) {
            if (activity is AppCompatActivity) manager.checkActivity(activity)
            else {
                val message = "Please use AppCompatActivity for ${activity.javaClass.name}"
                if (e_2.a().i()) throw IllegalStateException(message)
                else logError(message)
            }
        }
        // Reads callbacksRef.element at resume time, so the reference must be filled in before any
        // activity resumes.
        manager.application.unregisterActivityLifecycleCallbacks(callbacksRef.element)
    }
}
