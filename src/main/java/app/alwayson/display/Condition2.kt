package app.alwayson.display

/**
 * Single condition exposing whether it is met.
 */
interface Condition2 {
    val isMet: Boolean
}
