/*
 * Handles a tap on a date entry: entries other than id 3 go straight to onDismiss, while id 3 is
 * gated first on an active purchase and then on READ_CALENDAR permission. Without a purchase the
 * premium offering is shown, without permission a request is made, and only when both hold does
 * onDismiss receive the entry.
 */
package app.ui.widgets

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import app.alwayson.display.findActivity
import app.ralvatro.DateModel
import app.settings.SettingsEntry
import com.syvaro.alwayson.R
import com.zipoapps.premiumhelper.PremiumHelper

internal class UpcomingEventsClickHandler(
    private val status: DateModel,
    private val context: Context,
    private val onDismiss: (SettingsEntry) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Entry 3 needs premium and calendar access before it can be picked
        if (status.id == 3) {
            val premiumHelper = PremiumHelper.getInstance().hasActivePurchase()
            val context = context
            if (premiumHelper) {
                if (context.checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    // The request needs an Activity unwrapped from context and uses request code
                    // 3; if none is found a short error toast shows instead, and onDismiss is not
                    // called on either path.
                    findActivity(context)?.let {
                        ActivityCompat.requestPermissions(
                            it,
                            arrayOf(Manifest.permission.READ_CALENDAR),
                            3,
                        )
                    }
                        ?: Toast.makeText(
                            context,
                            R.string.error_21_context_not_activity,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                } else {
                    onDismiss(status)
                }
            } else {
                // The offering, like the permission request above, needs the Activity the context
                // unwraps to.
                findActivity(context)?.let { PremiumHelper.getInstance().showPremiumOffering(it, "source-upcoming-events-premium", -1) }
            }
        } else {
            onDismiss(status)
        }
    }
}
