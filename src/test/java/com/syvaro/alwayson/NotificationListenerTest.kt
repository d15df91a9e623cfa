/*
 * Builds a NotificationListener service, connects it, and feeds it StatusBarNotification objects
 * directly. The tests check the blacklist, the holder's contents and colour, starting the display
 * when a notification arrives, and passing media notifications on to NowPlayingMonitor. A callback
 * added through the static addListener records the package of each posted holder. After each test
 * the callback is removed and the store is cleared.
 */
package com.syvaro.alwayson

import android.app.Notification
import android.os.PowerManager
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.ralvatro.LaunchRefreshAction
import app.ralvatro.MusicPlayerState
import display.config.NowPlayingMonitor
import app.alwayson.display.PreferenceStore
import com.syvaro.alwayson.activities.HolderActivity
import com.syvaro.alwayson.services.NotificationListener
import notification.NotificationCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NotificationListenerTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val store get() = PreferenceStore.getInstance(app)

    /**
     * Receives the package of the current notification on every post, or null when the holder or
     * its current entry is null.
     */
    private val posted = mutableListOf<String?>()
    private val callback = object : NotificationCallback {
        override fun onCleared() {}
        override fun onPosted(key: String?, holder: NotificationListener.NotificationHolder?) {
            posted.add(holder?.current?.packageName)
        }
        override fun onRemoved(key: String?) {}
    }

    @After
    fun dropStore() {
        // The callback is removed so it cannot record posts made in later tests.
        NotificationListener.removeListener(callback)
        PreferenceStore.instance = null
    }

    private fun listener() = Robolectric.buildService(NotificationListener::class.java).create().get()
        .also { it.onListenerConnected() }

    @Suppress("DEPRECATION")
    private fun sbn(pkg: String, notification: Notification) =
        StatusBarNotification(pkg, pkg, 1, null, 1000, 0, 0, notification, Process.myUserHandle(), 0L)

    private fun message(color: Int = Notification.COLOR_DEFAULT) = Notification.Builder(app, "c")
        .setContentTitle("Hello").setContentText("World").setColor(color).build()

    @Test
    fun postedNotificationsReachTheDisplayLessTheBlacklist() {
        // The blacklist is a comma-separated list of package names. A post from com.blocked leaves
        // the holder with no current notification, and only com.chat reaches the holder, the
        // callback and the colour.
        store.setString(PreferenceStore.StringSetting.NOTIFICATION_BLACKLIST, "com.blocked,com.other")
        NotificationListener.addListener(callback)
        val service = listener()
        service.onNotificationPosted(sbn("com.blocked", message()))
        assertNull(service.holder?.current)
        service.onNotificationPosted(sbn("com.chat", message(0xFF00FF00.toInt())))
        val holder = service.holder!!
        assertEquals(listOf("com.chat"), holder.notifications.map { it.packageName })
        assertTrue(holder.visible)
        assertEquals(0xFF00FF00.toInt(), holder.getColor(app))
        assertEquals(listOf<String?>("com.chat"), posted)
        assertEquals(service, NotificationListener.instance)
    }

    @Test
    fun aNewNotificationWakesTheDisplayWhenSet() {
        // The screen is marked non-interactive. Without RAISE_TO_WAKE_NOTIFICATION nothing starts;
        // with it set, the next post starts HolderActivity with raise_to_wake set to true.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsInteractive(false)
        val service = listener()
        service.onNotificationPosted(sbn("com.chat", message()))
        assertNull(shadowOf(app).nextStartedActivity)
        store.setBoolean(PreferenceStore.BoolSetting.RAISE_TO_WAKE_NOTIFICATION, true)
        service.onNotificationPosted(sbn("com.mail", message()))
        val display = shadowOf(app).nextStartedActivity
        assertEquals(HolderActivity::class.java.name, display.component!!.className)
        assertTrue(display.getBooleanExtra("raise_to_wake", false))
    }

    @Test
    fun aMediaNotificationsTextReachesNowPlayingMonitor() {
        val service = listener()
        val monitor = NowPlayingMonitor(app)
        // The music state starts with no title, so the wait below can tell when the refresh has
        // arrived.
        val music = mutableStateOf(MusicPlayerState(title = null, isNotification = false, isMusicActive = false))
        monitor.setListener(LaunchRefreshAction(monitor, music))
        // The notification is marked as transport category and ongoing. The test expects the
        // monitor to treat it as media and to build the title "Song - Artist" from its title and
        // text.
        val media = Notification.Builder(app, "c").setContentTitle("Song").setContentText("Artist")
            .setCategory(Notification.CATEGORY_TRANSPORT).setOngoing(true).build()
        val sbn = sbn("com.player", media)
        service.onNotificationPosted(sbn)
        ShadowLooper.idleMainLooper()
        // The monitor's listener refreshes the music state on a background dispatcher.
        val deadline = System.currentTimeMillis() + 5000
        // The loop polls every 10 ms for up to 5000 ms and stops as soon as a title appears.
        while (music.value.title == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals("Song - Artist", music.value.title)
        assertTrue(music.value.isNotification)
        // After the notification is removed, the monitor must report none, and it is unregistered
        // at the end.
        service.onNotificationRemoved(sbn)
        assertFalse(monitor.hasNotification())
        monitor.unregister()
    }
}
