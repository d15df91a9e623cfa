/*
 * Robolectric UI tests for the permission sheets MainActivity shows: notification access first,
 * then battery optimization. Each test drives the Compose tree through the rule's activity. It
 * then checks the stored grant through PermissionManager, or reads the intent the shadow
 * application recorded as started. The PreferenceStore singleton is cleared after every test, so
 * the next activity builds a fresh one.
 */
package com.syvaro.alwayson

import android.provider.Settings
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.alwayson.display.PermissionManager
import app.alwayson.display.PermissionManager.PermissionType
import app.alwayson.display.PreferenceStore
import com.syvaro.alwayson.activities.redesign.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun dropStore() {
        // Without this reset the next test's activity would reuse this store and its remembered
        // choices.
        PreferenceStore.instance = null
    }

    @Test
    fun notificationAccessSheetShowsAndNeverShowAgainIsRemembered() {
        // On a fresh launch the notification access sheet is the one shown.
        compose.onNodeWithText("Notification access").assertExists()
        compose.onNodeWithText("Never show again").performClick()
        compose.waitForIdle()
        // Never show again is remembered as if access were granted, so the sheet is not offered
        // again.
        assertTrue(PermissionManager.get(app).isGranted(PermissionType.NOTIFICATION_ACCESS))

        // Recreating the activity shows the choice survives: the notification sheet stays gone and
        // the battery sheet takes its place.
        compose.activityRule.scenario.recreate()
        compose.onNodeWithText("Notification access").assertDoesNotExist()
        compose.onNodeWithText("Battery optimization").assertExists()
        compose.onNodeWithText("Allow now").performClick()
        compose.waitForIdle()
        // nextStartedActivity takes the next intent from the shadow's queue of started activities.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun allowingNotificationAccessOpensThePermissionScreen() {
        compose.onNodeWithText("Allow now").performClick()
        compose.waitForIdle()
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // Allowing access also finishes the main activity while the settings screen opens.
        assertTrue(compose.activity.isFinishing)
    }
}
