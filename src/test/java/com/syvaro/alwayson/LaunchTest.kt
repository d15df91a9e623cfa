/*
 * Tests the launch paths: the splash screen, MainActivity's header switch, the toggle shortcut
 * activity and StarterService. The compose rule launches MainActivity for every test, including
 * those that build other activities or services with Robolectric. Started and stopped services are
 * read from the application's shadow. The store's static instance is cleared after each test.
 */
package com.syvaro.alwayson

import android.content.Intent
import android.content.pm.ShortcutManager
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.alwayson.display.PreferenceStore
import com.syvaro.alwayson.activities.SplashScreen
import com.syvaro.alwayson.activities.ToggleActivity
import com.syvaro.alwayson.activities.redesign.MainActivity
import com.syvaro.alwayson.services.StarterService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val store get() = PreferenceStore.getInstance(app)

    @After
    fun dropStore() {
        PreferenceStore.instance = null
    }

    @Test
    fun splashPublishesToggleShortcutAndOpensMainScreen() {
        // With the display disabled, the published shortcut must read "Enable".
        store.setBoolean(PreferenceStore.BoolSetting.ENABLED, false)
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        val shortcut = splash.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.single()
        assertEquals("toggle", shortcut.id)
        assertEquals("Enable", shortcut.shortLabel)
        assertEquals(ToggleActivity::class.java.name, shortcut.intent!!.component!!.className)
        // The splash hands off to MainActivity and then finishes itself.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun headerSwitchShowsAndWritesTheEnabledSetting() {
        // The switch is on at first and turns off when clicked. The click saves enabled as false
        // and stops StarterService.
        compose.onNode(isToggleable()).assertIsOn()
        compose.onNode(isToggleable()).performClick()
        compose.onNode(isToggleable()).assertIsOff()
        assertFalse(store.enabled)
        assertEquals(StarterService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun toggleShortcutFlipsTheSettingAndTheService() {
        // The first toggle turns enabled from its starting value to false, finishes, and stops the
        // service. A second launch turns it back on and starts the service.
        val toggle = Robolectric.buildActivity(ToggleActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        assertFalse(store.enabled)
        assertTrue(toggle.isFinishing)
        assertEquals(StarterService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        Robolectric.buildActivity(ToggleActivity::class.java).setup()
        assertTrue(store.enabled)
        assertEquals(StarterService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun starterServiceRunsInTheForegroundOnlyWhileEnabled() {
        // The service is started while enabled, so it posts a foreground notification and keeps
        // running. Started again after ENABLED is set to false, a new instance stops itself.
        val running = Robolectric.buildService(StarterService::class.java).create().startCommand(0, 1).get()
        assertFalse(shadowOf(running).isStoppedBySelf)
        assertTrue(shadowOf(running).lastForegroundNotification != null)
        store.setBoolean(PreferenceStore.BoolSetting.ENABLED, false)
        val stopped = Robolectric.buildService(StarterService::class.java).create().startCommand(0, 2).get()
        assertTrue(shadowOf(stopped).isStoppedBySelf)
    }
}
