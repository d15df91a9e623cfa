/*
 * Shows the clock by replacing its only child with a new ComposeView running DigitalS7Clock on
 * every change. Style, date and time updates each copy the stored config, change some fields and
 * pass the result to setConfig.
 */
package app.clock

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView

class ComposeClockView(
    context: Context,
) : BaseClockView(context) {

    /**
     * Unset until setConfig runs, so applyStyle, setDate and updateText throw if any of them is
     * called first.
     */
    private lateinit var config: DigitalS7Config

    override fun applyStyle(textSize: Float, fontId: Int, textColor: Int) {
        super.applyStyle(textSize, fontId, textColor)
        setConfig(config.copy(textSize = textSize, textColor = Color(textColor), fontId = fontId))
    }


    fun setConfig(config: DigitalS7Config) {
        this.config = config
        removeAllViews()

        addView(
            ComposeView(context).apply {
                setContent {
                    DigitalS7Clock(config)
                }
            }
        )
    }

    // New views on each call; they are never added to this layout.
    val batteryIV: ImageView get() = ImageView(context)
    val batteryTV: TextView get() = TextView(context)

    fun setDate(date: String) {
        setConfig(config.copy(dateText = date))
    }

    override fun updateText(showAmPm: Boolean) {
        // textSize comes from the scaled getter, while textColor and dateText keep their values
        // from the stored config.
        val updated = config.copy(
            textSize = textSize,
            hourText = formatHour(false),
            minuteText = minutes,
            amPmText = amPm,
            showAmPm = showAmPm,
            fontId = fontId,
        )
        setConfig(updated)
    }
}
