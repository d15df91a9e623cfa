/*
 * A one-argument function that ignores its input and returns null.
 */
package app.ui

object NullLambda : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return null
    }
}
