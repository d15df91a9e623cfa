/*
 * Callback that sets a Boolean state to false for kind 0 and to true for any other kind.
 */
package app.ui

import androidx.compose.runtime.MutableState

class BooleanToggleAction(
    val state: MutableState<Boolean>,
    val kind: Int
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        when (kind) {
            0 -> state.value = false
            else -> state.value = true
        }
    }
}
