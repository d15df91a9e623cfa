/*
 * A settings entry that also reports an integer distance.
 */
package app.ralvatro

import app.settings.SettingsEntry

public interface Movable : SettingsEntry {
    public fun getDistance(): Int
}
