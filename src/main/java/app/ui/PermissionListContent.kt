package app.ui

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Lays out an empty-state indicator when applications is empty; otherwise it shows the app list
 * above a Cancel and Confirm button row.
 */
@Composable
fun PermissionListContent(
    applications: SnapshotStateList<ApplicationInfo>,
    names: SnapshotStateList<String>,
    packageManager: PackageManager,
    onBack: () -> Unit,
    state: SettingsChangeHandler,
) {
    Column(Modifier.fillMaxHeight(0.8f)) {
        // Each branch opens its own group with a distinct key, so switching between empty and
        // non-empty never reuses the other branch's slots.
        if (applications.isEmpty()) {
            // An empty list shows only the indicator, with no buttons, so the dialog can't be
            // confirmed until applications are loaded.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            LazyColumn(Modifier.weight(1f), content = LazyListLambda(applications, names, packageManager))
            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.End) {
                TextButton(onBack, content = cancelButtonContent)
                // The confirm action hands over the selected names as they are when it runs.
                TextButton({ state(names) }, content = confirmButtonContent)
            }
        }
    }
}
