/*
 * Holds a log call that does nothing and a Level enum that log never takes.
 */
package app.alwayson.display

object Logger {

    /**
     * Messages are currently discarded.
     */
    @JvmStatic
    fun log(message: Any) {
    }

    enum class Level {
        ERROR,
        DEBUG,
        INFO
    }

}
