/*
 * Describes one selectable date setting by id, premium flag and string resource.
 */
package app.ralvatro

import androidx.annotation.StringRes
import app.settings.SettingsEntry

data class DateModel(
    override val id: Int,
    override val premium: Boolean,
    @StringRes val nameRes: Int
) : SettingsEntry
