package app.alwayson.display

/**
 * Action which invokes the given callback.
 */
class InvokeCallbackAction
/**
 * Creates new [InvokeCallbackAction]
 *
 * @param callback function to invoke
 */
    (val callback: Function0<Unit>) : Function0<Unit> {
    // Adapts any callback into a dialog action.
    override fun invoke() {
        callback.invoke()
    }
}
