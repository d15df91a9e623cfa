/*
 * Builds a FrameLayout with a drawable background and one plain child View. The color preview
 * recolors that child, so its background shows through translucent colors.
 */
package ui.colorpicker

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.syvaro.alwayson.R

object TransparentFrameFactory : (Context) -> FrameLayout {
    override operator fun invoke(ctx: Context): FrameLayout {
        return FrameLayout(ctx).apply {
            setBackgroundResource(R.drawable.transparent_rect_repeat)
            addView(View(ctx))
        }
    }
}
