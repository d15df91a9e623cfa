/*
 * Draws four wake options into a flow row, each with an active flag, a label, an icon and its own
 * handler built from settingsCallback and context. Screen-off is active only when all three wake
 * states are off, while each other option shows its own state's value.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.settings.CustomizableSettings
import com.syvaro.alwayson.R

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.WakeOptionsContent(
    notificationWake: State<Boolean>,
    shakeWake: State<Boolean>,
    proximityWake: State<Boolean>,
    settingsCallback: CustomizableSettings,
    context: Context,
    notificationEnabled: MutableState<Boolean>,
) {
    // The screen-off option is active only when no wake trigger is enabled.
    val screenOff = !notificationWake.value && !shakeWake.value && !proximityWake.value
    // Worked case: with all three states false, screenOff is true; turning on shake alone makes it
    // false.
    WakeOption(
        screenOff,
        R.string.ambient_turn_screen_off,
        R.drawable.lock,
        WakeSettingsHandler(0, settingsCallback, context),
    )
    WakeOption(
        shakeWake.value,
        R.string.settings_raise_to_wake_shake,
        R.drawable.ic_phone_shake,
        EventDispatcher(0, settingsCallback, context),
    )
    WakeOption(
        proximityWake.value,
        R.string.settings_raise_to_wake_proximity,
        R.drawable.hand_wave_outline,
        WakeActionHandler(settingsCallback, context),
    )
    // Only the notification handler also receives notificationEnabled, the one mutable state
    // passed in.
    WakeOption(
        notificationWake.value,
        R.string.settings_raise_to_wake_notification,
        R.drawable.ic_notifications_bell,
        WakeToggleHandler(context, settingsCallback, notificationEnabled),
    )
}
