/*
 * Callable action that refreshes the music-player state from a NowPlayingSource on a background
 * coroutine.
 */
package app.ralvatro

import androidx.compose.runtime.MutableState
import display.config.NowPlayingSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchRefreshAction(
    private val musicPlayer: NowPlayingSource,
    private val viewState: MutableState<MusicPlayerState>
) : () -> Unit {
    override fun invoke() {
        // Each call creates its own scope on Dispatchers.Default, so invoke returns at once while
        // the refresh runs off the calling thread.
        CoroutineScope(Dispatchers.Default).launch {
            musicPlayerRefresh(viewState, musicPlayer)
        }
    }
}
