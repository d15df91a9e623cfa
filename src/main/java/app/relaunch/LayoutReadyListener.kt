/*
 * Adjusts view g of a RelaunchPremiumActivity around a display cutout once the given view has been
 * laid out and bounds are real. A one-shot insets listener compares the first cutout rectangle
 * with g's bounds and switches which parent edge g is constrained to.
 */
package app.relaunch

import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity

class LayoutReadyListener(
    val view: View,
    val activity: RelaunchPremiumActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing the layout listener here and the insets listener below keeps the adjustment to
        // a single pass.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.g.setOnApplyWindowInsetsListener(object : View.OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
                activity.g.setOnApplyWindowInsetsListener (null)
                insets.displayCutout?.let { cutout ->
                    // Move the close button to the other side when it overlaps the cutout
                    if (cutout.boundingRects.isNotEmpty()
                        && cutout.boundingRects[0].intersects(
                            activity.g.left,
                            activity.g.top,
                            activity.g.right,
                            activity.g.bottom
                        )
                    ) {
                        val params = activity.g.layoutParams as ConstraintLayout.LayoutParams
                        // A cutout starting at the left edge (left == 0) ties g to the parent
                        // through h; any other overlapping cutout ties it through e instead.
                        if (cutout.boundingRects[0].left == 0) {
                            params.h = ConstraintSet.PARENT_ID
                            params.e = ConstraintSet.UNSET
                        } else {
                            params.e = ConstraintSet.PARENT_ID
                            params.h = ConstraintSet.UNSET
                        }
                        activity.g.layoutParams = params
                    }
                }
                return insets
            }
        })
        // Asks for a fresh insets dispatch so the listener just installed gets called.
        activity.g.requestApplyInsets()
    }
}
