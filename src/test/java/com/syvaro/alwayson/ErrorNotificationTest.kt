/*
 * Checks that showErrorNotification posts nothing while POST_NOTIFICATIONS is denied. Once the
 * permission is granted, it posts with id 233 on the "com.syvaro.alwayson.error" channel, and that
 * channel is the only one created.
 */
package com.syvaro.alwayson

import android.Manifest
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import app.alwayson.display.DisplayUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ErrorNotificationTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A new shadow of the NotificationManager is taken on each read, so it reflects everything
     * posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun errorNotificationIsPostedOnItsChannelOnlyWhenNotificationsAreAllowed() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        DisplayUtils.showErrorNotification(app, "Couldn't start", "Try again")
        assertTrue(notifications.allNotifications.isEmpty())

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        DisplayUtils.showErrorNotification(app, "Couldn't start", "Try again")
        // The notification is looked up by the id the test expects the helper to use.
        val posted = notifications.getNotification(233)
        assertEquals("com.syvaro.alwayson.error", posted.channelId)
        assertEquals("Couldn't start", shadowOf(posted).contentTitle)
        assertEquals("com.syvaro.alwayson.error", notifications.notificationChannels.single().id)
    }
}
