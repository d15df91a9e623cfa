/*
 * Keeps one MutableState of font size and color in step with two PreferenceStore number settings.
 * loadFontState refreshes the state from storage, and saveFontMetaData writes storage first and
 * then the state.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.alwayson.display.PreferenceStore
import app.menu.SettingsCategory

class FontSettings(context: Context) {

    /**
     * Holds 60f and white until a load or save replaces it.
     */
    val fontMetaState: MutableState<FontMetaData> =
        mutableStateOf(
            FontMetaData(
                60f,
                Color.WHITE
            )
        )

    val widgetSettings = PreferenceStore.SettingsHolder.get(context)

    /**
     * Reads size and color with 60 and Color.WHITE as the defaults, and writes the state only when
     * the loaded pair differs. It returns the same state object every call, so observers keep one
     * reference.
     */
    fun loadFontState(category: SettingsCategory): State<FontMetaData> {
        val newState = FontMetaData(
            widgetSettings.getNumber(
                PreferenceStore.NumberSetting.FONT_SIZE,
                60
            ).toFloat(),
            widgetSettings.getNumber(
                PreferenceStore.NumberSetting.FONT_COLOR,
                Color.WHITE
            )
        )

        if (fontMetaState.value != newState) {
            fontMetaState.value = newState
        }

        return fontMetaState
    }

    fun saveFontMetaData(category: SettingsCategory, value: Any) {
        // A value that is not a FontMetaData throws ClassCastException before anything is saved.
        val newState = value as FontMetaData

        widgetSettings.setNumber(
            PreferenceStore.NumberSetting.FONT_COLOR,
            newState.textColor
        )
        // Size is stored truncated: 61.8f saves as 61 while the state keeps 61.8f, until the next
        // load reads 61 and replaces it.
        widgetSettings.setNumber(
            PreferenceStore.NumberSetting.FONT_SIZE,
            newState.textSize.toInt()
        )

        fontMetaState.value = newState
    }

}
