/*
 * Picks one of three composable bodies by id: id 0 draws a date illustration from a DateModel, id
 * 1 resolves a ResolvedText and returns the string, and any other id shows the dismiss-option
 * title read through a Context. Each branch casts reference and p1 to the types it needs, so a
 * mismatched pair throws ClassCastException.
 */
package app.ui.widgets

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.ralvatro.DateModel
import app.text.ResolvedText
import com.syvaro.alwayson.R

class DialogContentHolder(
    private val reference: Any,
    private val id: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (id) {
            0 -> {
                val composer = p1 as Composer
                // Content is emitted unless the flags masked with 0xb equal 2 and the composer is
                // skipping, in which case the group is skipped.
                if ((((p2 as Int) and 0xb) != 2) || !composer.skipping) {
                    dateIllustration(date = reference as DateModel, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                (p2 as Int)
                // Unlike the other branches this one returns the resolved String, produced inside
                // its own replaceable group.
                composer.startReplaceableGroup(-1451087197)
                val text = (reference as ResolvedText).resolvedString(composer, 0)
                composer.endReplaceableGroup()
                return text
            }

            else -> {
                val composer = p1 as Composer
                if ((((p2 as Int) and 0xb) != 2) || !composer.skipping) {
                    val mNeedDismissOptionTitle = (reference as Context).getString(R.string.need_dismiss_option_title)
                    Text(
                        mNeedDismissOptionTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
