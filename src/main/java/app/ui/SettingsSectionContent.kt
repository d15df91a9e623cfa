/*
 * Captures the arguments for NotificationSettingsScreen in a Composer-and-Int callable, so the
 * screen can be called again later with the same values.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import java.util.ArrayList

class SettingsSectionContent(
    private val visible: Boolean,
    private val onChange: (List<String>) -> Unit,
    private val dismiss: () -> Unit,
    private val items: ArrayList<String>,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored; the stored flags, with the lowest bit set, go through
     * updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        NotificationSettingsScreen(
            visible,
            onChange,
            dismiss,
            items,
            composer,
            updateChangedFlags(flags or 1)
        )
    }
}
