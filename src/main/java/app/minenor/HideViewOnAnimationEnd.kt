package app.minenor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * animator listener adapter that will apply visibility gone to the view on end of the animation
 */
internal class HideViewOnAnimationEnd(private val target: ViewGroup) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // GONE rather than INVISIBLE, so the container takes no layout space.
        target.visibility = View.GONE
    }
}
