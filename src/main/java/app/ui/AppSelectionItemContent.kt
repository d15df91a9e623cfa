/*
 * Draws one feature tile as a full-width row holding its icon, its title and, when the tile is
 * premium and FeatureAccess.isAccessible says no, a premium badge. That same check, given the
 * tile, whether the user is premium and userState, also picks 0.8 instead of 1.0 for the row
 * modifier. A non-premium tile never gets the badge or the 0.8 value, whatever the user's status.
 */
package app.ui

import android.content.Context
import app.data.UserState
import app.settings.PremiumBadge
import r0.b7_2

class AppSelectionItemContent(
    val item: FeatureTile,
    val isPremiumUser: Boolean,
    val userState: UserState,
    val context: Context
) {
    fun content(composer: u0.j_2, intValue: Int) {
        // Only composer.F() runs when the masked value is 2 and composer.j() is true; for example
        // intValue 6 qualifies, because 6 and 11 is 2, while 3 does not.
        if ((intValue and 11) == 2 && composer.j()) {
            composer.F()
        } else {
            val base = androidx.compose.ui.g_2.a_2.a
            val fullWidth = androidx.compose.foundation.layout.e_2.d(base, 1.0f)
            val tile = item
            val premium = tile.isPremium
            val state = userState
            val premiumUser = isPremiumUser
            // The row is dimmed while the feature is not accessible
            val rowModifier = zi.q_2.j(
                fullWidth,
                if (premium && !FeatureAccess.isAccessible(tile, premiumUser, state)) 0.8f else 1.0f
            )
            val verticalAlignment = g1.b_2.a_2.k
            val measurePolicy = c0.k1_2.b(c0.b_2.a, verticalAlignment, composer, 48)
            val keyHash = composer.J()
            val localMap = composer.o()
            val materialized = androidx.compose.ui.e_2.c(rowModifier, composer)
            val nodeFactory = f2.g_2.a_2.b_5
            // The row node is set up only after this composer.k() type check passes.
            if (composer.k() !is u0.d_2) {
                a0.q1_2.E()
                throw NullPointerException()
            }
            composer.D()
            // composer.q gets the node factory when composer.g() is true; otherwise composer.p()
            // runs instead.
            if (composer.g()) {
                composer.q(nodeFactory)
            } else {
                composer.p()
            }
            // The measure policy, the local map and the materialized row modifier are applied in
            // this order through a3.u_2.P.
            a3.u_2.P(f2.g_2.a_2.g_4, measurePolicy, composer)
            a3.u_2.P(f2.g_2.a_2.f_4, localMap, composer)
            val setKeyHash = f2.g_2.a_2.j
            // keyHash is written again when composer.g() is true or the value from composer.y()
            // differs from it.
            if (composer.g() || !(composer.y() == keyHash)) {
                lh.o7_2.f(keyHash, composer, keyHash, setKeyHash)
            }
            a3.u_2.P(f2.g_2.a_2.d_4, materialized, composer)
            val iconModifier = androidx.compose.foundation.layout.e_2.k(base, 24f)
            val painter = k2.b_2.a(tile.iconRes, composer, 0)
            val titleRes = tile.titleRes
            // The icon gets the same title string that the text below shows.
            r0.l2_2.a(painter, context.getString(titleRes), iconModifier, 0, composer, 392, 8)
            a0.o0_2.o(androidx.compose.foundation.layout.e_2.k(base, 8f), composer)
            val string = context.getString(titleRes)
            b7_2.b(
                string, a3.l_2.g(base, 0.8f), 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0,
                null, null, composer, 0, 0, 131068
            )
            a0.o0_2.o(androidx.compose.foundation.layout.e_2.k(base, 8f), composer)
            // composer.O with this fixed key and composer.I surround the badge check, so the pair
            // runs whether or not the badge is drawn.
            composer.O(-948261041)
            // The condition is the same as for the row modifier above.
            if (tile.isPremium && !FeatureAccess.isAccessible(tile, premiumUser, state)) {
                val modifier = a3.l_2.g(androidx.compose.foundation.layout.d_2.e(base, 4f), 0.15f)
                PremiumBadge.show(modifier, composer, 0, 0)
            }
            composer.I()
            composer.s()
        }
    }
}
