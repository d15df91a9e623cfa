/*
 * Implements several unrelated callback, factory and validator interfaces on one class. The kind
 * number picks the branch in validate, isValid and both fromBundle overloads, while the other
 * overrides ignore kind. The companion holds the density conversions that DensityImpl and
 * DensityWithConverter delegate to, plus small string and hash helpers.
 */
package app.density

import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.b1_2
import androidx.lifecycle.z0_2
import androidx.work.y_2

import com.applovin.exoplayer2.am_2
import com.applovin.exoplayer2.e.b0_2
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.yandex.mobile.ads.impl.fp0
import com.yandex.mobile.ads.impl.jw
import com.yandex.mobile.ads.impl.ri_2
import com.yandex.mobile.ads.impl.uu1

import dp.DpSizes
import geometry.Sizes
import support.SizePacker
import text.TextSpec
import validation.ListValidator
import validation.ValidationDefaults
import validation.ValueValidator
import viewmodel.CreationParams

class VariantDispatcher(
    @JvmField val kind: Int
) : com.applovin.exoplayer2.g_2.a_2,
    com.applovin.exoplayer2.l.h_2<com.applovin.exoplayer2.d.g_2.a_2>,
    com.applovin.exoplayer2.e.l_2,
    ri_2.a_2,
    ComponentFactory<Any>,
    ValueValidator,
    ListValidator {

    override fun a(uri: Uri, responseHeaders: Map<String, List<String>>): Array<com.applovin.exoplayer2.e.h_2> {
        return b0_2.a(this, uri, responseHeaders)
    }
    override fun accept(listener: com.applovin.exoplayer2.d.g_2.a_2) {
        listener.c()
    }
    /**
     * Each kind casts to a fixed type, so a value of another type throws ClassCastException. The
     * listed integer kinds need a non-negative Long, kind 21 a non-empty String, and kinds 20, 23,
     * 26 and all unlisted kinds a Double in 0.0..1.0; for example, kind 20 with 1.5 fails.
     */
    override fun validate(value: Any): Boolean {
        return when (kind) {
            14, 17, 19, 22, 24, 25 -> value as Long >= 0
            15, 18, 27 -> value as Long >= 0
            20, 26 -> (value as Double) in 0.0..1.0
            21 -> (value as String).length >= 1
            23 -> value as Double in 0.0..1.0
            else -> value as Double in 0.0..1.0
        }
    }

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        return com.applovin.exoplayer2.e.c.b_2.e()
    }

    override fun create(container: ComponentContainer): Any {
        return AbtRegistrar.a(container)
    }
    /**
     * The two overloads differ only in return type, which the suppression permits. Here kind 3
     * takes one branch and every other kind the other.
     */
    @Suppress("CONFLICTING_OVERLOADS")
    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        when (kind) {
            3 -> {
                return am_2.b(bundle)
            }
            else -> {
                return com.applovin.exoplayer2.p_2.b(bundle)
            }
        }
    }

    /**
     * Kind 12 accepts any list, even an empty one; kind 16 needs at least one element and every
     * other kind at least two.
     */
    override fun isValid(list: List<String>): Boolean {
        when (kind) {
            12 -> {
                // Reads the shared defaults before accepting any list.
                val defaultWork: y_2 = ValidationDefaults.defaultWork
                return true
            }
            16 -> return list.size >= 1
            else -> return list.size >= 2
        }
    }
    @Suppress("CONFLICTING_OVERLOADS")
    override fun fromBundle(bundle: Bundle): ri_2 {
        when (kind) {
            8 -> {
                return fp0.b_2.b(bundle)
            }
            9 -> {
                return jw.d_2.b(bundle)
            }
            else -> {
                return uu1.b(bundle)
            }
        }
    }

    companion object {

        /**
         * An infinite px value of either sign becomes Int.MAX_VALUE. Otherwise Math.round rounds
         * half up, so 2.5 gives 3 and -2.5 gives -2.
         */
        @JvmStatic
        fun toRoundedPx(dp: Float, density: DensityScope): Int {
            val px = density.dpToPx(dp)
            return if (px.isInfinite()) Int.MAX_VALUE else Math.round(px)
        }

        // 9205357640488583168L packs two NaN halves and marks an unspecified size; it is passed through.
        @JvmStatic
        fun dpOffsetToOffset(size: Long, density: DensityScope): Long =
            if (size != 9205357640488583168L) {
                // Reads width and height from the packed value and divides each by density; for
                // example, density 2 turns 100 by 50 into 50 by 25.
                DpSizes.of(density.pxToDp(Sizes.width(size)), density.pxToDp(Sizes.height(size)))
            } else {
                9205357640488583168L
            }

        @JvmStatic
        fun textUnitToPx(textUnit: Long, density: DensityScope): Float {
            if (!TextUnitTypes.isSame(TextUnits.rawType(textUnit), 4294967296L)) {
                throw IllegalStateException("Only Sp can convert to Px")
            }
            // The scope's spToPxScaled result is then multiplied by density. With
            // DensityWithConverter, a converter answer of 24 at density 2 gives 48.
            return density.dpToPx(density.spToPxScaled(textUnit))
        }

        @JvmStatic
        fun dpSizeToPackedPx(size: Long, density: DensityScope): Long =
            if (size != 9205357640488583168L) {
                // Scales the opposite way from dpOffsetToOffset, multiplying each half by density,
                // so 50 by 25 at density 2 packs as 100 by 50.
                SizePacker.pack(density.dpToPx(PackedDpSize.width(size)), density.dpToPx(PackedDpSize.height(size)))
            } else {
                9205357640488583168L
            }

        /**
         * Int arithmetic wraps on overflow instead of failing.
         */
        @JvmStatic
        fun mixHash(seed: Int, multiplier: Int, value: TextSpec): Int = (value.hashCode() + seed) * multiplier

        /**
         * For example, ("a", 1, "..", 2, ")") builds "a1..2)".
         */
        @JvmStatic
        fun buildMessage(prefix: String, first: Int, middle: String, second: Int, suffix: String): StringBuilder =
            StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)

        @JvmStatic
        fun logConcat(prefix: String, suffix: String, tag: String) {
            com.applovin.exoplayer2.l.q_2.c(tag, StringBuilder(prefix).append(suffix).toString())
        }

        @JvmStatic
        fun b1_2.lifecycleScopeOf(componentClass: kotlin.jvm.internal.e_2, extras: CreationParams): z0_2 =
            b(ClassMapping.javaClassOf(componentClass), extras)

    }

}
