/*
 * Gathers unrelated static helpers in the companion of AppState, whose own instances give fixed
 * answers for h_2 and RewardItem. The helpers include serializer lookup for type arguments, a
 * view-tree walk that dispatches on view type, two composables (a back-press handler and a weather
 * view), pointer-event feeding for a pair of per-axis trackers, a least-squares polynomial fit,
 * cursor column lookup, stream copying and first-match searches over decoder and fetcher
 * registries. Several helpers build on others: serializersFor calls serializerFor,
 * polyFitLeastSquares uses dot, getColumnIndexOrThrow uses getColumnIndex, and readBytes uses
 * copyStream. The companion also holds mutable static fields exposed to Java through @JvmField.
 */
package a2

import app.density.u_2
import android.content.Context
import android.content.ContextWrapper
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.work.t_2
import interaction.g_2
import b4.w0_2
import com.android.billingclient.api.BillingResult
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.gson.internal.h_2
import com.syvaro.alwayson.R
import d2.i1_2
import el.b1_2
import el.h2_2
import el.m0_2
import el.p1_2
import el.x1_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayDeque
import kf.k0_2
import kotlin.jvm.internal.z_2
import lk.j_2
import of.a0_2
import of.b0_2
import of.c0_2
import of.d0_2
import of.i_2
import of.k_2
import of.q_2
import of.r_2
import of.s_2
import of.v_2
import of.w_2
import of.x_2
import of.y_2
import display.config.v0_2
import sj.n_2
import u0.r0_2
import u9.f_2
import app.ralvatro.l1_2
import z1.m_2

/**
 * Each instance keeps no state; every override returns a value fixed by its code.
 */
class AppState : h_2<Any>, RewardItem {

    /**
     * Builds a new ArrayDeque on each call, so two callers never receive the same instance.
     */
    override fun d(): Any {
        return ArrayDeque<Any?>()
    }

    /**
     * The amount is a constant 1, whatever the instance or call.
     */
    override fun getAmount(): Int {
        return 1
    }

    override fun getType(): String {
        return ""
    }

