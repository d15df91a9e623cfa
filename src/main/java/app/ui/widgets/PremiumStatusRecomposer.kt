/*
 * Captures the arguments of a dateItem call so it can be replayed with a given Composer; each
 * invoke forwards them unchanged except for the changed flags.
 */
package app.ui.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.alwayson.display.PremiumFeatures
import app.ralvatro.DateModel
import app.settings.SettingsEntry

internal class PremiumStatusRecomposer(
    private val status: DateModel,
    private val isHighlighted: Boolean,
    private val isEnabled: Boolean,
    private val onClick: (SettingsEntry) -> Unit,
    private val microPremium: PremiumFeatures,
    private val hasPremiumIfNeeded: Boolean,
    private val type: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        // The changed value is updateChangedFlags applied to type with its lowest bit set, so type
        // 4 becomes 5 before the call.
        dateItem(
            status,
            isHighlighted = isHighlighted,
            isEnabled = isEnabled,
            onClick = onClick,
            microPremium = microPremium,
            hasPremiumIfNeeded = hasPremiumIfNeeded,
            composer = composer,
            changed = updateChangedFlags(flags = type or 0b1)
        )
    }
}
