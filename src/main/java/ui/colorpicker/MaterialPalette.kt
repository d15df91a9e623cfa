/*
 * Builds a fixed set of color tables for a color picker: nineteen hue groups of ten swatches each,
 * a flat list with one swatch per hue, sixteen accent groups of four swatches, and a matching flat
 * accent list. Every entry is made the same way: a hexadecimal Long literal goes to
 * Colors.convert, and that result goes to Color.of. All four public lists are assigned in the one
 * init block of a Kotlin object, so they are built once, on first access to MaterialPalette, and
 * every caller then shares them. The lists line up by index, so position i in a flat list belongs
 * to group i in the matching grouped list.
 */
package ui.colorpicker

import androidx.compose.ui.graphics.Color

/**
 * Public access to the built-in palette
 */
object MaterialPalette {

    /**
     * Nineteen inner lists, one per hue, in the order set in the init block from red at index 0 to
     * blue grey at index 18. Each holds ten swatches, so the table has 190 entries. The outer
     * index is the hue index that swatchesPrimary shares. The first sixteen hue indices are also
     * shared with the accent lists.
     */
    val swatchGroups: List<List<Color>>
    /**
     * Nineteen swatches, one per hue group. Entry i comes from the same literal as
     * swatchGroups[i][5]. For example, 0xFFF44336 is both swatchesPrimary[0] and
     * swatchGroups[0][5]. It is a separate conversion, not a reference into the group list.
     */
    val swatchesPrimary: List<Color>
    /**
     * Sixteen swatches, one per accent group. Entry i comes from the same literal as
     * accentSwatchGroups[i][2]. For example, 0xFFFF1744 is both accentSwatches[0] and
     * accentSwatchGroups[0][2].
     */
    val accentSwatches: List<Color>
    /**
     * Sixteen groups of four, covering the hues from red (index 0) to deep orange (index 15) in
     * the same order as swatchGroups. Valid indices here are 0..15, while the primary lists run to
     * 18. Code that maps a primary hue index to accents must check the range first, because
     * indices 16 to 18 (brown, grey, blue grey) have no accent group.
     */
    val accentSwatchGroups: List<List<Color>>

