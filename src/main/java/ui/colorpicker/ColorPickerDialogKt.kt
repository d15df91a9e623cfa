/*
 * Compose UI for choosing a color from a two-level palette of circular swatches, with ARGB sliders
 * below it. ColorPickerSection creates one MutableState<Color> and hands it to both ColorPalette
 * and ColorSliders, so a tap on a swatch moves the sliders and a slider drag changes the selection
 * check. A LaunchedEffect keyed on that state reports each new value through onColorChange.
 * ColorGrid turns the available width into a column count, and the palette lays its swatches out
 * in rows of that size.
 */
package ui.colorpicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import ui.dialog.DialogScope

/**
 * Swatch diameter. ColorPalette converts it to pixels as ColorGrid's item size, so the column
 * count is worked out from the same size the swatches are drawn at.
 */
internal val SwatchSize = 55.dp
internal val CheckMarkSize = 35.dp

/**
 * Reads the incoming max width in pixels and passes content the number of swatches that fit. For
 * example, width 600 px with itemSize 165 px gives 600 / 165 = 3, and min(4, 3) = 3 columns. A 100
 * px width gives 0, which maxOf raises to 1.
 */
@Composable
fun ColorGrid(
    modifier: Modifier,
    columns: Int = 4,
    itemSize: Int,
    content: @Composable (columnCount: Int) -> Unit
) {
    BoxWithConstraints(modifier) {
        // As many columns as fit, never more than requested and at least one
        val columnCount = maxOf(1, minOf(columns, constraints.maxWidth / itemSize))
        content(columnCount)
    }
}

/**
 * The slider works in 0..255, so callers scale the color component up for value and back down in
 * onValueChange. The fixed 16dp label keeps every slider track aligned, and weight(1f) gives the
 * track the rest of the row.
 */
@Composable
fun ColorSlider(
    modifier: Modifier,
    label: String,
    value: Float,
    color: Color,
    testTag: String,
    onValueChange: (Float) -> Unit
) {
    BoxWithConstraints {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                modifier = Modifier.width(16.dp),
                textAlign = TextAlign.Center
            )
            Slider(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .weight(1f)
                    .testTag(testTag),
                valueRange = 0f..255f,
                colors = SliderDefaults.colors(thumbColor = color, activeTrackColor = color)
            )
        }
    }
}

