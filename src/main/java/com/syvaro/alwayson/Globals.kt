package com.syvaro.alwayson

import com.syvaro.alwayson.helpers.weather.Weather

/**
 * Process-wide flags of the always-on display, shared by HolderActivity and its helpers.
 */
object Globals {
    /** Set one second after HolderActivity starts; stop requests count only from then on. */
    @JvmField var initialized = false

    @JvmField var mainServiceRunning = false

    @JvmField var holderStarted = false

    /** The last weather fetched, shown again while it is under 30 minutes old. */
    @JvmField var weather: Weather? = null
}
