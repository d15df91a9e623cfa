/*
 * Recomposes PermissionDialogHost with the captured dialog state, callback and texts, passing the
 * captured changed mask with bit 1 forced on through updateChangedFlags.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags

class ValueChangeLambda(
    private val state: MutableState<Boolean>,
    private val callback: suspend (String) -> Boolean,
    private val titleText: h0.f0_2,
    private val text: String,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, n: Int) {
        val updatedEvent = updateChangedFlags(changed or 1)
        PermissionDialogHost(state, callback, titleText, text, composer, updatedEvent)
        return
    }
}
