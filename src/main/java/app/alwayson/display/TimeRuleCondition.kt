package app.alwayson.display

import android.content.Context
import java.util.Calendar

/**
 * The time rule: while it is on, the display starts only from TIME_RULES_START to TIME_RULES_END
 * (minutes of the day; the window may run past midnight). Active outside that window.
 */
class TimeRuleCondition(context: Context) : StubConditionBase() {
    val settings = PreferenceStore.getInstance(context)

    override fun isConditionMet(): Boolean {
        if (!settings.getBoolean(PreferenceStore.BoolSetting.TIME_RULES, false)) return false
        val start = settings.getNumber(PreferenceStore.NumberSetting.TIME_RULES_START, 0)
        val end = settings.getNumber(PreferenceStore.NumberSetting.TIME_RULES_END, 0)
        val calendar = Calendar.getInstance()
        // Minutes since midnight, 0 to 1439, in the device's time zone. For example, 23:30 gives
        // 1410.
        val now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        // Start is inclusive and end exclusive. With start 1320 and end 360, now 1410 is inside
        // and 720 is outside.
        val inside = if (start <= end) now in start until end else now >= start || now < end
        // start == end, which both defaults of 0 give, counts as no window, so the rule never
        // blocks.
        return start != end && !inside
    }
}
