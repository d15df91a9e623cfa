package com.syvaro.alwayson.services

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.alwayson.display.PreferenceStore
import notification.NotificationCallback
import notification.NotificationProvider

/**
 * Feeds the display with the notifications of every app not on the blacklist: its icons and
 * message box read [holder], its callbacks hear each change, a new notification wakes it when that
 * wake option is on, and the playing media notification's text is the now-playing text
 * ([currentText]) announced with NEW_MUSIC_NOTIFICATION.
 */
class NotificationListener : NotificationListenerService() {

    /** What the display shows: all current notifications, and the one a change was about. */
    class NotificationHolder(
        val notifications: List<StatusBarNotification>,
        val index: Int,
        /** Whether the notification at [index] pops up (not an ongoing one nor a group summary). */
        val visible: Boolean
    ) {
        /**
         * An index of -1, as after connecting or after a removal, gives a null current.
         */
        val current: StatusBarNotification? get() = notifications.getOrNull(index)

        /** The colour the notification at [index] asks for, null when it sets none. */
        @Suppress("UNUSED_PARAMETER")
        fun getColor(context: Context): Int? =
            current?.notification?.color?.takeIf { it != Notification.COLOR_DEFAULT }
    }

    /** The shown notifications by key, oldest first. */
    private val notifications = LinkedHashMap<String, StatusBarNotification>()

    /**
     * The holder is replaced whole on every change, never edited, so a reader keeps a consistent
     * snapshot.
     */
    var holder: NotificationHolder? = null
        private set

    /** True while the system has the listener connected. */
    var live = false
        private set

    /**
     * This is the key of the media notification whose text is nowPlaying. Removing that key clears
     * the text.
     */
    private var nowPlayingKey: String? = null
    private var nowPlaying: String? = null

    fun currentText(): String? = nowPlaying

    override fun onCreate() {
        super.onCreate()
        // The instance is cleared in onDestroy only if it is still this one, so an older instance
        // being destroyed never clears a newer one.
        instance = this
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    override fun onListenerConnected() {
        live = true
        // activeNotifications can be null. Notifications that were already posted are taken in,
        // and a holder with index -1 pops nothing up.
        activeNotifications?.forEach { add(it) }
        holder = NotificationHolder(notifications.values.toList(), -1, false)
    }

    override fun onListenerDisconnected() {
        live = false
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        // This must be checked before add, which inserts the key.
        val isNew = !notifications.containsKey(sbn.key)
        // A left-out app changes neither the holder nor the callbacks.
        if (!add(sbn)) return
        val visible = !sbn.isOngoing && sbn.notification.flags and Notification.FLAG_GROUP_SUMMARY == 0
        // Re-posting an existing key keeps its place, because LinkedHashMap keeps insertion order
        // when a value is replaced.
        val holder = NotificationHolder(notifications.values.toList(), notifications.keys.indexOf(sbn.key), visible)
        this.holder = holder
        // The callbacks are copied first, so one can add or remove a callback during the loop.
        callbacks.toList().forEach { it.onPosted(sbn.key, holder) }
        val store = PreferenceStore.getInstance(this)
        // Only a new, visible notification wakes the display. Updates to one already shown do not.
        if (isNew && visible && store.getBoolean(PreferenceStore.BoolSetting.RAISE_TO_WAKE_NOTIFICATION, false)) {
            StarterService.wake(this)
        }
    }

    /** Takes in a notification, and its text as now playing if it is media; false for a left-out app. */
    private fun add(sbn: StatusBarNotification): Boolean {
        // The blacklist is a comma-separated list of package names. An empty setting splits to one
        // empty entry, which matches no package. The app's own notifications are always left out.
        val blacklist = PreferenceStore.getInstance(this)
            .getString(PreferenceStore.StringSetting.NOTIFICATION_BLACKLIST, "").split(",")
        if (sbn.packageName == packageName || sbn.packageName in blacklist) return false
        notifications[sbn.key] = sbn
        val extras = sbn.notification.extras
        // A notification counts as media when it carries a media session or has the transport
        // category.
        if (extras.containsKey(Notification.EXTRA_MEDIA_SESSION) ||
            sbn.notification.category == Notification.CATEGORY_TRANSPORT
        ) {
            nowPlayingKey = sbn.key
            // The text is title and text joined. For example, "Song" and "Band" give "Song -
            // Band". With only one of them, that one alone is used. With neither, the result is an
            // empty string, not null.
            setNowPlaying(listOfNotNull(
                extras.getCharSequence(Notification.EXTRA_TITLE),
                extras.getCharSequence(Notification.EXTRA_TEXT)
            ).joinToString(" - "))
        }
        return true
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        // Unknown keys, including those of left-out apps, are ignored.
        if (notifications.remove(sbn.key) == null) return
        if (sbn.key == nowPlayingKey) {
            nowPlayingKey = null
            setNowPlaying(null)
        }
        holder = NotificationHolder(notifications.values.toList(), -1, false)
        callbacks.toList().forEach { it.onRemoved(sbn.key) }
        // onCleared follows onRemoved when the last notification goes.
        if (notifications.isEmpty()) callbacks.toList().forEach { it.onCleared() }
    }

    private fun setNowPlaying(text: String?) {
        // The broadcast goes out only when the text actually changes.
        if (text == nowPlaying) return
        nowPlaying = text
        // setPackage limits the broadcast to this app.
        sendBroadcast(Intent(ACTION_NEW_MUSIC_NOTIFICATION).setPackage(packageName))
    }

    /** The display's callbacks, heard whichever listener instance is running. */
    companion object : NotificationProvider {
        const val ACTION_NEW_MUSIC_NOTIFICATION = "com.syvaro.alwayson.NEW_MUSIC_NOTIFICATION"

        @JvmStatic
        var instance: NotificationListener? = null

        /**
         * The callbacks live in the companion, so they stay registered across listener instances.
         */
        private val callbacks = mutableListOf<NotificationCallback>()

        override fun addListener(callback: NotificationCallback) {
            callbacks.add(callback)
        }

        override fun removeListener(callback: NotificationCallback) {
            callbacks.remove(callback)
        }
    }
}
