package ui.colorpicker

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class GridMeasurePolicy(val spacing: Int, val columns: Int) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Width left after the gaps between the cells of a row, divided by the per-row count. For
        // example, maxWidth 300, spacing (the gap) 6 and columns (the per-row count) 4 give
        // (300 - 18) / 4 = 70.
        val sizeX = (constraints.maxWidth - spacing * (columns - 1)) / columns
        // Rounded up, so a last partial row is counted in the height.
        val rows = (measurables.size + columns - 1) / columns

        // Height is rows full cells plus a gap above, between and below them. With 70, 6 and 2
        // rows that is 140 + 18 = 158.
        return layout(
            constraints.maxWidth,
            sizeX * rows + spacing * (rows + 1)
        ) {
            val placeables =
                measurables.map {
                    // Each child is limited to a square of one cell.
                    it.measure(
                        Constraints(
                            maxWidth = sizeX,
                            maxHeight = sizeX
                        )
                    )
                }

            // Items fill left to right, with columns items per row; each step adds one cell plus
            // one gap.
            placeables.forEachIndexed { index, placeable ->
                placeable.placeRelative(
                    (index % columns) * (sizeX + spacing),
                    (index / columns) * (sizeX + spacing)
                )
            }
        }
    }
}
