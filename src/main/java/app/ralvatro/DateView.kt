package app.ralvatro

import android.content.Context
import android.widget.LinearLayout
import callbacks.ViewCallback
import com.syvaro.alwayson.R
import configuration.DateConfig
import app.alwayson.display.Logger
import u0.j_2
import widgets.DateLayout

/**
 * The ids 1 to 3 are stable keys; only the calendar-events option is premium.
 */
val dateModels: List<DateModel> = listOf(
    DateModel(1, false, R.string.text_calendar),
    DateModel(2, false, R.string.settings_date_full_calendar),
    DateModel(3, true, R.string.settings_date_calendar_events)
)

/**
 * Wraps a DateLayout in a box that has bottom padding.
 */
fun DateView(
    context: Context,
    config: DateConfig,
    parentComposer: j_2,
    changed: Int
) {
    val composer = parentComposer.i(-123972059)
    val modifier = androidx.compose.foundation.layout.d_2.i(androidx.compose.ui.g_2.a_2.a, 0.0f, 0.0f, 0.0f, 8, 7)
    val measurePolicy = c0.e_2.e(g1.b_2.a_2.a, false)
    val hash = composer.P
    val localMap = composer.T()
    val materialized = androidx.compose.ui.e_2.c(modifier, composer)
    val constructor = f2.g_2.a_2.b_5
    composer.D()
    // While inserting, a new layout node is created; otherwise the existing one is reused and then
    // its policy, locals and modifier are set.
    if (composer.O) {
        composer.q(constructor)
    } else {
        composer.p()
    }
    a3.u_2.P(f2.g_2.a_2.g_4, measurePolicy, composer)
    a3.u_2.P(f2.g_2.a_2.f_4, localMap, composer)
    val setHash = f2.g_2.a_2.j
    // The composite hash is written again only when the node is new or the stored hash differs.
    if (composer.O || composer.y() != hash) {
        lh.b8_2.q(hash, composer, hash, setHash)
    }
    a3.u_2.P(f2.g_2.a_2.d_4, materialized, composer)
    androidx.compose.ui.viewinterop.a_2.b(
        { _: Context ->
            Logger.log("dateview")
            val view = DateLayout(context)
            view.config = config
            // 17 is the gravity value for centering on both axes.
            view.setGravity(17)
            view.setOrientation(LinearLayout.VERTICAL)
            // The date updater is set before the style is applied.
            view.dateUpdater = ViewCallback(view, 1)
            view.setDateStyle(config.dateStyle)
            view
        },
        null,
        { view: DateLayout ->
            Logger.log("dateview")
            val current = view.config
            // The style is applied again only when the config actually changed, which avoids
            // redrawing the layout on every recomposition.
            if (!current.isSameAs(config)) {
                view.config = config
                view.setDateStyle(config.dateStyle)
            }
        },
        composer,
        0,
        2
    )
    composer.X(true)

    val scope = composer.Z()
    if (scope != null) {
        scope.d = { nextComposer: j_2, _: Int ->
            DateView(context, config, nextComposer, a3.u_2.Y(changed or 1))
        }
    }
}
