/*
 * Implements several single-method interfaces in one class, where the integer kind picks the
 * behaviour of some of them: a type-and-range check on numeric values, a bundle-to-object factory,
 * extractor creation, a container-based factory and a non-empty list check. The companion adds
 * static helpers that store and close subscriptions kept by a holder, join strings and sum
 * integers.
 */
package androidx.work

import android.net.Uri
import android.os.Bundle

import com.applovin.exoplayer2.aj_2
import com.applovin.exoplayer2.ba_2
import com.applovin.exoplayer2.e.b0_2
import com.google.android.gms.internal.ads.zzgxd
import com.google.firebase.installations.FirebaseInstallationsRegistrar

/**
 * kind is fixed at construction and is read only by c and fromBundle_2; every other override
 * ignores it.
 */
class y_2(@JvmField val kind: Int) : com.applovin.exoplayer2.g_2.a_2,
    com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.e.l_2,
    kg.l_2, na.e_2, kg.f_2 {
    override fun a(uri: Uri, map: Map<String?, List<String?>?>?):
            Array<com.applovin.exoplayer2.e.h_2> = b0_2.a(this, uri, map)

    override fun accept(o: Any?) {
        (o as com.applovin.exoplayer2.d.g_2.a_2).b()
    }

    /**
     * Casts o according to kind, so a value of the wrong boxed type throws ClassCastException.
     * Kinds 23 and 28 reject zero while 26 and the default allow it; kind 25 accepts 0 to 360
     * inclusive, so 360L passes and 361L fails; kind 10 never casts, so it returns true even for
     * null.
     */
    override fun c(o: Any?): Boolean {
        return when (this.kind) {
            10 -> {
                val instance = kg.b_2.a
                true
            }

            12, 14, 15, 16, 17, 19, 20, 21, 22, 24 -> (o as Long) >= 0L
            23, 28 -> (o as Double) > 0.0
            25 -> {
                val longValue = o as Long
                longValue >= 0L && longValue <= 360L
            }

            26 -> (o as Double) >= 0.0
            27 -> {
                val doubleValue = o as Double
                doubleValue >= 0.0 && doubleValue <= 1.0
            }

            else -> (o as Double) >= 0.0
        }
    }

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> =
        com.applovin.exoplayer2.e.j.a_2.d()

    override fun d(container: na.q_2): Any = FirebaseInstallationsRegistrar.a(container)
    /**
     * Kinds 1, 2 and 5 each pick their own parser; every other kind, including 0, falls back to
     * the last one.
     */
    override fun fromBundle_2(bundle: Bundle): com.applovin.exoplayer2.g_2 = when (this.kind) {
        1 -> aj_2.c(bundle)
        2 -> ba_2.a_2.b(bundle)
        5 -> com.applovin.exoplayer2.j.i_2.b(bundle)
        else -> com.applovin.exoplayer2.m.o_2.b(bundle)
    }

    /**
     * Only an empty list is rejected.
     */
    override fun isValid(list: List<*>): Boolean = list.size >= 1

    companion object {
        @JvmStatic
        fun clearSubscriptions(holder: ig.e_2) {
            // Closes every subscription in turn, then empties the collection; if one close throws,
            // the loop stops and clear is not reached.
            val iterator = holder.subscriptions.iterator()
            while (iterator.hasNext()) {
                val subscription: le.d_2 = iterator.next()
                subscription.close()
            }
            holder.subscriptions.clear()
        }

        /**
         * Adds i2 and i3 to what zzgxd.zzD returns for i; Int addition wraps on overflow.
         */
        @JvmStatic
        fun sumWithBase(i: Int, i2: Int, i3: Int) = zzgxd.zzD(i) + i2 + i3

        /**
         * Joins the five strings in parameter order with no separator, so "a", "b", "c", "d", "e"
         * gives "abcde".
         */
        @JvmStatic
        fun concatStrings(plot: String, title: String, iconUrl: String, description: String, url: String) =
            StringBuilder(plot)
                .append(title)
                .append(iconUrl)
                .append(description)
                .append(url)
                .toString()

        /**
         * Puts appRegistrationId between the two strings, so ("p", "s", 7) builds "p7s"; the
         * builder itself is returned, not a String.
         */
        @JvmStatic
        fun buildLongString(playlistIdentifier: String, contiguousSearchData: String, appRegistrationId: Long) =
            StringBuilder(playlistIdentifier)
                .append(appRegistrationId)
                .append(contiguousSearchData)

        /**
         * Null and the le.d_2.A1 constant are never stored, so clearSubscriptions never closes
         * them.
         */
        @JvmStatic
        fun addSubscription(holder: ig.e_2, subscription: le.d_2?) {
            if (subscription != null && subscription != le.d_2.A1) {
                holder.subscriptions.add(subscription)
            }
        }
    }
}
