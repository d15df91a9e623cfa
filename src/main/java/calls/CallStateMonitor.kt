/*
 * Holds both kinds of telephony callback and routes their events to one settable listener. Which
 * one is registered is decided by the caller. The legacy listener calls onPhoneStateChanged and
 * the API 31 callback calls refresh. Neither passes on the call state or the number it receives.
 */
package calls

import android.content.Context
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import app.alwayson.display.CallStateListener

/**
 * The telephony callbacks PhoneStateWatcher registers: [callStateCallback] from API 31,
 * [phoneStateListener] before; both hand a call state change to [listener].
 */
class CallStateMonitor(val context: Context) {
    /**
     * Mutable and nullable: events that arrive while it is null are dropped.
     */
    var listener: CallStateListener? = null

    /**
     * The cast is to a nullable type, so a missing telephony service gives null here rather than a
     * cast failure.
     */
    val telephonyManager: TelephonyManager? =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

    val callStateCallback: TelephonyCallback? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) CallStateCallback() else null

    /**
     * Built on every API level; only callStateCallback depends on the version check.
     */
    @Suppress("DEPRECATION")
    val phoneStateListener = object : PhoneStateListener() {
        @Deprecated("Deprecated in Java")
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            listener?.onPhoneStateChanged()
        }
    }

    /**
     * Inner so it can reach listener; it is only constructed from API 31, through the check above.
     */
    private inner class CallStateCallback : TelephonyCallback(), TelephonyCallback.CallStateListener {
        override fun onCallStateChanged(state: Int) {
            // The state argument is not used; every change just asks the listener to refresh.
            listener?.refresh()
        }
    }
}
