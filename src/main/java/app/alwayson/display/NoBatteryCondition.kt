/*
 * A condition that is never met and loads no charging rules, while still holding the shared
 * preference store.
 */
package app.alwayson.display

import android.content.Context

class NoBatteryCondition(context: Context) : StubConditionBase(), Condition{


    val enabled: Boolean = true



    val settings = PreferenceStore.getInstance(context)

    fun isEnabled() = enabled

    override fun isConditionMet() = false

    override fun loadChargingRules(source: PreferenceStore) {}

}
