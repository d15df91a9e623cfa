/*
 * Holds resource ids for one settings entry, an optional Context predicate, and an enabled flag
 * defaulting to false.
 */
package app.ui

import android.content.Context

class SettingsItem(
    val titleRes: Int,
    val summaryRes: Int,
    val iconRes: Int,
    val isVisible: ((Context) -> Boolean)? = null,
    val enabled: Boolean = false
)
