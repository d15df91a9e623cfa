/*
 * Declares how callers subscribe to music-change callbacks, query playback and notification state,
 * and unsubscribe.
 */
package display.config

import app.ralvatro.LaunchRefreshAction

sealed interface NowPlayingSource {
    fun setListener(listener: LaunchRefreshAction?)

    fun isMusicActive(): Boolean

    fun hasNotification(): Boolean

    val notificationText: String

    fun unregister()
}
