/*
 * Kind 0 builds an l1_2 from state, holder and extra, stores it in the owner's d field and returns
 * a c0_2 built on that owner. Kind 1 passes holder to two stored functions and hands their
 * results, with owner, to kf.j1_2.c. Any other kind sets a secondary thumb drawable on the state
 * context.
 */
package androidx.compose.foundation.lazy.layout

import kotlin.jvm.internal.Lambda
import app.player.r2_2

// Several lambdas share this class; kind selects which body runs.
class d0_2(
    val owner: Any?,
    val state: Any?,
    val holder: Any?,
    val extra: Any?,
    val kind: Int
) : Lambda<Any>(1), (Any?) -> Any {

    /**
     * Always yields kind 1: config becomes owner, blocks becomes state, executor becomes holder
     * and startContent becomes extra.
     */
    constructor(nodes: kf.j1_2, config: of.p_2, blocks: zg.b_2, executor: zg.d_2, startContent: zg.b_2) :
        this(config, blocks, executor, startContent, 1)

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val state = p1 as u0.o0_2
                val measure = l1_2(
                    this.state as w_2,
                    this.holder as d2.j1_2,
                    this.extra as p1_2
                )
                (this.owner as r0_2).d = measure
                return c0_2(this.owner, 0)
            }
            1 -> {
                val pkg = (this.state as zg.b_2).a(this.holder as zg.d_2) as lh.t0_2
                val remoteViews = (this.extra as zg.b_2).a(this.holder) as lh.u0_2
                kf.j1_2.c(this.owner as of.p_2, pkg, remoteViews)
                return Unit
            }
            else -> {
                val context = this.state as of.y_2
                val r = context.resources
                val displayMetrics = r.displayMetrics
                val drawable = kf.b_2.T(this.extra as r2_2, displayMetrics, this.holder as zg.d_2)
                context.setThumbSecondaryDrawable(drawable)
                return Unit
            }
        }
    }
}
