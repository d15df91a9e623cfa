/*
 * Builds an exit-ad overlay inside the activity's content view and fills it with a loaded ad. On
 * the first call it inflates and attaches the background and close layouts; on later calls it
 * returns early if the ad container already has children. The loaded ad is kept in adResult only
 * when it carries a view. That view is centered, and after its first layout its height becomes the
 * container's minimum height.
 */
package app.minenor

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import b4.w0_2
import com.syvaro.alwayson.R
import views.CloseViewListener

internal suspend fun MineNor.loadExitAdCoroutine(activity: Activity, forceReload: Boolean) {
    val root = activity.findViewById<ViewGroup>(android.R.id.content)

    // inflate the close layout only once; if its container already holds an ad, there is
    // nothing to load.
    if (root.findViewById<View?>(R.id.ph_ad_close_view) == null) {
        val adView: View =
            LayoutInflater.from(activity).inflate(R.layout.ph_ad_close_view, root, false)
        val adBackground: View =
            LayoutInflater.from(activity).inflate(R.layout.ph_ad_close_background, root, false)
        // The background is added before the close view, so it is drawn beneath it.
        root.addView(adBackground)
        root.addView(adView)
        w0_2.d_2.u(adView, CloseViewListener(adView))
    } else {
        val adContainer = root.findViewById<ViewGroup>(R.id.ph_ad_close_container)
        if (adContainer.childCount != 0) return
    }

    val adView = activity.findViewById<ViewGroup>(R.id.ph_ad_close_container)!!

    // A result with a null view is stored as null, so the block below runs only for a real ad
    // view.
    adResult = loadAd(activity, adView, forceReload)?.takeIf { it.view != null }

    val container = activity.findViewById<ViewGroup?>(R.id.ph_ad_close_container)
    adResult?.view?.apply {
        (layoutParams as FrameLayout.LayoutParams?)?.let {
            it.gravity = Gravity.CENTER
        }

        // keep the container at least as tall as the ad once the ad is laid out
        val listener: View.OnLayoutChangeListener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself first, so the height is copied once per ad.
                v.removeOnLayoutChangeListener(this)
                val height = v.height
                container?.minimumHeight = height
            }
        }
        // A view that is already laid out may get no further layout pass, so the listener is
        // called directly with placeholder bounds; it reads only v.height.
        if (isLaidOut && !isLayoutRequested) {
            listener.onLayoutChange(this, 0, 0, 0, 0, 0, 0, 0, 0)
        } else {
            addOnLayoutChangeListener(listener)
        }
    }
}
