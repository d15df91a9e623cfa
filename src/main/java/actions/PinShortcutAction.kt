/*
 * Asks the launcher to pin a home-screen shortcut that opens ToggleActivity. This happens only for
 * kind 2 on launchers that accept pin requests; in every other case it does nothing.
 */
package actions

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.syvaro.alwayson.R
import com.syvaro.alwayson.activities.ToggleActivity

/**
 * Click action of the header's icon button. Kind 2 asks the launcher to pin the "toggle" shortcut
 * that SplashScreen publishes.
 */
class PinShortcutAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind != 2 || !ShortcutManagerCompat.isRequestPinShortcutSupported(context)) return
        // Because the pinned shortcut uses the published id "toggle", the launcher treats both as
        // one shortcut.
        val info = ShortcutInfoCompat.Builder(context, "toggle")
            .setShortLabel(context.getString(R.string.shortcut_toggle))
            .setIcon(IconCompat.createWithResource(context, R.drawable.ic_shortcut))
            .setIntent(Intent(Intent.ACTION_MAIN, null, context, ToggleActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
            .build()
        // The null callback means the app never learns whether the user accepted the pin.
        ShortcutManagerCompat.requestPinShortcut(context, info, null)
    }
}
