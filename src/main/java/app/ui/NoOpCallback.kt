package app.ui

/**
 * Shared callback that does nothing; NoOpAction is the same empty action.
 */
object NoOpCallback: () -> Unit {
    override fun invoke() {

    }
}
