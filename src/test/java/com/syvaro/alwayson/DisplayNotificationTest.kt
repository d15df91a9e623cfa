package com.syvaro.alwayson

import android.app.Notification
import android.content.Intent
import android.os.Process
import android.service.notification.StatusBarNotification
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.syvaro.alwayson.activities.HolderActivity
import com.syvaro.alwayson.services.NotificationListener
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A notification posted while the display runs. In a class of its own: after an earlier
 * Robolectric test in the same JVM, the display's ComposeView no longer recomposed (Compose's main
 * thread frame dispatcher outlives the per-test reset); each test class runs in its own JVM (pom).
 */
@RunWith(RobolectricTestRunner::class)
class DisplayNotificationTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Collects the text of every TextView in the tree, depth first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aNewNotificationShowsInTheMessageBox() {
        val display = Robolectric.buildActivity(HolderActivity::class.java, Intent(app, HolderActivity::class.java)).setup()
        // Created only; nothing binds the listener here, so onListenerConnected is called by hand.
        val service = Robolectric.buildService(NotificationListener::class.java).create()
        service.get().onListenerConnected()
        // Needs a small icon to be posted; title and text are what the message box must show.
        val notification = Notification.Builder(app, "chat").setSmallIcon(R.drawable.ic_shortcut)
            .setContentTitle("Anna").setContentText("See you at eight").build()
        @Suppress("DEPRECATION")
        service.get().onNotificationPosted(StatusBarNotification("org.chat", "org.chat", 1, null, 0, 0, 0, notification, Process.myUserHandle(), 0L))
        // One second of the main looper delivers the notification; the box hides only after 8 s,
        // so it is still visible.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val shown = texts(display.get().window.decorView)
        assertTrue(shown.toString(), "Anna" in shown && "See you at eight" in shown)
        display.get().finish()
        // The display and listener are torn down so none of them outlives the test.
        display.pause().stop().destroy()
        service.destroy()
    }
}
