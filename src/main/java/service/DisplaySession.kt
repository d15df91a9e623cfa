package service

/**
 * Holds only the stop condition; this object keeps no session state of its own.
 */
object DisplaySession {
    /** When the display stops tinting for a notification. */
    enum class StopCondition {
        /** When that notification is removed. */
        REMOVED,

        /** When the next notification comes or one is removed. */
        ANY_CHANGE
    }
}
