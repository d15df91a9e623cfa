package app.menu

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.res.painterResource
import com.syvaro.alwayson.R
import com.syvaro.alwayson.activities.redesign.ServiceSwitchHandler

/** The header's title, shown while the display is on. */
fun TitleContent(context: Context): @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(context.getString(R.string.app_name), style = MaterialTheme.typography.titleLarge)
}

/** Shows the title once the header is composed; hides it again when the header leaves. */
class TitleEffect(private val showTitle: MutableState<Boolean>) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        showTitle.value = true
        // Disposing resets showTitle, so the title animates in again when the header comes back.
        return scope.onDispose { showTitle.value = false }
    }
}

/** The display switch: a haptic tick (kind 1: a long-press tick), then the handler. */
class SwitchChangeAction(
    private val kind: Int,
    private val haptic: HapticFeedback,
    private val handler: ServiceSwitchHandler,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Only kind 1 gets LongPress. Any other kind gets TextHandleMove.
        haptic.performHapticFeedback(if (kind == 1) HapticFeedbackType.LongPress else HapticFeedbackType.TextHandleMove)
        // The tick comes first, so the feedback does not wait on the handler.
        handler(checked)
    }
}

/**
 * The label doubles as the icon's content description.
 */
fun DrawableItemIcon(icon: Int, context: Context, text: Int): @Composable () -> Unit = {
    Icon(painterResource(icon), context.getString(text))
}

fun ItemLabel(context: Context, text: Int): @Composable () -> Unit = { Text(context.getString(text)) }

/** A menu entry's vector icon; [kind] 0 has no content description of its own. */
fun VectorItemIcon(text: Int, icon: ImageVector, context: Context, kind: Int): @Composable () -> Unit = {
    Icon(icon, if (kind == 0) null else context.getString(text))
}
