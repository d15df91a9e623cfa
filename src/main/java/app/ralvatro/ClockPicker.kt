/*
 * Hosts a ClockLayout view inside Compose and keeps its time current. ClockScreen builds the
 * layout once and stores it in a MutableState that TimeTickReceiver and ClockViewGetter share. It
 * registers the receiver in a DisposableEffect and returns ClockDisposable to unregister it.
 * ConfigApplyLambda reapplies a changed DisplayConfig on each update pass. The two lists define
 * the analog faces and the digital styles, and each digital style is paired with the factory that
 * builds its view.
 */
package app.ralvatro

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.alwayson.display.DisplayUtils
import app.alwayson.display.Logger
import app.clock.BaseClockView
import app.clock.ClockLayout
import com.syvaro.alwayson.R
import display.config.DisplayConfig

@Composable
fun ClockScreen(
    context: Context,
    displayConfig: DisplayConfig
) {
    // When the config reports itself unsupported nothing is composed, so no receiver is registered
    // and no view is created.
    if (displayConfig.isSupported()) {
        // Keyless remember builds the ClockLayout once and keeps it across recompositions. A later
        // displayConfig is therefore not applied here but by ConfigApplyLambda in the AndroidView
        // update callback.
        val state: MutableState<ClockLayout> = remember {
            mutableStateOf(
                value = ClockLayout(context).apply {
                    // Storing the config on the view lets ConfigApplyLambda later compare it,
                    // through isSameAs, with the config passed in.
                    config = displayConfig

                    mode = 1

                    // This is fixed to left-to-right, matching the LocalLayoutDirection override
                    // around the AndroidView, so right-to-left locales do not mirror the clock.
                    layoutDirection = View.LAYOUT_DIRECTION_LTR

                    orientation = LinearLayout.VERTICAL

                    applyConfig(displayConfig)
                }
            )
        }

        // The effect is keyed on context. If the context changes, the previous effect's
        // ClockDisposable runs first and unregisters the old receiver before a new one is
        // registered.
        DisposableEffect(
            key1 = context
        ) {
            Logger.log("clockview")

            // ACTION_TIME_TICK is sent once a minute and only to receivers registered at runtime,
            // so registration has to happen here rather than in a manifest.
            val intentFilter: IntentFilter = IntentFilter().apply {
                addAction(Intent.ACTION_TIME_TICK)
            }

            // The receiver gets the same state object that feeds the AndroidView, so each tick
            // updates the view actually on screen.
            val timeTickReceiver = TimeTickReceiver(
                clockState = state
            )

            ContextCompat.registerReceiver(
                context,
                timeTickReceiver,
                intentFilter,
                ContextCompat.RECEIVER_EXPORTED
            )

            // Refreshes the layout and sets the time right away. Without this the clock could stay
            // stale until the next minute tick, up to a minute later.
            state.value.apply {
                refresh()

                updateTime(
                    time = DisplayUtils.formatCurrentDateTime(
                        context = context,
                        twoLines = true
                    )
                )
            }

            // Returned as the effect result, so Compose calls its dispose when context changes or
            // when ClockScreen leaves composition.
            ClockDisposable(
                context = context,
                clockTickReceiver = timeTickReceiver
            )
        }

        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr
        ) {
            // The remembered ClockViewGetter gives AndroidView the ClockLayout already built in
            // state instead of constructing a new view.
            AndroidView(
                factory = remember {
                    ClockViewGetter(
                        viewState = state
                    )
                },
                update = ConfigApplyLambda(
                    config = displayConfig
                )
            )
        }
    }
}

// Analog watch faces available for selection.
val watchFaces = listOf(
    WatchFace(
        2,
        R.string.settings_watch_analog,
        R.drawable.default_face,
        R.drawable.default_hour_hand,
        R.drawable.default_minute_hand,
        225,
        false,
        false,
        false
    ),
    WatchFace(
        4,
        R.string.settings_watch_analog_24_classic,
        R.drawable.clock_face,
        R.drawable.hour_hand,
        R.drawable.minute_hand,
        0,
        true,
        false,
        true
    ),
    WatchFace(
        6,
        R.string.settings_watch_digital_s7,
        R.drawable.s7_face,
        R.drawable.s7_hour_hand,
        R.drawable.s7_minute_hand,
        0,
        false,
        true,
        true
    ),
    WatchFace(
        7,
        R.string.settings_watch_analog_pebble,
        R.drawable.pebble_face,
        R.drawable.pebble_hour_hand,
        R.drawable.pebble_minute_hand,
        225,
        false,
        true,
        true
    ),
    WatchFace(
        8,
        R.string.settings_watch_flat_analog,
        R.drawable.flat_face,
        R.drawable.flat_hour_hand,
        R.drawable.flat_minute_hand,
        235,
        false,
        false,
        false
    ),
    WatchFace(
        9,
        R.string.settings_watch_flat_red_analog,
        R.drawable.flat_face,
        R.drawable.flat_red_hour_hand,
        R.drawable.flat_red_minute_hand,
        0,
        false,
        false,
        true
    ),
    WatchFace(
        10,
        R.string.settings_watch_ticks,
        R.drawable.standard_ticks_face,
        R.drawable.hour_hand,
        R.drawable.minute_hand,
        0,
        false,
        false,
        true
    ),
    WatchFace(
        14,
        R.string.settings_watch_romanian,
        R.drawable.romanian_face,
        R.drawable.hour_hand,
        R.drawable.minute_hand,
        0,
        false,
        false,
        true
    ),
    WatchFace(
        11,
        R.string.settings_watch_tom_clancys,
        R.drawable.tom_clancys_face,
        R.drawable.pebble_hour_hand,
        R.drawable.flat_red_thick_minute_hand,
        0,
        false,
        false,
        true
    ),
    WatchFace(
        12,
        R.string.settings_watch_blue_hearts,
        R.drawable.blue_hears_face,
        R.drawable.s7_hour_hand,
        R.drawable.s7_minute_hand,
        0,
        false,
        false,
        false
    ),
    WatchFace(
        13,
        R.string.settings_watch_pink_hearts,
        R.drawable.pink_hears_face,
        R.drawable.s7_hour_hand,
        R.drawable.s7_minute_hand,
        0,
        false,
        false,
        true
    )
)

// Digital clock styles, each paired with the factory that builds its view.
val digitalClockTypes: List<Pair<DigitalClockModel, (Context) -> BaseClockView>> = listOf(
    DigitalClockModel(
        1,
        R.string.settings_watch_digital,
        false
    ) to DigitalClockViewFactory,
    DigitalClockModel(
        5,
        R.string.settings_watch_digital_s8,
        false
    ) to S8ClockViewFactory,
    DigitalClockModel(
        3,
        R.string.settings_watch_digital_s7,
        true,
    ) to S7ClockViewFactory,
    DigitalClockModel(
        101,
        R.string.settings_watch_textual,
        true
    ) to TextualClockViewFactory,
    DigitalClockModel(
        102,
        R.string.settings_watch_inverted,
        true
    ) to InvertedClockViewFactory,
    DigitalClockModel(
        103,
        R.string.settings_watch_inverted,
        true
    ) to InvertedAltClockViewFactory
)
