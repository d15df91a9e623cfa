/*
 * Lays out a column at factor 0.8f. When applications is empty, the column holds a y4_2.a element.
 * Otherwise it holds a lazy list of the applications, followed by a row with cancel and confirm
 * buttons. Each layout node follows the same sequence on the composer: take J() and o(), build the
 * modifier, call D(), then q(temp4) or p(), run the u_2.P setters and close with s(). The button
 * click lambdas are stored in the composer and reused across passes.
 */
package app.ui

import a3.u_2
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.FillElement
import e1.q_2
import lh.o7_2
import r0.y4_2
import u0.j_2

class PermissionListContent(
    val applications: q_2<ApplicationInfo>,
    val selectedPackages: q_2<String?>,
    val packageManager: PackageManager,
    val onBack: () -> Unit,
    val onConfirm: SettingsChangeHandler,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as j_2
        // Only a masked value of 2 together with composer.j() returning true leads to
        // composer.F(). Any other p2, such as 3, builds the content.
        if ((((p2 as Number).toInt() and 11) != 2) || !composer.j()) {
            val maxWidth = androidx.compose.foundation.layout.e_2.c(androidx.compose.ui.g_2.a_2.a, 0.8f)
            val columnMeasurePolicy = c0.n_2.a(c0.b_2.c, g1.b_2.a_2.m, composer, 0)
            val temp1 = composer.J()
            val temp2 = composer.o()
            val temp3 = androidx.compose.ui.e_2.c(maxWidth, composer)
            val temp4 = f2.g_2.a_2.b_5
            // The same k() type check and a0.q1_2.E() call guard each of the three nodes before
            // D() opens them.
            if (composer.k() !is u0.d_2<*>)
                a0.q1_2.E()
            composer.D()
            // When composer.g() is true, q(temp4) is called; otherwise p() is called. The setters
            // below run in both cases.
            if (composer.g()) composer.q(temp4) else composer.p()

            u_2.P(f2.g_2.a_2.g_4, columnMeasurePolicy, composer)
            u_2.P(f2.g_2.a_2.f_4, temp2, composer)
            // block is read once here and reused later for the button row. The empty branch reads
            // its own copy from the same field.
            val block = f2.g_2.a_2.j
            // o7_2.f runs when composer.g() is true or when composer.y() differs from temp1, the
            // value taken from composer.J() before this node was opened.
            if (composer.g() || composer.y() != temp1)
                o7_2.f(temp1, composer, temp1, block)

            u_2.P(f2.g_2.a_2.d_4, temp3, composer)
            // An empty list takes the branch with y4_2.a and no buttons, so neither cancel nor
            // confirm is shown while applications is empty.
            if (applications.isEmpty()) {
                // The keys given to composer.O differ between the two branches. Each O call is
                // closed by a composer.I() at the end of its group.
                composer.O(1857614062)
                val temp6: FillElement = androidx.compose.foundation.layout.e_2.c
                val temp7 = c0.n_2.a(c0.b_2.d, g1.b_2.a_2.n, composer, 54)
                val temp8 = composer.J()
                val temp9 = composer.o()
                val temp10 = androidx.compose.ui.e_2.c(temp6, composer)
                if (composer.k() !is u0.d_2<*>)
                    a0.q1_2.E()
                composer.D()
                if (composer.g()) composer.q(temp4) else composer.p()

                u_2.P(f2.g_2.a_2.g_4, temp7, composer)
                u_2.P(f2.g_2.a_2.f_4, temp9, composer)
                val block4 = f2.g_2.a_2.j
                if (composer.g() || composer.y() != temp8)
                    o7_2.f(temp8, composer, temp8, block4)

                u_2.P(f2.g_2.a_2.d_4, temp10, composer)
                y4_2.a(null, 0L, 0.0f, 0L, 0, composer, 0)
                composer.s()
                composer.I()
            } else {
                composer.O(1858013280)

                // The lazy list receives only applications, selectedPackages and packageManager.
                // onBack and onConfirm go to the buttons below, not into the list.
                d0.b_2.a(c0.q_2.f(), null, null, false, null, null, null, false, LazyListLambda(
                    applications,
                    selectedPackages,
                    packageManager,
                ), composer, 0, 254)
                val buttonRow = androidx.compose.foundation.layout.d_2.e(
                    androidx.compose.foundation.layout.e_2.d(androidx.compose.ui.g_2.a_2.a, 1.0f), 16
                )
                val rowMeasurePolicy = c0.k1_2.b(c0.b_2.b, g1.b_2.a_2.j, composer, 6)
                val temp5 = composer.J()
                val temp6 = composer.o()
                val temp7 = androidx.compose.ui.e_2.c(buttonRow, composer)
                if (composer.k() !is u0.d_2<*>)
                    a0.q1_2.E()
                composer.D()
                if (composer.g()) composer.q(temp4) else composer.p()

                u_2.P(f2.g_2.a_2.g_4, rowMeasurePolicy, composer)
                u_2.P(f2.g_2.a_2.f_4, temp6, composer)
                if (composer.g() || composer.y() != temp5)
                    o7_2.f(temp5, composer, temp5, block)

                u_2.P(f2.g_2.a_2.d_4, temp7, composer)
                composer.O(-199622957)
                // bf.e_2(onBack, 2) is built and stored with composer.r only when
                // composer.N(onBack) returns true or the slot still holds j_2.a_2.a. Otherwise the
                // stored lambda is reused.
                val cancelAction = composer.N(onBack)
                var cancelActLambda = composer.y()
                if (cancelAction || cancelActLambda === j_2.a_2.a) {
                    cancelActLambda = bf.e_2(onBack, 2)
                    composer.r(cancelActLambda)
                }

                composer.I()
                // Both buttons share this call shape and flags. They differ only in the click
                // lambda and the DialogButtonLambdas content.
                r0.p0_2.c(cancelActLambda as () -> Unit, null, false, null, null, null, null, null, null, DialogButtonLambdas.cancelButtonContent, composer, 805306368, 510)
                composer.O(-199618668)
                val confirmAction = composer.N(onConfirm)
                var confirmActLambda = composer.y()
                // The confirm action is rebuilt only when onConfirm changes; selectedPackages is read through the
                // q_2 reference when it runs, not captured as a copy.
                if (confirmAction || confirmActLambda === j_2.a_2.a) {
                    confirmActLambda = ClickActionLambda(0, onConfirm, selectedPackages)
                    composer.r(confirmActLambda)
                }

                composer.I()
                r0.p0_2.c(confirmActLambda as () -> Unit, null, false, null, null, null, null, null, null, DialogButtonLambdas.confirmButtonContent, composer, 805306368, 510)
                composer.s()
                composer.I()
            }

            // This s() closes the outer column. Each branch has already closed its own inner node.
            composer.s()
        } else {
            composer.F()
        }
    }
}
