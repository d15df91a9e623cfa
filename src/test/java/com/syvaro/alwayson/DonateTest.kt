/*
 * Tests the donation screen and the premium showcase against a BillingClient whose static owned
 * set and available flag the tests set directly, and against a PremiumHelper premium flag. Reset
 * releases the BillingManager singleton and restores those statics, so purchases or a missing
 * billing service do not leak into other tests. Rows are built fresh from the list adapter rather
 * than read from the screen.
 */
package com.syvaro.alwayson

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.alwayson.display.PreferenceStore
import com.android.billingclient.api.BillingClient
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.syvaro.alwayson.activities.DonateActivity
import com.syvaro.alwayson.activities.ShowCasePremiumActivity
import com.syvaro.alwayson.util.BillingManager
import com.zipoapps.premiumhelper.PremiumHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DonateTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun reset() {
        // The manager is released before the BillingClient statics are restored.
        BillingManager.getInstance(app).release()
        BillingClient.owned.clear()
        BillingClient.available = true
        PremiumHelper.getInstance().premium = false
        PreferenceStore.instance = null
    }

    private fun donate(): DonateActivity {
        val activity = Robolectric.buildActivity(DonateActivity::class.java).setup().get()
        // Idling runs the work posted during setup, so the list is filled before the test reads
        // it.
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun DonateActivity.row(i: Int): View {
        val list = requireViewById<ListView>(R.id.donation_list)
        // No convertView is passed, so every call builds a new row from the adapter's current
        // state instead of reusing a stale one.
        return list.adapter.getView(i, null, list)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun tappingATierStartsAPurchaseThatEndsUnpaid() {
        val activity = donate()
        assertEquals(6, activity.requireViewById<ListView>(R.id.donation_list).adapter.count)
        assertEquals("Large coffee - $1.99", activity.row(1).requireViewById<TextView>(R.id.title_tv).text)
        // The click starts a purchase that this build rejects with a toast. The row stays enabled
        // and the screen stays open.
        activity.row(1).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Purchases are not available in this build", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.row(1).isEnabled)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun boughtTiersAreDisabled() {
        // With "support_5" owned, the test expects the row at index 2 to be disabled and the other
        // rows to stay enabled.
        BillingClient.owned += "support_5"
        val activity = donate()
        assertFalse(activity.row(2).isEnabled)
        assertTrue(activity.row(1).isEnabled)
    }

    @Test
    fun viewProFeaturesOpensTheShowcaseOrSaysAlreadyPro() {
        val activity = donate()
        // The button is taken as the second child of the list's parent.
        val button = (activity.requireViewById<View>(R.id.donation_list).parent as ViewGroup).getChildAt(1)
        button.performClick()
        // nextStartedActivity removes the intent it returns, so the later assertNull only sees
        // starts made after this point.
        assertEquals(ShowCasePremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        PremiumHelper.getInstance().premium = true
        button.performClick()
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue("You already have pro" in texts(activity.window.decorView))
    }

    @Test
    fun withoutBillingTheScreenSaysSoAndCloses() {
        // With billing unavailable, the screen shows the sign-in error toast and finishes.
        BillingClient.available = false
        val activity = donate()
        assertEquals(activity.getString(R.string.error_6_play_store_sign_in), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun showcaseUnlockStartsThePurchase() {
        val activity = Robolectric.buildActivity(ShowCasePremiumActivity::class.java).setup().get()
        assertEquals(8, activity.requireViewById<RecyclerView>(R.id.showcase_recyclerview).adapter!!.itemCount)
        activity.requireViewById<FloatingActionButton>(R.id.fab).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Purchases are not available in this build", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRecycledShowcaseCardShowsOnlyItsOwnPreview() {
        val activity = Robolectric.buildActivity(ShowCasePremiumActivity::class.java).setup().get()
        val recycler = activity.requireViewById<RecyclerView>(R.id.showcase_recyclerview)
        @Suppress("UNCHECKED_CAST")
        val adapter = recycler.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(recycler, 0)
        // One holder is bound to position 1 and then to position 3. The custom frame must then
        // hold a single preview, and the title must be position 3's "Fonts".
        adapter.bindViewHolder(holder, 1)
        adapter.bindViewHolder(holder, 3)
        assertEquals(1, holder.itemView.requireViewById<FrameLayout>(R.id.custom).childCount)
        assertEquals("Fonts", holder.itemView.requireViewById<TextView>(R.id.showcase_item_title).text)
    }
}
