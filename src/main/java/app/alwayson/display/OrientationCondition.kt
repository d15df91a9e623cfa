package app.alwayson.display

import android.content.Context

class OrientationCondition(context: Context) : BooleanCondition{
    val settings = PreferenceStore.getInstance(context)

    /**
     * True when the orientation setting is "vertical".
     */
    override val isMet get() = settings.getString(PreferenceStore.StringSetting.ORIENTATION, "vertical") == "vertical"
}
