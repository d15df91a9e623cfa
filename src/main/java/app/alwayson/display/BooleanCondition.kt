/*
 * Exposes one read-only flag telling whether a condition currently holds.
 */
package app.alwayson.display

interface BooleanCondition {
    val isMet: Boolean
}
