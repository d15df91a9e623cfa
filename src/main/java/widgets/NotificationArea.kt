/*
 * Draws a row with one tappable icon per notification in the holder. Each icon is tinted with the
 * style's text colour, sized by its icon size, and optionally set on a faint round backdrop.
 * Tapping an icon hands its notification to the actions' onClick. Nothing is drawn for a null
 * holder or while isStale returns true.
 */
package widgets

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.syvaro.alwayson.services.NotificationListener
import settings.NotificationActions
import theme.DisplayStyle

/**
 * The icons of the notifications in [holder], in the display's colour and size; nothing while
 * the listener [isStale].
 */
@Composable
fun NotificationArea(
    context: Context,
    style: DisplayStyle,
    isStale: () -> Boolean,
    holder: NotificationListener.NotificationHolder?,
    actions: NotificationActions,
) {
    if (holder == null || isStale()) return
    Row {
        // A notification whose small icon is missing or fails to load is skipped, and the rest of
        // the row is still drawn.
        holder.notifications.forEach { notification ->
            val icon = notification.notification.smallIcon?.loadDrawable(context) ?: return@forEach
            var modifier = Modifier.padding(4.dp)
            if (style.iconBackground) {
                // The backdrop is the text colour at 30% alpha, and the second padding keeps the
                // icon 4 dp inside the circle.
                modifier = modifier.background(Color(style.textColor).copy(alpha = 0.3f), CircleShape).padding(4.dp)
            }
            Image(
                bitmap = icon.toBitmap().asImageBitmap(),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color(style.textColor)),
                modifier = modifier.size(style.iconSize.dp).clickable { actions.onClick(notification) }
            )
        }
    }
}
