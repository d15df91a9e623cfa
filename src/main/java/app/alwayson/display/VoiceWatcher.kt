/*
 * Reports a call in progress by reading the audio mode on demand in isActive. On Android 12 and
 * later it also hears mode changes and notifies the listener. Older versions give no notice and
 * are read only when asked. stop does nothing unless start has set a listener.
 */
package app.alwayson.display

import android.content.Context
import android.media.AudioManager
import android.os.Build
import androidx.core.content.ContextCompat

/** Active during a voice or video call of another app (audio in communication mode). */
class VoiceWatcher(private val context: Context) : ConditionBase() {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * The field is typed Any so the class loads where OnModeChangedListener does not exist. The
     * listener is built once so that stop removes the same instance start added.
     */
    private val modeListener: Any? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        AudioManager.OnModeChangedListener { notifyListener() }
    } else null

    override fun start(listener: ConditionListener) {
        this.listener = listener
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager.addOnModeChangedListener(
                ContextCompat.getMainExecutor(context),
                modeListener as AudioManager.OnModeChangedListener
            )
        }
    }

    override val isActive: Boolean
        get() = audioManager.mode == AudioManager.MODE_IN_COMMUNICATION

    override fun stop() {
        // A null listener marks a watcher that is not started, so nothing is removed that was
        // never added.
        if (listener == null) return
        listener = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager.removeOnModeChangedListener(modeListener as AudioManager.OnModeChangedListener)
        }
    }
}
