/*
 * Places each page of the picker row at y 0 and x = `maxWidth`·i minus the current swipe offset.
 * With `maxWidth` 1080 and offset 540, page 0 lands at −540 and page 1 at 540. The offset is read
 * during placement.
 */
package ui.colorpicker

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

@OptIn(ExperimentalMaterialApi::class)
internal class PlaceChildren(
    val placeables: List<Placeable>,
    val swipeState: SwipeableState<ColorMode>,
    val constraints: Constraints,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placeScope: Placeable.PlacementScope) {
        // Pages sit side by side, one full width apart, shifted left by the swipe offset.
        placeables.forEachIndexed { i, placeable ->
            val offsetX0 = -swipeState.offset.value.toInt()
            val itemXoffset = constraints.maxWidth * i + offsetX0
            with(placeScope) {
                placeable.place(x = itemXoffset, y = 0)
            }
        }
    }
}
