package app.clock

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.syvaro.alwayson.R

class DigitalStandardClockView(
    context: Context,
) : BaseClockView(context) {

    /**
     * Inflation attaches to this layout, so the views of an earlier call are removed first.
     */
    override fun applyStyle(textSize: Float, fontId: Int, textColor: Int) {
        super.applyStyle(textSize, fontId, textColor)

        removeAllViews()
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.clock_digital_standard, this, true)

        // findViewById returns the first match, the one copy of the layout.
        styleTextView(findViewById<TextView>(R.id.time_text)!!, 1f)
        styleTextView(findViewById<TextView>(R.id.text_ampm)!!, 0.3f)
    }

    override fun updateText(showAmPm: Boolean) {
        // Twelve-hour mode gives no leading zero, e.g. "5:07".
        findViewById<TextView>(R.id.time_text)!!.text =
            formatHour(false) + ":" + minutes

        // Empty text rather than a hidden view keeps the ampm view in the layout.
        findViewById<TextView>(R.id.text_ampm)!!.text =
            if (showAmPm) amPm else ""
    }
}
