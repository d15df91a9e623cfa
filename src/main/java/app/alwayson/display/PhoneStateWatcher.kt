/*
 * Tracks whether the device is in a phone call, both by polling the audio mode and by registering
 * a call-state callback. isActive does not need start to have run, so it can be checked just once.
 * start and stop form a pair that attaches and detaches a CallStateMonitor's callback on
 * TelephonyManager, using TelephonyCallback on Android 12 and later and PhoneStateListener on
 * earlier versions.
 */
package app.alwayson.display

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.telephony.PhoneStateListener

import androidx.core.content.ContextCompat

import calls.CallStateMonitor

class PhoneStateWatcher(context: Context) : ConditionBase() {
    val telephony: CallStateMonitor
    val context: Context
    override fun start(listener: ConditionListener) {
        this.listener = listener
        // Call state changes reach this watcher's listener through refresh or onPhoneStateChanged.
        val callback = CallStateListener(this)
        telephony.listener = callback
        val telephonyManager = telephony.telephonyManager
        // On Android 12 and later, registration needs READ_PHONE_STATE. Without it, or when the
        // callback or manager is missing, start only sets the listeners and no call events arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val monitorContext = telephony.context
            if (ContextCompat.checkSelfPermission(
                    monitorContext,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val callStateCallback = telephony.callStateCallback
                if (callStateCallback != null && telephonyManager != null) {
                    telephonyManager.registerTelephonyCallback(
                        ContextCompat.getMainExecutor(monitorContext),
                        callStateCallback
                    )
                }
            }
        } else if (telephonyManager != null) {
            telephonyManager.listen(telephony.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        }
    }

    override val isAvailable: Boolean
        get() = false

    override val isActive: Boolean
        get() {
            val audioManager = context
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Only MODE_IN_CALL counts; other audio modes, such as MODE_IN_COMMUNICATION or
            // MODE_RINGTONE, read as inactive.
            return audioManager.mode == AudioManager.MODE_IN_CALL
        }

    override fun stop() {
        listener = null
        Logger.log(telephony)
        val telephonyManager = telephony.telephonyManager
        // Mirrors start's version split, so the same kind of object that was added is removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val callStateCallback = telephony.callStateCallback
            if (callStateCallback != null && telephonyManager != null) {
                telephonyManager.unregisterTelephonyCallback(callStateCallback)
            }
        } else if (telephonyManager != null) {
            telephonyManager.listen(telephony.phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
    }

    /**
     * Each watcher creates its own CallStateMonitor, so each instance registers its own callback.
     */
    init {
        this.context = context
        telephony = CallStateMonitor(context)
    }
}
