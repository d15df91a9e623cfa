/*
 * Draws a colour signal for the current notification: a full-screen tint pulsing in the
 * notification's colour plus a thin bar along the bottom. MessageBoxContent keeps the holder in
 * Compose state and registers a callback with the provider while composed. That callback's posted,
 * removed and cleared events replace or null the state, which triggers recomposition. Nothing is
 * drawn when the config is disabled, the holder is null or it yields no colour.
 */
package app.ralvatro

import android.content.Context
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.syvaro.alwayson.services.NotificationListener
import configuration.NotificationColorConfig
import notification.NotificationCallback
import notification.NotificationProvider
import service.DisplaySession

@Composable
fun PulsingTint(
    color: Color
) {
    val transition = rememberInfiniteTransition(label = "")
    // Alpha of the full-screen tint, driven by an endlessly repeating keyframe animation
    val alpha = transition.animateFloat(
        initialValue = 0.0f,
        targetValue = 0.0f,
        animationSpec = infiniteRepeatable(
            keyframes {
                // In each 2000 ms cycle the alpha rises from 0 to 0.5 at 1000 ms and falls back to
                // 0, so the tint never exceeds half opacity. initialValue and targetValue are both
                // 0 because the keyframes alone define the curve.
                durationMillis = PULSE_MILLIS
                0.0f at 0
                0.5f at PULSE_MILLIS / 2
                0.0f at PULSE_MILLIS
            }
        ),
        label = ""
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color.copy(alpha = alpha.value), RectangleShape)
    )
}

private const val PULSE_MILLIS = 2000

@Composable
fun MessageBoxContent(
    context: Context,
    provider: NotificationProvider,
    stopCondition: DisplaySession.StopCondition,
    holder: NotificationListener.NotificationHolder?,
    config: NotificationColorConfig
) {
    // When disabled it emits nothing.
    if (!config.isEnabled) return

    // Seeded from the holder parameter only on first composition; later changes to that parameter
    // are not picked up, so only callback events update it.
    val holderState = remember { mutableStateOf(holder) }
    val callback = object : NotificationCallback {
        override fun onCleared() {
            holderState.value = null
        }

        override fun onPosted(key: String?, holder: NotificationListener.NotificationHolder?) {
            // Set anew, so the colour is read again from a holder that was already stored.
            holderState.value = null
            holderState.value = holder
        }

        override fun onRemoved(key: String?) {
            // With ANY_CHANGE, any removal clears the signal; otherwise only removal of the
            // notification currently shown, matched by key, does.
            if (stopCondition == DisplaySession.StopCondition.ANY_CHANGE || key == holderState.value?.current?.key) {
                holderState.value = null
            }
        }
    }

    DisposableEffect(Unit) {
        provider.addListener(callback)
        // Returning the disposer removes this callback when the composable leaves composition, so
        // listeners do not accumulate on the provider.
        CallbackDisposer(provider, callback)
    }

    if (holderState.value != null) {
        // A holder whose getColor returns null draws neither tint nor bar.
        val color = holderState.value?.getColor(context)
        if (color != null) {
            PulsingTint(Color(color))
            Column(
                modifier = Modifier.fillMaxSize().padding(6.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // The colored bar, in the notification's colour.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth()
                        .height(6.dp)
                        .background(Color(color), RoundedCornerShape(24))
                )
            }
        }
    }
}
