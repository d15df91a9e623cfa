/*
 * Undelayed counterpart of musicPlayerDelayedUpdate; both delegate to updateState.
 */
package app.ralvatro

import androidx.compose.runtime.MutableState
import display.config.NowPlayingSource

internal suspend fun musicPlayerRefresh(
    viewState: MutableState<MusicPlayerState>,
    musicPlayer: NowPlayingSource
) {
    updateState(musicPlayer, viewState)
}
