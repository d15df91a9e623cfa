package app.alwayson.display

/**
 * One interface for the two kinds of condition: settings readers fill themselves from the store
 * in [apply]; start conditions answer [isConditionMet] after [loadChargingRules]. It declares no
 * isEnabled: views (View.isEnabled) and providers (val isEnabled) implement it too.
 */
interface Condition {
    /**
     * Empty defaults let each implementer override only the half it uses.
     */
    fun apply(source: PreferenceStore) {}

    /**
     * The false default means a condition that never overrides this is never met.
     */
    fun isConditionMet(): Boolean = false

    fun loadChargingRules(source: PreferenceStore) {}
}
