package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.content.ContextCompat
import app.alwayson.display.ForegroundContextResolver
import app.menu.SettingsCategory
import app.settings.CustomizableSettings
import com.syvaro.alwayson.services.StarterService

/**
 * Persists the wave-to-wake choice and restarts the starter service so it picks up the new value.
 */
class WakeActionHandler(
    private val settings: CustomizableSettings,
    private val context: Context
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        settings.setEnabledBoxed(SettingsCategory.WAVE_TO_WAKE, enabled)
        // When no foreground context resolves, only the setting is saved and the service is left
        // running as it was.
        ForegroundContextResolver.resolve(context)?.let { activityContext ->
            val intent = Intent(activityContext.applicationContext, StarterService::class.java)
            // Stopping before starting makes the service go through a fresh start, since a start
            // on a running service would not reinitialise it.
            activityContext.stopService(intent)
            ContextCompat.startForegroundService(activityContext, intent)
        }
    }
}

/**
 * Builds request headers for a beacon action when both a URL and a beacon manager are available.
 */
class TapBeaconHandler(
    private val beaconSender: BeaconSender,
    private val resolver: ExpressionResolver
) : (BeaconAction) -> Unit {
    override fun invoke(action: BeaconAction) {
        val beaconManagerHolder = beaconSender.beaconManagerHolder
        val url: Uri? = action.url?.evaluate(resolver)
        // Without an evaluated URL or a provider, nothing is sent.
        if (url != null && beaconManagerHolder.provider.get() != null) {
            val headers = LinkedHashMap<String, String>()
            val referer = action.referer
            if (referer != null) {
                headers["Referer"] = referer.evaluate(resolver).toString()
            }
            throw NullPointerException()
        }
    }
}

/**
 * Registers a state listener for the lifetime of the composition effect.
 */
class ListenerEffect(
    private val listenerHost: ListenerHost,
    private val state: TrackedState
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = StateListener(state, 4)
        listenerHost.addListener(listener)
        // The returned result removes the listener from the same host on dispose.
        return ListenerRemoval(listenerHost)
    }
}
