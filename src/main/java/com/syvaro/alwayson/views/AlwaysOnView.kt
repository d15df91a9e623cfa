package com.syvaro.alwayson.views

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.alwayson.display.PreferenceStore
import app.alwayson.display.PreferenceStore.BoolSetting
import app.alwayson.display.PreferenceStore.NumberSetting
import app.ralvatro.ClockScreen
import app.ralvatro.DateView
import app.reorder.defaultOrder
import com.syvaro.alwayson.interfaces.AlwaysOnListener
import configuration.DateConfig
import display.config.DisplayConfig

/**
 * The always-on display: the elements chosen in the settings, in the order saved by the
 * arrange screen, on a black screen. [demo] marks a start from the settings to look at it.
 */
class AlwaysOnView(context: Context, private val demo: Boolean) : FrameLayout(context) {
    internal val prefs: PreferenceStore = PreferenceStore.getInstance(context)

    /** Started by a raise-to-wake trigger; the screen is then not kept on. */
    internal var raiseToWake = false

    private var listener: AlwaysOnListener? = null

    private val content = ComposeView(context)

    init {
        setBackgroundColor(Color.BLACK)
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setListener(listener: AlwaysOnListener) {
        this.listener = listener
    }

    /** Reads the settings again and shows the display with them. */
    fun refresh() {
        val savedOrder = context.getSharedPreferences("reorder_list", Context.MODE_PRIVATE)
            .getString("saved_order", null)?.split(",") ?: emptyList()
        val order = savedOrder.ifEmpty { defaultOrder }
        val clock = DisplayConfig(
            prefs.getNumber(NumberSetting.WATCHFACE, 1),
            prefs.getNumber(NumberSetting.FONT, 0),
            prefs.getNumber(NumberSetting.FONT_SIZE, 60).toFloat(),
            prefs.fontColor,
            prefs.getBoolean(BoolSetting.SHOW_AMPM, false)
        )
        val date = DateConfig(prefs.getNumber(NumberSetting.DATE, 1))
        content.setContent {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                order.forEach { element ->
                    when (element) {
                        "clock" -> ClockScreen(context, clock)
                        "date" -> DateView(context, date)
                    }
                }
            }
        }
    }

    fun destroy() {
        content.disposeComposition()
    }
}
