/*
 * Callback that sets a Boolean state to true when kind is 1 and to false for every other kind.
 */
package app.ui

import androidx.compose.runtime.MutableState

class BooleanSetterLambda(
    val state: MutableState<Boolean>,
    val kind: Int
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        when (kind) {
            0 -> state.value = false
            1 -> state.value = true
            else -> state.value = false
        }
    }
}
