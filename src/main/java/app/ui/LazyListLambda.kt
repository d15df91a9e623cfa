package app.ui

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList

class LazyListLambda(
    private val apps: SnapshotStateList<ApplicationInfo>,
    private val packageNames: SnapshotStateList<String>,
    private val packageManager: PackageManager
) : Function1<LazyListScope, Unit> {
    /**
     * Adds one lazy item for each app in apps, each row drawn by AppListItemContent.
     */
    override operator fun invoke(parent: LazyListScope) {

        val size = apps.size
        // The key argument is null, so the items have no stable keys and are identified by their
        // position.
        parent.items(size) { index -> AppListItemContent(apps, packageNames, packageManager, index) }
        return
    }
}
