package app.ui

import android.content.Context
import android.graphics.Color
import androidx.compose.runtime.ParcelableSnapshotMutableState
import app.alwayson.display.PreferenceStore
import app.menu.SettingsCategory

/**
 * Keeps the font state in sync with stored preferences; defaults are size 60 and white.
 */
class FontSettings(context: Context) {

    val fontMetaState: ParcelableSnapshotMutableState<FontMetaData> =
        b0.g_2.j(
            FontMetaData(
                60f,
                Color.WHITE
            ),
            u0.j3_2.a
        )

    /**
     * Both load and save go through this shared settings instance.
     */
    val widgetSettings = PreferenceStore.SettingsHolder.getInstance(context)

    fun loadFontState(customizable: SettingsCategory): u0.g3_2<FontMetaData> {
        val newState = FontMetaData(
            widgetSettings.getInt(
                PreferenceStore.Key.FONT_SIZE,
                60
            ).toFloat(),
            widgetSettings.getInt(
                PreferenceStore.Key.FONT_COLOR,
                Color.WHITE
            )
        )

        // Only writing when the value differs avoids needless snapshot invalidations.
        if (fontMetaState.value != newState) {
            fontMetaState.value = newState
        }

        return fontMetaState
    }

    fun saveFontMetaData(customizable: SettingsCategory, value: Any) {
        val newState = value as FontMetaData

        widgetSettings.putInt(
            PreferenceStore.Key.FONT_COLOR,
            newState.textColor
        )
        // The size is truncated to an int for storage, so 60.7 is stored as 60.
        widgetSettings.putInt(
            PreferenceStore.Key.FONT_SIZE,
            newState.textSize.toInt()
        )

        fontMetaState.value = newState
    }

}
