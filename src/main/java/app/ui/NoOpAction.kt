/*
 * Function object that does nothing when invoked; serves as a default callback.
 */
package app.ui

object NoOpAction: () -> Unit {
    override fun invoke() {

    }
}
