/*
 * Shows the notification area using the current listener's holder, read once per composition, and
 * a lambda that re-reads NotificationListener.instance on each call; both tolerate a null
 * instance.
 */
package app.reorder

import android.content.Context

import androidx.compose.runtime.Composable

import com.syvaro.alwayson.services.NotificationListener

import settings.NotificationActions

import theme.DisplayStyle

import widgets.NotificationArea

@Composable
fun NotificationPanel(
    context: Context,
    displayStyle: DisplayStyle,
    notificationActions: NotificationActions,
) {
    // Null when no listener instance exists, and the area then receives no holder.
    val holder = NotificationListener.instance?.holder

    NotificationArea(
        context,
        displayStyle,
        // True while a listener exists but is not live
        { NotificationListener.instance.let { it != null && !it.live } },
        holder,
        notificationActions,
    )
}
