/*
 * Composable body that assembles a layout. It remembers a w_2 built from the first argument and an
 * f0_2 reading stateHolder, a d2.j1_2 on an a0_2 of that w_2, and an e0_2 measure wrapper, then
 * calls d2.f1_2.b with them and the modifier. With a non-null owner it also picks a p1_2 holder,
 * remembers an effect that runs d0_2 kind 0, and adds a TraversablePrefetchStateModifierElement.
 */
package androidx.compose.foundation.lazy.layout

import android.view.View

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import java.util.Arrays

import kotlin.jvm.internal.Lambda

class g0_2(
    val owner: r0_2?,
    val modifier: androidx.compose.ui.g_2,
    val measurePolicy: (j0_2, a3.b_2) -> d2.i0_2,
    val stateHolder: u0.m1_2
) : Lambda<Unit>(3), (d1.c_2?, u0.j_2?, Int) -> Unit {

    override fun invoke(p1: d1.c_2?, p2: u0.j_2?, p3: Int) {
        val composer = p2 as u0.j_2
        // Each y()/r() pair reads the next remembered slot and fills it when it holds
        // u0.j_2.a_2.a; slots are read in call order, so reordering these blocks would mismatch
        // stored values.
        var trigger = composer.y()
        if (trigger == u0.j_2.a_2.a) {
            val wait = f0_2(stateHolder, 0)
            trigger = w_2(p1 as d1.c_2, wait)
            composer.r(trigger)
        }
        val nodes = trigger as w_2

        var state = composer.y()
        if (state == u0.j_2.a_2.a) {
            state = d2.j1_2(a0_2(nodes))
            composer.r(state)
        }
        state as d2.j1_2

        if (owner != null) {
            composer.O(205264983)
            val recycleKey = owner.a
            var recycledHolder: p1_2?
            if (recycleKey == null) {
                composer.O(6622915)
                recycledHolder = q1_2.a
                if (recycledHolder != null) {
                    composer.O(1213893039)
                    composer.I()
                } else {
                    composer.O(1213931944)
                    val view = composer.G(AndroidCompositionLocals_androidKt.f_4) as View
                    val createRecycler = composer.N(view)
                    var recycler = composer.y()
                    if (createRecycler || recycler == u0.j_2.a_2.a) {
                        recycler = a_2(view)
                        composer.r(recycler)
                    }
                    composer.I()
                    recycledHolder = recycler as a_2
                }
                composer.I()
            } else {
                composer.O(6621830)
                recycledHolder = recycleKey
                composer.I()
            }

            val keys = arrayOf(this.owner, nodes, state, recycledHolder)
            // Using or instead of || runs all four calls even after one returns true; any true
            // result rebuilds the d0_2 kind 0 block.
            val keysEqual = composer.N(this.owner) or
                composer.A(nodes) or
                composer.A(state) or
                composer.A(recycledHolder)

            var cached = composer.y()
            if (keysEqual || cached == u0.j_2.a_2.a) {
                val block = d0_2(this.owner, nodes, state, recycledHolder, 0)
                composer.r(block)
                cached = block
            }
            val effect = cached as (u0.o0_2) -> Any?
            u0.r0_2.a
            var effectChanged = false
            for (key in Arrays.copyOf(keys, 4)) {
                effectChanged = effectChanged or composer.N(key)
            }
            val remembered = composer.y()
            if (effectChanged || remembered == u0.j_2.a_2.a) {
                composer.r(u0.m0_2(effect))
            }
            composer.I()
        } else {
            composer.O(205858881)
            composer.I()
        }

        s0_2.b
        var appliedModifier = modifier
        if (owner != null) {
            val prefetch = TraversablePrefetchStateModifierElement(owner)
            appliedModifier = appliedModifier.j(prefetch) ?: appliedModifier
        }

        val changedNodes = composer.N(nodes)
        val changedPolicy = composer.N(measurePolicy)
        var factory = composer.y()
        // The e0_2 wrapper is replaced when nodes or measurePolicy reports a change, or on first
        // composition when the slot is still empty.
        if (changedNodes or changedPolicy || factory == u0.j_2.a_2.a) {
            factory = e0_2(0, nodes, measurePolicy)
            composer.r(factory)
        }

        d2.f1_2.b(state, appliedModifier, factory as (d2.k1_2, a3.b_2) -> d2.i0_2, composer, 8)
    }
}
