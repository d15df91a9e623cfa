package com.syvaro.alwayson.activities.redesign

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import app.alwayson.display.PreferenceStore
import com.syvaro.alwayson.services.StarterService

/**
 * Turns the always-on display on or off: saves the enabled setting, then starts or stops
 * StarterService. [checked] is the state the main screen's switch shows.
 */
class ServiceSwitchHandler(private val context: Context) : (Boolean) -> Unit {
    private val prefs = PreferenceStore.getInstance(context)

    val checked = mutableStateOf(prefs.enabled)

    /**
     * The setting is saved before the service starts, because StarterService stops itself in
     * onStartCommand when enabled is off.
     */
    override fun invoke(enabled: Boolean) {
        prefs.setBoolean(PreferenceStore.BoolSetting.ENABLED, enabled)
        checked.value = enabled
        // The intent uses the application context, so it does not hold on to the calling activity.
        val intent = Intent(context.applicationContext, StarterService::class.java)
        if (enabled) {
            // A foreground start, matched by the startForeground call in
            // StarterService.onStartCommand.
            ContextCompat.startForegroundService(context, intent)
        } else {
            context.stopService(intent)
        }
    }
}
