/*
 * Turns light-sensor readings into an opacity and hands each one to the callback given to start,
 * until stop unregisters and drops it. On a device with no light sensor, nothing is registered and
 * the callback never fires.
 */
package opacity

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * The display's opacity from the light sensor: dim in the dark, full in daylight.
 */
class AlphaProvider(context: Context) : SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var onAlpha: ((Float) -> Unit)? = null

    fun start(onAlpha: (Float) -> Unit) {
        this.onAlpha = onAlpha
        sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    fun stop() {
        sensorManager.unregisterListener(this)
        // Cleared so a reading still delivered after unregistering reaches no one.
        onAlpha = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Lux over FULL_LUX, clamped to MIN_ALPHA..1: 50 lux gives 0.5, 5 lux gives 0.2, and 150
        // lux gives 1.
        onAlpha?.invoke((event.values[0] / FULL_LUX).coerceIn(MIN_ALPHA, 1f))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        const val FULL_LUX = 100f
        const val MIN_ALPHA = 0.2f
    }
}
