/*
 * Draws the given content inside a top-start Box faded by one remembered alpha value. While the
 * layout config is enabled, an AlphaProvider writes that value through a callback; otherwise it is
 * set straight from the configured alpha.
 */
package app.ralvatro

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import display.config.LayoutConfig
import opacity.AlphaProvider

@Composable
internal fun ProviderLayout(config: LayoutConfig, provider: AlphaProvider, content: @Composable () -> Unit) {
    val alpha = remember { mutableFloatStateOf(1f) }
    // The provider drives the alpha while enabled; otherwise the configured value is used
    if(config.isEnabled()) {
        // Starts the provider once on entry and stops it on dispose. If isEnabled later turns
        // false, this effect leaves composition and stop runs.
        DisposableEffect(Unit) {
            provider.start { alpha.floatValue = it }
            onDispose {
                provider.stop()
            }
        }
    }
    else alpha.floatValue = config.alpha
    Box(
            modifier = Modifier.alpha(alpha.floatValue),
            contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
