package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class WeatherDropdownContent(
    val items: ArrayList<Pair<String, String>>,
    val settings: WeatherSettingsState,
    val settingsState: State<WeatherSettingsModel>,
    val expandedState: MutableState<Boolean>
) {
    fun content(columnScope: ColumnScope, composer: u0.j_2, intValue: Int) {
        if ((intValue and 81) == 16 && composer.j()) {
            composer.F()
        } else {
            // One menu item is emitted per entry, in list order; each selection saves entry.second
            // as the city.
            for (entry in items) {
                // A fixed key keeps the label lambda stable across recompositions.
                val label = c1.c_2.c(928747437, ItemLabelLambda(entry, 1), composer)
                r0.z_2.b(
                    label, WeatherSelectAction(settings, entry, settingsState, expandedState),
                    null, null, null, false, null, null, null, composer, 6, 508
                )
            }
        }
    }
}
