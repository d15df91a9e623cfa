/*
 * Applies a settings change chosen by kind. Kind 0 turns off the notification, pick-up and wave
 * wake categories, then restarts StarterService through a resolved foreground context. Other kinds
 * save the WEATHER category with only its enabled flag replaced by the Boolean argument.
 */
package app.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import app.alwayson.display.ForegroundContextResolver
import app.menu.SettingsCategory
import app.settings.CustomizableSettings
import com.syvaro.alwayson.services.StarterService

/**
 * The kind value picks the casts: 0 expects CustomizableSettings and a Context, and any other kind
 * expects WeatherSettingsState and a State holding a WeatherSettingsModel.
 */
class WakeSettingsHandler(val kind: Int, val handler: Any?, val context: Any?) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0    -> {
                with(handler as CustomizableSettings) {
                    setEnabled(SettingsCategory.NOTIFICATION_WAKE, false)
                    setEnabled(SettingsCategory.PICK_UP_WAKE, false)
                    setEnabled(SettingsCategory.WAVE_TO_WAKE, false)
                }
                // The three flags are saved before this step. If the resolver returns null, they
                // stay off but the service is not touched.
                val uiContext = ForegroundContextResolver.resolve(context as Context)
                if (uiContext != null) {
                    val intent = Intent(uiContext.applicationContext, StarterService::class.java)
                    uiContext.stopService(intent)
                    ContextCompat.startForegroundService(uiContext, intent)
                }
            }
            else -> {
                val enabled = value as Boolean
                // The model is read from the State at call time. The saved copy therefore keeps
                // every other field of the current model and changes only enabled.
                val model = (context as State<*>).value as WeatherSettingsModel
                (handler as WeatherSettingsState)
                    .saveWeatherState(SettingsCategory.WEATHER, model.copy(enabled = enabled))
            }
        }
    }
}
