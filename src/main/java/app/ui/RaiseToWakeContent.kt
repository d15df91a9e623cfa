package app.ui

import android.content.Context
import app.callbacks.SelectionCallback
import app.layout.LayoutUtils
import app.settings.SelectionProvider
import com.syvaro.alwayson.R
import kotlin.jvm.internal.Lambda
import r0.b6_2

/**
 * Column content for raise-to-wake sensitivity: a caption followed by a slider.
 */
class RaiseToWakeContent(
    val context: Context,
    val enabledState: u0.g3_2<Boolean>,
    val sensitivityState: u0.g3_2<Int>,
    val sensitivityModel: SelectionProvider
) : Lambda<Any?>(3), ek.q_2<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val columnScope = p1 as w.p_2
        val composer = p2 as u0.j_2
        val changed = (p3 as Number).toInt()

        val thisModifier = androidx.compose.ui.g_2.a_2.a
        val verticalArrangement = c0.b_2.c
        val horizontalAlignment = g1.b_2.a_2.m
        val columnPolicy = c0.n_2.a(verticalArrangement, horizontalAlignment, composer, 0)
        val compositeKey = composer.J()
        val currentCompositionLocalMap = composer.o()
        val modifier = androidx.compose.ui.e_2.c(thisModifier, composer)

        val constructor = f2.g_2.a_2.b_5

        // Layout nodes can only be emitted when the applier is the expected node applier.
        if (composer.k() !is u0.d_2) {
            a0.q1_2.E()
        }

        // Emits the column layout node and applies its policy, locals and modifier
        composer.D()
        // While inserting, a new node is created; otherwise the existing node is reused.
        if (composer.g()) {
            composer.q(constructor)
        } else {
            composer.p()
        }

        a3.u_2.P(f2.g_2.a_2.g_4, columnPolicy, composer)
        a3.u_2.P(f2.g_2.a_2.f_4, currentCompositionLocalMap, composer)

        val setCompositeKey = f2.g_2.a_2.j
        // The key hash is only written when it is new or differs from the stored value.
        if (composer.g() || composer.y() != compositeKey) {
            LayoutUtils.updateCompositeKeyHash(compositeKey, composer, compositeKey, setCompositeKey)
        }

        a3.u_2.P(f2.g_2.a_2.d_4, modifier, composer)

        val title = context.getString(R.string.settings_raise_to_wake_sensitivity)
        val description = context.getString(R.string.settings_raise_to_wake_sensitivity_desc)
        val dialogItemModifier = androidx.compose.foundation.layout.d_2.g(
            thisModifier,
            8f,
            0.0f,
            2
        )

        CaptionBlock(
            dialogItemModifier,
            title,
            description,
            null,
            composer,
            6,
            8
        )

        val enabled = enabledState.value
        val value = sensitivityState.value.toFloat()
        // The slider spans 0 to 130, so the stored integer sensitivity must stay in that range.
        val sliderRange = kk.d_2(0.0f, 130.0f)

        b6_2.b(
            value,
            SelectionCallback(sensitivityModel, 6),
            null,
            enabled,
            sliderRange,
            0,
            null,
            null,
            null,
            composer,
            0,
            484
        )

        // Ends the node opened by D() above; the two calls must stay balanced.
        composer.s()
        return rj.a0_2.a
    }
}
