/*
 * Declares start, stop and retry callbacks with no default behavior.
 */
package app.listener

interface StateListener {
    fun onStart()
    fun onStop()
    fun onRetry()
}
