/*
 * Declares the single proximity-to-lock setting that a configuration exposes.
 */
package display.config

sealed interface ProximityProvider {
    val isProximityToLock: Boolean
}
