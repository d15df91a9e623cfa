/*
 * Gathers unrelated static helpers: JSON decoding driven by a class discriminator, composer-based
 * helpers that keep state objects and effects, cursor readers for foreign keys and index columns,
 * and duration formatting and rounding. decodePolymorphically gets the discriminator name from
 * discriminatorOf, looks up the concrete serializer for the type found, and calls itself again
 * with a new decoder over the same object. collectIsFocusedAsState connects the composer to
 * FocusCollector, which writes the isFocused state it returns.
 */
package interaction

import android.database.Cursor

import androidx.compose.runtime.ParcelableSnapshotMutableState

import java.io.Closeable
import java.util.Arrays
import java.util.TreeMap

import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONArray

import sj.s_2

object Helpers {
    /**
     * Left-aligns message in at least 22 characters so the colons line up: group "G", message
     * "run" and item "x" give "G run", 19 spaces, then ": x".
     */
    @JvmStatic
    fun logFine(item: ml.a_2, group: ml.c_2, message: String) =
        ml.d_2.i.fine(group.b + " " + String.format("%-22s", message) + ": " + item.a)


    /**
     * The action edits a copy of the elements and a new JSONArray is built from it; the receiver's
     * own element slots are left as they were.
     */
    @JvmStatic
    fun JSONArray.mutateJsonArray(action: (MutableList<Any?>) -> Unit): JSONArray {
        val list = MutableList(length()) { this.get(it) }
        action.invoke(list)
        return JSONArray(list)
    }


    /**
     * Throws IllegalStateException for three kinds, checked in this order; every other kind
     * returns normally.
     */
    @JvmStatic
    fun checkPolymorphicKind(kind: cl.k_2) {
        if (kind is cl.k_2.b_2) {
            throw IllegalStateException("Enums cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead")
        }
        if (kind is cl.d_2) {
            throw IllegalStateException("Primitives cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead")
        }
        if (kind is cl.c_2) {
            throw IllegalStateException("Actual serializer for polymorphic cannot be polymorphic itself")
        }
    }

    /**
     * The first annotation of type fl.e_2 wins; with none, the value stored in the json
     * configuration is used.
     */
    @JvmStatic
    fun discriminatorOf(descriptor: cl.e_2, json: fl.a_2): String {
        descriptor.annotations.iterator().forEach {
            if (it is fl.e_2) {
                return it.discriminator()
            }
        }
        return json.a.j
    }

