/*
 * Flips a stored integer setting: a captured state of 0 writes 1 and any other number writes 0;
 * the Boolean argument plays no part.
 */
package app.ui

import app.menu.SettingsCategory
import app.settings.SelectionProvider

class ToggleStateLambda(
    private val provider: SelectionProvider,
    private val event: SettingsCategory,
    private val state: Any
) : Function1<Boolean, Unit> {

    override operator fun invoke(arg: Boolean) {
        val intValue = (state as Number).toInt()
        provider.setValue(event, if (intValue == 0) 1 else 0)
        return
    }
}
