/*
 * Runs the wrapped action: event 0 requires a non-null action, any other event skips a null one.
 */
package app.ui

class ActionLambda(
    private val event: Int,
    private val action: ((() -> Unit))?
) : Function0<Unit> {

    override operator fun invoke() {
        when (event) {
            0 -> {
                action!!.invoke()
                return
            }
        }
        action?.invoke()
        return
    }
}
