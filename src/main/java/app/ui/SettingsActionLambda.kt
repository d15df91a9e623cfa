/*
 * A no-argument callback in which kind picks one of four actions on the captured owner and target,
 * casting each to the type that branch needs. Kind 0 clears a Boolean state and disables the
 * advanced-movement category on SettingsState. Kind 1 saves a notification model with one option
 * flipped, and kind 2 and all other kinds act on other captured objects.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class SettingsActionLambda(
    val kind: Int,
    val owner: Any,
    val target: Any
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        // If the captured objects don't match the kind, the cast throws ClassCastException.
        when (kind) {
            0 -> {
                (target as MutableState<Boolean>).value = false
                (owner as app.settings.SettingsState).setEnabledBoxed(
                    app.menu.SettingsCategory.ADVANCED_MOVEMENT, false
                )
            }
            1 -> {
                // The copy flips onlyShowDuringCharging and passes the new model to the provider,
                // which saves it, rather than writing the state directly.
                val state = target as State<NotificationSettingsModel>
                (owner as SelectionProvider).setEnabledBoxed(
                    app.menu.SettingsCategory.NOTIFICATIONS,
                    state.value.copy(
                        onlyShowDuringCharging = !state.value.onlyShowDuringCharging
                    )
                )
            }
            2 -> {
                (target as m0.t0_2).b(false)
                (owner as z.l_2).a.value = z.l_2.a_2.a_3.a
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here, negative kinds included.
                val state = target as u0.i1_2
                u0.k_2.Q(owner as u0.k_2, state.a, state.g, state.b)
            }
        }
    }
}
