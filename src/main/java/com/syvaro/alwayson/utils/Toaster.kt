/*
 * Shows a toast of a string resource, given by its resource id.
 */
package com.syvaro.alwayson.utils

import android.content.Context
import android.widget.Toast

class Toaster {
    companion object {
        /** [duration] is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
        fun show(context: Context, message: Int, duration: Int) {
            Toast.makeText(context, message, duration).show()
        }
    }
}
