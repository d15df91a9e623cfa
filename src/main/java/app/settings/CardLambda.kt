/*
 * Renders a card body inside a column scope: the supplied content fills the space above an
 * optional one-line caption whose size scales with textSize. invoke is the entry point, and it
 * either runs the stored body lambda with a zero changed mask or tells the composer to skip the
 * group. The modifier, text, size and content are captured at construction, so the card shows
 * whatever it was built with.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class CardLambda(
    private val modifier: Modifier,
    private val text: String,
    private val textSize: Float,
    private val content: Function2<Composer, Int, Any?>
) : Function3<ColumnScope, Composer, Int, Unit> {

    // Card body: the content box and, when the text is not blank, a single centered line scaled by textSize
    private val body: @Composable ColumnScope.() -> Unit = {
        Column(modifier, Arrangement.Center, Alignment.CenterHorizontally) {
            // weight(1f) gives the content box all the height the caption leaves free, so the
            // caption stays at the bottom at its own size.
            Box(Modifier.weight(1f).fillMaxWidth().wrapContentHeight()) {
                content.invoke(currentComposer, 0)
            }
            if (!text.isBlank()) {
                // The font size is 12sp scaled by textSize/96, so 96 gives 12sp, 192 gives 24sp
                // and 48 gives 6sp; with softWrap off, one line and ellipsis, a long caption is
                // truncated instead of growing the card.
                Text(
                    text,
                    Modifier.fillMaxWidth().padding(horizontal = 2.dp),
                    fontSize = 12.sp * (textSize / 96),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
        }
    }

    override operator fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The body runs unless (changed and 0x51) equals exactly 0x10 while the composer is
        // skipping: changed 0x10 may skip, but 0x11 or 0 always runs.
        if (changed and 0x51 xor 0x10 != 0 || !composer.skipping) {
            (body as Function3<ColumnScope, Composer, Int, Unit>).invoke(scope, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

}
