package app.ralvatro

import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import com.syvaro.alwayson.services.NotificationListener
import configuration.NotificationColorConfig
import notification.NotificationProvider
import service.DisplaySession
import u0.j3_2
import u0.j_2
import u0.m1_2

/**
 * Fills the whole area with the given color, with its alpha animated.
 */
fun ColoredText(
    color: Long,
    parentComposer: j_2,
    changed: Int
) {
    val composer = parentComposer.i(-1308111528)
    // Bits 14 hold the parameter change state: when the caller has not given it, it is worked out
    // by comparing color (4 for changed, 2 for unchanged). With no change and the composer able to
    // skip, the body is skipped.
    val dirty = if ((changed and 14) == 0) (if (composer.f(color)) 4 else 2) or changed else changed
    if ((dirty and 11) == 2 && composer.j()) {
        composer.F()
    } else {
        composer.O(2056668713)
        val transition = x.m0_2.c("", composer, 0)
        composer.O(-1937270241)
        var rememberedKeyframes = composer.y()
        if (rememberedKeyframes === j_2.a_2.a) {
            // Remembered once, so the keyframe spec object stays the same across recompositions.
            rememberedKeyframes = AlphaKeyframes(1)
            composer.r(rememberedKeyframes)
        }
        val keyframes = rememberedKeyframes as (Any?) -> Unit
        composer.X(false)
        // Alpha of the full-screen tint, driven by an endlessly repeating keyframe animation
        val alpha = x.m0_2.a(transition, 0.0f, x.l_2.a(x.l_2.b(keyframes), null, 6), "", composer, 4536, 0)
        composer.X(false)
        c0.e_2.a(
            androidx.compose.foundation.layout.e_2.c(
                androidx.compose.foundation.layout.e_2.d(
                    androidx.compose.foundation.a_2.a(
                        androidx.compose.ui.g_2.a_2.a,
                        n1.w_2.c(color, (alpha.f.getValue() as Number).toFloat(), 0.0f, 0.0f, 0.0f, 14),
                        n1.o0_2.a
                    ),
                    1.0f
                ),
                1.0f
            ),
            composer,
            0
        )
    }

    val scope = composer.Z()
    if (scope != null) {
        scope.d = { nextComposer: j_2, _: Int -> ColoredText(color, nextComposer, a3.u_2.Y(changed or 1)) }
    }
}

/**
 * Shows a color tint and a colored bar for the current notification until stopCondition applies.
 */
fun MessageBoxContent(
    context: Context,
    provider: NotificationProvider,
    stopCondition: DisplaySession.StopCondition,
    holder: NotificationListener.NotificationHolder?,
    config: NotificationColorConfig,
    parentComposer: j_2,
    changed: Int
) {
    val composer = parentComposer.i(113681432)
    // When disabled it emits nothing, but recomposition is still possible through the restart
    // lambda.
    if (!config.isEnabled) {
        val scope = composer.Z()
        if (scope != null) {
            scope.d = { nextComposer: j_2, _: Int ->
                MessageBoxContent(
                    context,
                    provider,
                    stopCondition,
                    holder,
                    config,
                    nextComposer,
                    a3.u_2.Y(changed or 1)
                )
            }
        }
        return
    }

    composer.O(1718727968)
    var rememberedHolder = composer.y()
    if (rememberedHolder === j_2.a_2.a) {
        // The holder state is seeded once from the first holder; afterwards the callback keeps it
        // updated.
        rememberedHolder = b0.g_2.j(holder, j3_2.a)
        composer.r(rememberedHolder)
    }
    val holderState = rememberedHolder as m1_2<NotificationListener.NotificationHolder?>
    composer.X(false)
    // A new callback is built on each composition, but the effect keyed on Unit registers only the
    // first one.
    val callback = ColorNotificationCallback(holderState, stopCondition)

    u0.r0_2.a(Unit, ColorListenerEffect(provider, callback), composer)

    if (holderState.getValue() != null) {
        val color = holderState.getValue()?.getColor(context)
        // The tint and bar are drawn only when the holder gives a color; otherwise the area stays
        // empty.
        if (color != null) {
            // color.toInt() is turned into a Compose color value for the tint.
            ColoredText(a3.u_2.b(color.toInt()), composer, 0)
            val arrangement = c0.b_2.d
            val fillMaxSize = androidx.compose.foundation.layout.e_2.c
            val modifier = androidx.compose.foundation.layout.d_2.e(fillMaxSize, 6)
            val measurePolicy = c0.n_2.a(arrangement, g1.b_2.a_2.m, composer, 6)
            val hash = composer.P
            val localMap = composer.T()
            val materialized = androidx.compose.ui.e_2.c(modifier, composer)
            val constructor = f2.g_2.a_2.b_5
            composer.D()
            if (composer.O) {
                composer.q(constructor)
            } else {
                composer.p()
            }
            a3.u_2.P(f2.g_2.a_2.g_4, measurePolicy, composer)
            a3.u_2.P(f2.g_2.a_2.f_4, localMap, composer)
            val setHash = f2.g_2.a_2.j
            // Same rule as for any layout node: the hash is stored on insertion or when it
            // differs.
            if (composer.O || composer.y() != hash) {
                lh.b8_2.q(hash, composer, hash, setHash)
            }
            a3.u_2.P(f2.g_2.a_2.d_4, materialized, composer)
            val horizontal = g1.b_2.a_2.n
            c0.e_2.a(
                androidx.compose.foundation.a_2.a(HorizontalAlignElement(horizontal), n1.w_2.b, g0.f_2.a(24))
                    .j(fillMaxSize),
                composer,
                0
            )
            composer.X(true)
        }
    }

    val scope = composer.Z()
    if (scope != null) {
        scope.d = { nextComposer: j_2, _: Int ->
            MessageBoxContent(
                context,
                provider,
                stopCondition,
                holder,
                config,
                nextComposer,
                a3.u_2.Y(changed or 1)
            )
        }
    }
}
