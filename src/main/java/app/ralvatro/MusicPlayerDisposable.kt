/*
 * Effect result that unregisters the NowPlayingSource when its effect is disposed, logging before
 * it unregisters.
 */
package app.ralvatro

import androidx.compose.runtime.DisposableEffectResult
import app.alwayson.display.Logger
import display.config.NowPlayingSource

class MusicPlayerDisposable(
    private val musicPlayer: NowPlayingSource
) : DisposableEffectResult {
    override fun dispose() {
        Logger.log("music player")

        musicPlayer.unregister()
    }
}
