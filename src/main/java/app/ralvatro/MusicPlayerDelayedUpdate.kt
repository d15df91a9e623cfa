/*
 * Waits one second, then updates the music-player state from musicPlayer through updateState.
 */
package app.ralvatro

import androidx.compose.runtime.MutableState
import display.config.NowPlayingSource
import kotlinx.coroutines.delay

suspend fun musicPlayerDelayedUpdate(
    viewState: MutableState<MusicPlayerState>,
    musicPlayer: NowPlayingSource
) {
    delay(1000L)

    updateState(musicPlayer, viewState)
}
