package toast

import android.content.Context
import android.view.View
import android.widget.Toast

/**
 * Shows [toast]; with [attachContext] its view is shown through a [SafeToastContext].
 */
class ToastHelper(context: Context, private val toast: Toast) : Toast(context) {
    /**
     * Shows the wrapped toast; nothing set on this instance itself is ever shown.
     */
    override fun show() = toast.show()

    companion object {
        /** Gives [view] the safe context; text toasts have no view from Android 11. */
        @JvmStatic
        fun attachContext(view: View?, context: SafeToastContext) {
            // Nothing to swap without a view.
            if (view == null) return
            try {
                // Any failure here leaves the view with its own context.
                val field = View::class.java.getDeclaredField("mContext")
                field.isAccessible = true
                field.set(view, context)
            } catch (e: Exception) {
            }
        }
    }
}
