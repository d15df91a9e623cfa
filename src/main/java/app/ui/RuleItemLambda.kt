package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.alwayson.display.PremiumFeatures
import app.settings.SelectionProvider

class RuleItemLambda(
    private val items: List<GestureOption>,
    private val provider: SelectionProvider,
    private val context: Context,
    private val isPremium: Boolean,
    private val titleState: MutableState<*>,
    private val selectedState: MutableState<*>,
    private val premiumFeatures: PremiumFeatures
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Item lambda for one gesture rule row. It merges the Compose change flags for section and
     * index so that unchanged rows can skip recomposition.
     */
    override operator fun invoke(section: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val eventSupply = if ((changed and 6) == 0) {
            (if (composer.changed(section)) 4 else 2) or changed
        } else {
            changed
        }

        val itemsList = if ((changed and 48) == 0) {
            eventSupply or if (composer.changed(index)) 32 else 16
        } else {
            eventSupply
        }

        // 146 means both parameters are known to be unchanged and no forced recomposition is
        // pending, so the whole group can be skipped.
        if ((itemsList and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val ruleItem = items[index]
            composer.startReplaceGroup(-413130809)

            val setting = provider.getState(ruleItem.category)
            val label = context.getString(ruleItem.titleRes)

            val optionsList = GestureSettings.gestureActions
            var selectedOption: GestureAction? = null

            // Finds the gesture action whose value matches the stored setting.
            for (option in optionsList) {
                if (option.value == (setting.value as Number).toInt()) {
                    selectedOption = option
                    break
                }
            }

            // The fallback performs the same search, so if no action matches, first() throws
            // NoSuchElementException.
            if (selectedOption == null) {
                selectedOption = optionsList.first { it.value == (setting.value as Number).toInt() }
            }

            GestureSettings.GestureActionRow(
                label = label,
                option = selectedOption,
                ruleItem = ruleItem,
                boolSelectionProvider = provider,
                isPremium = isPremium,
                title = titleState,
                selectedIndex = selectedState,
                premiumHelper = premiumFeatures,
                composer = composer,
                changed = 1769472
            )
            composer.endReplaceGroup()
        }
    }
}
