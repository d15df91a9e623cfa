/*
 * Shows a full-width divider above an embedded shimmer banner ad view, which the shared factory
 * creates and the shared no-op consumer leaves untouched on recomposition.
 */
package app.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun BannerAdContent() {
    // Layout node holding a divider and the banner ad below it
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        HorizontalDivider(Modifier.fillMaxWidth().padding(bottom = 8.dp))
        // AndroidView calls the factory once to create the view and calls update afterwards;
        // heightIn keeps the banner at least 65 dp tall while letting it grow.
        AndroidView(
            factory = BannerAdFactory.instance,
            modifier = Modifier.fillMaxWidth().heightIn(min = 65.dp),
            update = BannerAdConsumer.instance,
        )
    }
}
