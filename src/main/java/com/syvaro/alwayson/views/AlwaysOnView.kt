package com.syvaro.alwayson.views

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import app.alwayson.display.PreferenceStore
import com.syvaro.alwayson.interfaces.AlwaysOnListener

/**
 * The always-on display: the elements chosen in the settings, in their saved order, on a black
 * screen. [demo] marks a start from the settings to look at the display.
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
        content.setContent { }
    }

    fun destroy() {
        content.disposeComposition()
    }
}
