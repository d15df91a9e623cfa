package com.syvaro.alwayson.utils

import app.alwayson.display.PreferenceStore

/**
 * isDimmingAllowed is false while PreferenceStore has no instance.
 */
object DateUtils {
    /** True when the dim setting is on, so the display may lower the brightness as it closes. */
    @JvmStatic
    fun isDimmingAllowed(): Boolean = PreferenceStore.instance?.dim == true
}
