package app.ui

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * The blacklist picker's dialog body: the permission list on a surface with rounded corners.
 */
@Composable
fun ContentScaffold(
    applications: SnapshotStateList<ApplicationInfo>,
    names: SnapshotStateList<String>,
    packageManager: PackageManager,
    onBack: () -> Unit,
    state: SettingsChangeHandler,
) {
    // The rounded shape has a 16 corner size, and its content is the permission list
    // wrapped in a composable lambda with a fixed key.
    Surface(shape = RoundedCornerShape(16)) {
        PermissionListContent(applications, names, packageManager, onBack, state)
    }
}
