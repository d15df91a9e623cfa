/*
 * Shows the always-on screen as one ComposeView inside a black FrameLayout. Nothing appears until
 * refresh runs; refresh reads every setting again and replaces the whole Compose content. The
 * notification callback calls it again on each post, removal or clear, so the icons and message
 * box follow NotificationListener's latest holder. Construction registers that callback, plus a
 * proximity listener outside demo mode; destroy undoes both and disposes the composition. Exits
 * and stops go to the AlwaysOnListener given to setListener.
 */
package com.syvaro.alwayson.views

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.BatteryManager
import android.service.notification.StatusBarNotification
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.alwayson.display.OrientationCondition
import app.alwayson.display.PreferenceStore
import app.alwayson.display.PreferenceStore.BoolSetting
import app.alwayson.display.PreferenceStore.NumberSetting
import app.progress.BatteryIndicatorState
import app.progress.ProgressState
import app.ralvatro.BatteryIndicatorLabel
import app.ralvatro.ClockScreen
import app.ralvatro.DateView
import app.ralvatro.MessageBoxContent
import app.ralvatro.MusicPlayer
import app.ralvatro.NewMessageBox
import app.ralvatro.PremiumBackground
import app.ralvatro.ProviderLayout
import app.ralvatro.RalvaTro
import app.ralvatro.config.MovingConfig
import app.reorder.NotificationPanel
import app.reorder.defaultOrder
import com.syvaro.alwayson.activities.HolderActivity
import com.syvaro.alwayson.interfaces.AlwaysOnListener
import com.syvaro.alwayson.services.NotificationListener
import configuration.DateConfig
import configuration.MessageBoxConfig
import configuration.NotificationColorConfig
import display.config.MusicTextSettings
import display.config.DisplayConfig
import display.config.LayoutConfig
import display.config.NotificationFlickerSettings
import display.config.NotificationPreviewSettings
import display.config.NowPlayingMonitor
import display.config.ProximitySettings
import display.config.ScreenConfigBuilder
import display.config.ScreenConfigImpl
import display.config.SimulatedHomeSettings
import display.config.WeatherSettings
import music.MusicController
import notification.NotificationCallback
import opacity.AlphaProvider
import service.DisplaySession
import settings.NotificationActions
import theme.DisplayStyle

/**
 * The always-on display: the elements chosen in the settings, in the order saved by the
 * arrange screen, moved against burn-in under the opacity layer, on a black screen. [demo] marks
 * a start from the settings to look at it: the proximity sensor does not end it then.
 */
class AlwaysOnView(context: Context, private val demo: Boolean) : FrameLayout(context) {
    internal val prefs: PreferenceStore = PreferenceStore.getInstance(context)

    /** Started by a raise-to-wake trigger; the screen is then not kept on. */
    internal var raiseToWake = false

    /**
     * Null until setListener runs; each use is a safe call, so a stop or exit before then does
     * nothing.
     */
    private var listener: AlwaysOnListener? = null

    /**
     * The single Compose host: each refresh replaces its content, and destroy disposes it.
     */
    private val content = ComposeView(context)

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /** Covering the proximity sensor (a pocket, a bag) stops the display. */
    private val proximity = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // The first value is the distance; any reading below the maximum range counts as
            // covered, for example 0 on a sensor with range 5.
            if (event.values[0] < event.sensor.maximumRange) listener?.stop()
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    /** A notification that comes or goes shows at once among the icons. */
    private val notificationChanges = object : NotificationCallback {
        // All three changes ignore their arguments and rebuild the whole content through refresh.
        override fun onCleared() = refresh()

        override fun onPosted(key: String?, holder: NotificationListener.NotificationHolder?) = refresh()

        override fun onRemoved(key: String?) = refresh()
    }

