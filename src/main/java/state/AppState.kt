package state

/** Flags of the display's start, shared by DisplayUtils' launches. */
object AppState {
    /** While set, DisplayUtils starts no display. */
    @JvmField var isStartBlocked = false

    /**
     * Starts false and is set outside this object, like isStartBlocked.
     */
    @JvmField var isAlwaysOnStarted = false
}
