package com.syvaro.alwayson.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Registers the date receivers at most once each and unregisters any receiver without failing
 * when it is not (or no longer) registered.
 */
object ReceiverRegistry {
    /**
     * Remembers the receivers, so registering one a second time does nothing. Each receiver is
     * registered only for ACTION_DATE_CHANGED.
     */
    private val registered = mutableSetOf<BroadcastReceiver>()

    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver) {
        if (registered.add(receiver)) {
            context.registerReceiver(receiver, IntentFilter(Intent.ACTION_DATE_CHANGED))
        }
    }

    @JvmStatic
    fun unregister(context: Context, receiver: BroadcastReceiver) {
        // Forgotten before unregistering, so a later register goes through again even when
        // unregisterReceiver throws.
        registered.remove(receiver)
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // never registered, or already unregistered
        }
    }
}
