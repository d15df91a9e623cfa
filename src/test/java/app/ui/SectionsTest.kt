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
import org.junit.After
import org.junit.Assert.assertEquals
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
    private val store get() = PreferenceStore.getInstance(app)

    @After
    fun dropStore() {
        PreferenceStore.instance = null
    }

    @Test
    fun fontSectionSavesSizeAndColour() {
        compose.setContent { render(FontSettings(app)) }
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(100f) }
        compose.waitForIdle()
        assertEquals(100, store.getNumber(NumberSetting.FONT_SIZE, 0))

        compose.onNodeWithText("Text color").performClick()
        // White is not in the palette: it is offered first, then the palette's red is picked.
        compose.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))[1].performClick()
        compose.waitForIdle()
        assertEquals(MaterialPalette.swatchesPrimary[0].toArgb(), store.getNumber(NumberSetting.FONT_COLOR, 0))
        assertEquals(100, store.getNumber(NumberSetting.FONT_SIZE, 0))
    }
}
