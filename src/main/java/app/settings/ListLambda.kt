/*
 * One callable whose behaviour is picked by mode, with first and second typed by casts inside each
 * branch. Mode 0 adds lazy list items, mode 2 mirrors a text value into a view, mode 3 inserts or
 * removes an entry in an ordered list as visibility changes, and modes outside 0 to 3 store a
 * number and move a tab selection. A first or second of the wrong type for the mode fails with a
 * cast exception when invoked.
 */
package app.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.NullMapper
import kotlin.jvm.internal.Ref

class ListLambda(
    private val mode: Int,
    private val first: Any,
    private val second: Any
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * The secondary constructor builds mode 1, with the list as first and the NullMapper as
     * second.
     */
    constructor(nullMapper: NullMapper,  list: List<*>) : this(1, list, nullMapper)
    override operator fun invoke(argument: Any?): Any? = when (mode) {
        0 -> {
            addItems(argument)
        }

        1 -> {
            (first as List<*>)[(argument as kotlin.Number).toInt()]
            null
        }

        2 -> {
            updateText(argument)
        }

        3 -> {
            updateVisibility(argument)
        }

        else -> {
            // value.shr(31) is 0 or -1 only when value fits in an Int; for example 5_000_000_000
            // shifts to 2, so the index becomes Int.MAX_VALUE, and -5_000_000_000 gives
            // Int.MIN_VALUE.
            val value = (argument as Number).toLong()
            (first as nf.d_2).k = value
            val tabAdapter = (second as of.b0_2).divTabsAdapter
            val tabs = tabAdapter?.w
            if (tabs != null) {
                // Clamp the selected tab to the Int range
                val index = if (value.shr(31).let { it == 0L || it == -1L }) value.toInt()
                else if (value > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                tabs.a.let { if (it.currentItem != index) it.w(index) }
            }
            Unit
        }
    }

    private fun updateVisibility(visibility: Any?) {
        val show = (visibility as lh.c9_2) != lh.c9_2.GONE
        val owner = first as kf.u3_2
        val entry = second as IndexedValue<*>
        // The flag stored for entry.value defaults to false, so an entry never seen before counts
        // as hidden.
        val prev = owner.m[entry.value] as Boolean? ?: false
        val list = owner.k
        // Only a flip of the flag changes the list, so repeating the same visibility leaves it as
        // it is.
        if (!prev && show) {
            // Entries stay ordered by index: with indices [0, 2, 5] and entry.index 3, the first
            // greater index is at position 2, giving [0, 2, 3, 5]; when no index is greater, the
            // entry goes at the end.
            val insertAt = list.indexOfFirst { it.index > entry.index }
                .let { if (it == -1) null else it } ?: list.size
            list.add(insertAt, entry)
            owner.f(insertAt)
        } else if (prev && !show) {
            val removeAt = list.indexOf(entry)
            list.removeAt(removeAt)
            owner.g(removeAt)
        }
        owner.m[entry.value] = show
    }

    private fun updateText(textValue: Any?) {
        val value = textValue as ef.a_2?
        (first as Ref.ObjectRef<Any?>).element = value
        if (value != null) {
            val text = value.j()
            (second as of.p_2).run {
                setText(text)
                setSelection(value.d)
            }
        }
    }

    /**
     * Each element becomes its own lazy item with no key and no content type, rendered by
     * ItemContentLambda in mode 0 with second as the content.
     */
    private fun addItems(listScope: Any?) {
        val scope = listScope as LazyListScope
        (first as List<*>).forEach { item ->
            scope.item(
                null,
                null,
                composableLambdaInstance(633452194, true, ItemContentLambda(second, item, 0))
                    as @Composable LazyItemScope.() -> Unit
            )
        }
    }
}
