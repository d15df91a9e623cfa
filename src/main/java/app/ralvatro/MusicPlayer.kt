/*
 * Draws a now-playing panel with a one-line title and previous, play/pause and next buttons, shown
 * only while the now-playing source reports a notification. Everything shown comes from one
 * remembered MusicPlayerState that updateState rebuilds from three queries to the source. That
 * state is filled once when the player enters composition, again after each play/pause tap, and
 * through a listener registered on the source. Colours and sizes come from the text config.
 */
package app.ralvatro

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.alwayson.display.Logger
import display.config.NowPlayingSource
import display.config.TextProvider
import music.MusicController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
internal fun MusicPlayer(config: TextProvider, musicProvider: NowPlayingSource, musicController: MusicController) {
    // When disabled, this returns before any state, effect or listener is set up.
    if (!config.isEnabled) return
    // Starts with no notification and inactive playback, so nothing is drawn until the first
    // updateState call replaces it.
    val musicState = remember { mutableStateOf(MusicPlayerState(
        title = null,
        isNotification = false,
        isMusicActive = false
    )) }
    // Keyed on Unit, so the first read of the source runs once per entry into composition rather
    // than on every recomposition.
    LaunchedEffect(Unit) {
        updateState(musicProvider, musicState)
    }
    // The whole panel is skipped while the source has no notification.
    if(musicState.value.isNotification) {
        Column(modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null title shows "???". The font size is a fifth of the configured text size, so
            // textSize 100 gives 20 sp.
            Text(
                text = musicState.value.title ?: "???",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge.copy(
                    color = Color(config.textColor),
                    fontSize = (config.textSize * 0.2).sp,
                    textAlign = TextAlign.Center
                )
            )
            // Padding scales with text size: textSize 100 gives 2 dp.
            Row(modifier = Modifier.padding((config.textSize / 50f).dp)) {
                IconButton(onClick = {
                    musicController.previous()
                }) {
                    Icon(
                        imageVector = Icons.Filled.SkipPrevious,
                        contentDescription = "Skip Previous",
                        tint = Color(config.textColor)
                    )
                }
                // Only play/pause refreshes state right after the tap; previous and next do not
                // update it here.
                IconButton(onClick = {
                    musicController.playPause()
                    // Refresh the shown state off the main thread after toggling playback
                    CoroutineScope(Dispatchers.IO).launch {
                        updateState(musicProvider, musicState)
                    }
                }) {
                    // Shows Pause while the last stored state says music is active, and PlayArrow
                    // otherwise.
                    Icon(
                        imageVector = if(musicState.value.isMusicActive) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        contentDescription = "Play/Pause",
                        tint = Color(config.textColor)
                    )
                }
                IconButton(onClick = {
                    musicController.next()
                }) {
                    Icon(
                        imageVector = Icons.Filled.SkipNext,
                        contentDescription = "Skip Next",
                        tint = Color(config.textColor)
                    )
                }
            }
        }
    }

    // Keyed on Unit, so the listener is set once per entry into composition.
    DisposableEffect(Unit) {
        Logger.log("music player")
        musicProvider.setListener(LaunchRefreshAction(musicProvider, musicState))
        // Unregistering stops the provider from writing into state after this player leaves the
        // screen.
        MusicPlayerDisposable(musicProvider)
    }
}

/**
 * Queries the source for notification presence, playback activity and notification text, then
 * replaces the state with a new MusicPlayerState in one assignment, so all three fields change
 * together for observers.
 */
internal fun updateState(musicProvider: NowPlayingSource, musicState: MutableState<MusicPlayerState>) {
    val isNotification = musicProvider.hasNotification()
    val isMusicActive = musicProvider.isMusicActive()
    val text = musicProvider.notificationText
    musicState.value = MusicPlayerState(
        title = text,
        isNotification = isNotification,
        isMusicActive = isMusicActive
    )
}
