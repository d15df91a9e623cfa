/*
 * Kind 0 wraps a measure call: it combines the scope with context into a k0_2 and passes that,
 * with the constraints, to block, whose result must be a d2.i0_2. Kind 1 and the last kind are
 * composable bodies. Kind 1 passes the string "Aa12" and a FontModel's id to
 * FontPreview.sampleText. The last kind remembers a StateAction callback and passes it, with a
 * ContextContent slot, to r0.p0_2.c.
 */
package androidx.compose.foundation.lazy.layout

import actions.StateAction
import android.content.Context
import app.ui.widgets.FontModel
import kotlin.jvm.internal.Lambda
import preview.FontPreview
import screens.ContextContent

// Several lambdas share this class; kind selects which body runs.
class e0_2(
    val kind: Int,
    val context: Any?,
    val block: Any?
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as d2.k1_2
                // The constraints' a value is read and re-wrapped in a new a3.b_2 before it is
                // passed on.
                val constraints = (p2 as a3.b_2).a
                val decorated = k0_2(context as w_2, scope)
                val boxed = a3.b_2(constraints)
                return (block as (Any?, Any?) -> Any?).invoke(
                    decorated,
                    boxed
                ) as d2.i0_2
            }
            1 -> {
                val composer = p1 as u0.j_2
                // Masking with 11 keeps bits 0, 1 and 3. For example, p2 = 6 gives 2, so the body
                // is replaced by composer.F() when composer.j() is true, while p2 = 3 gives 3 and
                // always runs the body.
                val flags = (p2 as Int) and 11
                if (flags != 2 || !composer.j()) {
                    val model = block as FontModel
                    FontPreview.sampleText(
                        context as Context,
                        "Aa12",
                        model.id,
                        o2.e0_2(
                            0L,
                            a3.u_2.z(22),
                            null,
                            0L,
                            0,
                            0L,
                            null,
                            16777213
                        ),
                        null,
                        1,
                        0,
                        composer,
                        199736,
                        80
                    )
                } else {
                    composer.F()
                }
                return Unit
            }
            else -> {
                val composer = p1 as u0.j_2
                val flags = (p2 as Int) and 11
                if (flags != 2 || !composer.j()) {
                    composer.O(870794841)
                    // The callback is created only when the remembered slot holds u0.j_2.a_2.a,
                    // and it is then stored with composer.r, so later recompositions pass the same
                    // StateAction instance.
                    var callback = composer.y()
                    if (callback == u0.j_2.a_2.a) {
                        callback = StateAction(context as u0.m1_2, 1)
                        composer.r(callback)
                    }
                    composer.I()
                    r0.p0_2.c(
                        callback as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        c1.c_2.c(
                            1706601933,
                            ContextContent(block as Context),
                            composer
                        ),
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.F()
                }
                return Unit
            }
        }
    }
}
