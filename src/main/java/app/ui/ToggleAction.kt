/*
 * Click handler over a Boolean state: kind 0 flips the value, and any other kind sets it to true.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ToggleAction(val state: MutableState<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                state.value = !state.value
            }
            else -> {
                state.value = true
            }
        }
    }
}
