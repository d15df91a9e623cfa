/*
 * Robolectric tests for StarterService, which reacts to screen broadcasts by starting or stopping
 * HolderActivity. Each test starts the service, sends broadcasts through the application and runs
 * the main looper. It then reads which activity the shadow application recorded as started. Before
 * each test a sticky battery broadcast reports 50 out of 100 while plugged in. A call, the battery
 * level, the charging state and time rules are then set through AudioManager or PreferenceStore to
 * show when the display stays off. The store singleton is cleared after every test.
 */
package com.syvaro.alwayson

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.PowerManager
import androidx.test.core.app.ApplicationProvider
import app.alwayson.display.PreferenceStore
import app.alwayson.display.PreferenceStore.BoolSetting
import app.alwayson.display.PreferenceStore.NumberSetting
import com.syvaro.alwayson.activities.HolderActivity
import com.syvaro.alwayson.services.StarterService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class StarterServiceTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val store get() = PreferenceStore.getInstance(app)

    @Before
    fun plugInAtHalfCharge() = battery(level = 50, plugged = 1)

    @After
    fun dropStore() {
        PreferenceStore.instance = null
    }

    /**
     * Sticky, so a receiver registered later still reads the latest battery state; plugged 1 is
     * the AC charger and 0 unplugged.
     */
    private fun battery(level: Int, plugged: Int) = app.sendStickyBroadcast(
        Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100).putExtra("plugged", plugged)
    )

    /**
     * Runs onCreate, then onStartCommand with flags 0 and start id 1.
     */
    private fun startService() = Robolectric.buildService(StarterService::class.java).create().startCommand(0, 1)

    /** Sends a system broadcast to the running service; the display it started, if any. */
    private fun send(action: String): Intent? {
        app.sendBroadcast(Intent(action))
        // Receivers run on the main looper, so it is drained before the started activity is read.
        ShadowLooper.idleMainLooper()
        // Null when nothing was started.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun screenOffStartsTheDisplayAndUnlockStopsIt() {
        startService()
        // Screen off starts the display while no condition blocks it.
        assertEquals(HolderActivity::class.java.name, send(Intent.ACTION_SCREEN_OFF)!!.component!!.className)
        send(Intent.ACTION_USER_PRESENT)
        // Unlocking makes the service broadcast STOP_MAIN_SERVICE; the test searches every
        // broadcast sent so far.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.syvaro.alwayson.STOP_MAIN_SERVICE" })
    }

    @Test
    fun aConditionThatHoldsKeepsTheDisplayFromStarting() {
        startService()
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // During a call the display stays off; the mode goes back to normal before the next
        // condition.
        audio.mode = AudioManager.MODE_IN_CALL
        assertNull("phone call", send(Intent.ACTION_SCREEN_OFF))
        audio.mode = AudioManager.MODE_NORMAL

        // A battery rule of 60 against the 50% charge blocks the start, and 0 lifts it.
        store.setNumber(NumberSetting.BATTERY_RULES, 60)
        assertNull("battery below the set level", send(Intent.ACTION_SCREEN_OFF))
        store.setNumber(NumberSetting.BATTERY_RULES, 0)

        store.setString(PreferenceStore.StringSetting.CHARGING_RULES, "discharging")
        // Plugged in, the discharging rule is unmet; after unplugging, the charging rule is.
        assertNull("charging rule unmet", send(Intent.ACTION_SCREEN_OFF))
        store.setString(PreferenceStore.StringSetting.CHARGING_RULES, "charging")
        battery(level = 50, plugged = 0)
        assertNull("charging rule unmet", send(Intent.ACTION_SCREEN_OFF))
        store.setString(PreferenceStore.StringSetting.CHARGING_RULES, "always")

        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        store.setBoolean(BoolSetting.TIME_RULES, true)
        // Minutes since midnight, wrapped at 24 hours: at hour 23 the window is 0..60, an hour
        // ahead, so now is outside it.
        store.setNumber(NumberSetting.TIME_RULES_START, (hour + 1) % 24 * 60)
        store.setNumber(NumberSetting.TIME_RULES_END, (hour + 2) % 24 * 60)
        assertNull("outside the time rule", send(Intent.ACTION_SCREEN_OFF))
        // Moving the start back to this hour puts now inside the window, and the display starts.
        store.setNumber(NumberSetting.TIME_RULES_START, hour * 60)
        assertTrue("inside the time rule", send(Intent.ACTION_SCREEN_OFF) != null)
    }

    @Test
    fun aWaveWakesTheDisplayInsteadOfTheScreenGoingOff() {
        // The service gets a proximity sensor with a maximum range of 5 and a non-interactive
        // screen before it starts.
        store.setBoolean(BoolSetting.RAISE_TO_WAKE_PROXIMITY, true)
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY)
        shadowOf(proximity).setMaximumRange(5f)
        shadowOf(sensors).addSensor(proximity)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsInteractive(false)
        startService()
        // With wave wake on, screen off does not start the display.
        assertNull(send(Intent.ACTION_SCREEN_OFF))
        // Near (0) then far (5, the maximum range) counts as a wave and starts the display with
        // raise_to_wake set.
        for (distance in floatArrayOf(0f, 5f)) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, floatArrayOf(distance)).build())
        }
        val display = shadowOf(app).nextStartedActivity
        assertEquals(HolderActivity::class.java.name, display.component!!.className)
        assertTrue(display.getBooleanExtra("raise_to_wake", false))
    }
}
