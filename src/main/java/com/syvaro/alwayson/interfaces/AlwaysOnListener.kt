package com.syvaro.alwayson.interfaces

/**
 * How AlwaysOnView talks to the activity that hosts it.
 */
interface AlwaysOnListener {
    fun onExit()

    fun stop()

    fun showFallback()

    fun onAttach()
}
