/*
 * Lists the selectable date settings and shows a date layout inside Compose, wrapped in an
 * AndroidView with bottom padding. The layout is built once from the given config, and on later
 * recompositions it is reconfigured only when the config differs.
 */
package app.ralvatro

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.syvaro.alwayson.R
import com.syvaro.alwayson.views.DateView as DateLayout
import configuration.DateConfig
import app.alwayson.display.Logger

/**
 * Three entries with ids 1 to 3; only the third is marked premium.
 */
val dateModels: List<DateModel> = listOf(
    DateModel(1, false, R.string.text_calendar),
    DateModel(2, false, R.string.settings_date_full_calendar),
    DateModel(3, true, R.string.settings_date_calendar_events)
)

@Composable
fun DateView(
    context: Context,
    config: DateConfig
) {
    Box(modifier = Modifier.padding(bottom = 8.dp)) {
        AndroidView(
            factory = { _: Context ->
                Logger.log("dateview")
                val view = DateLayout(context)
                view.config = config
                view.setGravity(Gravity.CENTER)
                view.setOrientation(LinearLayout.VERTICAL)
                view.setDateStyle(config.dateStyle)
                view
            },
            update = { view: DateLayout ->
                Logger.log("dateview")
                val current = view.config
                if (!current.isSameAs(config)) {
                    // Config and style are reapplied together so the layout matches the new
                    // config; when isSameAs reports no difference, both are skipped and the
                    // existing view is left untouched.
                    view.config = config
                    view.setDateStyle(config.dateStyle)
                }
            }
        )
    }
}
