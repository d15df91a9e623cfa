/*
 * Zero-argument callback. When PermissionView reports no permission, it sets the flag to true.
 * Otherwise it invokes onGranted, and does nothing when onGranted is null.
 */
package app.ui

import android.content.Context
import com.syvaro.alwayson.views.PermissionView
import kotlin.jvm.internal.Lambda

class PermissionCheckAction(
    val context: Context,
    val flag: u0.m1_2<Boolean>,
    val onGranted: ek.a_2<rj.a0_2>?
) : Lambda<rj.a0_2>(0), ek.a_2<rj.a0_2> {
    override fun invoke(): rj.a0_2 {
        if (!PermissionView.Companion.hasPermission(context)) {
            flag.value = true
        } else {
            onGranted?.invoke()
        }
        return rj.a0_2.a
    }
}
