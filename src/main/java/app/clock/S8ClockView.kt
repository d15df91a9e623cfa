/*
 * Inflates a layout holding a time view and an AM/PM view, styles both in applyStyle and fills
 * them in updateText. updateText relies on applyStyle having run first, since the non-null
 * assertions throw when the views are missing.
 */
package app.clock

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.syvaro.alwayson.R

class S8ClockView(
    context: Context,
) : BaseClockView(context) {

    override fun applyStyle(textSize: Float, fontId: Int, textColor: Int) {
        super.applyStyle(textSize, fontId, textColor)

        removeAllViews()
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.clock_digital_s8, this, true)

        // Each call inflates and attaches the layout anew, in place of the last copy.
        styleTextView(findViewById<TextView>(R.id.time_text)!!, 1f)
        // The marker is drawn at 0.3 of the time's size, for example 4.8sp beside a 16sp time.
        styleTextView(findViewById<TextView>(R.id.text_ampm)!!, 0.3f)
    }

    override fun updateText(showAmPm: Boolean) {
        // Here the hour always has two digits and sits on its own line above the minutes, such as
        // 07 over 05.
        findViewById<TextView>(R.id.time_text)!!.text =
            formatHour(true) + "\n" + minutes

        findViewById<TextView>(R.id.text_ampm)!!.text =
            if (showAmPm) amPm else ""
    }
}
