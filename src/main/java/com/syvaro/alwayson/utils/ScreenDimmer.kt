package com.syvaro.alwayson.utils

import android.app.Activity
import android.content.Context
import android.view.View

/**
 * Dims the display: the view form lowers the view's opacity, the context form lowers the
 * brightness of the activity's window.
 */
class ScreenDimmer private constructor(private val view: View?, private val context: Context?) {
    constructor(view: View) : this(view, null)

    constructor(context: Context) : this(null, context)

    fun start() {
        if (view != null) {
            view.alpha = DIM_ALPHA
        } else {
            // A context that is not an activity has no window, and then nothing is dimmed.
            val window = (context as? Activity)?.window ?: return
            window.attributes = window.attributes.apply { screenBrightness = DIM_BRIGHTNESS }
        }
    }

    companion object {
        /**
         * The view stays visible at 40% opacity.
         */
        const val DIM_ALPHA = 0.4f
        /**
         * Window brightness runs from 0 to 1 and overrides the system level for this window only.
         */
        const val DIM_BRIGHTNESS = 0.01f
    }
}
