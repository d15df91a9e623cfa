package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.alwayson.display.PremiumFeatures
import app.menu.SettingsCategory
import app.menu.ToolTipIcon
import app.settings.SelectionProvider
import com.syvaro.alwayson.R
import com.syvaro.alwayson.activities.HolderActivity
import com.syvaro.alwayson.activities.redesign.MainActivity
import com.zipoapps.premiumhelper.Premium
import kotlin.math.abs

/** A gesture on the display; its chosen action is stored as the selection of [category]. */
class GestureOption(val category: SettingsCategory, @StringRes val titleRes: Int)

/** What a gesture does; [value] is its stored id. A premium action is locked without premium. */
class GestureAction(val value: Int, @StringRes val titleRes: Int, val isPremium: Boolean)

/**
 * Gesture definitions, their dispatch on the display, and the settings UI that picks each
 * gesture's action.
 */
object GestureSettings {
    /**
     * Each gesture's category is the key under which its action id is stored.
     */
    val gestureOptions = listOf(
        GestureOption(SettingsCategory.GESTURE_DOUBLE_TAP, R.string.gesture_double_tap),
        GestureOption(SettingsCategory.GESTURE_SWIPE_UP, R.string.gesture_swipe_up),
        GestureOption(SettingsCategory.GESTURE_SWIPE_DOWN, R.string.gesture_swipe_down),
        GestureOption(SettingsCategory.GESTURE_VOLUME_BUTTON, R.string.gesture_volume_button),
    )

    /**
     * Values are the ids perform switches on: 1 turns the screen off, 2 opens MainActivity, and 0
     * does nothing.
     */
    val gestureActions = listOf(
        GestureAction(0, R.string.gesture_action_none, false),
        GestureAction(1, R.string.gesture_action_turn_off, false),
        GestureAction(2, R.string.gesture_action_open_settings, true),
    )

    /** Runs on [display] the action chosen for [gesture]; false when it has none. */
    @JvmStatic
    fun perform(display: HolderActivity, gesture: SettingsCategory): Boolean {
        // A new SelectionProvider reads the store on each gesture, so the latest choice applies.
        when (SelectionProvider(display).selection(gesture).value) {
            1 -> display.turnOffScreen()
            2 -> {
                display.startActivity(Intent(display, MainActivity::class.java))
                // The display is finished after MainActivity starts, so pressing back there does
                // not return to it.
                display.finish()
            }
            else -> return false
        }
        // True tells the GestureDetector that the event was consumed.
        return true
    }

    /** The display's double tap and vertical swipes, each running its gesture's action. */
    @JvmStatic
    fun detector(display: HolderActivity) = GestureDetector(display, object : GestureDetector.SimpleOnGestureListener() {
        // Returns perform's result, so a double tap with no action is reported as unhandled.
        override fun onDoubleTap(e: MotionEvent) = perform(display, SettingsCategory.GESTURE_DOUBLE_TAP)

        // Handles only mostly vertical flings. Negative velocityY is upward, so velocityX 300 with
        // velocityY -900 picks swipe up; horizontal flings return false.
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean =
            abs(velocityY) > abs(velocityX) &&
                perform(display, if (velocityY < 0) SettingsCategory.GESTURE_SWIPE_UP else SettingsCategory.GESTURE_SWIPE_DOWN)
    })

    /**
     * The gestures, each with its action; picking a locked premium action shows the premium
     * warning, whose confirm runs the pending action (the upgrade offer).
     */
    @Composable
    fun GestureActionSelector(model: SelectionProvider, enabled: Boolean, callbacks: PremiumFeatures) {
        val context = LocalContext.current
        // Shared by all rows, so one dialog serves every gesture. remember keeps it across
        // recomposition, but not across recreation.
        val warningShown = remember { mutableStateOf(false) }
        // Starts as a no-op; a locked pick replaces it with the upgrade offer.
        val pendingAction = remember { mutableStateOf<() -> Unit>({}) }
        // Capped at 400 dp, so the list scrolls inside instead of growing further.
        LazyColumn(Modifier.heightIn(max = 400.dp)) {
            GestureListContent(model, context, enabled, warningShown, pendingAction, callbacks)(this)
        }
        if (warningShown.value) {
            AlertDialog(
                onDismissRequest = { warningShown.value = false },
                confirmButton = {
                    TextButton({
                        // The dialog is hidden before the offer runs, so it is already closed when
                        // the offer opens.
                        warningShown.value = false
                        pendingAction.value()
                    }) { Text(context.getString(R.string.gesture_premium_upgrade)) }
                },
                dismissButton = { AlertDialogContent(warningShown, pendingAction, context) },
                title = { Text(context.getString(R.string.gesture_premium_title)) },
                text = { Text(context.getString(R.string.gesture_premium_text)) },
            )
        }
    }

