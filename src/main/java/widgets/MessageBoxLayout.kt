package widgets

import android.app.Notification
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaro.alwayson.services.NotificationListener
import configuration.MessageBoxConfig

/**
 * The message box: the newest notification's title and text, hidden again after a few seconds.
 */
class MessageBoxLayout(context: Context, private val config: MessageBoxConfig) : LinearLayout(context) {
    private val title = TextView(context)
    private val text = TextView(context)
    /**
     * Bound to the main looper, so hides run on the UI thread even before the view is attached.
     */
    private val boxHandler = Handler(Looper.getMainLooper())
    private var onShouldHide: (() -> Unit)? = null

    /** The holder shown, null while hidden. */
    var current: NotificationListener.NotificationHolder? = null

    /** Hides the box and tells the display. */
    val hideCallback: () -> Unit = {
        visibility = GONE
        onShouldHide?.invoke()
    }

    /**
     * The text colour is read from config once, here; a later config change does not recolour the
     * box.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        listOf(title, text).forEach {
            it.setTextColor(config.textColor)
            it.gravity = Gravity.CENTER
            addView(it)
        }
        // The title is not limited; only the text stops at three lines.
        text.maxLines = 3
    }

    /** Its own handler, so pending hides can be dropped before the view is attached. */
    override fun getHandler(): Handler = boxHandler

    fun setOnShouldHideNotification(listener: () -> Unit) {
        onShouldHide = listener
    }

    fun show(holder: NotificationListener.NotificationHolder?) {
        // A null holder, notification or extras leaves the box as it was, shown or hidden.
        val extras = holder?.current?.notification?.extras ?: return
        current = holder
        title.text = extras.getCharSequence(Notification.EXTRA_TITLE)
        text.text = extras.getCharSequence(Notification.EXTRA_TEXT)
        visibility = VISIBLE
        // Drops the earlier pending hide, so every new notification gets the full SHOW_MILLIS.
        boxHandler.removeCallbacksAndMessages(null)
        boxHandler.postDelayed({ hideCallback() }, SHOW_MILLIS)
    }

    companion object {
        /**
         * Milliseconds the box stays visible after each show(): 8000 is 8 s.
         */
        const val SHOW_MILLIS = 8000L
    }
}
