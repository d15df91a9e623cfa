package app.alwayson.display

import app.alwayson.display.PermissionManager.PermissionType

import com.syvaro.alwayson.activities.redesign.MainActivity

/**
 * Action which sets [PermissionType] to granted in [PermissionManager].
 */
class SetPermissionGrantedAction
/**
 * Creates new instance of [SetPermissionGrantedAction]
 *
 * @param permissionType required permission to mark as granted, if null then nothing will be done
 * @param activity       [MainActivity]
 */
    (
    val permissionType: PermissionType?,
    val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        // A null type makes this action do nothing.
        if (permissionType != null) {
            setPermissionGranted(permissionType)
        }
    }

    private fun setPermissionGranted(permissionType: PermissionType) {
        val permissionManager: PermissionManager = PermissionManager.get(activity)
        permissionManager.setGranted(permissionType, true)
    }
}
