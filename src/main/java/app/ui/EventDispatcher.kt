package app.ui

import android.content.Context
import android.content.Intent
import app.alwayson.display.ForegroundContextResolver
import app.alwayson.display.Logger
import app.settings.CustomizableSettings
import app.menu.SettingsCategory
import app.clock.ClockScreen
import app.clockoptions.ClockOptions
import com.syvaro.alwayson.services.StarterService

/**
 * The kind value picks the behaviour and return type: 0, 2 and 3 return Unit, 1 returns null, and
 * other kinds return a new ClockScreen.
 */
class EventDispatcher(val kind: Int, val handler: Any, val context: Any?) :
    (Any?) -> Any? {

    /**
     * Always kind 4, which builds a background ClockScreen from these options.
     */
    constructor(context: Context, options: ClockOptions) : this(4, options, context)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val enabled = p1 as Boolean
            (handler as CustomizableSettings).setEnabled(SettingsCategory.PICK_UP_WAKE, enabled)
            val uiContext = ForegroundContextResolver.resolve(context as Context)
            if (uiContext != null) {
                val intent = Intent(uiContext.getApplicationContext(), StarterService::class.java)
                // The service is stopped and started again so it runs with the changed pick-up
                // setting.
                uiContext.stopService(intent)
                q3.a_2.startForegroundService(uiContext, intent)
            }
            Unit
        }

        1 -> {
            (context as List<*>).get((p1 as Number).toInt())
            null
        }

        2 -> {
            (handler as hf.x_2.a).invoke(p1 as df.h_2)
            (context as of.e0_2).l()
            Unit
        }

        3 -> {
            val change = p1 as z1.t_2
            // The change is consumed only when the handler accepts its c value.
            if ((handler as m0.n_2).a(change.c, context as m0.s_2)) change.a()
            Unit
        }

        else -> {
            Logger.log("background")
            val screen = ClockScreen(context as Context, null)
            // The screen is marked inactive before options are set and update runs, so it never
            // renders as the active clock.
            screen.active = false
            screen.options = handler as ClockOptions
            screen.update()
            screen
        }
    }
}
