/*
 * Returns a composable lambda that draws the movable's preview, using its id and the captured
 * context.
 */
package app.ui.widgets

import android.content.Context
import androidx.compose.runtime.Composable
import app.ralvatro.Movable
import app.ralvatro.MovablePreview
import app.render.RenderStyle

fun MovablePreviewContent(context: Context, movable: Movable): @Composable () -> Unit = {
    MovablePreview(context, RenderStyle(movable.id, 22f))
}
