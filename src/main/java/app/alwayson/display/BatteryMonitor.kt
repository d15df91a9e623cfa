/*
 * Registers one receiver for battery level changes and for charger connect and disconnect. It
 * forwards every broadcast to the current listener without reading the intent. start and stop
 * bracket the registration.
 */
package app.alwayson.display

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.ui.ChargeListener

/** Tells [listener] of every change of the battery level or of the charger while started. */
class BatteryMonitor(private val context: Context) {
    var listener: ChargeListener? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            listener?.onChargeChanged()
        }
    }

    fun start() {
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        // ACTION_BATTERY_CHANGED is sticky, so the last battery state is delivered on registration
        // and the listener hears once right after start.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun stop() {
        // The catch also absorbs a second stop after the first.
        try {
            context.unregisterReceiver(receiver)
        } catch (_: IllegalArgumentException) {
            // never started
        }
    }
}
