/*
 * Shows the date as a vertical LinearLayout whose single child is swapped by setDateStyle for a
 * text FontView, an inflated calendar layout or a CalendarView. Construction runs apply, which
 * copies the date and clock styles from PreferenceStore before anything reads them. In text style,
 * dateReceiver formats the current date with DisplayUtils and writes it into the FontView;
 * setDateStyle fires it once and then registers it through ReceiverRegistry. onDetachedFromWindow
 * unregisters it. The ScalableView members report a fixed line count of 5 and a text scale of 6.
 */
package com.syvaro.alwayson.views

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.alwayson.display.Condition
import app.alwayson.display.DisplayUtils
import app.alwayson.display.PreferenceStore
import com.syvaro.alwayson.R
import com.syvaro.alwayson.ui.ScalableView
import com.syvaro.alwayson.utils.ReceiverRegistry
import configuration.DateConfig

/**
 * Date display.
 *
 * Three styles:
 * - Text (style 1): the date as text
 * - Calendar (style 2): an inflated calendar layout
 * - Calendar View (style 3): a [CalendarView]
 */
class DateView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), ScalableView, Condition {

    /**
     * Style numbers accepted by setDateStyle: 1 builds a FontView, 2 inflates R.layout.calendar
     * and 3 builds a CalendarView widget.
     */
    companion object {
        private const val STYLE_TEXT = 1
        private const val STYLE_CALENDAR_OLD = 2
        private const val STYLE_CALENDAR_VIEW = 3
    }

    /**
     * apply runs while this property is set, so dateStyle and clockStyle on the shared store are
     * filled before dateReceiver first reads clockStyle.
     */
    private val prefs: PreferenceStore = PreferenceStore.getInstance(context).also { apply(it) }

    /** The config the display last styled this view with. */
    lateinit var config: DateConfig
    /**
     * Stays 0 until setDateStyle is called; at 0, setDateText does nothing and isCalendarMode is
     * false.
     */
    private var dateStyle = 0
    private var contentView: View? = null

    /**
     * The flag passed to formatCurrentDateTime is whether clockStyle equals 3. setDateStyle also
     * calls onReceive directly with a null intent, so the intent must not be read here.
     */
    private val dateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val dateString = DisplayUtils.formatCurrentDateTime(context, prefs.clockStyle == 3)
            setDateText(dateString)
        }
    }

    private fun isSdkInRange(startSdk: Int, endSdk: Int): Boolean {
        val sdk = Build.VERSION.SDK_INT
        // Both bounds are inclusive, so with LOLLIPOP (21) and LOLLIPOP_MR1 (22) both API levels
        // match.
        return startSdk <= sdk && endSdk >= sdk
    }

    private fun isSamsungBuggy(): Boolean {
        return Build.MANUFACTURER.equals("samsung", ignoreCase = true) &&
               isSdkInRange(Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.LOLLIPOP_MR1)
    }

    /**
     * Only text style holds a FontView; with a calendar child, the as? cast yields null and the
     * update is skipped.
     */
    private fun setDateText(text: String) {
        if (dateStyle == STYLE_TEXT) {
            (contentView as? FontView)?.text = text
        }
    }

    init {
        gravity = Gravity.CENTER
        orientation = LinearLayout.VERTICAL
    }

    override val lineCount: Int
        get() = 5

    /**
     * Posted, so it runs later on the UI thread; weight is applied as an sp size, and only when
     * the child is a FontView.
     */
    override fun setTextSize(weight: Float, textSize: Float) {
        post {
            (contentView as? FontView)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, weight)
        }
    }

    override val textScale: Float
        get() = 6f

    fun registerDateReceiver() {
        ReceiverRegistry.register(context, dateReceiver)
    }

    val calendarView: android.widget.CalendarView?
        get() = contentView as? android.widget.CalendarView

    val isCalendarMode: Boolean
        get() = dateStyle == STYLE_CALENDAR_OLD || dateStyle == STYLE_CALENDAR_VIEW

    /**
     * Both settings fall back to 1 when unset.
     */
    override fun apply(source: PreferenceStore) {
        source.dateStyle = source.getNumber(PreferenceStore.NumberSetting.DATE, 1)
        source.clockStyle = source.getNumber(PreferenceStore.NumberSetting.WATCHFACE, 1)
    }

    /**
     * Stops date updates once the view leaves the window; registration only happens in
     * setDateStyle.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ReceiverRegistry.unregister(context, dateReceiver)
    }

    fun setDateStyle(style: Int) {
        dateStyle = style

        // On Samsung Lollipop devices the calendar layout is still shown, but it is not reported as calendar mode
        if (isSamsungBuggy() && style == STYLE_CALENDAR_OLD) {
            dateStyle = STYLE_TEXT
        }

        // Branches on the requested style, not dateStyle, so the Samsung case still builds the
        // calendar layout while dateStyle says text. Any other value keeps the previous
        // contentView and re-adds it below.
        when (style) {
            STYLE_CALENDAR_VIEW -> {
                contentView = android.widget.CalendarView(context, null)
                // Deferred with post so this view's layoutParams, which the parent assigns, are
                // read later rather than during this call.
                post {
                    layoutParams.width = context.resources.getDimension(R.dimen.dateview_width).toInt()
                }
            }
            STYLE_CALENDAR_OLD -> {
                contentView = LayoutInflater.from(context).inflate(R.layout.calendar, null)
            }
            STYLE_TEXT -> {
                contentView = FontView(context).apply {
                    // The setTextAppearance(int) overload needs API 23 (M), so older devices skip
                    // the small text appearance and font style.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        setTextAppearance(android.R.style.TextAppearance_Small)
                        applyFontStyle()
                    }
                    setColored(true)
                    gravity = Gravity.CENTER
                }
            }
        }

        // Reuses the child's LinearLayout params or creates wrap-content ones. Weight 1 lets the
        // single child take the layout's free space, and removeAllViews keeps exactly one child.
        contentView?.let { view ->
            var params = view.layoutParams as LinearLayout.LayoutParams?
            if (params == null) {
                params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            params.weight = 1f
            params.gravity = Gravity.CENTER
            contentView?.layoutParams = params
            removeAllViews()
            contentView?.background = null
            addView(contentView)
        }

        // Fills the text at once, then listens for later broadcasts. The check uses style, so a
        // Samsung calendar request remapped to text never registers.
        if (style == STYLE_TEXT) {
            dateReceiver.onReceive(context, null)
            registerDateReceiver()
        }
    }
}
