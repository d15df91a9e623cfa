package com.syvaro.alwayson.activities

import androidx.appcompat.app.AppCompatActivity
import com.syvaro.alwayson.util.BillingManager

/**
 * A screen that can sell premium: [unlockPremium] starts the purchase of the premium tier.
 */
open class BaseActivity : AppCompatActivity() {
    /**
     * The activity is passed as the host of the purchase flow.
     */
    fun unlockPremium() {
        BillingManager.getInstance(this).purchase(this, BillingManager.PREMIUM_SKU)
    }
}
