/*
 * Holds the text size, font id and color set through applyStyle, and formats the current hour,
 * minutes and AM/PM marker from the system clock and the default locale. Subclasses read these
 * values when styling their views and when refreshing text in updateText.
 */
package app.clock

import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import a2.Typefaces
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class BaseClockView(
    context: Context,
) : LinearLayout(context) {

    /**
     * The getter multiplies by scale, which is fixed at 1, so callers get back the stored size
     * unchanged.
     */
    var textSize: Float = 0f
        get() = field * scale

    var fontId: Int = 0

    var textColor: Int = Color.WHITE

    val scale: Float = 1f

    open fun applyStyle(textSize: Float, fontId: Int, textColor: Int) {
        this.textSize = textSize
        this.fontId = fontId
        this.textColor = textColor
    }

    fun styleTextView(textView: TextView, factor: Float) {
        // Size is in sp scaled by factor, so a 16 size with factor 0.3 gives 4.8sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize * factor)
        textView.typeface = Typefaces.typefaceFor(context, fontId)
        textView.setTextColor(textColor)
    }

    /**
     * In 24-hour mode the hour always has two digits, such as 21 or 09; in 12-hour mode a 21:05
     * time gives 09 with forceLeadingZero and 9 without.
     */
    fun formatHour(forceLeadingZero: Boolean): String {
        val pattern =
            if (DateFormat.is24HourFormat(context)) "HH"
            else if (forceLeadingZero) "hh"
            else "h"

        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date())
    }

    val minutes: String
        get() = SimpleDateFormat("mm", Locale.getDefault()).format(Date())

    val amPm: String
        get() = SimpleDateFormat("a", Locale.getDefault()).format(Date())

    abstract fun updateText(showAmPm: Boolean)
}
