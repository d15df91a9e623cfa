package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.syvaro.alwayson.views.PermissionView

/**
 * Asks for permission by raising the flag; when permission is already held it runs onGranted, if
 * one is set.
 */
class PermissionCheckAction(
    val context: Context,
    val flag: MutableState<Boolean>,
    val onGranted: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        if (!PermissionView.Companion.hasPermission(context)) {
            flag.value = true
        } else {
            onGranted?.invoke()
        }
    }
}
