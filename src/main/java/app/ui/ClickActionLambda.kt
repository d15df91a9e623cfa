/*
 * Dispatches a click by its integer event code, casting the untyped target and state to whatever
 * each branch needs. Codes 0 to 3 each expect a fixed pairing of types; any other code treats
 * state as a MutableState and passes its current value to target as a one-argument function. A
 * mismatched pairing fails with a ClassCastException only when the click happens.
 */
package app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.menu.SettingsCategory
import app.premium.PremiumActionHost
import app.premium.PremiumResultCallback
import app.util.ActivityUtils
import com.zipoapps.premiumhelper.PremiumHelper

class ClickActionLambda(
    private val event: Int,
    private val target: Any,
    private val state: Any
) : Function0<Unit> {
    override operator fun invoke() {
        when (event) {
            0 -> {
                (target as ListUpdateLambda).invoke(state as SnapshotStateList<*>)
                return
            }
            1 -> {
                // Flips notificationBlacklist on a copy of the current model and saves that copy
                // under NOTIFICATIONS; the State object itself is not written here.
                val settingsState = state as State<NotificationSettingsModel>
                val finalState = settingsState.value.copy(
                    notificationBlacklist = !settingsState.value.notificationBlacklist
                )
                val settingsStore = target as NotificationSettingsStore
                settingsStore.update(SettingsCategory.NOTIFICATIONS, finalState)
                return
            }
            2 -> {
                (state as m0.t0_2).m()
                val closed = z.l_2.a_2.a_3.a
                (target as z.l_2).a.value = closed
                return
            }
            3 -> {
                val handler = target as PremiumActionHost
                val premium = PremiumHelper.getInstance()
                val activity = state as AppCompatActivity

                // The activity's theme resource and a result callback built from the host and the
                // activity are both passed to the premium helper.
                val themeResId = ActivityUtils.getThemeResId(activity)
                val launcherCallback = PremiumResultCallback(handler, activity)
                premium.o.g(activity, themeResId, launcherCallback)
                return
            }
            else -> {

                val function = state as MutableState<*>
                val selectedItem = function.value
                (target as (Any?) -> Unit).invoke(selectedItem)
                return
            }
        }
    }
}
