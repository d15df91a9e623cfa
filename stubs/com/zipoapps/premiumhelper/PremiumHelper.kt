// Stand-in for the PremiumHelper SDK (com.zipoapps.premiumhelper), which is not served here: premium
// status, the premium offering, rating, consent, privacy and terms pages. It sells nothing: the user
// is not premium unless a test's own call sets `premium`, and nothing goes to a network.
package com.zipoapps.premiumhelper

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.fragment.app.DialogFragment
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentManager

class PremiumHelper private constructor() {

    /** Set only by tests; the stand-in never grants premium itself. */
    var premium = false

    /** The source of the last premium offering asked for, null when none was. */
    var lastOfferingSource: String? = null

    val rateHelper = RateHelper()

    /** The SDK's remote configuration: none is fetched here, so each value is its default. */
    val configuration = Configuration()

    class Configuration {
        fun getString(key: String, default: String): String = default
    }

    fun hasActivePurchase(): Boolean = premium

    /** The offering screen of the SDK: here a message that purchases are not available. */
    fun showPremiumOffering(activity: Activity, source: String, theme: Int = -1) {
        lastOfferingSource = source
        Toast.makeText(activity, "Premium is not available in this build", Toast.LENGTH_LONG).show()
    }

    /**
     * The SDK's happy moment: after [delay] ms, the rate prompt and an interstitial ad as configured.
     * This build configures neither and shows no ads, so only [onComplete] runs.
     */
    fun showHappyMoment(activity: AppCompatActivity, rateDialogMode: Int = -1, delay: Int = 0, onComplete: (() -> Unit)? = null) {
        activity.lifecycleScope.launch {
            delay(delay.toLong())
            onComplete?.invoke()
        }
    }

    /** No consent form exists without the consent SDK. */
    fun isConsentAvailable(): Boolean = false

    fun showConsentDialog(activity: Activity) {
        Toast.makeText(activity, "No consent form in this build", Toast.LENGTH_LONG).show()
    }

    fun showPrivacyPolicy(activity: Activity) = openPage(activity, "ph_privacy_policy_url")

    fun showTermsAndConditions(activity: Activity) = openPage(activity, "ph_terms_url")

    // The pages' addresses are the app's string resources of these names.
    private fun openPage(activity: Activity, name: String) {
        val id = activity.resources.getIdentifier(name, "string", activity.packageName)
        view(activity, Uri.parse(activity.getString(id)))
    }

    class RateHelper {
        /** The SDK's rate dialog: a plain dialog whose button opens the app's store page. */
        fun showRateDialog(fm: FragmentManager, theme: Int, source: String?, listener: Any?) {
            RateDialog().show(fm, "rate")
        }
    }

    class RateDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val context = requireContext()
            return AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setPositiveButton("Rate") { _, _ -> view(context, Uri.parse("market://details?id=" + context.packageName)) }
                .setNegativeButton("Later", null)
                .create()
        }
    }

    companion object {
        private val instance = PremiumHelper()

        @JvmStatic
        fun getInstance(): PremiumHelper = instance

        internal fun view(context: Context, uri: Uri) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, uri.toString(), Toast.LENGTH_LONG).show()
            }
        }
    }
}
