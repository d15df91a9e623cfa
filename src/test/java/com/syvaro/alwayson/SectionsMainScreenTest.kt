/*
 * Robolectric tests that open each card on MainActivity's main screen, pick an item or move a
 * control, and read back the value saved in PreferenceStore. open scrolls the vertical list to a
 * card and clicks it, and scrollRowTo scrolls a horizontal item row to a label. Premium-locked
 * items are checked through lastOfferingSource on the PremiumHelper singleton. The teardown resets
 * that singleton and the store, so one test's premium state and choices do not leak into the next.
 */
package com.syvaro.alwayson

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import app.alwayson.display.PreferenceStore
import app.alwayson.display.PreferenceStore.NumberSetting
import com.syvaro.alwayson.activities.redesign.MainActivity
import com.zipoapps.premiumhelper.PremiumHelper
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The item rows and sections of the watchface, font, date, battery, background and music cards. */
@RunWith(RobolectricTestRunner::class)
class SectionsMainScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so each read goes through getInstance after the activity exists rather than once
     * at construction.
     */
    private val store get() = PreferenceStore.getInstance(compose.activity)

    @After
    fun reset() {
        PreferenceStore.instance = null
        // Premium and the offering source live on the PremiumHelper singleton, which outlives each
        // activity, so both are put back.
        PremiumHelper.getInstance().premium = false
        PremiumHelper.getInstance().lastOfferingSource = null
    }

    private fun open(card: String) {
        // Requiring a vertical axis range picks the main card list and skips the horizontal item
        // rows that also scroll.
        compose.onNode(hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .performScrollToNode(hasText(card))
        compose.onNodeWithText(card).performClick()
    }

    private fun scrollRowTo(label: String) {
        // The horizontal axis range selects the item row of the opened card rather than the main
        // list.
        compose.onNode(hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
            .performScrollToNode(hasText(label))
    }

    @Test
    fun watchfaceIsSavedAndAPremiumFaceStaysLocked() {
        open("Watchface")
        compose.onNodeWithText("Digital S8").performClick()
        // Digital S8 is stored as 5; the default 0 would mean nothing was saved.
        assertEquals(5, store.getNumber(NumberSetting.WATCHFACE, 0))

        scrollRowTo("Pebble")
        compose.onNodeWithText("Pebble").performClick()
        // Without premium, tapping Pebble only records the upgrade source for item 7, and the
        // saved face is still 5.
        assertEquals("source-premium-locked-item-7", PremiumHelper.getInstance().lastOfferingSource)
        assertEquals(5, store.getNumber(NumberSetting.WATCHFACE, 0))
    }

    @Test
    fun fontIsSaved() {
        open("Font")
        compose.onNodeWithText("Bold").performClick()
        assertEquals(1, store.getNumber(NumberSetting.FONT, 0))
    }

    @Test
    fun calendarEventsDateAsksForTheCalendarAndIsSavedWhenGranted() {
        open("Date")
        compose.onNodeWithText("Calendar events").performClick()
        // The first tap, without premium, records the upcoming-events upgrade source instead of
        // asking for the calendar.
        assertEquals("source-upcoming-events-premium", PremiumHelper.getInstance().lastOfferingSource)

        PremiumHelper.getInstance().premium = true
        compose.onNodeWithText("Calendar events").performClick()
        // With premium the tap asks for READ_CALENDAR under request code 3, and DATE stays 0 until
        // the answer arrives.
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertEquals(3, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.READ_CALENDAR), request.requestedPermissions)
        assertEquals(0, store.getNumber(NumberSetting.DATE, 0))
        // Feeding the grant back under the same request code is what saves the Calendar events
        // date, 3.
        compose.activity.onRequestPermissionsResult(3, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(3, store.getNumber(NumberSetting.DATE, 0))
    }

    @Test
    fun batteryStyleIsSaved() {
        open("Battery")
        compose.onNodeWithText("Icon").performClick()
        assertEquals(1, store.getNumber(NumberSetting.BATTERY, 0))
    }

    @Test
    fun backgroundAndItsOpacityAreSaved() {
        open("Background")
        // Background tiles expose a Selected state; index 1 is the second tile, saved as 1.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Selected))[1].performClick()
        assertEquals(1, store.getNumber(NumberSetting.BACKGROUND, 0))
        // The opacity slider is the only node with SetProgress here; setting 40 saves 40
        // unchanged.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(40f) }
        assertEquals(40, store.getNumber(NumberSetting.BACKGROUND_OPACITY, 0))
    }

    @Test
    fun musicSwitchIsSaved() {
        open("Music")
        // Scrolling to a toggleable node first composes the switches before they are collected.
        compose.onNode(hasScrollAction()).performScrollToNode(isToggleable())
        // Index 1 is the second toggleable node; clicking it turns MUSIC on from its default of
        // off.
        compose.onAllNodes(isToggleable())[1].performClick()
        assertTrue(store.getBoolean(PreferenceStore.BoolSetting.MUSIC, false))
    }
}
