/*
 * Adds apps.size items to the given LazyListScope, built from a ListLambda over apps and a
 * composable that wraps AppListItemContent.
 */
package app.ui

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.settings.ListLambda

class LazyListLambda(
    private val apps: SnapshotStateList<ApplicationInfo>,
    private val packageNames: SnapshotStateList<String>,
    private val packageManager: PackageManager
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(parent: LazyListScope) {

        val size = apps.size
        val lazyListIntervalContent = ListLambda(NullMapper, apps)
        // The arguments are the composable's key and a tracked flag of true; the row content reads
        // apps, packageNames and packageManager.
        val map = composableLambdaInstance(
                -632812321,
                true,
                AppListItemContent(apps, packageNames, packageManager)
            )

        // The key argument is null, so items are identified by position; ListLambda fills the
        // content-type slot.
        parent.items(size, null, lazyListIntervalContent, map)
        return
    }
}