    /**
     * The four public vals have no initializers, so Kotlin requires this block to assign each one
     * exactly once. The per-hue lists below are locals of this block and stay reachable afterward
     * only through swatchGroups. A Kotlin object runs this block a single time, during class
     * initialization on first use.
     */
    init {
        // Every literal in this file is above Int.MAX_VALUE, so Kotlin types it as Long before
        // Colors.convert receives it. The ten entries keep their written order. This group becomes
        // swatchGroups[0], and its index 5 (0xFFF44336) is the literal repeated as
        // swatchesPrimary[0].
        val redSwatches =
                listOf(
                        Color.of(Colors.convert(0xFFFFEBEE)),
                        Color.of(Colors.convert(0xFFFFCDD2)),
                        Color.of(Colors.convert(0xFFEF9A9A)),
                        Color.of(Colors.convert(0xFFE57373)),
                        Color.of(Colors.convert(0xFFEF5350)),
                        Color.of(Colors.convert(0xFFF44336)),
                        Color.of(Colors.convert(0xFFE53935)),
                        Color.of(Colors.convert(0xFFD32F2F)),
                        Color.of(Colors.convert(0xFFC62828)),
                        Color.of(Colors.convert(0xFFB71C1C))
                )

        // Becomes swatchGroups[1]; its index 5 (0xFFE91E63) is repeated as swatchesPrimary[1], and
        // accentSwatchGroups[1] is its accent counterpart.
        val pinkSwatches =
                listOf(
                        Color.of(Colors.convert(0xFFFCE4EC)),
                        Color.of(Colors.convert(0xFFF8BBD0)),
                        Color.of(Colors.convert(0xFFF48FB1)),
                        Color.of(Colors.convert(0xFFF06292)),
                        Color.of(Colors.convert(0xFFEC407A)),
                        Color.of(Colors.convert(0xFFE91E63)),
                        Color.of(Colors.convert(0xFFD81B60)),
                        Color.of(Colors.convert(0xFFC2185B)),
                        Color.of(Colors.convert(0xFFAD1457)),
                        Color.of(Colors.convert(0xFF880E4F))
                )

        // Becomes swatchGroups[2]; index 5 (0xFF9C27B0) matches swatchesPrimary[2].
        val purpleSwatches =
                listOf(
                        Color.of(Colors.convert(0xFFF3E5F5)),
                        Color.of(Colors.convert(0xFFE1BEE7)),
                        Color.of(Colors.convert(0xFFCE93D8)),
                        Color.of(Colors.convert(0xFFBA68C8)),
                        Color.of(Colors.convert(0xFFAB47BC)),
                        Color.of(Colors.convert(0xFF9C27B0)),
                        Color.of(Colors.convert(0xFF8E24AA)),
                        Color.of(Colors.convert(0xFF7B1FA2)),
                        Color.of(Colors.convert(0xFF6A1B9A)),
                        Color.of(Colors.convert(0xFF4A148C))
                )

        // Becomes swatchGroups[3]; index 5 (0xFF673AB7) matches swatchesPrimary[3]. The trailing
        // comma after the last entry does not add an element; the list still has ten.
        val deepPurpleSwatches =
                listOf(
                        Color.of(Colors.convert(0xFFEDE7F6)),
                        Color.of(Colors.convert(0xFFD1C4E9)),
                        Color.of(Colors.convert(0xFFB39DDB)),
                        Color.of(Colors.convert(0xFF9575CD)),
                        Color.of(Colors.convert(0xFF7E57C2)),
                        Color.of(Colors.convert(0xFF673AB7)),
                        Color.of(Colors.convert(0xFF5E35B1)),
                        Color.of(Colors.convert(0xFF512DA8)),
                        Color.of(Colors.convert(0xFF4527A0)),
                        Color.of(Colors.convert(0xFF311B92)),
                )

        // Becomes swatchGroups[4]; index 5 (0xFF3F51B5) matches swatchesPrimary[4].
        val indigoSwatches =
                listOf(
                        Color.of(Colors.convert(0xFFE8EAF6)),
                        Color.of(Colors.convert(0xFFC5CAE9)),
                        Color.of(Colors.convert(0xFF9FA8DA)),
                        Color.of(Colors.convert(0xFF7986CB)),
                        Color.of(Colors.convert(0xFF5C6BC0)),
                        Color.of(Colors.convert(0xFF3F51B5)),
                        Color.of(Colors.convert(0xFF3949AB)),
                        Color.of(Colors.convert(0xFF303F9F)),
                        Color.of(Colors.convert(0xFF283593)),
                        Color.of(Colors.convert(0xFF1A237E))
                )

        // Becomes swatchGroups[5]; index 5 (0xFF2196F3) matches swatchesPrimary[5].
        val blueSwatches =
                listOf(
                        Color.of(Colors.convert(0xFFE3F2FD)),
                        Color.of(Colors.convert(0xFFBBDEFB)),
                        Color.of(Colors.convert(0xFF90CAF9)),
                        Color.of(Colors.convert(0xFF64B5F6)),
                        Color.of(Colors.convert(0xFF42A5F5)),
                        Color.of(Colors.convert(0xFF2196F3)),
                        Color.of(Colors.convert(0xFF1E88E5)),
                        Color.of(Colors.convert(0xFF1976D2)),
                        Color.of(Colors.convert(0xFF1565C0)),
                        Color.of(Colors.convert(0xFF0D47A1)),
                )

        // Becomes swatchGroups[6]; index 5 (0xFF03A9F4) matches swatchesPrimary[6].
        val lightBlueSwatches =
                listOf(
                        Color.of(Colors.convert(0xFFE1F5FE)),
                        Color.of(Colors.convert(0xFFB3E5FC)),
                        Color.of(Colors.convert(0xFF81D4FA)),
                        Color.of(Colors.convert(0xFF4FC3F7)),
                        Color.of(Colors.convert(0xFF29B6F6)),
                        Color.of(Colors.convert(0xFF03A9F4)),
                        Color.of(Colors.convert(0xFF039BE5)),
                        Color.of(Colors.convert(0xFF0288D1)),
                        Color.of(Colors.convert(0xFF0277BD)),
                        Color.of(Colors.convert(0xFF01579B)),
                )

        // Becomes swatchGroups[7]; index 5 (0xFF00BCD4) matches swatchesPrimary[7].
        val cyanSwatches =
                listOf(
                        Color.of(Colors.convert(0xFFE0F7FA)),
                        Color.of(Colors.convert(0xFFB2EBF2)),
                        Color.of(Colors.convert(0xFF80DEEA)),
                        Color.of(Colors.convert(0xFF4DD0E1)),
                        Color.of(Colors.convert(0xFF26C6DA)),
                        Color.of(Colors.convert(0xFF00BCD4)),
                        Color.of(Colors.convert(0xFF00ACC1)),
                        Color.of(Colors.convert(0xFF0097A7)),
                        Color.of(Colors.convert(0xFF00838F)),
                        Color.of(Colors.convert(0xFF006064)),
                )

        // Becomes swatchGroups[8]; index 5 (0xFF009688) matches swatchesPrimary[8].
        val tealSwatches =
                listOf(
                        Color.of(Colors.convert(0xFFE0F2F1)),
                        Color.of(Colors.convert(0xFFB2DFDB)),
                        Color.of(Colors.convert(0xFF80CBC4)),
                        Color.of(Colors.convert(0xFF4DB6AC)),
                        Color.of(Colors.convert(0xFF26A69A)),
                        Color.of(Colors.convert(0xFF009688)),
                        Color.of(Colors.convert(0xFF00897B)),
                        Color.of(Colors.convert(0xFF00796B)),
                        Color.of(Colors.convert(0xFF00695C)),
                        Color.of(Colors.convert(0xFF004D40)),
                )

        // Becomes swatchGroups[9]; index 5 (0xFF4CAF50) matches swatchesPrimary[9].
        val greenSwatches =
                listOf(
                        Color.of(Colors.convert(0xFFE8F5E9)),
                        Color.of(Colors.convert(0xFFC8E6C9)),
                        Color.of(Colors.convert(0xFFA5D6A7)),
                        Color.of(Colors.convert(0xFF81C784)),
                        Color.of(Colors.convert(0xFF66BB6A)),
                        Color.of(Colors.convert(0xFF4CAF50)),
                        Color.of(Colors.convert(0xFF43A047)),
                        Color.of(Colors.convert(0xFF388E3C)),
                        Color.of(Colors.convert(0xFF2E7D32)),
                        Color.of(Colors.convert(0xFF1B5E20)),
                )

        // Becomes swatchGroups[10]; index 5 (0xFF8BC34A) matches swatchesPrimary[10].
        val lightGreenSwatches =
                listOf(
                        Color.of(Colors.convert(0xFFF1F8E9)),
                        Color.of(Colors.convert(0xFFDCEDC8)),
                        Color.of(Colors.convert(0xFFC5E1A5)),
                        Color.of(Colors.convert(0xFFAED581)),
                        Color.of(Colors.convert(0xFF9CCC65)),
                        Color.of(Colors.convert(0xFF8BC34A)),
                        Color.of(Colors.convert(0xFF7CB342)),
                        Color.of(Colors.convert(0xFF689F38)),
                        Color.of(Colors.convert(0xFF558B2F)),
                        Color.of(Colors.convert(0xFF33691E)),
                )

        // Becomes swatchGroups[11]; index 5 (0xFFCDDC39) matches swatchesPrimary[11].
        val limeSwatches =
                listOf(
                        Color.of(Colors.convert(0xFFF9FBE7)),
                        Color.of(Colors.convert(0xFFF0F4C3)),
                        Color.of(Colors.convert(0xFFE6EE9C)),
                        Color.of(Colors.convert(0xFFDCE775)),
                        Color.of(Colors.convert(0xFFD4E157)),
                        Color.of(Colors.convert(0xFFCDDC39)),
                        Color.of(Colors.convert(0xFFC0CA33)),
                        Color.of(Colors.convert(0xFFAFB42B)),
                        Color.of(Colors.convert(0xFF9E9D24)),
                        Color.of(Colors.convert(0xFF827717)),
                )

        // Becomes swatchGroups[12]; index 5 (0xFFFFEB3B) matches swatchesPrimary[12]. The
        // different indentation of listOf has no effect on the result.
        val yellowSwatches =
            listOf(
                        Color.of(Colors.convert(0xFFFFFDE7)),
                        Color.of(Colors.convert(0xFFFFF9C4)),
                        Color.of(Colors.convert(0xFFFFF59D)),
                        Color.of(Colors.convert(0xFFFFF176)),
                        Color.of(Colors.convert(0xFFFFEE58)),
                        Color.of(Colors.convert(0xFFFFEB3B)),
                        Color.of(Colors.convert(0xFFFDD835)),
                        Color.of(Colors.convert(0xFFFBC02D)),
                        Color.of(Colors.convert(0xFFF9A825)),
                        Color.of(Colors.convert(0xFFF57F17)),
                )

        // Becomes swatchGroups[13]; index 5 (0xFFFFC107) matches swatchesPrimary[13].
        val amberSwatches =
                listOf(
                        Color.of(Colors.convert(0xFFFFF8E1)),
                        Color.of(Colors.convert(0xFFFFECB3)),
                        Color.of(Colors.convert(0xFFFFE082)),
                        Color.of(Colors.convert(0xFFFFD54F)),
                        Color.of(Colors.convert(0xFFFFCA28)),
                        Color.of(Colors.convert(0xFFFFC107)),
                        Color.of(Colors.convert(0xFFFFB300)),
                        Color.of(Colors.convert(0xFFFFA000)),
                        Color.of(Colors.convert(0xFFFF8F00)),
                        Color.of(Colors.convert(0xFFFF6F00)),
                )

        // Becomes swatchGroups[14]; index 5 (0xFFFF9800) matches swatchesPrimary[14].
        val orangeSwatches =
                listOf(
                        Color.of(Colors.convert(0xFFFFF3E0)),
                        Color.of(Colors.convert(0xFFFFE0B2)),
                        Color.of(Colors.convert(0xFFFFCC80)),
                        Color.of(Colors.convert(0xFFFFB74D)),
                        Color.of(Colors.convert(0xFFFFA726)),
                        Color.of(Colors.convert(0xFFFF9800)),
                        Color.of(Colors.convert(0xFFFB8C00)),
                        Color.of(Colors.convert(0xFFF57C00)),
                        Color.of(Colors.convert(0xFFEF6C00)),
                        Color.of(Colors.convert(0xFFE65100)),
                )

        // Becomes swatchGroups[15]; index 5 (0xFFFF5722) matches swatchesPrimary[15]. This is the
        // last hue that also has an accent group, at accentSwatchGroups[15].
        val deepOrangeSwatches =
                listOf(
                        Color.of(Colors.convert(0xFFFBE9E7)),
                        Color.of(Colors.convert(0xFFFFCCBC)),
                        Color.of(Colors.convert(0xFFFFAB91)),
                        Color.of(Colors.convert(0xFFFF8A65)),
                        Color.of(Colors.convert(0xFFFF7043)),
                        Color.of(Colors.convert(0xFFFF5722)),
                        Color.of(Colors.convert(0xFFF4511E)),
                        Color.of(Colors.convert(0xFFE64A19)),
                        Color.of(Colors.convert(0xFFD84315)),
                        Color.of(Colors.convert(0xFFBF360C)),
                )

        // Becomes swatchGroups[16]; index 5 (0xFF795548) matches swatchesPrimary[16]. From this
        // hue on, no accent group exists.
        val brownSwatches =
                listOf(
                        Color.of(Colors.convert(0xFFEFEBE9)),
                        Color.of(Colors.convert(0xFFD7CCC8)),
                        Color.of(Colors.convert(0xFFBCAAA4)),
                        Color.of(Colors.convert(0xFFA1887F)),
                        Color.of(Colors.convert(0xFF8D6E63)),
                        Color.of(Colors.convert(0xFF795548)),
                        Color.of(Colors.convert(0xFF6D4C41)),
                        Color.of(Colors.convert(0xFF5D4037)),
                        Color.of(Colors.convert(0xFF4E342E)),
                        Color.of(Colors.convert(0xFF3E2723)),
                )

        // Becomes swatchGroups[17]; index 5 (0xFF9E9E9E) matches swatchesPrimary[17]. It has no
        // accent group.
        val greySwatches =
                listOf(
                        Color.of(Colors.convert(0xFFFAFAFA)),
                        Color.of(Colors.convert(0xFFF5F5F5)),
                        Color.of(Colors.convert(0xFFEEEEEE)),
                        Color.of(Colors.convert(0xFFE0E0E0)),
                        Color.of(Colors.convert(0xFFBDBDBD)),
                        Color.of(Colors.convert(0xFF9E9E9E)),
                        Color.of(Colors.convert(0xFF757575)),
                        Color.of(Colors.convert(0xFF616161)),
                        Color.of(Colors.convert(0xFF424242)),
                        Color.of(Colors.convert(0xFF212121)),
                )

        // Becomes swatchGroups[18], the last hue; index 5 (0xFF607D8B) matches
        // swatchesPrimary[18]. It has no accent group.
        val blueGreySwatches =
                listOf(
                        Color.of(Colors.convert(0xFFECEFF1)),
                        Color.of(Colors.convert(0xFFCFD8DC)),
                        Color.of(Colors.convert(0xFFB0BEC5)),
                        Color.of(Colors.convert(0xFF90A4AE)),
                        Color.of(Colors.convert(0xFF78909C)),
                        Color.of(Colors.convert(0xFF607D8B)),
                        Color.of(Colors.convert(0xFF546E7A)),
                        Color.of(Colors.convert(0xFF455A64)),
                        Color.of(Colors.convert(0xFF37474F)),
                        Color.of(Colors.convert(0xFF263238)),
                )

        // Each entry is converted again from its own literal instead of being read as index 5 of
        // the matching local group list. Changing a shade in a group list therefore does not
        // change this list, and the two must be edited together by hand. The trailing comments
        // name the group for each entry, in the same order as swatchGroups, giving nineteen
        // entries.
        swatchesPrimary =
                listOf(
                        Color.of(Colors.convert(0xFFF44336)), // red
                        Color.of(Colors.convert(0xFFE91E63)), // pink
                        Color.of(Colors.convert(0xFF9C27B0)), // purple
                        Color.of(Colors.convert(0xFF673AB7)), // deep purple
                        Color.of(Colors.convert(0xFF3F51B5)), // indigo
                        Color.of(Colors.convert(0xFF2196F3)), // blue
                        Color.of(Colors.convert(0xFF03A9F4)), // light blue
                        Color.of(Colors.convert(0xFF00BCD4)), // cyan
                        Color.of(Colors.convert(0xFF009688)), // teal
                        Color.of(Colors.convert(0xFF4CAF50)), // green
                        Color.of(Colors.convert(0xFF8BC34A)), // light green
                        Color.of(Colors.convert(0xFFCDDC39)), // lime
                        Color.of(Colors.convert(0xFFFFEB3B)), // yellow
                        Color.of(Colors.convert(0xFFFFC107)), // amber
                        Color.of(Colors.convert(0xFFFF9800)), // orange
                        Color.of(Colors.convert(0xFFFF5722)), // deep orange
                        Color.of(Colors.convert(0xFF795548)), // brown
                        Color.of(Colors.convert(0xFF9E9E9E)), // grey
                        Color.of(Colors.convert(0xFF607D8B)), // blue grey
                )

        // The order of this list sets the hue index that every other list relies on. Moving or
        // inserting a group shifts every later index. If that happens, swatchesPrimary must be
        // reordered to match, and so must the accent lists for the first sixteen positions. For
        // example, inserting a group at index 2 would make swatchGroups[2] no longer correspond to
        // swatchesPrimary[2].
        swatchGroups =
                listOf(
                        redSwatches,
                        pinkSwatches,
                        purpleSwatches,
                        deepPurpleSwatches,
                        indigoSwatches,
                        blueSwatches,
                        lightBlueSwatches,
                        cyanSwatches,
                        tealSwatches,
                        greenSwatches,
                        lightGreenSwatches,
                        limeSwatches,
                        yellowSwatches,
                        amberSwatches,
                        orangeSwatches,
                        deepOrangeSwatches,
                        brownSwatches,
                        greySwatches,
                        blueGreySwatches,
                )

        // Sixteen entries, one per accent group, in the same hue order as accentSwatchGroups.
        // Entry i repeats the literal at index 2 of accentSwatchGroups[i]. For example, 0xFFF50057
        // is both entry 1 here and accentSwatchGroups[1][2]. Like swatchesPrimary, it is converted
        // separately, so a change to an accent group must be copied here by hand.
        accentSwatches =
                listOf(
                        Color.of(Colors.convert(0xFFFF1744)),
                        Color.of(Colors.convert(0xFFF50057)),
                        Color.of(Colors.convert(0xFFD500F9)),
                        Color.of(Colors.convert(0xFF651FFF)),
                        Color.of(Colors.convert(0xFF3D5AFE)),
                        Color.of(Colors.convert(0xFF2979FF)),
                        Color.of(Colors.convert(0xFF00B0FF)),
                        Color.of(Colors.convert(0xFF00E5FF)),
                        Color.of(Colors.convert(0xFF1DE9B6)),
                        Color.of(Colors.convert(0xFF00E676)),
                        Color.of(Colors.convert(0xFF76FF03)),
                        Color.of(Colors.convert(0xFFC6FF00)),
                        Color.of(Colors.convert(0xFFFFEA00)),
                        Color.of(Colors.convert(0xFFFFC400)),
                        Color.of(Colors.convert(0xFFFF9100)),
                        Color.of(Colors.convert(0xFFFF3D00)),
                )

        // The accent groups are written inline and identified only by their comments, so their
        // position in this list is their hue index. The list ends after deep orange, giving
        // sixteen groups of four (64 swatches) and nothing for primary hue indices 16 to 18. This
        // is the last field assigned, so once the init block finishes all four public lists are
        // set.
        accentSwatchGroups = listOf(
            // red
            listOf(
                Color.of(Colors.convert(0xFFFF8A80)),
                Color.of(Colors.convert(0xFFFF5252)),
                Color.of(Colors.convert(0xFFFF1744)),
                Color.of(Colors.convert(0xFFD50000)),
            ),
            // pink
            listOf(
                Color.of(Colors.convert(0xFFFF80AB)),
                Color.of(Colors.convert(0xFFFF4081)),
                Color.of(Colors.convert(0xFFF50057)),
                Color.of(Colors.convert(0xFFC51162)),
            ),
            // purple
            listOf(
                Color.of(Colors.convert(0xFFEA80FC)),
                Color.of(Colors.convert(0xFFE040FB)),
                Color.of(Colors.convert(0xFFD500F9)),
                Color.of(Colors.convert(0xFFAA00FF)),
            ),
            // deep purple
            listOf(
                Color.of(Colors.convert(0xFFB388FF)),
                Color.of(Colors.convert(0xFF7C4DFF)),
                Color.of(Colors.convert(0xFF651FFF)),
                Color.of(Colors.convert(0xFF6200EA)),
            ),

            // indigo
            listOf(
                Color.of(Colors.convert(0xFF8C9EFF)),
                Color.of(Colors.convert(0xFF536DFE)),
                Color.of(Colors.convert(0xFF3D5AFE)),
                Color.of(Colors.convert(0xFF304FFE)),
            ),

            // blue
            listOf(
                Color.of(Colors.convert(0xFF82B1FF)),
                Color.of(Colors.convert(0xFF448AFF)),
                Color.of(Colors.convert(0xFF2979FF)),
                Color.of(Colors.convert(0xFF2962FF)),
            ),

            // light blue
            listOf(
                Color.of(Colors.convert(0xFF80D8FF)),
                Color.of(Colors.convert(0xFF40C4FF)),
                Color.of(Colors.convert(0xFF00B0FF)),
                Color.of(Colors.convert(0xFF0091EA)),
            ),

            // cyan
            listOf(
                Color.of(Colors.convert(0xFF84FFFF)),
                Color.of(Colors.convert(0xFF18FFFF)),
                Color.of(Colors.convert(0xFF00E5FF)),
                Color.of(Colors.convert(0xFF00B8D4)),
            ),

            // teal
            listOf(
                Color.of(Colors.convert(0xFFA7FFEB)),
                Color.of(Colors.convert(0xFF64FFDA)),
                Color.of(Colors.convert(0xFF1DE9B6)),
                Color.of(Colors.convert(0xFF00BFA5)),
            ),

            // green
            listOf(
                Color.of(Colors.convert(0xFFB9F6CA)),
                Color.of(Colors.convert(0xFF69F0AE)),
                Color.of(Colors.convert(0xFF00E676)),
                Color.of(Colors.convert(0xFF00C853)),
            ),

            // light green
            listOf(
                Color.of(Colors.convert(0xFFCCFF90)),
                Color.of(Colors.convert(0xFFB2FF59)),
                Color.of(Colors.convert(0xFF76FF03)),
                Color.of(Colors.convert(0xFF64DD17)),
            ),

            // lime
            listOf(
                Color.of(Colors.convert(0xFFF4FF81)),
                Color.of(Colors.convert(0xFFEEFF41)),
                Color.of(Colors.convert(0xFFC6FF00)),
                Color.of(Colors.convert(0xFFAEEA00)),
            ),

            // yellow
            listOf(
                Color.of(Colors.convert(0xFFFFFF8D)),
                Color.of(Colors.convert(0xFFFFFF00)),
                Color.of(Colors.convert(0xFFFFEA00)),
                Color.of(Colors.convert(0xFFFFD600)),
            ),

            // amber
            listOf(
                Color.of(Colors.convert(0xFFFFE57F)),
                Color.of(Colors.convert(0xFFFFD740)),
                Color.of(Colors.convert(0xFFFFC400)),
                Color.of(Colors.convert(0xFFFFAB00)),
            ),

            // orange
            listOf(
                Color.of(Colors.convert(0xFFFFD180)),
                Color.of(Colors.convert(0xFFFFAB40)),
                Color.of(Colors.convert(0xFFFF9100)),
                Color.of(Colors.convert(0xFFFF6D00)),
            ),

            // deep orange
            listOf(
                Color.of(Colors.convert(0xFFFF9E80)),
                Color.of(Colors.convert(0xFFFF6E40)),
                Color.of(Colors.convert(0xFFFF3D00)),
                Color.of(Colors.convert(0xFFDD2C00)),
            )
        )
    }
}
