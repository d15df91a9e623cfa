package com.syvaro.alwayson

/**
 * Process-wide flags of the always-on display, shared by HolderActivity and its helpers.
 */
object Globals {
    /** Set one second after HolderActivity starts; stop requests count only from then on. */
    @JvmField var initialized = false

    @JvmField var mainServiceRunning = false

    @JvmField var holderStarted = false
}
