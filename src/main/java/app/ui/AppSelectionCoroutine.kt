/*
 * Fills a Compose snapshot list with the installed apps that have a launch intent, sorted by
 * label. start launches a coroutine in the given scope, which switches to Dispatchers.IO and runs
 * InstalledAppsLoader there. The loader queries the package manager, sorts, filters and then hands
 * the whole result to appsState in a single addAll.
 */
package app.ui

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppSelectionCoroutine(
    val scope: CoroutineScope,
    val appsState: SnapshotStateList<ApplicationInfo>,
    val packageManager: PackageManager
) {
    fun start() {
        scope.launch {
            AppSelectionIoCoroutine(appsState, packageManager).load()
        }
    }

    class AppSelectionIoCoroutine(
        val appsState: SnapshotStateList<ApplicationInfo>,
        val packageManager: PackageManager
    ) {
        suspend fun load() {
            withContext(Dispatchers.IO) {
                InstalledAppsLoader(appsState, packageManager).run()
            }
        }

        class InstalledAppsLoader(
            val appsState: SnapshotStateList<ApplicationInfo>,
            val manager: PackageManager
        ) {
            fun run() {
                val installedApplications = manager.getInstalledApplications(PackageManager.GET_META_DATA)
                // Sorting happens before filtering, so the kept apps stay in label order; labels
                // compare as plain strings, so upper case sorts before lower case.
                installedApplications.sortWith(
                    compareBy { manager.getApplicationLabel(it).toString() }
                )
                val list = ArrayList<ApplicationInfo>()
                for (info in installedApplications) {
                    if (manager.getLaunchIntentForPackage(info.packageName) != null) {
                        list.add(info)
                    }
                }
                // Appends to whatever appsState already holds; nothing is cleared first.
                appsState.addAll(list)
            }
        }
    }
}
