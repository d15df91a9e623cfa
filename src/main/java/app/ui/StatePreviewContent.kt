/*
 * Lambda that passes the stored settings to DisplaySettingsContent with the given Composer and the
 * stored flags, lowest bit set.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.settings.CustomizableSettings

class StatePreviewContent(
    private val state: CustomizableSettings,
    private val flags: Int

) : (Composer, Int) -> Unit {
    override fun invoke(
        p1: Composer,
        p2: Int) {
        DisplaySettingsContent(state, p1, updateChangedFlags(flags or 1))
    }
}
