package app.ui

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.menu.SettingsCategory
import com.syvaro.alwayson.R
import lh.b8_2
import r0.b6_2
import r0.b7_2
import r0.p8_2
import r0.q8_2

fun render(selectionProvider: FontSettings, modifier: u0.j_2, costAllocator: Int) {
    val y = modifier.i(-1418492013)
    var p1: Int = costAllocator
    // If the caller did not report stability for selectionProvider, bit 4 marks it changed and bit
    // 2 marks it unchanged.
    if ((costAllocator and 14) == 0) {
        p1 = p1 or if (y.N(selectionProvider)) 4 else 2
    }

    // Unchanged input with skipping allowed reuses the previous composition.
    if ((p1 and 11) == 2 && y.j()) {
        y.F()
    } else {
        val view = y.G(AndroidCompositionLocals_androidKt.b_5) as Context
        val state = selectionProvider.stateOf(SettingsCategory.FONT)
        y.x(1323760959)
        val saver = d1.n_2(yd.w_2.e, yd.x_2.e)
        val initialVisible: Any = false
        y.x(1157296644)
        val changed = y.N(initialVisible)
        var remembered = y.y()
        // The dialog state is created with false only when nothing was remembered yet or the key
        // changed, then stored for later passes.
        if (changed || remembered === u0.j_2.a_2.a) {
            remembered = yd.r_2(false)
            y.r(remembered)
        }
        y.M()
        // The dialog state is restored through the saver, so its visibility can survive state
        // saving.
        val dialogState = ab.b_2.v(arrayOf<Any>(), saver, remembered as () -> Any?, y, 72, 4) as yd.y_2
        y.M()

        val baseModifier = androidx.compose.ui.g_2.a_2.a
        val fullWidth = androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f)
        val horizontalPadding = 16f
        // The row spans the full width with 16 of horizontal padding and no vertical padding.
        val rowModifier = androidx.compose.foundation.layout.d_2.g(fullWidth, horizontalPadding, 0.0f, 2)
        val alignment = g1.b_2.a_2.k
        val rowPolicy = c0.k1_2.b(c0.b_2.a, alignment, y, 48) // measurePolicy
        val rowKeyHash = y.P // compositeKeyHash
        val rowLocals = y.T() // localMap
        val rowMaterialized = androidx.compose.ui.e_2.c(rowModifier, y) // materialized
        val nodeFactory = f2.g_2.a_2.b_5
        y.D()
        // While inserting, a new node is created; otherwise the existing node is reused.
        if (y.O) {
            y.q(nodeFactory)
        } else {
            y.p()
        }

        val setMeasurePolicy = f2.g_2.a_2.g_4
        // Measure policy, locals, key hash and modifier are written to each node in this same
        // order; the row, column and inner column repeat it.
        a3.u_2.P(
            setMeasurePolicy,
            rowPolicy,
            y
        )

        val setLocals = f2.g_2.a_2.f_4
        a3.u_2.P(
            setLocals,
            rowLocals,
            y
        )

        val setCompositeKeyHash = f2.g_2.a_2.j
        // The key hash is written only on insert or when the stored value differs, which avoids
        // redundant writes.
        if (y.O || y.y() != rowKeyHash) {
            b8_2.q(
                rowKeyHash,
                y,
                rowKeyHash,
                setCompositeKeyHash
            )
        }

        val setModifier = f2.g_2.a_2.d_4
        a3.u_2.P(
            setModifier,
            rowMaterialized,
            y
        )

        // The column takes 0.8 of the available width.
        val columnModifier = a3.l_2.g(baseModifier, 0.8f)
        val verticalArrangement = c0.b_2.c
        val horizontalAlignment = g1.b_2.a_2.m
        val columnPolicy = c0.n_2.a(
            verticalArrangement,
            horizontalAlignment,
            y,
            0
        ) // measurePolicy
        val columnKeyHash = y.P // compositeKeyHash
        val columnLocals = y.T() // localMap
        val columnMaterialized = androidx.compose.ui.e_2.c(columnModifier, y) // materialized
        y.D()
        if (y.O) {
            y.q(nodeFactory)
        } else {
            y.p()
        }

        a3.u_2.P(
            setMeasurePolicy,
            columnPolicy,
            y
        )
        a3.u_2.P(
            setLocals,
            columnLocals,
            y
        )
        if (y.O || y.y() != columnKeyHash) {
            b8_2.q(
                columnKeyHash,
                y,
                columnKeyHash,
                setCompositeKeyHash
            )
        }

        a3.u_2.P(
            setModifier,
            columnMaterialized,
            y
        )
        val spacing = 8f
        // The inner column has 8 above, 16 at the start and 8 at the end, with no bottom padding.
        val innerModifier = androidx.compose.foundation.layout.d_2.i(
            baseModifier,
            spacing,
            horizontalPadding,
            spacing,
            0.0f,
            8
        )
        val innerPolicy = c0.n_2.a(
            verticalArrangement,
            horizontalAlignment,
            y,
            48
        ) // measurePolicy
        val innerKeyHash = y.P // compositeKeyHash
        val innerLocals = y.T() // localMap
        val innerMaterialized = androidx.compose.ui.e_2.c(innerModifier, y) // materialized
        y.D()
        if (y.O) {
            y.q(nodeFactory)
        } else {
            y.p()
        }

        a3.u_2.P(
            setMeasurePolicy,
            innerPolicy,
            y
        )
        a3.u_2.P(
            setLocals,
            innerLocals,
            y
        )
        if (y.O || y.y() != innerKeyHash) {
            b8_2.q(
                innerKeyHash,
                y,
                innerKeyHash,
                setCompositeKeyHash
            )
        }

        a3.u_2.P(
            setModifier,
            innerMaterialized,
            y
        )
        r0.f2_2.a(
            androidx.compose.foundation.layout.d_2.g(baseModifier, 0.0f, spacing, 1),
            0.0f,
            0L,
            y,
            6
        )
        val fontState = state as u0.z2_2<FontSelection>
        // The button background is the selected font color with corners of 4.
        val buttonModifier = androidx.compose.foundation.a_2.a(
            baseModifier,
            a3.u_2.b(fontState.value.color),
            g0.f_2.a(4)
        )
        r0.p0_2.c(
            e3.h0_2(dialogState, 2),
            buttonModifier,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            c1.c_2.c(1756130400, TextColorButtonContent(dialogState, view, fontState, selectionProvider), y),
            y,
            805306368,
            508
        )
        r0.f2_2.a(
            androidx.compose.foundation.layout.d_2.g(baseModifier, 0.0f, spacing, 1),
            0.0f,
            0L,
            y,
            6
        )
        val label = view.getString(R.string.settings_font_size)
        val typographyLocal = q8_2.a_6
        b7_2.b(
            label,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            (y.G(typographyLocal) as p8_2).j,
            y,
            0,
            0,
            65534
        )
        val description = view.getString(R.string.settings_font_size_desc)
        b7_2.b(
            description,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            (y.G(typographyLocal) as p8_2).k,
            y,
            0,
            0,
            65534
        )
        // The slider is bounded to sizes from 10 to 140, and changes go back through
        // selectionProvider.
        b6_2.b(
            fontState.value.size,
            a0.t1_2(2, selectionProvider, fontState),
            null,
            false,
            10.0f..140.0f,
            0,
            null,
            null,
            null,
            y,
            0,
            492
        )
        // Three ends close the inner column, the column and the row, matching the three node
        // starts above.
        y.X(true)
        y.X(true)
        y.X(true)
    }

    // A null scope means this call cannot recompose on its own, so no restart lambda is set.
    val scope = y.Z()
    if (scope != null) {
        // Recomposition re-enters with the forced-change flag set
        scope.d = { composer: u0.j_2, _: Int ->
            render(
                selectionProvider,
                composer,
                a3.u_2.Y(costAllocator or 1)
            )
        }
    }
}