    init {
        setBackgroundColor(Color.BLACK)
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val host = context as? HolderActivity
        if (!demo && host != null && ProximitySettings(host).isProximityToLock) {
            // On a device without a proximity sensor nothing is registered, and covering never
            // stops the display.
            sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)?.let {
                sensorManager.registerListener(proximity, it, SensorManager.SENSOR_DELAY_NORMAL)
            }
        }
        // The companion's callback list outlives this view, so the callback stays in it until
        // destroy removes it.
        NotificationListener.addListener(notificationChanges)
    }

    fun setListener(listener: AlwaysOnListener) {
        this.listener = listener
    }

    /** Reads the settings again and shows the display with them. */
    fun refresh() {
        // The saved order is a comma-separated list of element names in the reorder_list
        // preferences; a missing value gives an empty list, which then falls back to defaultOrder.
        val savedOrder = context.getSharedPreferences("reorder_list", Context.MODE_PRIVATE)
            .getString("saved_order", null)?.split(",") ?: emptyList()
        // Names are drawn top to bottom in this order, and a name matching no branch below is
        // skipped; for example, "date,clock" shows only the date above the clock among the chosen
        // elements.
        val order = savedOrder.ifEmpty { defaultOrder }
        // The whole view, background included, turns 180 degrees when upside down is on.
        rotation = if (prefs.getBoolean(BoolSetting.UPSIDE_DOWN, false)) 180f else 0f
        // Defaults when unset: watchface 1, font 0, font size 60, AM/PM off.
        val clock = DisplayConfig(
            prefs.getNumber(NumberSetting.WATCHFACE, 1),
            prefs.getNumber(NumberSetting.FONT, 0),
            prefs.getNumber(NumberSetting.FONT_SIZE, 60).toFloat(),
            prefs.fontColor,
            prefs.getBoolean(BoolSetting.SHOW_AMPM, false)
        )
        val date = DateConfig(prefs.getNumber(NumberSetting.DATE, 1))
        val batteryStyle = prefs.getNumber(NumberSetting.BATTERY, 0)
        val background = ProgressState(prefs.getNumber(NumberSetting.BACKGROUND, 0), prefs.getNumber(NumberSetting.BACKGROUND_OPACITY, 0).toFloat())
        val music = MusicTextSettings(context)
        val preview = NotificationPreviewSettings(context)
        val flicker = NotificationFlickerSettings(context)
        val home = SimulatedHomeSettings(context)
        val weather = WeatherSettings(context)
        val style = DisplayStyle(preview.textColor, preview.iconSize, preview.isIconBackgroundEnabled)
        val opacity = LayoutConfig(
            prefs.getBoolean(BoolSetting.AUTO_BRIGHTNESS, false),
            prefs.getNumber(NumberSetting.BRIGHTNESS, 100) / 100f
        )
        // Movement against burn-in: over the screen config's layout range (at most half the
        // screen, so the elements stay on it), down from the top in the vertical orientation and
        // sideways in the horizontal one.
        val screen = ScreenConfigImpl(
            context,
            ScreenConfigBuilder(orientation = OrientationCondition(context), enabled = prefs.getBoolean(BoolSetting.ENABLE_MOVEMENT, true))
        )
        // For example, a layout range of 1500 px on a 2400 px tall screen is capped at 1200; with
        // movement off the range is 0.
        val moving = MovingConfig(
            if (screen.isEnabled) minOf(screen.layoutValue, resources.displayMetrics.heightPixels / 2) else 0,
            0,
            if (screen.orientation.isMet) MovingConfig.Direction.VERTICAL else MovingConfig.Direction.HORIZONTAL,
            false
        )
        // The panel's notification actions go through open, which sends the notification's content
        // intent and exits.
        val actions = NotificationActions { open(it) }
        // Every value above is captured by this lambda, so a changed setting shows only after the
        // next refresh.
        content.setContent {
            // The opacity config carries auto brightness and the brightness setting over 100, so
            // the default 100 gives 1.0 and 50 gives 0.5. The AlphaProvider is remembered, so
            // recompositions keep one instance.
            ProviderLayout(opacity, remember { AlphaProvider(context) }) {
                // The chosen background, darkened by its opacity setting.
                PremiumBackground(context, background, Modifier.fillMaxSize())
                // A black layer over the background with alpha background.progress / 100; for
                // example, a progress of 40 gives 0.4.
                Box(modifier = Modifier.fillMaxSize().background(androidx.compose.ui.graphics.Color.Black.copy(alpha = background.progress / 100f)))
                RalvaTro(moving) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Weather is drawn only with its setting on, and the panel only with
                        // alerts on. The battery takes the font colour read when this content
                        // composes.
                        order.forEach { element ->
                            when (element) {
                                "clock" -> ClockScreen(context, clock)
                                "date" -> DateView(context, date)
                                "battery" -> Battery(batteryStyle, prefs.fontColor)
                                "weather" -> if (weather.isEnabled) AndroidView(factory = { WeatherView(it) })
                                "music" -> MusicPlayer(music, remember { NowPlayingMonitor(context) }, remember { MusicController(context) })
                                "notifications" -> if (preview.isAlertsEnabled) NotificationPanel(context, style, actions)
                            }
                        }
                        // Only a holder from a post (index 0 or more) whose notification pops up
                        // reaches the box. After a removal or a fresh connection the index is -1,
                        // so the box gets null.
                        NewMessageBox(
                            NotificationListener,
                            NotificationListener.instance?.holder?.takeIf { it.index >= 0 && it.visible },
                            MessageBoxConfig(preview.isPreviewEnabled, preview.textColor)
                        )
                    }
                }
                MessageBoxContent(context, NotificationListener, DisplaySession.StopCondition.REMOVED, null, NotificationColorConfig(flicker.isEnabled))
                // Drawn only with the simulated home setting on: a 48 dp ring in the setting's
                // colour, 24 dp above the bottom edge.
                if (home.isEnabled) {
                    // The simulated home button leaves the display.
                    Box(modifier = Modifier.fillMaxSize().padding(bottom = 24.dp), contentAlignment = Alignment.BottomCenter) {
                        Box(
                            modifier = Modifier
                                .size(48.dp)
                                .border(2.dp, androidx.compose.ui.graphics.Color(home.color), CircleShape)
                                .clickable { listener?.onExit() }
                        )
                    }
                }
            }
        }
    }

    /** Opens the notification's own screen and leaves the display. */
    private fun open(notification: StatusBarNotification) {
        // A cancelled PendingIntent throws CanceledException; catching it lets onExit still run. A
        // notification without a content intent also just exits.
        try {
            notification.notification.contentIntent?.send()
        } catch (e: PendingIntent.CanceledException) {
            // the app withdrew it
        }
        listener?.onExit()
    }

    /**
     * The owner must call this when done: it takes the callback out of the shared list, drops the
     * proximity listener and frees the composition.
     */
    fun destroy() {
        NotificationListener.removeListener(notificationChanges)
        sensorManager.unregisterListener(proximity)
        content.disposeComposition()
    }
}

/** The battery level, kept current from the battery broadcasts while shown. */
@Composable
private fun Battery(style: Int, color: Int) {
    val context = androidx.compose.ui.platform.LocalContext.current
    // Stays 0 until the first battery broadcast. That broadcast is sticky, so registering normally
    // delivers the last one at once.
    val level = remember { mutableFloatStateOf(0f) }
    // Keyed on Unit, the receiver is registered once when Battery enters the composition and
    // unregistered when it leaves.
    DisposableEffect(Unit) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
                // The level as a percentage of the scale; for example, level 45 of scale 50 gives
                // 90. The scale defaults to 100 when the extra is missing.
                level.floatValue = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100f / scale
            }
        }
        ContextCompat.registerReceiver(context, receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_EXPORTED)
        onDispose { context.unregisterReceiver(receiver) }
    }
    BatteryIndicatorLabel(Modifier.padding(4.dp), BatteryIndicatorState(level.floatValue, style, color))
}
