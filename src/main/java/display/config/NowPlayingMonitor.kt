/*
 * Tracks music playback and the current music notification text for the display. setListener
 * registers a non-exported broadcast receiver for the new-music action, and each broadcast invokes
 * the stored callback. unregister removes that receiver. Playback and notification queries go to
 * AudioManager and the NotificationListener singleton. Any runtime failure there is logged and the
 * query answers false.
 */
package display.config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import androidx.core.content.ContextCompat
import app.alwayson.display.Logger
import app.ralvatro.LaunchRefreshAction
import com.syvaro.alwayson.R
import com.syvaro.alwayson.services.NotificationListener

class NowPlayingMonitor(
    private val context: Context,
) : NowPlayingSource {
    private var listener: LaunchRefreshAction? = null
    private val receiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                ctx: Context,
                intent: Intent,
            ) {
                listener?.invoke()
            }
        }

    /**
     * A null listener leaves the receiver registered but turns each broadcast into a no-op.
     */
    override fun setListener(listener: LaunchRefreshAction?) {
        this.listener = listener
        val filter = IntentFilter("com.syvaro.alwayson.NEW_MUSIC_NOTIFICATION")
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun isMusicActive(): Boolean =
        try {
            (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).isMusicActive
        } catch (e: RuntimeException) {
            Logger.log(e)
            false
        }

    /**
     * Falls back to a permission warning string when no listener instance exists or it reports no
     * current text.
     */
    override val notificationText: String
        get() =
            NotificationListener.instance?.currentText()
                ?: context.getString(R.string.warning_17_notification_permission_music)

    override fun hasNotification(): Boolean =
        try {
            // True only when a listener instance exists and returns non-null text.
            NotificationListener.instance?.currentText() != null
        } catch (e: RuntimeException) {
            Logger.log(e)
            false
        }

    override fun unregister() {
        // Unregistering a receiver that is not registered throws, so the exception is swallowed.
        // This lets unregister run before setListener or more than once.
        try {
            context.unregisterReceiver(receiver)
        } catch (_: RuntimeException) {
        }
    }
}
