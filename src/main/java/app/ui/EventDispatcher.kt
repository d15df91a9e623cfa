/*
 * Handles one callback argument in a way chosen by kind. Kind 0 saves a Boolean as the
 * PICK_UP_WAKE setting and restarts StarterService. Other kinds index into the list held in
 * context.
 */
package app.ui

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.alwayson.display.ForegroundContextResolver
import app.settings.CustomizableSettings
import app.menu.SettingsCategory
import com.syvaro.alwayson.services.StarterService

/**
 * The kind value picks the behaviour and return type: 0 returns Unit, other kinds return null.
 */
class EventDispatcher(val kind: Int, val handler: Any, val context: Any?) :
    (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val enabled = value as Boolean
            (handler as CustomizableSettings).setEnabled(SettingsCategory.PICK_UP_WAKE, enabled)
            // The setting is saved before this check. If the resolver returns null, the change is
            // kept but no service call is made.
            val uiContext = ForegroundContextResolver.resolve(context as Context)
            if (uiContext != null) {
                val intent = Intent(uiContext.getApplicationContext(), StarterService::class.java)
                // The service is stopped before startForegroundService is called, so any running
                // instance is stopped before the new start request.
                uiContext.stopService(intent)
                ContextCompat.startForegroundService(uiContext, intent)
            }
            Unit
        }

        else -> {
            (context as List<*>).get((value as Number).toInt())
            // The fetched element is discarded, so an index outside the list throws
            // IndexOutOfBoundsException before null can be returned.
            null
        }
    }
}
