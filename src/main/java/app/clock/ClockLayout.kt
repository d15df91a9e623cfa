package app.clock

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import app.ralvatro.digitalClockTypes
import app.ralvatro.watchFaces
import display.config.DisplayConfig

/**
 * Holds the clock of the configured style: a digital style from its factory, or an analog face.
 */
class ClockLayout(context: Context) : LinearLayout(context) {
    lateinit var config: DisplayConfig

    /** 1 on the display. */
    var mode = 0

    private var clock: BaseClockView? = null

    init {
        gravity = Gravity.CENTER
    }

    /** Builds the clock of [config]'s style anew, styles it and shows the current time. */
    fun applyConfig(config: DisplayConfig) {
        this.config = config
        // The old clock goes first, so at most one clock is ever a child.
        removeAllViews()
        // Digital styles are tried first, so an id in both lists gets the digital clock. An id in
        // neither leaves the layout empty.
        val clock = digitalClockTypes.firstOrNull { it.first.id == config.clockStyle }?.second?.invoke(context)
            ?: watchFaces.firstOrNull { it.id == config.clockStyle }?.let { AnalogClockView(context, it) }
            ?: return
        // Styled before adding, so the first layout already uses the configured size.
        clock.applyStyle(config.textSize, config.fontId, config.textColor)
        addView(clock)
        this.clock = clock
        refresh()
    }

    fun refresh() {
        // clock is null until applyConfig succeeds, so the lateinit config is not read before
        // then.
        clock?.updateText(config.showAmPm)
    }

    /** The clocks that show the date (the S7 style) take [time], the current date text. */
    fun updateTime(time: String) {
        (clock as? ComposeClockView)?.setDate(time)
    }
}
