package app.alwayson.display

/**
 * Logging facade used across the display package.
 */
object Logger {

    /**
     * Messages are currently discarded.
     */
    @JvmStatic
    fun log(o: Any) {
        val level = Level.ERROR
        val isText = o is String
    }

    enum class Level {
        ERROR,
        DEBUG,
        INFO
    }

}
