/*
 * Draws the overflow menu icon, a 24 by 24 vector of three stacked dots, building it on first use
 * and keeping it in a file-level cache so later calls reuse the same ImageVector.
 */
package app.menu

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Composable
fun OverflowMenuIcon() {
    var imageVector = moreVert
    // Build the icon once and cache it
    if (imageVector == null) {
        imageVector = ImageVector.Builder("Filled.MoreVert", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f).path(fill = SolidColor(Color.Black)) {
            // First dot: starts at (12, 8), the bottom of a radius-2 circle centred at (12, 6),
            // and traces it with one curve plus three reflected curves.
            moveTo(12.0f, 8.0f)
            curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
            reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
            reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
            close()
            // The second and third dots repeat the shape, centred at (12, 12) and (12, 18).
            moveTo(12.0f, 10.0f)
            curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
            reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
            reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
            close()
            moveTo(12.0f, 16.0f)
            curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
            reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
            reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
            close()
        }.build()
        moreVert = imageVector
    }
    // The content description labels the icon for accessibility services.
    Icon(imageVector, "Open Menu")
}

private var moreVert: ImageVector? = null
