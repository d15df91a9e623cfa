package app.ralvatro

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.settings.SettingsEntry

/**
 * An analog watch face: the face and its two hands. [size] is the face's size in dp (0: the
 * clock's text size decides), [is24Hour] turns the hour hand once a day, [keepColors] leaves the
 * drawables in their own colours instead of the font colour.
 */
data class WatchFace(
    override val id: Int,
    @StringRes val nameRes: Int,
    @DrawableRes val face: Int,
    @DrawableRes val hourHand: Int,
    @DrawableRes val minuteHand: Int,
    val size: Int,
    val is24Hour: Boolean,
    val keepColors: Boolean,
    override val premium: Boolean
) : SettingsEntry
