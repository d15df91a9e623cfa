/*
 * Builds a permission dialog model and stores it in a Compose MutableState, so anything observing
 * that state sees the new dialog.
 */
package app.alwayson.display

import app.alwayson.display.PermissionManager.PermissionType

import com.syvaro.alwayson.R
import com.syvaro.alwayson.activities.redesign.MainActivity

import dialog.HideDialogModel

import androidx.compose.runtime.MutableState

object PermissionDialogHelper {
    @JvmOverloads
    @JvmStatic
    fun showPermissionDialog(
        activity: MainActivity,
        dialogImage: Int,
        title: String?,
        description: String?,
        callback: Function0<Unit>,
        permissionType: PermissionType? = null,
        isPermissionsLess30Api: Boolean = false,
        model: MutableState<HideDialogModel?>?
    ) {
        // A null model makes this a no-op. The two actions follow the same order as the two button
        // labels: first the callback wrapped in InvokeCallbackAction, then
        // SetPermissionGrantedAction, which does nothing when permissionType is null.
        model?.value =
            HideDialogModel(
                title,
                description,
                activity.getString(R.string.intro_allow_now),
                activity.getString(R.string.never_show_again),
                dialogImage,
                InvokeCallbackAction(callback),
                SetPermissionGrantedAction(permissionType, activity),
                isPermissionsLess30Api
            )
    }
}
