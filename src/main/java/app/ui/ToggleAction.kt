package app.ui

/**
 * A kind of 0 flips the flag. Any other kind sets it to true and does not turn it off.
 */
class ToggleAction(val state: u0.m1_2<Boolean>, val kind: Int) : () -> Unit {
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
