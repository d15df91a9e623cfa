/*
 * Renders one settings hint as a composable lambda. A kind of 0 shows the
 * settings_move_disable_warn_desc text and 1 shows settings_memo_text. Any other value, negative
 * ones included, shows the status icon labelled with when_active_desc.
 */
package app.ui

import android.content.Context
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import com.syvaro.alwayson.R

class SettingsHintContent(
    private val context: Context,
    private val kind: Int

) : (Composer, Int) -> Unit {
    override fun invoke(
        p1: Composer,
        p2: Int) {
        // kind selects which hint is rendered
        when (kind) {
            0 -> Text(context.getString(R.string.settings_move_disable_warn_desc))
            1 -> Text(context.getString(R.string.settings_memo_text))
            else -> Icon(
                painter = painterResource(id = R.drawable.status_icon),
                contentDescription = context.getString(R.string.when_active_desc)
            )
        }
    }
}
