/*
 * Hosts one lazily created ComposeView whose content is chosen by clockId and drawn from a
 * ClockConfig. applyStyle and updateText copy the current config with new style or time fields and
 * hand it to setConfig, which stores the copy and resets the child's content. A clock id of 101,
 * 102 or 103 has to be set before the content is composed, or composition throws.
 */
package app.clock

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView

class ComposeHostClockView(
    context: Context,
) : BaseClockView(context) {

    private val child by lazy { ComposeView(context) }

    // Current config; style and text updates are copies of it
    private var config: ClockConfig =
        ClockConfig(
            textSize = 16f,
            hourText = "05",
            minuteText = "05",
            amPmText = "PM",
            dateText = "Fri\nSept 15",
            showAmPm = false,
            textColor = Color(0xFF2196F3),
            fontId = 0
        )

    /**
     * Starts at -1, which matches no branch in setConfig's content.
     */
    private var clockId: Int = -1

    override fun applyStyle(textSize: Float, fontId: Int, textColor: Int) {
        super.applyStyle(textSize, fontId, textColor)
        setConfig(config.copy(textSize = textSize, textColor = Color(textColor), fontId = fontId))
    }

    /**
     * textSize, fontId and textColor are left alone here, so they keep whatever applyStyle last
     * set.
     */
    override fun updateText(showAmPm: Boolean) {
        setConfig(
            config.copy(
                hourText = formatHour(false),
                minuteText = minutes,
                amPmText = amPm,
                showAmPm = showAmPm
            )
        )
    }

    fun setConfig(newConfig: ClockConfig) {
        config = newConfig
        // The local copy fixes the config this call's lambda draws; clockId, by contrast, is read
        // only when the lambda is composed.
        val config = config

        val content: @Composable () -> Unit = {
            when (clockId) {
                101 -> BasicClock(config)
                102 -> HourMinuteClock(config)
                103 -> StackedClock(config)
                else -> throw IllegalArgumentException("Unknown clock id: $clockId")
            }
        }

        // If not attached yet, wait until attached
        if (!isAttachedToWindow) {
            // Before attachment the content is installed by a one-shot listener that unregisters
            // itself on the first attach.
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    removeView(child)
                    child.setContent(content)
                    addView(child)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
            return
        }

        // Removing the child first keeps addView from throwing, since after an earlier call the
        // same child already has this layout as its parent.
        removeView(child)
        child.setContent(content)
        addView(child)
    }

    fun getClockId(): Int = clockId

    fun setClockId(value: Int) {
        clockId = value
    }
}
