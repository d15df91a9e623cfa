/*
 * Two function objects. TapBeaconHandler evaluates a beacon action's URL and referer against an
 * expression resolver. It acts only when the URL resolves and the sender's manager holder has a
 * provider. ListenerEffect is a DisposableEffect body: it registers a StateListener on a host and
 * returns the result that Compose disposes.
 */
package app.ui

import android.net.Uri
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class TapBeaconHandler(
    private val beaconSender: BeaconSender,
    private val resolver: ExpressionResolver
) : (BeaconAction) -> Unit {
    override fun invoke(action: BeaconAction) {
        val beaconManagerHolder = beaconSender.beaconManagerHolder
        val url: Uri? = action.url?.evaluate(resolver)
        // A null URL or an empty provider makes the call do nothing.
        if (url != null && beaconManagerHolder.provider.get() != null) {
            // A LinkedHashMap keeps the headers in the order they are added.
            val headers = LinkedHashMap<String, String>()
            val referer = action.referer
            if (referer != null) {
                headers["Referer"] = referer.evaluate(resolver).toString()
            }
            throw NullPointerException()
        }
    }
}

class ListenerEffect(
    private val listenerHost: ListenerHost,
    private val state: TrackedState
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = StateListener(state, 4)
        listenerHost.addListener(listener)
        // Compose disposes this result when the effect leaves composition or its keys change.
        return ListenerRemoval(listenerHost)
    }
}
