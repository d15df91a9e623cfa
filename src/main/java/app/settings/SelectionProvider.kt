package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.alwayson.display.PreferenceStore
import app.menu.SettingsCategory

/**
 * The selected item of each category (clock face, font, background, date or battery style...),
 * saved in the settings store under the category's name; 0 until one is chosen.
 */
class SelectionProvider(context: Context) {
    private val preferences = PreferenceStore.getInstance(context).preferences
    private val states = mutableMapOf<SettingsCategory, MutableState<Int>>()

    fun selection(category: SettingsCategory): State<Int> =
        states.getOrPut(category) { mutableStateOf(preferences.getInt(category.name, 0)) }

    fun select(category: SettingsCategory, id: Int) {
        preferences.edit().putInt(category.name, id).apply()
        (selection(category) as MutableState<Int>).value = id
    }
}
