package app.menu

import android.content.Context
import com.zipoapps.premiumhelper.Premium

/**
 * Shares the app, telling Premium to ignore the app start on the way back from the share
 * screen, then calls onComplete.
 */
class ShareAppAction(
    private val context: Context,
    private val onComplete: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        // Set before the share call, so coming back from the share screen is skipped.
        Premium.ignoreNextAppStart()
        Premium.Utils.shareMyApp(context)

        onComplete()
    }
}
