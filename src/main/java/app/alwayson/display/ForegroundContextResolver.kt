package app.alwayson.display

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity [context] belongs to, found through its wrappers; null when there is none. */
fun findActivity(context: Context): Activity? {
    var current: Context? = context
    // An application context ends the walk: its base is not a wrapper, so the result is null.
    while (current is ContextWrapper) {
        if (current is Activity) return current
        // A wrapper whose base is null also ends the loop, giving null.
        current = current.baseContext
    }
    return null
}

object ForegroundContextResolver {
    /**
     * The context a settings screen may restart StarterService from: its activity while it is
     * not finishing, since a foreground service is started only from the foreground; else null.
     */
    @JvmStatic
    fun resolve(context: Context): Context? = findActivity(context)?.takeUnless { it.isFinishing }
}
