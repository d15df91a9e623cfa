/*
 * Starts HolderActivity through Robolectric with chosen boolean extras, lets the main looper run,
 * and then reads the TextViews in its window to check the time, the date, the element order, the
 * colours and the window flags. Every controller that start creates is kept in started, so reset
 * can finish and destroy it. Reset also clears three static fields: the store, the listener
 * instance and the initialised flag. Some tests build clock or date views directly, without any
 * display.
 */
package com.syvaro.alwayson

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.alwayson.display.DisplayUtils
import app.clock.DigitalStandardClockView
import app.clock.S8ClockView
import app.alwayson.display.PreferenceStore
import app.alwayson.display.PreferenceStore.BoolSetting
import app.alwayson.display.PreferenceStore.NumberSetting
import com.syvaro.alwayson.activities.HolderActivity
import com.syvaro.alwayson.services.NotificationListener
import com.syvaro.alwayson.views.DateView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DisplayTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val store get() = PreferenceStore.getInstance(app)

    /**
     * Holds the controllers of every display started in the current test, in start order, so reset
     * can tear them down.
     */
    private val started = mutableListOf<ActivityController<HolderActivity>>()

    @After
    fun reset() {
        // Each display is destroyed, so none of them listens or moves on into the next test.
        started.forEach { it.get().finish(); it.pause().stop().destroy() }
        // Static state is cleared so the next test begins without this test's store, listener
        // instance or initialised flag.
        PreferenceStore.instance = null
        NotificationListener.instance = null
        Globals.initialized = false
    }

    /**
     * Each extra goes into the intent as a boolean. setup() creates, starts and resumes the
     * activity, and the 100 ms idle runs the work it posted before the caller inspects it.
     */
    private fun start(vararg extras: Pair<String, Boolean>): HolderActivity {
        val intent = Intent(app, HolderActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        val controller = Robolectric.buildActivity(HolderActivity::class.java, intent).setup()
        started.add(controller)
        val activity = controller.get()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        return activity
    }

    /**
     * Walks the tree depth-first in child order, so the list follows the layout order. Views that
     * are neither TextViews nor groups add nothing.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The time now in the 24-hour or the 12-hour pattern, as the device is set. */
    private fun now(pattern24: String, pattern12: String) =
        SimpleDateFormat(if (DateFormat.is24HourFormat(app)) pattern24 else pattern12).format(Date())

    private fun shown(activity: HolderActivity) = texts(activity.window.decorView).map { it.text.toString() }

    @Test
    fun demoShowsTheCurrentTimeAndTheDate() {
        // The time is read once before the start and again during the check, so a minute that
        // rolls over in between still passes. For example, if before is 9:59 and the display shows
        // 10:00, the second reading matches.
        val before = now("HH:mm", "h:mm")
        val activity = start("demo" to true)
        assertTrue(shown(activity).toString(), shown(activity).any { it == before || it == now("HH:mm", "h:mm") })
        // The date line must equal formatCurrentDateTime with false, exactly as that helper
        // formats it.
        assertTrue(DisplayUtils.formatCurrentDateTime(app, false) in shown(activity))
    }

    @Test
    fun clockStyleAndFontColourFromTheStoreShowOnTheNextStart() {
        // Both values are stored before start, so the display reads them when it launches. The
        // test expects this watchface to put hours and minutes on separate lines, and the 12-hour
        // pattern here is zero-padded, unlike "h:mm" in the demo test.
        store.setNumber(NumberSetting.WATCHFACE, 5)
        store.setNumber(NumberSetting.FONT_COLOR, 0xFFFF0000.toInt())
        val before = now("HH\nmm", "hh\nmm")
        val clock = texts(start().window.decorView).first { '\n' in it.text }
        assertTrue(clock.text.toString() in listOf(before, now("HH\nmm", "hh\nmm")))
        assertEquals(0xFFFF0000.toInt(), clock.currentTextColor)
    }

    @Test
    fun elementsFollowTheSavedOrder() {
        // commit() writes synchronously, so the order "date,clock" is saved before the display is
        // created.
        app.getSharedPreferences("reorder_list", Context.MODE_PRIVATE).edit().putString("saved_order", "date,clock").commit()
        val views = texts(start().window.decorView)
        val date = views.first { it.text.toString() == DisplayUtils.formatCurrentDateTime(app, false) }
        val clock = views.first { ':' in it.text }
        // A smaller screen y means higher on the screen, so the date must sit above the clock.
        assertTrue(top(date) < top(clock))
    }

    @Test
    fun clocksStyledAgainHoldOneCopyOfTheirLayoutInTheNewColour() {
        // Each clock is styled twice and then updated. Exactly two TextViews, all in the second
        // colour, show that restyling replaced the earlier layout instead of adding a copy.
        listOf(DigitalStandardClockView(app), S8ClockView(app)).forEach { clock ->
            clock.applyStyle(40f, 0, Color.RED)
            clock.applyStyle(50f, 0, Color.GREEN)
            clock.updateText(false)
            assertEquals(2, texts(clock).size)
            assertTrue(texts(clock).all { it.currentTextColor == Color.GREEN })
        }
    }

    @Test
    fun dateTextListensForTheDateOnceAndStopsWhenDetached() {
        // This is a lambda, so each call recounts the receivers registered for ACTION_DATE_CHANGED
        // at that moment.
        val listening = { shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction(Intent.ACTION_DATE_CHANGED) } }
        val before = listening()
        // The style is set twice before the view is attached, yet attaching must add exactly one
        // receiver.
        val date = DateView(app).apply { setDateStyle(1); setDateStyle(1) }
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        activity.setContentView(date)
        assertEquals(before + 1, listening())
        (date.parent as ViewGroup).removeView(date)
        assertEquals(before, listening())
    }

    /**
     * getLocationOnScreen fills the array as [x, y], so index 1 is the top edge.
     */
    private fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]

    @Test
    fun stopBroadcastEndsTheDisplayOnlyAfterTheFirstSecond() {
        val activity = start()
        // Sent within the first 100 ms, this broadcast must not finish the display.
        app.sendBroadcast(Intent("com.syvaro.alwayson.STOP_MAIN_SERVICE"))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertFalse(activity.isFinishing)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // After another full second has passed, the same broadcast finishes the display and leads
        // to a MAIN_SERVICE_DESTROYED broadcast, which broadcastIntents records.
        app.sendBroadcast(Intent("com.syvaro.alwayson.STOP_MAIN_SERVICE"))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(activity.isFinishing)
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.syvaro.alwayson.MAIN_SERVICE_DESTROYED" })
    }

    @Test
    fun backDoesNotCloseTheDisplay() {
        val activity = start()
        // Both the down and the up event are dispatched, so a handler on either one would be
        // exercised.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun raiseToWakeDoesNotKeepTheScreenOn() {
        store.setBoolean(BoolSetting.RAISE_TO_WAKE_SHAKE, true)
        val keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        // Masking with keepOn isolates the flag: 0 when it is off, keepOn when it is on. A
        // raise_to_wake start must leave it off, while a plain start sets it, even with the
        // setting enabled.
        assertEquals(0, start("raise_to_wake" to true).window.attributes.flags and keepOn)
        assertEquals(keepOn, start().window.attributes.flags and keepOn)
    }
}
