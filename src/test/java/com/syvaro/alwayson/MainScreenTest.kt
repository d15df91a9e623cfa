/*
 * Drives MainActivity's Compose main screen: the header, the category cards, locked and unlocked
 * categories, item selection through CategoryItemClickHandler, and the overflow menu. Locked paths
 * are detected through the lastOfferingSource that PremiumHelper records. Reset clears that value,
 * the premium flag and the store's instance.
 */
package com.syvaro.alwayson

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.alwayson.display.PreferenceStore
import app.alwayson.display.PremiumFeatures
import app.menu.CategoryItemClickHandler
import app.menu.SettingsCategory
import app.settings.SelectableItem
import app.settings.SelectionProvider
import com.syvaro.alwayson.activities.Help
import com.syvaro.alwayson.activities.redesign.MainActivity
import com.zipoapps.premiumhelper.PremiumHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val store get() = PreferenceStore.getInstance(compose.activity)

    @After
    fun reset() {
        PreferenceStore.instance = null
        PremiumHelper.getInstance().premium = false
        PremiumHelper.getInstance().lastOfferingSource = null
    }

    /**
     * A minimal SelectableItem with only an id and a premium flag, so the click handler can be
     * driven directly.
     */
    private class Item(override val id: Int, override val isPremium: Boolean) : SelectableItem

    @Test
    fun showsTheHeaderAndTheCategoryCards() {
        compose.onNodeWithText("Always On Display").assertExists()
        compose.onNodeWithContentDescription("Open Menu").assertExists()
        listOf("Watchface", "Font", "Weather").forEach { compose.onNodeWithText(it).assertExists() }
        // "General settings" may be below the visible area, so the list is scrolled to it first.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("General settings"))
        compose.onNodeWithText("General settings").assertExists()
    }

    @Test
    fun lockedCategoryOffersTheUpgradeAndAnUnlockedOneOpensItsSwitch() {
        compose.onNodeWithText("Weather").performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(isToggleable())
        // Index 0 is the header's switch, so index 1 is the opened category's switch. For the
        // locked Weather category, the click records the offer and leaves WEATHER_ENABLED false.
        compose.onAllNodes(isToggleable())[1].performClick()
        assertEquals("source-premium-locked-category", PremiumHelper.getInstance().lastOfferingSource)
        assertFalse(store.getBoolean(PreferenceStore.BoolSetting.WEATHER_ENABLED, false))

        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Memo"))
        compose.onNodeWithText("Memo").performClick()
        // Opening Memo closes Weather: the header's switch and Memo's remain.
        compose.onNode(hasScrollAction()).performScrollToNode(isToggleable())
        // Exactly two switches remain: the header's and the one in the open Memo category.
        assertEquals(2, compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size)
        compose.onAllNodes(isToggleable())[1].performClick()
        assertTrue(store.getBoolean(PreferenceStore.BoolSetting.MEMO_ENABLED, false))
    }

    @Test
    fun lockedItemOffersTheUpgradeAndAFreeOrGrantedOneIsSelected() {
        val selection = SelectionProvider(compose.activity)
        val premiumFeatures = PremiumFeatures()
        val click = CategoryItemClickHandler(false, compose.activity, SettingsCategory.FONT, selection, premiumFeatures)

        // Premium item 7 only records an offer named after its id, and the selection stays at 0.
        click(Item(7, isPremium = true))
        assertEquals("source-premium-locked-item-7", PremiumHelper.getInstance().lastOfferingSource)
        assertEquals(0, selection.selection(SettingsCategory.FONT).value)

        click(Item(3, isPremium = false))
        // A new SelectionProvider still reads 3, so the choice was saved and not only held in the
        // first provider.
        assertEquals(3, SelectionProvider(compose.activity).selection(SettingsCategory.FONT).value)

        // A one-item grant lets the locked item through once and is used up by it.
        premiumFeatures.unlocks.grants[SettingsCategory.FONT.name] = mapOf(1L to 7)
        // The source is cleared so the assertNull below can show that no offer was made.
        PremiumHelper.getInstance().lastOfferingSource = null
        click(Item(7, isPremium = true))
        assertNull(PremiumHelper.getInstance().lastOfferingSource)
        assertEquals(7, selection.selection(SettingsCategory.FONT).value)
        // The grant was used up by that one click, so item 7 is no longer unlocked.
        assertFalse(premiumFeatures.isUnlocked(SettingsCategory.FONT, 7))
    }

    @Test
    fun overflowHelpEntryStartsTheHelpScreen() {
        compose.onNodeWithContentDescription("Open Menu").performClick()
        compose.onNodeWithText("Help").performClick()
        assertEquals(Help::class.java.name, shadowOf(compose.activity).nextStartedActivity.component!!.className)
    }
}
