package toast

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.WindowManager

/**
 * The context a toast's view is shown with: its window manager drops a toast whose window token
 * is already gone (Android 7.1) instead of crashing the app.
 */
class SafeToastContext(base: Context) : ContextWrapper(base) {
    /**
     * The application context is wrapped as well, so a toast built from it still gets the guarded
     * window manager.
     */
    override fun getApplicationContext(): Context = SafeToastContext(baseContext.applicationContext)

    override fun getSystemService(name: String): Any? {
        val service = super.getSystemService(name)
        // Only the window manager is wrapped; every other service is returned unchanged.
        if (name != Context.WINDOW_SERVICE) return service
        val manager = service as WindowManager
        return object : WindowManager by manager {
            override fun addView(view: View, params: android.view.ViewGroup.LayoutParams) {
                try {
                    // A BadTokenException is swallowed, so the toast is just not shown.
                    manager.addView(view, params)
                } catch (e: WindowManager.BadTokenException) {
                }
            }
        }
    }
}