    @JvmStatic
    fun collectIsFocusedAsState(
        interactionSource: InteractionSource,
        composer: u0.j_2,
        changed: Int
    ): u0.m1_2<Boolean> {
        // A new false-valued state is created and handed to composer.r only when composer.y()
        // returns this sentinel; otherwise the returned object is cast and used as the state.
        val empty = u0.j_2.a_2.a
        var remembered = composer.y()
        if (remembered == empty) {
            remembered = createState(false, u0.j3_2.a)
            composer.r(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val isFocused = remembered as u0.m1_2<Boolean>
        // The effect is recreated when the interaction source differs from the previous composition
        val sourceChanged = (changed and 0xe xor 6) > 4 && composer.N(interactionSource) || (changed and 6) == 4
        // The effect lambda is taken from the composer as well and rebuilt when the source changed
        // or the sentinel comes back; u0.r0_2.c receives it together with interactionSource.
        var effect = composer.y()
        if (sourceChanged || effect == empty) {
            val collectFocus: suspend pk.d0_2.() -> Unit = {
                FocusCollector(interactionSource, isFocused).collect()
            }
            effect = collectFocus
            composer.r(effect)
        }
        @Suppress("UNCHECKED_CAST")
        u0.r0_2.c(effect as suspend pk.d0_2.() -> Unit, interactionSource, composer)
        return isFocused
    }

    @JvmStatic
    fun decodePolymorphically(decoder: fl.g_2, deserializer: al.c_2<*>): Any? {
        // Skips discriminator handling and decodes directly when the deserializer is not an el.b_2
        // or the configuration flag is set.
        if (deserializer !is el.b_2<*> || decoder.d().a.i) {
            return deserializer.deserialize(decoder)
        }
        val discriminator = discriminatorOf(deserializer.descriptor, decoder.d())
        val element = decoder.g()
        val descriptor = deserializer.descriptor
        // The body must be a JSON object, so any other element fails before the discriminator is
        // read.
        if (element !is fl.y_2) {
            throw a3.n_2.g(
                -1,
                "Expected ${fl.y_2::class} as the serialized body of ${descriptor.i()}, but had ${element::class}"
            )
        }
        val jsonObject = element as fl.y_2
        val discriminatorElement = jsonObject[discriminator]
        // A missing key yields a null type, which is still passed to the lookup; an element that
        // is not an fl.a0_2 goes through fl.i_2.c with the label "JsonPrimitive".
        val type: String? = if (discriminatorElement == null) null else ((discriminatorElement as? fl.a0_2)
            ?: fl.i_2.c(discriminatorElement, "JsonPrimitive")).e()
        val polymorphicSerializer = deserializer as el.b_2<*>
        val actualSerializer = decoder.a().Y(type, polymorphicSerializer.a())
        if (actualSerializer == null) {
            // A null type and an unknown non-null type produce different messages.
            val message: String = com.applovin.exoplayer2.c0_2.b("Polymorphic serializer was not found for ", when {
                type == null -> "missing class discriminator ('null')"
                else -> bb.a_2.f('\'', "class discriminator '", type)
            })
            throw a3.n_2.h(
                jsonObject.toString(),
                -1,
                message
            )
        }
        val json = decoder.d()
        // The new decoder gets the same object, the discriminator name and the concrete
        // descriptor, and the concrete serializer is used for the next pass.
        return decodePolymorphically(gl.d0_2(json, jsonObject, discriminator, actualSerializer.descriptor), actualSerializer)
    }

    /**
     * Returns the pool that e() yields or, when that is null, creates an empty one and passes it
     * to g before returning it.
     */
    @JvmStatic
    fun currentPool(): w0.a_2<u0.l0_2> =
        u0.b3_2.b.run { e() as w0.a_2<u0.l0_2>? ?: w0.a_2(arrayOf<u0.l0_2>()).also { g(it) } }

    @JvmStatic
    fun createHolder(calculation: () -> Any?): u0.j0_2<Any?> = u0.j0_2(calculation, null)

    /**
     * Picks a unit by magnitude and rounds half away from zero by adding or subtracting half a
     * unit before integer division: 1,499,999 ns gives (1,499,999 + 500,000) / 1,000,000 = 1 ms,
     * and 999,600 ns already falls into the ms branch, giving 1 ms instead of 1000 µs. Negative
     * values use the mirrored thresholds, so -1,500,000 gives -2 ms. The text is right-aligned to
     * six characters.
     */
    @JvmStatic
    fun formatDuration(nanos: Long): String {
        val text: String
        if (nanos <= -999500000) {
            text = lh.x6_2.a((nanos - 500000000) / 1000000000, " s ", StringBuilder())
        } else if (nanos <= -999500) {
            text = lh.x6_2.a((nanos - 500000) / 1000000, " ms", StringBuilder())
        } else if (nanos <= 0) {
            text = lh.x6_2.a((nanos - 500) / 1000, " \u00b5s", StringBuilder())
        } else if (nanos < 999500) {
            text = lh.x6_2.a((nanos + 500) / 1000, " \u00b5s", StringBuilder())
        } else if (nanos < 999500000) {
            text = lh.x6_2.a((nanos + 500000) / 1000000, " ms", StringBuilder())
        } else {
            text = lh.x6_2.a((nanos + 500000000) / 1000000000, " s ", StringBuilder())
        }
        return String.format("%6s", text)
    }

    @JvmStatic
    fun createState(value: Any?, policy: u0.a3_2<Any?>): ParcelableSnapshotMutableState<Any?> =
        ParcelableSnapshotMutableState(value, policy)

    @JvmStatic
    suspend fun awaitLifecycle(lifecycle: androidx.lifecycle.n_2) {
        // The observer is assigned before lifecycle.a is called, so the finally can pass it to
        // lifecycle.c after resumption, cancellation or failure.
        var observer: androidx.lifecycle.w_2? = null
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                val newObserver = g7.d_2(continuation)
                observer = newObserver
                lifecycle.a(newObserver)
            }
        } finally {
            observer?.let {
                lifecycle.c(it)
            }
        }
    }

    @JvmStatic
    fun Cursor.readForeignKeys(): List<k5.a_2.c_2> {
        val idColumnIndex = getColumnIndex("id")
        val seqColumnIndex = getColumnIndex("seq")
        val fromColumnIndex = getColumnIndex("from")
        val toColumnIndex = getColumnIndex("to")
        val readForeignKeys = tj.b_2<k5.a_2.c_2>()

        // Reading starts from the cursor's current position, and the cursor is not closed here.
        while (moveToNext()) {
            val id = getInt(idColumnIndex)
            val seq = getInt(seqColumnIndex)
            val from = getString(fromColumnIndex)
            val to = getString(toColumnIndex)
            readForeignKeys.add(k5.a_2.c_2(id, seq, from, to))
        }
        return s_2.x0(a4.f_2.f(readForeignKeys))
    }

