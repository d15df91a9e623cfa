package com.syvaro.alwayson.util

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.syvaro.alwayson.R
import com.zipoapps.premiumhelper.PremiumHelper

/**
 * The app's in-app products over Play Billing: the donation tiers with their prices, a purchase,
 * and the tiers already bought. One client for the process until [release] ends it.
 */
class BillingManager private constructor(context: Context) : PurchasesUpdatedListener {

    fun interface SkuDetailsListener {
        fun onSkuDetailsLoaded(skus: ArrayList<SkuInfo>?)
    }

    class ProStatus(val isPro: Boolean)

    /**
     * Built on the application context, so the process-wide instance holds no activity. Play
     * Billing requires enablePendingPurchases before build; without it, build fails.
     */
    private val client = BillingClient.newBuilder(context.applicationContext)
        .setListener(this).enablePendingPurchases().build()
    private var consumeListener: Runnable? = null

    /** Runs after a purchase has gone through. */
    fun setConsumeListener(listener: Runnable?) {
        consumeListener = listener
    }

    /** The tiers in [SKUS] order, or null when billing is unavailable. */
    fun querySkuDetails(activity: Activity, listener: SkuDetailsListener) {
        // The list keeps SKUS order, because loadDetails sorts by the order asked for. A tier the
        // store does not return is left out.
        loadDetails(SKUS) { details ->
            listener.onSkuDetailsLoaded(details?.let { list -> ArrayList(list.map { SkuInfo(it.sku, it.price) }) })
        }
    }

    fun purchase(activity: Activity, sku: String) {
        // The billing flow needs the SkuDetails object, not just the id, so the details are
        // fetched again for each purchase.
        loadDetails(listOf(sku)) { details ->
            val skuDetails = details?.firstOrNull()
            // Null both when billing is unavailable and when the store returns nothing for this
            // id.
            if (skuDetails == null) {
                Utils.showMessage(activity, activity.getString(R.string.error_14_no_google_play_billing))
            } else {
                client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // A cancelled or failed purchase, or an OK with no purchases, runs nothing. The listener
        // is not told which tier was bought.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            consumeListener?.run()
        }
    }

    /** The ids of the tiers bought; empty while the client is not connected. */
    fun getPurchasedSkus(context: Context): ArrayList<String> {
        // No connection is started here, so until some query has connected the client, this is
        // empty even for a buyer.
        if (!client.isReady()) return ArrayList()
        val purchases = client.queryPurchases(BillingClient.SkuType.INAPP).purchasesList.orEmpty()
        // One purchase can carry several ids; all of them are listed.
        return ArrayList(purchases.flatMap { it.skus })
    }

    /** Pro is any tier bought here, or premium bought through the app's premium offering. */
    fun getProStatus(context: Context) =
        ProStatus(PremiumHelper.getInstance().hasActivePurchase() || getPurchasedSkus(context).isNotEmpty())

    fun release() {
        client.endConnection()
        // Clears the shared instance only when it is this one, so the next getInstance builds a
        // new client.
        if (instance === this) instance = null
    }

    // Connects first when needed; hands on null when billing is unavailable.
    private fun loadDetails(skus: List<String>, callback: (List<SkuDetails>?) -> Unit) {
        val query = {
            val params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.INAPP).build()
            client.querySkuDetailsAsync(params) { result, details ->
                if (result.responseCode != BillingClient.BillingResponseCode.OK) callback(null)
                // The store answers in any order: keep the order asked for.
                else callback(details.orEmpty().sortedBy { skus.indexOf(it.sku) })
            }
        }
        // A ready client queries at once. Otherwise the client connects first and queries once
        // setup succeeds.
        if (client.isReady()) return query()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // A failed setup hands on null, the same as a failed query.
                if (result.responseCode == BillingClient.BillingResponseCode.OK) query() else callback(null)
            }
        })
    }

    companion object {
        /** The tiers, cheapest first, in the order of DonateActivity's list; the first unlocks premium. */
        val SKUS = listOf("support_1", "support_2", "support_5", "support_10", "support_20", "support_25")

        /**
         * Must equal the first entry of SKUS, the tier that unlocks premium.
         */
        const val PREMIUM_SKU = "support_1"

        /**
         * Set by the first getInstance and cleared by release.
         */
        private var instance: BillingManager? = null

        fun getInstance(context: Context): BillingManager =
            instance ?: BillingManager(context).also { instance = it }
    }
}
