// Stand-in for Google Play Billing (com.android.billingclient.api, v4 API), which is not served here:
// only the members the app's BillingManager calls. Its store lists the app's six in-app products with
// their prices; no payment can be made, so a purchase ends unpaid (canceled) and nothing is owned
// unless a test's own call adds a product to `owned`. Nothing goes to a network.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

class BillingClient private constructor(
    private val context: Context,
    private val listener: PurchasesUpdatedListener?
) {
    private var state = DISCONNECTED

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
    }

    object SkuType {
        const val INAPP = "inapp"
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        /**
         * Unlike Play Billing, whose build() throws IllegalArgumentException without a listener or
         * without enablePendingPurchases(), this stub builds in either case.
         */
        fun build() = BillingClient(context, listener)
    }

    fun isReady(): Boolean = state == CONNECTED

    fun startConnection(listener: BillingClientStateListener) {
        val code = if (available) BillingResponseCode.OK else BillingResponseCode.BILLING_UNAVAILABLE
        if (code == BillingResponseCode.OK) state = CONNECTED
        post { listener.onBillingSetupFinished(BillingResult(code, "")) }
    }

    fun endConnection() {
        state = CLOSED
    }

    /**
     * This and queryPurchases answer OK even when not connected, unlike Play Billing, which then
     * reports SERVICE_DISCONNECTED.
     */
    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val found = params.skus.filter { it in catalogue && params.type == SkuType.INAPP }
            .map { SkuDetails(it, catalogue.getValue(it)) }
        post { listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK, ""), found) }
    }

    /** Play's purchase sheet: here only a notice, as no payment can be made; the purchase ends canceled. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        Toast.makeText(activity, "Purchases are not available in this build", Toast.LENGTH_LONG).show()
        post { listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "not paid"), null) }
        return BillingResult(BillingResponseCode.OK, "")
    }

    fun queryPurchases(skuType: String): Purchase.PurchasesResult {
        val purchases = if (skuType == SkuType.INAPP) owned.map { Purchase(arrayListOf(it)) } else emptyList()
        return Purchase.PurchasesResult(BillingResult(BillingResponseCode.OK, ""), purchases)
    }

    private fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }

    companion object {
        private const val DISCONNECTED = 0
        private const val CONNECTED = 1
        private const val CLOSED = 2

        /** The store's products and prices, as the Play Console lists them for the app. */
        private val catalogue = linkedMapOf(
            "support_1" to "$0.99", "support_2" to "$1.99", "support_5" to "$4.99",
            "support_10" to "$9.99", "support_20" to "$19.99", "support_25" to "$24.99"
        )

        /** Products the user owns: only a test adds to it. */
        @JvmStatic
        val owned = mutableSetOf<String>()

        /** False makes the connection fail as on a device without Google Play; only a test sets it. */
        @JvmStatic
        var available = true

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

class BillingResult(val responseCode: Int, val debugMessage: String)

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected() {}
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(result: BillingResult, details: List<SkuDetails>?)
}

class SkuDetails internal constructor(val sku: String, val price: String)

class SkuDetailsParams private constructor(internal val skus: List<String>, internal val type: String) {
    class Builder internal constructor() {
        private var skus = emptyList<String>()
        private var type = ""
        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(internal val details: SkuDetails?) {
    class Builder internal constructor() {
        private var details: SkuDetails? = null
        fun setSkuDetails(details: SkuDetails) = apply { this.details = details }
        fun build() = BillingFlowParams(details)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class Purchase internal constructor(val skus: ArrayList<String>) {
    class PurchasesResult internal constructor(val billingResult: BillingResult, val purchasesList: List<Purchase>?)
}
