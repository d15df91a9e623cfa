package app.ui

import android.content.Context
import com.syvaro.alwayson.R

/**
 * Renders the four wake options inside a flow row scope, each with its checked state, label, icon
 * and click handler.
 */
class WakeOptionsContent(
    private val notificationWake: u0.g3_2<Boolean>,
    private val shakeWake: u0.g3_2<Boolean>,
    private val proximityWake: u0.g3_2<Boolean>,
    private val settingsCallback: app.settings.Settings,
    private val context: Context,
    private val notificationEnabled: u0.m1_2<Boolean>,
) : Function3<c0.s0_2, u0.j_2, Int, Unit> {
    override fun invoke(flowRowScope: c0.s0_2, composer: u0.j_2, changed: Int) {
        // Skips when the changed bits show no relevant input changed and the composer can skip.
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.F()
        } else {
            val notificationWake = notificationWake
            val notificationOn = notificationWake.value
            val proximityWake = proximityWake
            val shakeWake = shakeWake
            // The screen-off option is active only when no wake trigger is enabled.
            val screenOff = !notificationOn && !shakeWake.value && !proximityWake.value
            val context = context
            val settingsCallback = settingsCallback
            WakeOption(
                screenOff,
                R.string.ambient_turn_screen_off,
                R.drawable.lock,
                TurnScreenOffClick(0, settingsCallback, context),
                composer,
                432
            )
            WakeOption(
                shakeWake.value,
                R.string.settings_raise_to_wake_shake,
                R.drawable.ic_phone_shake,
                ShakeWakeClick(0, settingsCallback, context),
                composer,
                432
            )
            WakeOption(
                proximityWake.value,
                R.string.settings_raise_to_wake_proximity,
                R.drawable.hand_wave_outline,
                ProximityWakeClick(0, settingsCallback, context),
                composer,
                432
            )
            val notificationChecked = notificationWake.value
            val notificationEnabled = notificationEnabled
            // The notification option's handler also receives the notification-enabled state,
            // unlike the other three, which take only the settings and context.
            WakeOption(
                notificationChecked,
                R.string.settings_raise_to_wake_notification,
                R.drawable.ic_notifications_bell,
                NotificationWakeClick(context, settingsCallback, notificationEnabled),
                composer,
                432
            )
        }
    }
}
