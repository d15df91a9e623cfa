/*
 * Shows the current notification in a message box layout that fades and expands in from the top,
 * then collapses out when hidden. The holder and a visibility flag live in remembered state. They
 * are updated from the holder parameter, from provider callbacks for new posts and from the
 * layout's own hide request. The AndroidView then either shows the stored holder or resets the
 * layout, depending on that state.
 */
package app.ralvatro

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.viewinterop.AndroidView
import com.syvaro.alwayson.services.NotificationListener
import configuration.MessageBoxConfig
import app.alwayson.display.Logger
import notification.NotificationCallback
import notification.NotificationProvider
import widgets.MessageBoxLayout

@Composable
fun NewMessageBox(
    provider: NotificationProvider,
    holder: NotificationListener.NotificationHolder?,
    config: MessageBoxConfig
) {
    // When the box is disabled nothing is emitted.
    if (!config.isEnabled) return

    val holderState = remember { mutableStateOf(holder) }

    val visibleState = remember { mutableStateOf(true) }

    // Runs on every composition, keeping the visibility flag in step with whether a holder is
    // stored.
    setVisible(visibleState, holderState.value != null)
    Logger.log("messagebox")

    // Restarts whenever the holder parameter changes, replacing whatever a callback stored
    // earlier.
    LaunchedEffect(holder) {
        if (holder != null) {
            holderState.value = holder
            setVisible(visibleState, true)
        } else {
            holderState.value = null
            setVisible(visibleState, false)
        }
    }

    val callback = object : NotificationCallback {
        override fun onCleared() {
        }

        override fun onPosted(key: String?, holder: NotificationListener.NotificationHolder?) {
            if (holder != null && key != null) {
                // Posts with a negative index or marked not visible are ignored, leaving the
                // current box as it is.
                if (holder.index <= -1) return
                if (!holder.visible) return

                holderState.value = holder
                setVisible(visibleState, true)
            }
        }

        // Removals are not acted on; the box hides through the layout's own hide request instead.
        override fun onRemoved(key: String?) {
        }
    }

    DisposableEffect(Unit) {
        provider.addListener(callback)
        // Unregisters the callback when the box leaves composition.
        CallbackDisposer(provider, callback)
    }

    AnimatedVisibility(
        visible = visibleState.value,
        enter = fadeIn() + expandIn(expandFrom = Alignment.TopCenter),
        exit = fadeOut() + shrinkOut(shrinkTowards = Alignment.TopCenter)
    ) {
        AndroidView(
            factory = { context: Context ->
                Logger.log("messagebox")
                val view = MessageBoxLayout(context, config)
                view.hideCallback.invoke()
                view.handler.removeCallbacksAndMessages(null)
                view.current = null
                view.setOnShouldHideNotification {
                    // When the layout asks to hide, the stored holder is dropped and the flag
                    // cleared, which runs the exit animation.
                    holderState.value = null
                    setVisible(visibleState, false)
                }
                if (holderState.value != null) {
                    view.show(holderState.value)
                }
                view
            },
            update = remember {
                { view: MessageBoxLayout ->
                    Logger.log("messagebox")
                    // A null holder hides the layout, cancels its pending handler messages and
                    // clears current, the same reset done in factory; otherwise the stored holder
                    // is shown again.
                    if (holderState.value == null) {
                        view.hideCallback.invoke()
                        view.handler.removeCallbacksAndMessages(null)
                        view.current = null
                    } else view.show(holderState.value)
                }
            }
        )
    }
}

fun setVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}
