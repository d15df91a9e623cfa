/*
 * Handles a successful consent form load by storing the form on the owning ConsentManager and
 * passing the load callback to onFormLoaded, then branching on the current consent status. On
 * REQUIRED it runs the optional required callback. On any other status it also calls
 * onConsentNotRequired and then the optional not-required callback. isLoadingForm is cleared last
 * on both paths.
 */
package ads

import com.google.android.gms.internal.consent_sdk.zzj
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import logging.Logger

/**
 * 表单提出监听回调
 */
class ConsentFormLoadListener(
        private val consentInformation: zzj,
        private val owner: ConsentManager,
        private val onLoadedCallback: ConsentManager.ConsentCallback,
        private val onRequiredCallback: (() -> Unit)?,
        private val onNotRequiredCallback: (() -> Unit)?,
) : UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        val consentStatus = consentInformation.consentStatus
        // Every status other than REQUIRED takes the not-required path, including UNKNOWN.
        if (consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            // 需要填写同意表单
            owner.consentForm = form
            owner.onFormLoaded(onLoadedCallback)
            onRequiredCallback?.invoke()
        } else {
            Logger.tag("i0").debug("loadForm()-> Consent form is not required")
            // 不需要填写同意表单
            owner.consentForm = form
            owner.onFormLoaded(onLoadedCallback)
            // The owner is notified before the caller's callback runs.
            owner.onConsentNotRequired()
            //回调表单不需要
            onNotRequiredCallback?.invoke()
        }
        //记录状态
        owner.isLoadingForm = false
    }
}
