/*
 * Measures the picker's page row: every child gets the row's own constraints, the row takes
 * `maxWidth` and its tallest child's height (0 with no children), and placement goes to
 * `PlaceChildren` with the same swipe state.
 */
package ui.colorpicker

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

@OptIn(ExperimentalMaterialApi::class)
internal class ScrollRowMeasurePolicy(
    val swipeState: SwipeableState<ColorMode>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Pages are not narrowed, so each can be as wide as `maxWidth`. Spacing in `PlaceChildren`
        // uses `maxWidth` rather than measured widths, so a narrower page leaves a gap before the
        // next one.
        val placeables = measurables.map { m -> m.measure(constraints) }
        // The row is as tall as its tallest page and as wide as the constraints allow.
        val h = placeables.maxByOrNull { it.height }?.height ?: 0
        val w = constraints.maxWidth
        return layout(w, h, placementBlock = PlaceChildren(placeables, swipeState, constraints))
    }
}
