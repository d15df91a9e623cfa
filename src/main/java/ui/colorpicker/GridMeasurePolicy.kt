package ui.colorpicker

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class GridMeasurePolicy(val columns: Int, val spacing: Int) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Width left after spacing, divided by one less than the per-row count. For example,
        // maxWidth 300, columns 4 and spacing 6 give (300 - 24) / 5 = 55.
        val sizeX = (constraints.maxWidth - columns * spacing) / (this@GridMeasurePolicy.spacing - 1)
        // Integer division, so any leftover items in a last partial row are not counted in the
        // height.
        val rows = measurables.size / this@GridMeasurePolicy.spacing

        // Height is rows full cells plus a gap above, between and below them. With 55, 4 and 2
        // rows that is 110 + 12 = 122.
        return layout(
            constraints.maxWidth,
            sizeX * rows + columns * (rows + 1)
        ) {
            val placeables =
                measurables.map {
                    // Each child is limited to a square of columns by columns pixels.
                    it.measure(
                        Constraints(
                            maxWidth = columns,
                            maxHeight = columns
                        )
                    )
                }

            // Items fill left to right, with spacing items per row; each step adds one cell plus
            // one gap.
            placeables.forEachIndexed { index, placeable ->
                placeable.placeRelative(
                    (index % this@GridMeasurePolicy.spacing) * (sizeX + columns),
                    (index / this@GridMeasurePolicy.spacing) * (sizeX + columns)
                )
            }
        }
    }
}
