package app.ralvatro

import app.settings.SettingEntry

/**
 * A setting entry that also reports a movement distance as an Int.
 */
public interface Movable : SettingEntry {
    public fun getDistance(): Int
}
