package com.syvaro.alwayson.ui

/** A display element whose text can be sized to fit its share of the screen. */
interface ScalableView {
    val lineCount: Int

    /**
     * Sizes the text to fit this view's share of the screen, which weight gives.
     */
    fun setTextSize(weight: Float, textSize: Float)

    val textScale: Float
}
