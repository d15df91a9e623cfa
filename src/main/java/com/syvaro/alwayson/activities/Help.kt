/*
 * Shows the help text on a padded, scrollable page titled with the help string.
 */
package com.syvaro.alwayson.activities

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.syvaro.alwayson.R

/** The help page of the overflow menu. */
class Help : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.settings_help)
        val text = TextView(this).apply {
            setText(R.string.help_text)
            // Sixteen density-independent pixels in pixels, for example 32 px at density 2.0, with
            // the fraction truncated.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        setContentView(ScrollView(this).apply { addView(text) })
    }
}