@Composable
fun ColorPalette(
    modifier: Modifier,
    colors: List<Color>,
    color: MutableState<Color>,
    subColors: List<List<Color>>,
    selectedIndex: Int
) {
    // remember has no key, so selectedIndex only seeds this value. Later changes to the parameter
    // do not reset it.
    var currentIndex by remember { mutableStateOf(selectedIndex) }
    var showSubColors by remember { mutableStateOf(false) }

    ColorGrid(
        modifier = modifier,
        itemSize = with(LocalDensity.current) { SwatchSize.roundToPx() }
    ) { columnCount ->
        val palette = if (showSubColors) subColors[currentIndex] else colors
        Column {
            // chunked leaves a shorter final row when the palette size is not a multiple of
            // columnCount.
            palette.chunked(columnCount).forEachIndexed { row, rowColors ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    rowColors.forEachIndexed { column, swatchColor ->
                        val index = row * columnCount + column
                        // On the main level, a swatch is checked by index and a tap records that
                        // index, sets the color and opens its sub-colors. On the sub level, a
                        // swatch is checked by color equality and a tap sets the color and returns
                        // to the main level.
                        ColorSwatch(
                            modifier = Modifier.padding(4.dp),
                            color = swatchColor,
                            selected = if (showSubColors) swatchColor == color.value else index == currentIndex,
                            onClick = {
                                if (!showSubColors) currentIndex = index
                                color.value = swatchColor
                                showSubColors = !showSubColors
                            }
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ColorSwatch(
    modifier: Modifier,
    color: Color,
    selected: Boolean,
    onClick: () -> Unit
) {
    // clip comes before background, so the fill is painted as a circle.
    Box(
        modifier = modifier
            .size(SwatchSize)
            .clip(CircleShape)
            .background(color)
            .border(1.dp, MaterialTheme.colors.onSurface, CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        if (selected) {
            // Dark check mark on light swatches, light one on dark swatches
            val tint = if (ColorUtils.calculateLuminance(
                    ColorUtils.compositeColors(color.toArgb(), android.graphics.Color.WHITE)
                ) > 0.5
            ) Color.Black else Color.White
            Image(
                imageVector = Icons.Filled.Done,
                contentDescription = null,
                modifier = Modifier.size(CheckMarkSize),
                colorFilter = ColorFilter.tint(tint)
            )
        }
    }
}

@Composable
fun ColorSlidersColumn(
    color: MutableState<Color>,
    showAlpha: Boolean
) {
    // A LazyColumn with a single item lets the sliders scroll when there is too little vertical
    // space for them.
    LazyColumn(modifier = Modifier.padding(start = 24.dp, end = 24.dp)) {
        item { ColorSliders(color, showAlpha) }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ColorPreview(
    state: SwipeableState<*>,
    color: Color
) {
    BoxWithConstraints {
        // Draws a filled circle of the given color at swatch size.
        Box(modifier = Modifier.size(SwatchSize).background(color, CircleShape))
    }
}

@Composable
fun ColorSliders(
    color: MutableState<Color>,
    showAlpha: Boolean
) {
    if (showAlpha) {
        // Alpha is stored as 0..1, so it is scaled by 255 for display and divided by 255 on
        // change.
        ColorSlider(
            modifier = Modifier.padding(top = 16.dp),
            label = "A",
            value = color.value.alpha * 255,
            color = Color.Gray,
            testTag = "dialog_color_picker_alpha_slider",
            onValueChange = { color.value = color.value.copy(alpha = it / 255f) }
        )
    }

    // copy replaces only one component, leaving the others as they were. For example, dragging red
    // to 127.5 stores red 0.5.
    ColorSlider(
        modifier = Modifier.padding(top = 16.dp),
        label = "R",
        value = color.value.red * 255f,
        color = Color.Red,
        testTag = "dialog_color_picker_red_slider",
        onValueChange = { color.value = color.value.copy(red = it / 255f) }
    )

    ColorSlider(
        modifier = Modifier.padding(top = 16.dp),
        label = "G",
        value = color.value.green * 255f,
        color = Color.Green,
        testTag = "dialog_color_picker_green_slider",
        onValueChange = { color.value = color.value.copy(green = it / 255f) }
    )

    ColorSlider(
        modifier = Modifier.padding(top = 16.dp),
        label = "B",
        value = color.value.blue * 255f,
        color = Color.Blue,
        testTag = "dialog_color_picker_blue_slider",
        onValueChange = { color.value = color.value.copy(blue = it / 255f) }
    )
}

@Composable
fun DialogScope.ColorPickerSection(
    colors: List<Color>,
    subColors: List<List<Color>>,
    selectedColor: Int,
    state: PickerState = PickerState.DEFAULT,
    showAlpha: Boolean = true,
    onColorChange: (Color) -> Unit
) {
    BoxWithConstraints {
        // Starts from the palette entry at selectedColor, or black when that index is outside the
        // list (for example -1). Because remember has no key, the initial choice is fixed for the
        // life of this composition.
        val color = remember { mutableStateOf(colors.getOrElse(selectedColor) { Color.Black }) }
        // Fires once on first composition with the initial color, then again each time the shared
        // color changes, whether the change came from a swatch or a slider.
        LaunchedEffect(color.value) { onColorChange(color.value) }
        Column {
            ColorPalette(
                modifier = Modifier.fillMaxWidth(),
                colors = colors,
                color = color,
                subColors = subColors,
                selectedIndex = selectedColor
            )
            // The alpha slider shows only when showAlpha is true.
            ColorSlidersColumn(color, showAlpha)
        }
    }
}