    @JvmStatic
    fun n5.c_2.readIndexInfo(indexName: String, unique: Boolean): k5.a_2.d_2? =
        (this.b("PRAGMA index_xinfo(`$indexName`)") as Closeable).use {
            val cursor = it as Cursor
            val seqnoColumnIndex = cursor.getColumnIndex("seqno")
            val cidColumnIndex = cursor.getColumnIndex("cid")
            val nameColumnIndex = cursor.getColumnIndex("name")
            val descColumnIndex = cursor.getColumnIndex("desc")
            // Returns null if any of the four expected columns is missing.
            if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
                return null
            }
            // Both maps are sorted by seqno, so columns and orders come out in index order and
            // stay paired: seqno 1 "b" desc 1 and seqno 0 "a" desc 0 give columns [a, b] and
            // orders [ASC, DESC].
            val columnsBySeqno = TreeMap<Int, String>()
            val ordersBySeqno = TreeMap<Int, String>()
            while (cursor.moveToNext()) {
                // Rows with a negative cid are skipped; in SQLite these mark rowid or expression
                // entries.
                if (cursor.getInt(cidColumnIndex) < 0) {
                    continue
                }
                val seqno = cursor.getInt(seqnoColumnIndex)
                val column = cursor.getString(nameColumnIndex)
                val order = if (cursor.getInt(descColumnIndex) > 0) "DESC" else "ASC"
                columnsBySeqno[seqno] = column
                ordersBySeqno[seqno] = order
            }
            val columns = s_2.C0(columnsBySeqno.values)
            val orders = s_2.C0(ordersBySeqno.values)
            k5.a_2.d_2(indexName, unique, columns, orders)
        }


    // Remembers the initial-value factory, then restores or creates the value through the saveable remember
    @JvmStatic
    fun rememberSavedValue(composer: u0.j_2): y.m1_2 {
        val inputs = arrayOf<Any>()
        val saver = y.m1_2.i
        // A new factory y.k1_2(0) is built and passed to composer.r when composer.e(0) is true or
        // the sentinel comes back; otherwise the object from the composer is used as the factory.
        val changed = composer.e(0)
        var init = composer.y()
        if (changed || init == u0.j_2.a_2.a) {
            init = y.k1_2(0)
            composer.r(init)
        }
        @Suppress("UNCHECKED_CAST")
        return ab.b_2.v(inputs, saver, init as () -> Any?, composer, 0, 4) as y.m1_2
    }

    /**
     * Creates a state only when the sentinel comes back, and in every case overwrites its value,
     * so the returned state holds the latest argument.
     */
    @JvmStatic
    fun stateFor(value: Any?, composer: u0.j_2): u0.m1_2<Any?> =
        (composer.y().let {
            if (it == u0.j_2.a_2.a)
                createState(value, u0.j3_2.a).also { newState ->
                    composer.r(newState)
                }
            else it
        } as u0.m1_2<Any?>).also { state ->
            state.value = value
        }

    /**
     * Rounds down to a step that grows with the value: 57 becomes 40 in steps of 20, 1,234 becomes
     * 1,200 in steps of 200, and 7,800 becomes 7,000. Negatives become 0, and anything from 50,000
     * up is capped at 50,000.
     */
    @JvmStatic
    fun roundDuration(duration: Long): Long = if (duration < 0L) 0L else (when {
        duration < 100L -> 20L * (duration / 20L)
        duration < 1000L -> 100L * (duration / 100L)
        duration < 2000L -> 200L * (duration / 200L)
        duration < 5000L -> 500L * (duration / 500L)
        duration < 10000L -> 1000L * (duration / 1000L)
        duration < 20000L -> 2000L * (duration / 2000L)
        duration < 50000L -> 5000L * (duration / 5000L)
        else -> 50000L
    })

    /**
     * Searches h over the first g.size entries, which must be sorted ascending, for i + 1. A hit
     * returns that position. A miss is turned into the insertion point by inv(): for h = [3, 7]
     * and i = 3, searching 4 returns -2, and inv gives 1.
     */
    @JvmStatic
    fun findLineIndex(segmented: xl.z_2, i: Int): Int {
        var binarySearch = Arrays.binarySearch(segmented.h, 0, segmented.g.size, i + 1)
        if (binarySearch < 0) {
            binarySearch = binarySearch.inv()
        }
        return binarySearch
    }

    @JvmStatic
    fun <T> createFlow(block: () -> T): sk.y_2<T> =
        sk.y_2(u0.d3_2(block, null))

    @JvmStatic
    fun withInteraction(modifier: androidx.compose.ui.g_2, state: y.m1_2): androidx.compose.ui.g_2 {
        return androidx.compose.ui.e_2.a(modifier, g2.o2_2.a_6, androidx.compose.foundation.g_2(state, false, null, true, true))
    }
}