    /** One gesture: its name and chosen action; a tap opens the menu of actions. */
    @Composable
    fun GestureActionRow(
        label: String,
        selected: GestureAction,
        option: GestureOption,
        provider: SelectionProvider,
        isPremium: Boolean,
        warningShown: MutableState<Boolean>,
        pendingAction: MutableState<() -> Unit>,
        premiumHelper: PremiumFeatures,
    ) {
        val context = LocalContext.current
        // Each row has its own menu state, so opening one row's menu leaves the others closed.
        val expanded = remember { mutableStateOf(false) }
        // Padding comes after clickable, so the padded area is part of the tap target.
        Column(Modifier.fillMaxWidth().clickable { expanded.value = true }.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(label, style = MaterialTheme.typography.bodyLarge)
            Text(context.getString(selected.titleRes), style = MaterialTheme.typography.bodyMedium)
            DropdownMenu(expanded.value, { expanded.value = false }) {
                DropdownMenuContent(isPremium, premiumHelper, context, selected, option, provider, pendingAction, expanded, warningShown)
            }
        }
    }
}

/** An action's name in the menu, with the premium mark while it is locked. */
@Composable
fun GestureActionText(action: GestureAction, enabled: Boolean, premium: PremiumFeatures, context: Context) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(context.getString(action.titleRes))
        // The crown shows only when the action is premium, the user is not, and the action is not
        // unlocked separately.
        if (action.isPremium && !enabled && !premium.isUnlocked(SettingsCategory.GESTURES, action.value)) {
            ToolTipIcon(Modifier.padding(start = 8.dp))
        }
    }
}

/**
 * Picks [action] for [option]'s gesture and closes the menu; a locked premium action is not
 * picked: the warning shows, with the upgrade offer as its pending action.
 */
fun onGestureActionClick(
    action: GestureAction,
    enabled: Boolean,
    premium: PremiumFeatures,
    context: Context,
    selected: GestureAction,
    option: GestureOption,
    provider: SelectionProvider,
    pendingAction: MutableState<() -> Unit>,
    expanded: MutableState<Boolean>,
    showWarning: MutableState<Boolean>,
) {
    // The menu closes on every pick, including the current action and a locked one.
    expanded.value = false
    // Re-picking the current action writes nothing.
    if (action == selected) return
    // Locked only if all four hold: premium action, user not premium, no active purchase, and no
    // separate unlock for this action.
    if (action.isPremium && !enabled && !Premium.hasActivePurchase() && !premium.isUnlocked(SettingsCategory.GESTURES, action.value)) {
        // This runs only on confirm, and the cast throws there unless context is an Activity. The
        // source carries the action id, for example "source-premium-gesture-2".
        pendingAction.value = { Premium.showPremiumOffering(context as Activity, "source-premium-gesture-${action.value}", -1) }
        showWarning.value = true
        return
    }
    // Stores the new id and updates the shared state, so the row recomposes with the new choice.
    provider.select(option.category, action.value)
}

/** The warning's dismiss: hides it and drops its pending action. */
class NotificationDismiss(
    private val enabledState: MutableState<Boolean>,
    private val dismissState: MutableState<() -> Unit>,
) : () -> Unit {
    /**
     * Clearing the pending action means a later confirm runs nothing until a new locked pick sets
     * it again.
     */
    override fun invoke() {
        enabledState.value = false
        dismissState.value = {}
    }
}

/** The warning's dismiss label. */
@Composable
fun AlertDialogButtons(context: Context) {
    Text(context.getString(R.string.gesture_premium_dismiss))
}
