/*
 * Robolectric tests for the settings cards on MainActivity. Each test opens a card and works its
 * rows, dialogs, sliders and pickers. It then checks what PreferenceStore, SelectionProvider or
 * another preferences file holds. Some also follow a setting to where it takes effect: the
 * volume-button gesture in HolderActivity, or a wake option that starts StarterService. The
 * w400dp-h2000dp qualifier gives a tall screen, so more of each card is laid out at once. Teardown
 * clears the notification listener setting, resets the PreferenceStore singleton and clears the
 * last premium offering source, so grants and choices do not carry over.
 */
package com.syvaro.alwayson

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasAnyAncestor
import android.content.ComponentName
import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.performTouchInput
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.provider.Settings
import android.view.KeyEvent
import com.syvaro.alwayson.activities.HolderActivity
import org.robolectric.Robolectric
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.core.app.NotificationManagerCompat
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import com.syvaro.alwayson.services.NotificationListener
import com.syvaro.alwayson.services.StarterService
import app.alwayson.display.PreferenceStore
import app.alwayson.display.PreferenceStore.BoolSetting
import app.alwayson.display.PreferenceStore.NumberSetting
import app.alwayson.display.PreferenceStore.StringSetting
import app.menu.SettingsCategory
import app.settings.SelectionProvider
import com.syvaro.alwayson.activities.redesign.MainActivity
import com.zipoapps.premiumhelper.PremiumHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SettingsSectionsTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val store get() = PreferenceStore.getInstance(compose.activity)

    @After
    fun reset() {
        // NotificationManagerCompat keeps the last listener list it read: drop the access granted here.
        Settings.Secure.putString(compose.activity.contentResolver, "enabled_notification_listeners", "")
        // Reading right after the reset makes the cache hold the now-empty list for the next test.
        NotificationManagerCompat.getEnabledListenerPackages(compose.activity)
        PreferenceStore.instance = null
        PremiumHelper.getInstance().lastOfferingSource = null
    }

    /**
     * onNode needs exactly one scrollable node, so this works only while the card list is the
     * single scroller.
     */
    private fun openCard(title: String) {
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(title))
        compose.onNodeWithText(title).performClick()
    }

    private fun scrollTo(text: String) = compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))

    @Test
    fun rulesSaveTheChargingRule() {
        openCard("Rules")
        scrollTo("While charging")
        compose.onNodeWithText("While charging").performClick()
        // The charging rule is a string: "charging" after the tap, against the "always" default.
        assertEquals("charging", store.getString(StringSetting.CHARGING_RULES, "always"))
    }

    @Test
    fun rulesTimeDialogSavesTheHoursInWhichTheDisplayMayStart() {
        openCard("Rules")
        scrollTo("Time rules")
        compose.onNodeWithText("Time rules").performClick()
        compose.onNodeWithText("Always enabled").performClick()
        compose.onNodeWithText("Start time").performClick()
        compose.onNodeWithContentDescription("22 hours").performClick()
        // Matched by substring, since the minutes selector's description holds more than these
        // words.
        compose.onNodeWithContentDescription("Select minutes", substring = true).performClick()
        compose.onNodeWithContentDescription("30 minutes").performClick()
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("End time").performClick()
        compose.onNodeWithContentDescription("7 hours").performClick()
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("Save").performClick()
        assertTrue(store.getBoolean(BoolSetting.TIME_RULES, false))
        // Times are minutes since midnight: 22:30 is 22 * 60 + 30 = 1350, and the 7:00 end is 7 *
        // 60 = 420.
        assertEquals(22 * 60 + 30, store.getNumber(NumberSetting.TIME_RULES_START, 0))
        assertEquals(7 * 60, store.getNumber(NumberSetting.TIME_RULES_END, 0))
    }

    @Test
    fun notificationsSaveFlickerIconSizeAndTheBlacklist() {
        // The shadow package manager gets a launchable Mail app, so the blacklist picker has an
        // entry to list.
        val packageManager = shadowOf(compose.activity.packageManager)
        val mail = ComponentName("com.example.mail", "com.example.mail.Main")
        packageManager.installPackage(PackageInfo().apply {
            packageName = mail.packageName
            applicationInfo = ApplicationInfo().apply { packageName = mail.packageName; nonLocalizedLabel = "Mail" }
        })
        packageManager.addActivityIfNotPresent(mail)
        packageManager.addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // Naming the app's NotificationListener as enabled grants notification access, which the
        // notification rows need; reset removes it.
        Settings.Secure.putString(compose.activity.contentResolver, "enabled_notification_listeners",
            ComponentName(compose.activity, NotificationListener::class.java).flattenToString())

        openCard("Notifications")
        scrollTo("Flicker")
        compose.onNodeWithText("Flicker").performClick()
        // The icon size slider is found by its state: value 32 in a 24..54 range, with no steps.
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(32f, 24f..54f, 0)))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(40f) }
        scrollTo("Blacklist")
        compose.onNodeWithText("Blacklist").performClick()
        // The app list may fill in after the dialog shows, so the test waits until a Mail node
        // exists.
        compose.waitUntil { compose.onAllNodesWithText("Mail").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Mail").performClick()
        compose.onNodeWithText("Confirm").performClick()
        assertTrue(store.getBoolean(BoolSetting.NOTIFICATION_FLICKER, false))
        assertEquals(40, store.getNumber(NumberSetting.NOTIFICATIONS_ICON_SIZE, 32))
        // The blacklist stores package names; one chosen app gives just its package.
        assertEquals("com.example.mail", store.getString(StringSetting.NOTIFICATION_BLACKLIST, ""))
    }

    @Test
    fun gesturesSaveTheChosenActionAndAPremiumOneOffersTheUpgrade() {
        openCard("Gestures")
        compose.onNodeWithText("Double tap").performClick()
        compose.onNodeWithText("Turn off the display").performClick()
        // Gesture choices are held by SelectionProvider, not PreferenceStore; Turn off the display
        // is value 1.
        assertEquals(1, SelectionProvider(compose.activity).selection(SettingsCategory.GESTURE_DOUBLE_TAP).value)

        compose.onNodeWithText("Swipe up").performClick()
        compose.onNodeWithText("Open the settings").performClick()
        // A premium action first shows an offer. Not now dismisses it, and the second round takes
        // Upgrade.
        compose.onNodeWithText("Not now").performClick()
        compose.onNodeWithText("Swipe up").performClick()
        compose.onNodeWithText("Open the settings").performClick()
        compose.onNodeWithText("Upgrade").performClick()
        assertEquals("source-premium-gesture-2", PremiumHelper.getInstance().lastOfferingSource)
        // Upgrade only records the gesture's offering source; the swipe-up selection stays 0.
        assertEquals(0, SelectionProvider(compose.activity).selection(SettingsCategory.GESTURE_SWIPE_UP).value)

        // The display runs the volume button's action (turn off); without one the key is its own.
        store.setBoolean(BoolSetting.ENABLE_MOVEMENT, false)
        // Value 1 is the turn-off action, as for the double tap above.
        SelectionProvider(compose.activity).select(SettingsCategory.GESTURE_VOLUME_BUTTON, 1)
        // A HolderActivity built here is the display that reads the gesture selections.
        val display = Robolectric.buildActivity(HolderActivity::class.java).setup().get()
        // True means the key was consumed, and running the turn-off action finishes the display.
        assertTrue(display.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
        assertTrue(display.isFinishing)
    }

    @Test
    fun advancedTurnsMovementOffAtOnceAndOnOnlyAfterTheWarning() {
        openCard("Advanced")
        scrollTo("Movement")
        compose.onNodeWithText("Movement").performClick()
        // Movement starts on, so the first tap turns it off without a dialog.
        assertFalse(store.getBoolean(BoolSetting.ENABLE_MOVEMENT, true))
        compose.onNodeWithText("Movement").performClick()
        // Turning it on shows a warning; Cancel keeps it off, and only Accept saves it on.
        compose.onNodeWithText("Cancel").performClick()
        assertFalse(store.getBoolean(BoolSetting.ENABLE_MOVEMENT, true))
        compose.onNodeWithText("Movement").performClick()
        compose.onNodeWithText("Accept").performClick()
        assertTrue(store.getBoolean(BoolSetting.ENABLE_MOVEMENT, false))
    }

    @Test
    fun otherSavesTheOrientationFromItsMenuAndTheToggles() {
        openCard("Other")
        scrollTo("Orientation")
        compose.onNodeWithText("Orientation").performClick()
        compose.onNodeWithText("Horizontal, upside down").performClick()
        // One menu choice sets two values: ORIENTATION "horizontal" and UPSIDE_DOWN true.
        assertEquals("horizontal", store.getString(StringSetting.ORIENTATION, "vertical"))
        assertTrue(store.getBoolean(BoolSetting.UPSIDE_DOWN, false))
        scrollTo("Proximity lock")
        compose.onNodeWithText("Proximity lock").performClick()
        // Proximity lock starts on, so one tap saves false.
        assertFalse(store.getBoolean(BoolSetting.PROXIMITY_TO_LOCK, true))
    }

    @Test
    fun generalSettingsSaveTheBrightnessTheDisplayReads() {
        openCard("General settings")
        // The brightness row is reached through its label, which shows 100% until the slider
        // moves.
        scrollTo("Brightness: 100%")
        // Matched by state: value 100 in a 0..100 range with no steps.
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(100f, 0f..100f, 0)))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(40f) }
        // The label follows the slider at once, before anything is read from the store.
        compose.onNodeWithText("Brightness: 40%").assertExists()
        compose.onNodeWithText("Auto-brightness").performClick()
        assertEquals(40, store.getNumber(NumberSetting.BRIGHTNESS, 100))
        assertTrue(store.getBoolean(BoolSetting.AUTO_BRIGHTNESS, false))
    }

    @Test
    fun ambientDisplaySavesAWakeOptionRestartingTheServiceAndItsSensitivity() {
        openCard("Ambient display")
        scrollTo("Pick up")
        compose.onNodeWithText("Pick up").performClick()
        // Turning Pick up on saves RAISE_TO_WAKE_SHAKE and starts StarterService again; the shadow
        // recorded that start intent.
        assertTrue(store.getBoolean(BoolSetting.RAISE_TO_WAKE_SHAKE, false))
        assertEquals(StarterService::class.java.name, shadowOf(compose.activity).nextStartedService.component!!.className)

        scrollTo("Pick-up sensitivity")
        // The matcher drops any node with an ancestor labelled Pick-up sensitivity and keeps the
        // slider at 65 in a 0..130 range.
        compose.onNode(hasAnyAncestor(hasText("Pick-up sensitivity")).not() and hasProgressBarRangeInfo(ProgressBarRangeInfo(65f, 0f..130f, 0)))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(100f) }
        // Sensitivity has no NumberSetting; it is read raw from the store's preferences, keyed by
        // the category's name.
        assertEquals(100, store.preferences.getInt(SettingsCategory.PICK_UP_WAKE_SENSITIVITY.name, 0))

        // Without notification access the notification option asks for it (a second sheet over
        // the main screen's own request) instead.
        compose.onNodeWithText("Notification").performClick()
        assertFalse(store.getBoolean(BoolSetting.RAISE_TO_WAKE_NOTIFICATION, false))
        // Two Notification access nodes mean a second sheet is showing.
        assertEquals(2, compose.onAllNodesWithText("Notification access").fetchSemanticsNodes().size)
    }

    @Test
    fun arrangeSavesTheOrderDraggedOverThePreview() {
        // A still display: its burn-in movement would keep the composition busy.
        store.setBoolean(BoolSetting.ENABLE_MOVEMENT, false)
        openCard("Arrange")
        // The first scrollable node is scrolled until the Notifications entry is composed.
        compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("Notifications"))
        // A 1500 ms press starts the drag, and twelve 10-pixel moves carry Clock 120 pixels down.
        compose.onNodeWithText("Clock").performTouchInput {
            down(center)
            advanceEventTime(1500)
            repeat(12) { moveBy(Offset(0f, 10f)) }
            up()
        }
        // The order lives in its own preferences file as a comma-separated list; after the drag,
        // date comes first.
        val saved = compose.activity.getSharedPreferences("reorder_list", Context.MODE_PRIVATE).getString("saved_order", null)
        assertEquals("date", saved!!.split(",").first())
    }
}
