package app.alwayson.display

/**
 * One interface for the two kinds of condition: settings readers fill themselves from the store
 * in [apply]; start conditions answer [isEnabled] and [isConditionMet] after [loadChargingRules].
 */
interface Condition {
    fun apply(source: PreferenceStore) {}

    fun isEnabled(): Boolean = true

    fun isConditionMet(): Boolean = false

    fun loadChargingRules(source: PreferenceStore) {}
}
