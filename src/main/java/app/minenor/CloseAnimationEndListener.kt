package app.minenor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.x_2
import com.syvaro.alwayson.R

/**
 * animator listener adapter that will reload the exit ad using the provided [forceReload] setting,
 * when the animation has ended.
 */
internal class CloseAnimationEndListener(
    private val activity: Activity,
    private val adContainer: ViewGroup,
    private val mineNor: MineNor,
    private val forceReload: Boolean
) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // This container differs from adContainer: its ad views are cleared, while adContainer is
        // hidden.
        val adView = activity.findViewById<ViewGroup>(R.id.ph_ad_close_container)
        // remove the current ad views
        adView.removeAllViews()
        // hide the ad container
        adContainer.visibility = View.GONE
        // reserve a minimum height of 250dp for the next ad.
        adView.minimumHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            250f, activity.resources.displayMetrics
        ).toInt()

        // Other activity types get no reload, but the progress view is still shown.
        if (activity is x_2) {
            ab.c_2.w(activity).c {
                mineNor.loadExitAdCoroutine(activity, forceReload)
            }
        }
        // show the progress view while the ad loads.
        activity.findViewById<View>(R.id.ph_ad_close_progress)
            .visibility = View.VISIBLE
    }
}
