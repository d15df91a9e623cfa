/*
 * Puts the permission list inside a g6_2.a container whose shape comes from g0.f_2.a(16). All five
 * constructor values go unchanged to a PermissionListContent, which c1.c_2.c wraps under a fixed
 * key before it reaches g6_2.a. The class adds no state beyond these values.
 */
package app.ui

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import e1.q_2
import r0.g6_2
import u0.j_2

class ContentScaffold(
    val applications: q_2<ApplicationInfo>,
    val selectedPackages: q_2<String?>,
    val packageManager: PackageManager,
    val onBack: () -> Unit,
    val onConfirm: SettingsChangeHandler,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as j_2
        // With p2 = 3, 3 and 11 gives 3, so the container is built without consulting
        // composer.j(). composer.F() runs only when the masked value is 2 and composer.j() is
        // true.
        if ((((p2 as Number).toInt() and 11) != 2) || !composer.j()) {

            val shape = g0.f_2.a(16)
            g6_2.a(
                null,
                shape,
                0L,
                0L,
                0.0f,
                0.0f,
                null,
                c1.c_2.c(
                    -293275124,
                    PermissionListContent(
                        applications,
                        selectedPackages,
                        packageManager,
                        onBack,
                        onConfirm,
                    ),
                    composer
                ),
                composer,
                0x00C00000,
                125
            )

        } else composer.F()
    }
}
