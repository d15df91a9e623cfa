/*
 * Drives the app's Compose settings sections under Robolectric and checks what each one writes
 * into the shared PreferenceStore. The weather test starts a local WeatherServer and stores its
 * address before composing, then picks a language and searches for a place through the dialog. The
 * font test moves the slider and picks a swatch through semantics actions. The blank-place test
 * calls performSearch directly with its own mutable states, so no UI is needed. After every test
 * the store's static instance is cleared.
 */
package app.ui

import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import app.alwayson.display.PreferenceStore
import app.alwayson.display.PreferenceStore.NumberSetting
import app.alwayson.display.PreferenceStore.StringSetting
import weather.WeatherServer
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.colorpicker.MaterialPalette

@RunWith(RobolectricTestRunner::class)
class SectionsTest {
    @get:Rule
    val compose = createComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Goes through getInstance on every read, so it returns whatever instance is current at that
     * moment rather than one captured when the class was built.
     */
    private val store get() = PreferenceStore.getInstance(app)

    @After
    fun dropStore() {
        // Clears the singleton, so values written in one test are not read back from the same
        // object in the next.
        PreferenceStore.instance = null
    }

    @Test
    fun weatherSectionSavesLanguageAndThePlaceTheServiceFinds() {
        val server = WeatherServer()
        // The server is stopped in the finally block, so a failed assertion or a timeout still
        // shuts it down.
        try {
            // The address is written before the content is set, so it is already in the store when
            // WeatherSettingsState is created.
            store.setString(StringSetting.WEATHER_SERVER, server.address)
            compose.setContent { WeatherSettingsContent(WeatherSettingsState(app)) }
            // The current language's label opens the choices; picking "Deutsch" must save the code
            // "de".
            compose.onNodeWithText("English").performClick()
            compose.onNodeWithText("Deutsch").performClick()
            assertEquals("de", store.getString(StringSetting.WEATHER_LANGUAGE, ""))

            compose.onNodeWithText("Change place").performClick()
            // The place field is the only node with a set-text action, so it is found without
            // knowing its label.
            compose.onNode(hasSetTextAction()).performTextInput("oslo,no")
            compose.onNodeWithText("OK").performClick()
            // The search completes asynchronously against the server, so the store is polled for
            // up to 5000 ms until it holds the typed place.
            compose.waitUntil(5000) { store.getString(StringSetting.WEATHER_LOCATION, "") == "oslo,no" }
            compose.onNodeWithText("oslo,no").assertExists()
            // The field's absence shows that the dialog closed after a successful search.
            compose.onNode(hasSetTextAction()).assertDoesNotExist()
        } finally {
            server.stop()
        }
    }

    @Test
    fun blankPlaceIsRefusedWithoutSearching() = runBlocking {
        var searched = false
        val isDismissed = mutableStateOf(false)
        // Loading starts out true so the test can show that a refused query clears it.
        val isLoading = mutableStateOf(true)
        val isError = mutableStateOf(false)
        // The query is only spaces. The search lambda records whether it ran, and the test expects
        // it never to run: the error is set, loading is cleared and the dialog stays open.
        performSearch({ searched = true; true }, locationFilter, isDismissed, mutableStateOf("  "), isLoading, isError)
        assertFalse(searched)
        assertTrue(isError.value)
        assertFalse(isDismissed.value)
        assertFalse(isLoading.value)
    }

    @Test
    fun fontSectionSavesSizeAndColour() {
        compose.setContent { FontSizeSection(FontSettings(app)) }
        // The slider is found by its SetProgress action and set to 100, which must be saved as the
        // number 100.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(100f) }
        compose.waitForIdle()
        assertEquals(100, store.getNumber(NumberSetting.FONT_SIZE, 0))

        compose.onNodeWithText("Text color").performClick()
        // White is not in the palette: it is offered first, then the palette's red is picked.
        compose.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))[1].performClick()
        compose.waitForIdle()
        // The picked swatch is stored as its ARGB int. The size is checked again to show that
        // choosing a colour leaves the saved size at 100.
        assertEquals(MaterialPalette.swatchesPrimary[0].toArgb(), store.getNumber(NumberSetting.FONT_COLOR, 0))
        assertEquals(100, store.getNumber(NumberSetting.FONT_SIZE, 0))
    }
}
