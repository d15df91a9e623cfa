/*
 * Decides whether the battery state meets a display condition, using a stored battery-level
 * threshold and a charging rule. Construction loads the charging rule into the shared preference
 * store and resets the stored preferences if the value has the wrong type. start attaches a charge
 * listener to the monitor only when the rules can match; each charge event notifies the condition
 * listener, and isConditionMet then reads the sticky battery broadcast. stop clears both listeners
 * and stops the monitor.
 */
package app.alwayson.display

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.core.content.ContextCompat
import app.ui.ChargeListener
import com.syvaro.alwayson.R

class BatteryCondition(val context: Context) : ConditionBase(), Condition{




    val enabled: Boolean = true


    val settings = PreferenceStore.getInstance(context).also {
        try {
            loadChargingRules(it)
        } catch (e: ClassCastException) {
            // Stored preference had an unexpected type
            PreferenceStore.resetCorrupted(it.preferences, context, R.string.error_12_cleared_preferences)
        }
    }

    val batteryMonitor = BatteryMonitor(context)

    fun isEnabled() = enabled

    /**
     * Start listening for battery events, unless the battery rule is 0 and "charging rules" is
     * "always".
     */
    public override fun start(conditionListener: ConditionListener) {
        // With batteryRules at 0 and the rule "always", isConditionMet can never return true: no
        // percentage is below 0 and neither charging branch applies. So no monitor is started.
        if ((settings.batteryRules != 0 || settings.chargingRules != "always")) {
            listener = conditionListener
            batteryMonitor.listener = ChargeListener {
                listener?.onConditionMaybeMetChanged(this)
            }
            batteryMonitor.start()
        }
    }

    public override fun isConditionMet(): Boolean {

        // Sticky battery broadcast, read without registering a receiver
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        val intent: Intent? = ContextCompat.registerReceiver(context, null, filter, ContextCompat.RECEIVER_EXPORTED)
        val level = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val plugged = intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        val scale = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Battery percentage and whether the device is plugged in
        val batteryStatus = if (level != null && scale != null && plugged != null) {
            // For example, level 45 on scale 100 gives 45. Any nonzero EXTRA_PLUGGED value counts
            // as plugged in.
            Pair((level.toFloat() / scale * 100).toInt(), plugged != 0)
        } else {
            null
        }

        if (batteryStatus != null) {
            // Check battery level
            if (batteryStatus.first < settings.batteryRules) return true
            // Check charging settings
            val wantsDischarging = settings.chargingRules == "discharging"
            // The rule "discharging" is met while the device is plugged in, and "charging" is met
            // while it is not.
            if (wantsDischarging && batteryStatus.second) return true
            val wantsCharging = settings.chargingRules == "charging"
            if (wantsCharging && !batteryStatus.second) return true
        }
        return false
    }

    public override fun stop() {
        listener = null
        batteryMonitor.listener = null
        batteryMonitor.stop()
    }


    override fun loadChargingRules(source: PreferenceStore) {
        source.chargingRules = source.getString(PreferenceStore.StringSetting.CHARGING_RULES,"always")
    }

}
