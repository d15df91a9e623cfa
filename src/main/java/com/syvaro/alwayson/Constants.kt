/*
 * Holds the log tag under which Logger.logDebug writes.
 */
package com.syvaro.alwayson

object Constants {
    const val TAG = "AlwaysOn"
}
