/*
 * Holds two callbacks that write UI results into state. One stores a chosen package-id list as the
 * notifications blacklist and then hides the dialog. The other converts a pixel Size to dp and
 * publishes it.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import app.menu.SettingsCategory

class SettingsChangeHandler(
    private val selection: SelectionProvider,
    private val dialogVisible: MutableState<Boolean>
) : Function1<List<String>, Unit> {
    override fun invoke(selectedPackageIds: List<String>) {
        // Copies the current notifications value and replaces only its blacklist, so its other
        // fields keep their values; an empty list stores an empty blacklist.
        selection.setEnabledBoxed(
            SettingsCategory.NOTIFICATIONS,
            selection.getState(SettingsCategory.NOTIFICATIONS).value.copy(
                notificationBlacklist = selectedPackageIds
            )
        )
        // The dialog is hidden only after the setting has been written.
        dialogVisible.value = false
    }
}

class SizeToDpUpdater(
    private val density: Density,
    private val dpSizeState: MutableState<DpSize>
) : (Size) -> Unit {
    override fun invoke(size: Size) {
        // Divides by the density: at density 2.0, Size(200f, 100f) becomes DpSize(100.dp, 50.dp).
        val dpSize = with(density) { DpSize(size.width.toDp(), size.height.toDp()) }
        dpSizeState.value = dpSize
    }
}
