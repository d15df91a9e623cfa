/*
 * Chooses the content by event: event 0 composes the advanced settings from a
 * CustomizableSettings, and any other event renders a ComposableLambda through BoxContent.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import app.ralvatro.BoxContent
import app.settings.CustomizableSettings

// Recomposes the screen content with the caller's changed flags
class ScreenContentLambda(
    private val changedFlags: Int,
    private val event: Int,
    private val state: Any
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, n2: Int) {
        when (event) {
            0 -> {
                // Bit 1 is forced on before updateChangedFlags adjusts the mask, and the result is
                // passed to the callee as its changed flags.
                val changed = updateChangedFlags(changedFlags or 1)
                val boolSelectionProvider = state as CustomizableSettings
                AdvancedSettingsContent(boolSelectionProvider, composer, changed)
            }
            else -> {
                val changed = updateChangedFlags(changedFlags or 1)
                // A state of any other type fails this cast when the content is composed.
                val content = state as ComposableLambda
                BoxContent.renderBoxContent(content, composer, changed)
            }
        }
    }
}
