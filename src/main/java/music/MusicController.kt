/*
 * Sends previous, play/pause and next commands to the active media session as media key presses
 * dispatched through AudioManager.
 */
package music

import android.content.Context
import android.media.AudioManager
import android.os.SystemClock
import android.view.KeyEvent

/**
 * Controls the playing media session by sending it media keys.
 */
class MusicController(context: Context) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun previous() = press(KeyEvent.KEYCODE_MEDIA_PREVIOUS)

    fun playPause() = press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)

    fun next() = press(KeyEvent.KEYCODE_MEDIA_NEXT)

    private fun press(keyCode: Int) {
        val time = SystemClock.uptimeMillis()
        // A full press is a down event then an up event, both stamped with the same uptime as
        // event and down time.
        audioManager.dispatchMediaKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_DOWN, keyCode, 0))
        audioManager.dispatchMediaKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_UP, keyCode, 0))
    }
}
