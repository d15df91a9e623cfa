/*
 * Starts the Help activity with an explicit Intent from the given context, then runs onComplete.
 */
package app.menu

import android.content.Context
import android.content.Intent
import com.syvaro.alwayson.activities.Help

class HelpActivityLauncher(
    private val context: Context,
    private val onComplete: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        context.startActivity(Intent(context, Help::class.java))
        onComplete()
    }
}
