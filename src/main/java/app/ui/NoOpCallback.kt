package app.ui

/**
 * Shared callback that does nothing, used where a button needs no action.
 */
object NoOpCallback: () -> Unit {
    override fun invoke() {

    }
}
