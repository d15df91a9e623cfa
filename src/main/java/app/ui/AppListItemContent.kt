/*
 * Renders one row of an app list as a lazy-list item, showing the app's icon, its label and a
 * checkbox for whether its package name is in the shared selection list. Tapping anywhere on the
 * row adds or removes that package name in the list. The list is snapshot state, so the change is
 * seen on the next recomposition.
 */
package app.ui

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter

class AppListItemContent(
    private val apps: List<ApplicationInfo>,
    private val selectedPackages: SnapshotStateList<String>,
    private val packageManager: PackageManager

) : LazyItemScope.(Int, Composer, Int) -> Unit {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int) {
        // p2 is the item index, so it must lie within apps or this lookup throws.
        val app = apps[p2]
        val isSelected = { selectedPackages.contains(app.packageName) }
        // The click toggles selection: remove returns false when the package was absent, so it is
        // then added, while a present package is only removed.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { if (!selectedPackages.remove(app.packageName)) selectedPackages.add(app.packageName) }
                .padding(16.dp)
        ) {
            // The icon is looked up by package name on every invocation, and getApplicationIcon
            // throws NameNotFoundException if that package is not installed.
            val icon = packageManager.getApplicationIcon(app.packageName)
            Image(
                painter = rememberImagePainter(icon),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = packageManager.getApplicationLabel(app).toString(),
                modifier = Modifier.weight(1f))
            // With onCheckedChange null the checkbox only displays state, and the Row's click is
            // what changes it.
            Checkbox(
                checked = isSelected(),
                onCheckedChange = null
            )
        }
    }
}