    companion object {
        /**
         * Public mutable static fields with no accessors; nothing here synchronizes their reads or
         * writes.
         */
        @JvmField
        var isBackPressEnabled: Boolean = false

        @JvmField
        var isDebugLogging: Boolean = false

        @JvmField
        var isReady: Boolean = false

        @JvmField
        var sharedConfig: md.c_2? = null

        @JvmField
        var instance: AppState? = null

        @JvmStatic
        fun serializerFor(module: t_2, type: j_2): al.c_2<Any> {
            // When al.l_2.a gives null with the flag true, the type is passed through p1_2.c and
            // then p1_2.d, and that result is returned instead.
            return al.l_2.a(module, type, true)
                ?: p1_2.d(p1_2.c(type))
        }

        @JvmStatic
        fun serializersFor(module: t_2, typeArguments: List<j_2>, failOnMissing: Boolean): ArrayList<al.c_2<Any>>? {
            val list = ArrayList<al.c_2<Any>>(n_2.N(typeArguments, 10))
            // With failOnMissing set, every argument goes through serializerFor and the list gets
            // one entry per argument. Otherwise al.l_2.a is called with false, and the first null
            // makes the whole call return null, never a partial list. For three arguments where
            // the second has no match, the result is null.
            if (failOnMissing) {
                for (type in typeArguments) {
                    list.add(serializerFor(module, type))
                }
            } else {
                for (type in typeArguments) {
                    val serializer = al.l_2.a(module, type, false) ?: return null
                    list.add(serializer)
                }
            }
            return list
        }

        @JvmStatic
        fun syncScrollOffset(view: View, target: f_2) {
            val settings = target.c.b
            // Nothing happens unless target.c.b is non-null and its flag a is set.
            if (settings != null && settings.a) {
                var offset = 0.0f
                var parent = view.parent
                // Adds w0_2.d_2.i for every ancestor that is a View and stops at the first parent
                // that is not one, such as the parent of the root view.
                while (parent is View) {
                    offset += w0_2.d_2.i(parent)
                    parent = parent.getParent()
                }
                val state = target.c
                // The exact float compare means l is written and target.n() called only when the
                // summed value moved, so repeated calls with an unchanged tree do not call n()
                // again.
                if (state.l != offset) {
                    state.l = offset
                    target.n()
                }
            }
        }

        @JvmStatic
        fun blendModeName(mode: Int): String {
            // Codes 0 through 28 map in order to the names below, so 3 gives "SrcOver" and 21
            // gives "Softlight". Any other value, negative ones included, gives "Unknown".
            return when {
                isSameInt(mode, 0) -> "Clear"
                isSameInt(mode, 1) -> "Src"
                isSameInt(mode, 2) -> "Dst"
                isSameInt(mode, 3) -> "SrcOver"
                isSameInt(mode, 4) -> "DstOver"
                isSameInt(mode, 5) -> "SrcIn"
                isSameInt(mode, 6) -> "DstIn"
                isSameInt(mode, 7) -> "SrcOut"
                isSameInt(mode, 8) -> "DstOut"
                isSameInt(mode, 9) -> "SrcAtop"
                isSameInt(mode, 10) -> "DstAtop"
                isSameInt(mode, 11) -> "Xor"
                isSameInt(mode, 12) -> "Plus"
                isSameInt(mode, 13) -> "Modulate"
                isSameInt(mode, 14) -> "Screen"
                isSameInt(mode, 15) -> "Overlay"
                isSameInt(mode, 16) -> "Darken"
                isSameInt(mode, 17) -> "Lighten"
                isSameInt(mode, 18) -> "ColorDodge"
                isSameInt(mode, 19) -> "ColorBurn"
                isSameInt(mode, 20) -> "HardLight"
                isSameInt(mode, 21) -> "Softlight"
                isSameInt(mode, 22) -> "Difference"
                isSameInt(mode, 23) -> "Exclusion"
                isSameInt(mode, 24) -> "Multiply"
                isSameInt(mode, 25) -> "Hue"
                isSameInt(mode, 26) -> "Saturation"
                isSameInt(mode, 27) -> "Color"
                isSameInt(mode, 28) -> "Luminosity"
                else -> "Unknown"
            }
        }

        @JvmStatic
        fun visitViewTree(visitor: t_2, view: View) {
            // Branches are tried in order, so a view matching an earlier type is handled there
            // even if it also matches a later one. The nine types from d0_2 to of.h_2 leave the
            // when and reach the cast below, so their children are walked and a view of one of
            // them that is not a ViewGroup would throw ClassCastException. The eight types from
            // x_2 to c0_2 return at once, and their children are never visited.
            when (view) {
                is d0_2 -> visitor.R(view)
                is i_2 -> visitor.R(view)
                is k_2 -> visitor.R(view)
                is r_2 -> visitor.R(view)
                is of.t_2 -> visitor.R(view)
                is v_2 -> visitor.R(view)
                is a0_2 -> visitor.R(view)
                is b0_2 -> visitor.R(view)
                is of.h_2 -> visitor.k0(view)

                is x_2 -> {
                    visitor.R(view)
                    return
                }

                is of.j_2 -> {
                    visitor.R(view)
                    return
                }

                is of.n_2 -> {
                    visitor.R(view)
                    return
                }

                is q_2 -> {
                    visitor.R(view)
                    return
                }

                is s_2 -> {
                    visitor.R(view)
                    return
                }

                is y_2 -> {
                    visitor.R(view)
                    return
                }

                is w_2 -> {
                    visitor.R(view)
                    return
                }

                is c0_2 -> {
                    visitor.l0(view)
                    return
                }

                else -> {
                    // Any other view goes to j0; only a ViewGroup among them goes on to have its
                    // children walked.
                    visitor.j0(view)

                    if (view !is ViewGroup) {
                        return
                    }
                }
            }

            // container types and plain view groups also get their children visited
            val group = view as ViewGroup
            var index = 0
            // childCount is read again on each pass, and a null child throws
            // IndexOutOfBoundsException, so the walk stops if the group shrinks during the visit.
            // Recursion depth equals the depth of the tree.
            while (index < group.childCount) {
                val child = group.getChildAt(index) ?: throw IndexOutOfBoundsException()
                index++
                visitViewTree(visitor, child)
            }
        }

        @JvmStatic
        fun OnBackPressedHandler(enabled: Boolean, onBack: _a, composer: u0.j_2, changed: Int) {
            var isEnabled = enabled
            val composerImpl = composer.i(-361453782)
            // The flags in changed record what the caller already knows about each argument. When
            // the onBack bits are unset, composerImpl.A(onBack) sets 32 if the value changed and
            // 16 if it did not.
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composerImpl.A(onBack)) 32 else 16
            }
            // When the bits show no change and composerImpl.j() is true, the body is skipped
            // through F() and isEnabled keeps the passed value.
            if ((dirty and 0x13) == 18 && composerImpl.j()) {
                composerImpl.F()
            } else {
                val currentOnBack = g_2.o(onBack, composerImpl)
                val empty = u0.j_2.a_2.a
                // y() reads the next stored slot, and the sentinel u0.j_2.a_2.a means nothing is
                // stored yet. The callback d.e_2 is built and stored with r() only then, so later
                // runs reuse the same instance.
                var callbackValue = composerImpl.y()
                if (callbackValue === empty) {
                    callbackValue = d.e_2(currentOnBack, true)
                    composerImpl.r(callbackValue)
                }
                val callback = callbackValue as d.e_2
                val enabledChanged = (dirty and 0xe) == 4
                var updaterValue = composerImpl.y()
                if (enabledChanged || updaterValue === empty) {
                    updaterValue = d.a_2(callback, true)
                    composerImpl.r(updaterValue)
                }
                // The updater d.a_2 wraps that same callback and is passed to l() on every run
                // that is not skipped.
                val updater = updaterValue as ek.a_2<*>
                composerImpl.l(updater)

                // The owner is looked for in three places in turn: the d.g_2.a_6 local, then view
                // tags up the tree, then the context chain. Each branch opens a group with its own
                // key through O() and closes it with X(false), so either path leaves the groups
                // balanced.
                var owner = composerImpl.G(d.g_2.a_6) as c.c0_2?
                if (owner == null) {
                    composerImpl.O(544166745)
                    // look for an owner in the view tree, following disjoint parents too
                    var view: View? = composerImpl.G(LocalView) as View
                    while (true) {
                        if (view == null) {
                            break
                        }
                        // Each view is checked for the owner tag. When a view has no parent, the
                        // disjoint-parent tag supplies the next step, so views attached outside
                        // the normal hierarchy are still searched.
                        owner = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? c.c0_2
                        if (owner != null) {
                            break
                        }
                        var parent: ViewParent? = view.parent
                        if (parent == null) {
                            parent = view.getTag(R.id.view_tree_disjoint_parent) as? ViewParent
                        }
                        view = parent as? View
                    }
                    composerImpl.X(false)
                } else {
                    composerImpl.O(544164296)
                    composerImpl.X(false)
                }
                if (owner == null) {
                    composerImpl.O(544168748)
                    var context: Context? = composerImpl.G(LocalContext) as Context
                    var found: Context? = null
                    // Only ContextWrapper instances are unwrapped through baseContext. The first
                    // one that is an owner wins, and a context that is not a wrapper ends the
                    // search without being tested.
                    while (context is ContextWrapper) {
                        if (context is c.c0_2) {
                            found = context
                            break
                        }
                        context = context.baseContext
                    }
                    owner = found as c.c0_2?
                    composerImpl.X(false)
                } else {
                    composerImpl.O(544164377)
                    composerImpl.X(false)
                }
                if (owner == null) {
                    throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
                }
                val onBackPressedDispatcher: c.y_2 = owner.onBackPressedDispatcher
                val lifecycleOwner = composerImpl.G(LocalLifecycleOwner) as androidx.lifecycle.x_2
                // The non-short-circuit or makes both A() calls run, so each key is checked. The
                // effect d.c_2 is rebuilt when either the dispatcher or the lifecycle owner
                // changes.
                val keysChanged = composerImpl.A(onBackPressedDispatcher) or composerImpl.A(lifecycleOwner)
                var effectValue = composerImpl.y()
                if (keysChanged || effectValue === empty) {
                    effectValue = d.c_2(onBackPressedDispatcher, lifecycleOwner, callback, 0)
                    composerImpl.r(effectValue)
                }
                r0_2.b(lifecycleOwner, onBackPressedDispatcher, effectValue as ek.l_2<*, *>, composerImpl)
                // After a full run isEnabled is true, and that is the value the restart lambda
                // below passes on.
                isEnabled = true
            }
            // Z() ends the group and returns a scope only when this call can be recomposed. Its d
            // field gets the lambda d.d_2, which calls again with the same onBack and changed.
            val scope = composerImpl.Z()
            if (scope != null) {
                scope.d = d.d_2(isEnabled, onBack, changed)
            }
        }

        @JvmStatic
        fun WeatherView(context: Context, weatherViewConfig: v0_2, extras: el.x_2?, composer: u0.j_2, changed: Int) {
            val composerImpl = composer.i(-1874747935)
            // When weatherViewConfig.a() is false nothing is emitted, but a restart lambda is
            // still registered, so a later recomposition can show the view once a() turns true.
            if (!weatherViewConfig.a()) {
                val scope = composerImpl.Z()
                if (scope != null) {
                    scope.d = i1_2(context, weatherViewConfig, extras, changed, 2)
                }
                return
            }
            // The factory k0_2 and the update c.t_2 both carry the config and are handed to the
            // view-interop call.
            androidx.compose.ui.viewinterop.a_2.b(
                k0_2(context, weatherViewConfig, extras, 1), null,
                c.t_2(weatherViewConfig, 11), composerImpl, 0, 2
            )
            val scope = composerImpl.Z()
            if (scope != null) {
                scope.d = l1_2(context, weatherViewConfig, extras, changed)
            }
        }

        @JvmStatic
        fun createOverflowShader(uri: Uri, first: Int, second: Int, third: Int, fourth: Int, metrics: DisplayMetrics): rf.f_2 {
            val queryParameter = uri.getQueryParameter("overflow")

            // A missing parameter or "clamp" selects a_2, "ring" selects b_2, and any other value
            // also falls back to a_2. For example, "?overflow=mirror" gives a_2.
            return if (queryParameter == null || queryParameter == "clamp") {
                rf.f_2.a_2(first, second, third, fourth, metrics)
            } else if (queryParameter == "ring") {
                rf.f_2.b_2(first, second, third, fourth, metrics)
            } else {
                rf.f_2.a_2(first, second, third, fourth, metrics)
            }
        }

        // Collects cleanup actions through the initializer, then runs all of them and rethrows
        // the first failure with later ones added as suppressed.
        @JvmStatic
        suspend fun invokeAllSuspending(list: List<Any?>, initializer: l4.h_2<Any?>) {
            val cleanUps = ArrayList<suspend () -> Unit>()
            // The initializer fills cleanUps through l4.e_2 before any action runs; if it throws,
            // that exception escapes and no action runs.
            initializer.a(l4.e_2(list, cleanUps, null))
            var failure: Throwable? = null
            for (cleanUp in cleanUps) {
                // Throwable is caught, so a cancellation thrown by one action does not stop the
                // rest. It is rethrown only when it was the first failure; otherwise it goes to
                // u_2.j with the first one.
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    val current = failure
                    if (current == null) {
                        failure = e
                    } else {
                        u_2.j(current, e)
                    }
                }
            }
            failure?.let { throw it }
        }

        @JvmStatic
        fun updateVelocityTracker(tracker: d_2, event: z1.t_2) {
            val isDown = m_2.a(event)
            val second = tracker.b
            val first = tracker.a

            // When m_2.a(event) is true, both axis trackers get their d passed to ab.c_2.v with
            // null and e set to 0, and tracker.c is zeroed. Samples from this event then start a
            // fresh series.
            if (isDown) {
                ab.c_2.v(first.d, null)
                first.e = 0
                ab.c_2.v(second.d, null)
                second.e = 0
                tracker.c = 0L
            }

            val isUp = m_2.c(event)
            val uptime = event.b

            // Events for which m_2.c is false add every history sample with its own time, then the
            // current position with the event uptime. The first tracker takes m1.c_2.e of each
            // position and the second takes m1.c_2.f.
            if (!isUp) {
                val history: List<*> = event.k ?: emptyList<Any>()
                val size = history.size
                for (index in 0 until size) {
                    val sample = history[index] as z1.e_2
                    val sampleTime = sample.a
                    val position = sample.c

                    first.a(m1.c_2.e(position), sampleTime)
                    second.a(m1.c_2.f(position), sampleTime)
                }

                val lastPosition = event.l
                first.a(m1.c_2.e(lastPosition), uptime)
                second.a(m1.c_2.f(lastPosition), uptime)
            }

            // On an m_2.c event, a gap of more than 40 since the last event resets both trackers.
            // A last event at 1000 and this one at 1050 gives 50 and resets; at 1030 the gap is 30
            // and the data stays.
            if (m_2.c(event) && uptime - tracker.c > 40L) {
                ab.c_2.v(first.d, null)
                first.e = 0
                ab.c_2.v(second.d, null)
                second.e = 0
                tracker.c = 0L
            }

            // Stored after any reset, so the next call measures its gap from this event.
            tracker.c = uptime
        }

        @JvmStatic
        fun actionReference(scope: hf.m_2, actionLogId: String): hf.j_2 {
            // Passes scope.dataTag.a, scope.logId and actionLogId to hf.j_2 in that order.
            return hf.j_2(scope.dataTag.a, scope.logId, actionLogId)
        }

        @JvmStatic
        fun adRevenueParams(ad: MaxAd): Bundle {
            val revenue = ad.revenue
            val networkName = ad.networkName
            val adUnitId = ad.adUnitId
            val revenuePrecision: String = ad.revenuePrecision
            // The three known precision strings map to 1, 2 and 3; any other string gives 0.
            val precision = when (revenuePrecision) {
                "estimated" -> 1
                "publisher_defined" -> 2
                "exact" -> 3
                else -> 0
            }
            // valuemicros truncates toward zero, so a revenue of 1.5e-6 gives 1. The value key
            // holds a Float copy, and the currency and mediation labels are constants.
            return x3.d_2.a(
                rj.k_2("valuemicros", (1000000 * revenue).toLong()),
                rj.k_2("value", revenue.toFloat()),
                rj.k_2("currency", "USD"),
                rj.k_2("precision", precision),
                rj.k_2("adunitid", adUnitId),
                rj.k_2("mediation", "applovin"),
                rj.k_2("ad_format", ad.format.label),
                rj.k_2("network", networkName ?: "unknown")
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int): Long {
            // bufferSize must be at least 1, because read on an empty array returns 0 and the loop
            // would never end. Neither stream is closed here, so the caller keeps ownership of
            // both.
            val buffer = ByteArray(bufferSize)
            var read = input.read(buffer)
            var total = 0L
            // read returns -1 at end of stream; a 0-byte read writes nothing and loops again.
            while (read >= 0) {
                output.write(buffer, 0, read)
                total += read.toLong()
                read = input.read(buffer)
            }
            return total
        }

        @JvmStatic
        fun createForMode(mode: Int): a4.f_2 {
            // Mode 1 gives a new u9.d_2; mode 0 and every other value give a new u9.h_2.
            if (mode != 0) {
                if (mode != 1) {
                    return u9.h_2()
                }
                return u9.d_2()
            }
            return u9.h_2()
        }

        @JvmStatic
        fun dot(first: FloatArray, second: FloatArray): Float {
            // The length of first drives the loop, so second must be at least as long or indexing
            // throws; extra elements in second are ignored.
            val length = first.size
            var sum = 0.0f
            for (index in 0 until length) {
                sum += first[index] * second[index]
            }
            return sum
        }

        @JvmStatic
        fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): yj.b_2<E> {
            return yj.b_2(entries)
        }

        @JvmStatic
        fun isSameInt(value: Int, other: Int): Boolean {
            // Plain equality, used by blendModeName for each code.
            return value == other
        }

        @JvmStatic
        fun isSameValue(value: Int, other: Int): Boolean {
            return value == other
        }

        @JvmStatic
        fun typefaceStyle(weight: t2.l_2, style: Int): Int {
            // Bold means a weight whose c reaches that of t2.l_2.d. The results 0 to 3 match
            // Typeface NORMAL, BOLD, ITALIC and BOLD_ITALIC.
            val isBold = weight.c >= t2.l_2.d.c
            val isItalic = t2.j_2.a(style, 1)
            return if (isItalic && isBold) {
                3
            } else if (isBold) {
                1
            } else if (isItalic) {
                2
            } else {
                0
            }
        }

        // Falls back to the back-quoted name and, on API 25 and lower, to columns
        // reported with a prefix before the name.
        @JvmStatic
        fun getColumnIndex(cursor: Cursor, name: String): Int {
            // The exact name is tried first, then the name wrapped in back quotes.
            val index = cursor.getColumnIndex(name)
            if (index >= 0) {
                return index
            }
            var quotedIndex = cursor.getColumnIndex("`$name`")
            if (quotedIndex < 0) {
                // Any negative result becomes -1 before the fallback scan.
                quotedIndex = -1
                // On API 25 and lower, a non-empty name is matched against columns ending in "."
                // plus the name, or starting with a back quote and ending with the suffix from
                // bb.a_2.f. The length check needs at least two extra characters, so "id" matches
                // "t.id" but not ".id". The first match in column order wins.
                if (Build.VERSION.SDK_INT <= 25 && name.length != 0) {
                    val columnNames: Array<String> = cursor.columnNames
                    val suffix = ".$name"
                    val quotedSuffix = bb.a_2.f('`', ".", name)
                    for (position in columnNames.indices) {
                        val column = columnNames[position]
                        if (column.length >= name.length + 2 &&
                            (column.endsWith(suffix) || column[0] == '`' && column.endsWith(quotedSuffix))
                        ) {
                            quotedIndex = position
                            break
                        }
                    }
                }
            }
            return quotedIndex
        }

        @JvmStatic
        fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
            val index = getColumnIndex(cursor, name)
            if (index >= 0) {
                return index
            }
            // If reading the column names fails, the failure is logged and "unknown" is used, so
            // the IllegalArgumentException below is still thrown.
            val availableColumns = try {
                val columnNames: Array<String> = cursor.columnNames
                columnNames.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
        }

        @JvmStatic
        fun isOk(result: BillingResult): Boolean {
            // Response code 0 is the billing library's OK code; every other code gives false.
            return result.responseCode == 0
        }

        @JvmStatic
        fun builtinSerializer(kClass: lk.c_2<*>, serializers: ArrayList<al.c_2<Any?>>, elementClassProvider: ek.a_2<*>): al.c_2<*>? {
            // Classes are compared by exact equality, so subclasses of these collections skip
            // these branches. HashSet and HashMap are tested before Set and Map so each gets its
            // own serializer. serializers must hold one entry for lists, sets and arrays, two for
            // maps, entries and rj.k_2, and three for rj.q_2, or indexing throws.
            // elementClassProvider is invoked only for arrays.
            var serializer: al.c_2<*>? = if (kClass == z_2.a(Collection::class.java) ||
                kClass == z_2.a(List::class.java) ||
                kClass == z_2.a(MutableList::class.java) ||
                kClass == z_2.a(ArrayList::class.java)
            ) {
                el.e_2(serializers[0])
            } else if (kClass == z_2.a(HashSet::class.java)) {
                m0_2(serializers[0])
            } else if (kClass == z_2.a(Set::class.java) ||
                kClass == z_2.a(MutableSet::class.java) ||
                kClass == z_2.a(LinkedHashSet::class.java)
            ) {
                el.w0_2(serializers[0])
            } else if (kClass == z_2.a(HashMap::class.java)) {
                el.k0_2(serializers[0], serializers[1])
            } else if (kClass == z_2.a(Map::class.java) ||
                kClass == z_2.a(MutableMap::class.java) ||
                kClass == z_2.a(LinkedHashMap::class.java)
            ) {
                el.v0_2(serializers[0], serializers[1])
            } else if (kClass == z_2.a(Map.Entry::class.java)) {
                b1_2(serializers[0], serializers[1])
            } else if (kClass == z_2.a(rj.k_2::class.java)) {
                el.m1_2(serializers[0], serializers[1])
            } else if (kClass == z_2.a(rj.q_2::class.java)) {
                h2_2(serializers[0], serializers[1], serializers[2])
            } else if (a3.a_2.B(kClass).isArray) {
                val elementClass = elementClassProvider.invoke() as lk.c_2<Any>
                x1_2(elementClass, serializers[0])
            } else {
                null
            }
            // With no match above, a3.c_2.s gets the class and all serializers; its result, null
            // included, is returned.
            if (serializer == null) {
                serializer = a3.c_2.s(kClass, *serializers.toTypedArray())
            }
            return serializer
        }

        // Least-squares polynomial fit of degree at most 2 using a QR decomposition;
        // the coefficients are written into [coefficients].
        @JvmStatic
        fun polyFitLeastSquares(x: FloatArray, y: FloatArray, sampleCount: Int, coefficients: FloatArray) {
            // Zero samples are reported through ab.c_2.D before any fitting starts.
            if (sampleCount == 0) {
                ab.c_2.D("At least one point must be provided")
            }
            // The degree is sampleCount - 1 capped at 2. One sample fits a constant, two a line,
            // three or more a quadratic. coefficients needs degree + 1 slots, and x and y need
            // sampleCount values.
            val degree = if (2 >= sampleCount) sampleCount - 1 else 2
            val terms = degree + 1
            // Row term holds x raised to that power for each sample, so x = 3 gives 1, 3 and 9.
            val powers = Array(terms) { FloatArray(sampleCount) }
            for (sample in 0 until sampleCount) {
                powers[0][sample] = 1.0f
                for (term in 1 until terms) {
                    powers[term][sample] = powers[term - 1][sample] * x[sample]
                }
            }
            val orthonormal = Array(terms) { FloatArray(sampleCount) }
            val upper = Array(terms) { FloatArray(terms) }
            for (column in 0 until terms) {
                val vector = orthonormal[column]
                System.arraycopy(powers[column], 0, vector, 0, sampleCount)
                // Each earlier basis vector's projection is removed from the vector as it is being
                // reduced, so later projections use the partly reduced vector.
                for (previous in 0 until column) {
                    val basis = orthonormal[previous]
                    val projection = dot(vector, basis)
                    for (sample in 0 until sampleCount) {
                        vector[sample] -= basis[sample] * projection
                    }
                }
                var norm = Math.sqrt(dot(vector, vector).toDouble()).toFloat()
                // The floor of 1e-6 avoids dividing by zero when a column depends on earlier ones,
                // for example when every x is the same.
                if (norm < 1e-06f) {
                    norm = 1e-06f
                }
                val inverse = 1.0f / norm
                for (sample in 0 until sampleCount) {
                    vector[sample] *= inverse
                }
                val row = upper[column]
                for (term in 0 until terms) {
                    // Row column of the upper-triangular factor holds the dot of the new basis
                    // vector with each power column at or after it; entries before it are zero.
                    row[term] = if (term < column) 0.0f else dot(vector, powers[term])
                }
            }
            // Back substitution from the highest power down, so coefficients[0] is the constant
            // term. For points (0,1) and (1,3) the upper factor has diagonal √2 and 1/√2 with
            // corner 1/√2. This gives coefficients[1] = 2 and coefficients[0] = 1, so y = 1 + 2x.
            for (column in degree downTo 0) {
                var sum = dot(orthonormal[column], y)
                val row = upper[column]
                for (term in degree downTo column + 1) {
                    sum -= row[term] * coefficients[term]
                }
                coefficients[column] = sum / row[column]
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readBytes(input: InputStream): ByteArray {
            // available() is only an estimate, so it just sets the starting capacity, never below
            // 8192; the output grows as data arrives.
            val output = ByteArrayOutputStream(Math.max(8192, input.available()))
            copyStream(input, output, 8192)
            return output.toByteArray()
        }

        @JvmStatic
        fun decoderFor(registry: q6.b_2, data: Any, source: xl.g_2, type: String?): u6.e_2 {
            val decoders: List<u6.e_2> = registry.d
            val lastIndex = decoders.size - 1
            var decoder: u6.e_2? = null
            // Decoders are tried in registry order and the first whose a(source) is true wins. An
            // empty list gives an empty range and leads to the exception; data appears only in its
            // message.
            for (index in 0..lastIndex) {
                val candidate = decoders[index]
                if (candidate.a(source)) {
                    decoder = candidate
                    break
                }
            }
            if (decoder == null) {
                throw IllegalStateException("Unable to decode data. No decoder supports: $data")
            }
            return decoder
        }

        @JvmStatic
        fun fetcherFor(registry: q6.b_2, data: Any): w6.g_2 {
            val fetchers: List<*> = registry.c
            val lastIndex = fetchers.size - 1
            var match: rj.k_2<*, *>? = null
            for (index in 0..lastIndex) {
                val entry = fetchers[index] as rj.k_2<*, *>
                val fetcher = entry.c as w6.g_2
                // Each entry pairs a fetcher in c with a Class in d. The && makes fetcher.a(data)
                // run only when data's class is assignable to that Class, and the first entry
                // passing both checks wins.
                if ((entry.d as Class<*>).isAssignableFrom(data.javaClass) && fetcher.a(data)) {
                    match = entry
                    break
                }
            }
            if (match == null) {
                throw IllegalStateException("Unable to fetch data. No fetcher supports: $data")
            }
            return match.c as w6.g_2
        }

        @JvmStatic
        fun clearRange(array: Array<Any?>, from: Int, to: Int) {
            // from is inclusive and to is exclusive. from >= to leaves the array untouched, and an
            // index outside the array throws.
            for (index in from until to) {
                array[index] = null
            }
        }
    }
}
