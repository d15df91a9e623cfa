/*
 * Writes debug-level log lines, tagged by the caller's class, by a given tag, or by the app's
 * fixed tag.
 */
package com.syvaro.alwayson.utils

import android.util.Log
import com.syvaro.alwayson.Constants

object Logger {
    /** Logs under the simple class name of [source]. */
    @JvmStatic
    fun log(source: Any, message: String) {
        Log.d(source.javaClass.simpleName, message)
    }

    @JvmStatic
    fun logTagged(tag: String, value: Any?) {
        Log.d(tag, value.toString())
    }

    @JvmStatic
    fun logDebug(message: String, source: String) {
        // For example, logDebug("started", "Main") logs "started (Main)" under Constants.TAG.
        Log.d(Constants.TAG, "$message ($source)")
    }
}
