package com.syvaro.alwayson.services

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import android.os.PowerManager
import android.telephony.TelephonyManager
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.alwayson.display.DisplayUtils
import app.alwayson.display.PhoneStateWatcher
import app.alwayson.display.PreferenceStore
import com.syvaro.alwayson.R
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Runs in the foreground while the always-on display is enabled; it stops itself when the
 * enabled setting is off. With no wake option on, the screen going off starts the display (unless
 * a condition holds); with pick up or wave on, those wake it instead. Unlocking stops it. The
 * Wake* handlers restart the service when the wake options change.
 */
class StarterService : Service() {

    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    val prefs = PreferenceStore.getInstance(context)
                    // The screen going off starts the display only when no wake trigger is on and
                    // start after lock is on, which defaults to true.
                    if (prefs.raiseToWakeTriggers == 0 && prefs.getBoolean(PreferenceStore.BoolSetting.START_AFTER_LOCK, true)) {
                        DisplayUtils.startAlwaysOnIfAllowed(this@StarterService)
                    }
                }
                // Unlocking stops the main service.
                Intent.ACTION_USER_PRESENT -> DisplayUtils.stopMainService(this@StarterService)
            }
        }
    }

    private val sensorListener = object : SensorEventListener {
        // This starts as false, so a first reading of far does not wake the display.
        private var near = false

        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_PROXIMITY) {
                // A wave: the hand comes near the sensor and goes away again.
                val wasNear = near
                // A reading below the sensor's maximum range counts as near.
                near = event.values[0] < event.sensor.maximumRange
                if (wasNear && !near) wake(this@StarterService)
            } else {
                // These accelerometer values include gravity, so at rest the magnitude is about
                // 9.81.
                val (x, y, z) = event.values
                // The default of 65 gives a threshold of (150 - 65) / 30, about 2.83 m/s².
                val sensitivity = PreferenceStore.getInstance(this@StarterService)
                    .getNumber(PreferenceStore.NumberSetting.PICK_UP_WAKE_SENSITIVITY, 65)
                // Sensitivity 0 to 130 asks for 5 to 0.67 m/s² of movement beyond gravity.
                if (abs(sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH) > (150 - sensitivity) / 30f) {
                    wake(this@StarterService)
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    // With wake after missed call on: a call that rang and ended without being answered wakes
    // the display.
    private val calls by lazy { PhoneStateWatcher(this) }
    /**
     * The last call state seen, starting as idle.
     */
    private var callState = TelephonyManager.CALL_STATE_IDLE

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        // Screen off and user present are system broadcasts, so a receiver that is not exported
        // still gets them.
        ContextCompat.registerReceiver(this, screenReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        val prefs = PreferenceStore.getInstance(this)
        val sensors = getSystemService(SENSOR_SERVICE) as SensorManager
        // Both sensors share one listener, which branches on the sensor type.
        if (prefs.getBoolean(PreferenceStore.BoolSetting.RAISE_TO_WAKE_SHAKE, false)) {
            // A device without the sensor leaves the option without effect.
            sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
                sensors.registerListener(sensorListener, it, SensorManager.SENSOR_DELAY_NORMAL)
            }
        }
        if (prefs.getBoolean(PreferenceStore.BoolSetting.RAISE_TO_WAKE_PROXIMITY, false)) {
            sensors.getDefaultSensor(Sensor.TYPE_PROXIMITY)?.let {
                sensors.registerListener(sensorListener, it, SensorManager.SENSOR_DELAY_NORMAL)
            }
        }
        if (prefs.getBoolean(PreferenceStore.BoolSetting.WAKE_AFTER_MISSED_CALL, true)) {
            calls.start {
                // The state is read from the TelephonyManager. A null manager counts as idle.
                val state = calls.telephony.telephonyManager?.callState ?: TelephonyManager.CALL_STATE_IDLE
                // Ringing straight to idle is a missed call. An answered call passes through
                // off-hook first, so it does not wake the display.
                if (callState == TelephonyManager.CALL_STATE_RINGING && state == TelephonyManager.CALL_STATE_IDLE) wake(this)
                callState = state
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = NotificationManagerCompat.from(this)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_MIN)
                .setName(getString(R.string.app_name)).build()
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_shortcut)
            .setContentTitle(getString(R.string.service_running))
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .build()
        // startForeground runs before the enabled check, so a service started as foreground always
        // calls it, even when it stops at once.
        startForeground(NOTIFICATION_ID, notification)
        if (!PreferenceStore.getInstance(this).enabled) {
            stopSelf()
            return START_NOT_STICKY
        }
        // START_STICKY asks the system to restart the service after it is killed.
        return START_STICKY
    }

    override fun onDestroy() {
        // This unregisters the receiver registered in onCreate.
        unregisterReceiver(screenReceiver)
        if (calls.listener != null) calls.stop()
        (getSystemService(SENSOR_SERVICE) as SensorManager).unregisterListener(sensorListener)
        super.onDestroy()
    }

    companion object {
        const val CHANNEL_ID = "com.syvaro.alwayson.service"
        const val NOTIFICATION_ID = 1

        /** A wake trigger: shows the display for raise to wake while it is enabled and the screen is off. */
        @JvmStatic
        fun wake(context: Context) {
            val power = context.getSystemService(POWER_SERVICE) as PowerManager
            // Otherwise nothing happens: the display is launched only while enabled and with the
            // screen not interactive.
            if (PreferenceStore.getInstance(context).enabled && !power.isInteractive) {
                DisplayUtils.launchAlwaysOnDisplay(context, true)
            }
        }
    }
}
