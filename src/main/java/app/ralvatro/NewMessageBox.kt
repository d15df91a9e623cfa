package app.ralvatro

import android.content.Context
import com.syvaro.alwayson.services.NotificationListener
import configuration.MessageBoxConfig
import app.alwayson.display.Logger
import notification.NotificationCallback
import notification.NotificationProvider
import u0.j3_2
import u0.j_2
import u0.m1_2
import widgets.MessageBoxLayout

/**
 * Shows the latest notification in a message box and hides it again when the notification is
 * dropped or the view asks to hide it.
 */
fun NewMessageBox(
    provider: NotificationProvider,
    holder: NotificationListener.NotificationHolder?,
    config: MessageBoxConfig,
    parentComposer: j_2,
    changed: Int
) {
    val composer = parentComposer.i(1508116362)
    // When the box is disabled nothing is emitted, but a restart lambda is still registered so
    // that a later recomposition can run again.
    if (!config.isEnabled) {
        // Re-run with the same arguments when the scope is recomposed
        val scope = composer.Z()
        if (scope != null) {
            scope.d = { nextComposer: j_2, _: Int ->
                NewMessageBox(provider, holder, config, nextComposer, a3.u_2.Y(changed or 1))
            }
        }
        return
    }

    composer.O(911883130)
    var rememberedHolder = composer.y()
    // The state is created only on the first composition, and only from the holder passed in at
    // that time; later holders arrive through the effect below.
    if (rememberedHolder === j_2.a_2.a) {
        rememberedHolder = b0.g_2.j(holder, j3_2.a)
        composer.r(rememberedHolder)
    }
    val holderState = rememberedHolder as m1_2<NotificationListener.NotificationHolder?>
    composer.X(false)

    composer.O(911885452)
    var rememberedVisible = composer.y()
    if (rememberedVisible === j_2.a_2.a) {
        // Starts out true, but the line after these slots at once sets it to whether a holder is
        // stored.
        rememberedVisible = b0.g_2.j(true, j3_2.a)
        composer.r(rememberedVisible)
    }
    val visibleState = rememberedVisible as m1_2<Boolean>
    composer.X(false)

    // Keeps visibility in step with the stored holder on every recomposition, so an empty holder
    // always hides the box.
    setVisible(visibleState, holderState.getValue() != null)
    Logger.log("messagebox")

    // Keyed on holder: each new holder argument replaces the stored one, and a null argument
    // clears it and hides the box.
    u0.r0_2.c({
        if (holder != null) {
            holderState.setValue(holder)
            setVisible(visibleState, true)
        } else {
            holderState.setValue(null)
            setVisible(visibleState, false)
        }
    }, holder, composer)

    val callback = object : NotificationCallback {
        override fun onCleared() {
        }

        override fun onPosted(s: String?, holder: NotificationListener.NotificationHolder?) {
            if (holder != null && s != null) {
                // Holders with a negative index or a hidden flag are ignored, and so is a null key
                // or holder, which leaves the current message in place.
                if (holder.index <= -1) return
                if (!holder.visible) return

                holderState.setValue(holder)
                setVisible(visibleState, true)
            }
        }

        override fun onRemoved(s: String?) {
        }
    }

    // Keyed on Unit, so the listener is added only once while this is composed; the returned
    // disposer removes it again when it leaves composition.
    u0.r0_2.a(Unit, {
        provider.addListener(callback)
        CallbackDisposer(provider, callback)
    }, composer)

    val visible = visibleState.getValue()
    val enterTransition = w.b0_2.c()
    val alignment = g1.b_2.a_2.b
    val content = { _: w.p_2, contentComposer: j_2, _: Int ->
        val factory = { context: Context ->
            Logger.log("messagebox")
            val view = MessageBoxLayout(context, config)
            view.hideCallback.invoke()
            view.handler.removeCallbacksAndMessages(null)
            view.current = null
            view.setOnShouldHideNotification {
                // Clearing the holder as well as the flag keeps the next recomposition from making
                // the box visible again.
                holderState.setValue(null)
                setVisible(visibleState, false)
            }
            if (holderState.getValue() != null) {
                view.show(holderState.getValue())
            }
            view
        }
        contentComposer.O(-660558707)
        var rememberedUpdate = contentComposer.y()
        if (rememberedUpdate === j_2.a_2.a) {
            // Remembered only once, so it reads the holder state when it runs rather than
            // capturing a value; a null holder resets the view the same way the factory does.
            rememberedUpdate = { t: MessageBoxLayout ->
                Logger.log("messagebox")
                if (holderState.getValue() == null) {
                    t.hideCallback.invoke()
                    t.handler.removeCallbacksAndMessages(null)
                    t.current = null
                } else t.show(holderState.getValue())
            }
            contentComposer.r(rememberedUpdate)
        }
        val update = rememberedUpdate as (MessageBoxLayout) -> Unit
        contentComposer.I()
        androidx.compose.ui.viewinterop.a_2.b(factory, null, update, contentComposer, 384, 2)
    }
    // The box slides in and out from the same alignment, driven by the visible flag.
    androidx.compose.animation.a_2.d(
        visible,
        null,
        enterTransition.b(w.b0_2.b(alignment, 13)),
        w.b0_2.d().b(w.b0_2.f(alignment, 13)),
        null,
        c1.c_2.c(943390306, content, composer),
        composer,
        200064,
        18
    )

    val scope = composer.Z()
    if (scope != null) {
        scope.d = { nextComposer: j_2, _: Int ->
            NewMessageBox(provider, holder, config, nextComposer, a3.u_2.Y(changed or 1))
        }
    }
}

fun setVisible(state: m1_2<Boolean>, visible: Boolean) {
    state.setValue(visible)
}
