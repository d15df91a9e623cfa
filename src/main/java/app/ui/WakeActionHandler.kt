/*
 * Handles the wave-to-wake toggle. It saves the new value and then restarts StarterService as a
 * foreground service through a context returned by ForegroundContextResolver.
 */
package app.ui

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.alwayson.display.ForegroundContextResolver
import app.menu.SettingsCategory
import app.settings.CustomizableSettings
import com.syvaro.alwayson.services.StarterService

class WakeActionHandler(
    private val settings: CustomizableSettings,
    private val context: Context
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        settings.setEnabledBoxed(SettingsCategory.WAVE_TO_WAKE, enabled)
        // When the resolver returns null, no restart happens, but the setting stays saved.
        ForegroundContextResolver.resolve(context)?.let { activityContext ->
            val intent = Intent(activityContext.applicationContext, StarterService::class.java)
            // Stopping the service before starting it means it is created again rather than only
            // receiving another start command.
            activityContext.stopService(intent)
            ContextCompat.startForegroundService(activityContext, intent)
        }
    }
}

