/*
 * A function object that maps any input, including null, to null.
 */
package app.ui

object NullMapper : (Any?) -> Any? {
    override fun invoke(value: Any?) = null
}
