/*
 * Static helpers for intent checks, drawable-to-bitmap conversion, date formatting, toasts, an
 * error notification, vibration, and launching or stopping the always-on screen. Launching runs
 * from startAlwaysOnIfAllowed or startAlwaysOnDisplay into launchAlwaysOnDisplay, which checks
 * AppState.isStartBlocked and then starts HolderActivity; startAlwaysOnDisplay also sets
 * AppState.isAlwaysOnStarted. Failed activity launches are mostly caught and reported through
 * showToast or showToastText, and both of those do nothing for a null context.
 */
package app.alwayson.display

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.provider.Settings
import android.text.format.DateUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.syvaro.alwayson.R
import com.syvaro.alwayson.activities.HolderActivity
import com.zipoapps.premiumhelper.Premium

import state.AppState
import toast.ToastHelper
import toast.SafeToastContext

import java.util.Calendar
import java.util.Locale

object DisplayUtils {
    @JvmStatic
    fun canResolveIntent(context: Context?, intent: Intent): Boolean {
        // True when at least one activity matches with MATCH_DEFAULT_ONLY; a null context or any
        // RuntimeException from the package manager gives false.
        return try {
            context != null && context.packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0
        } catch (e: RuntimeException) {
            false
        }
    }
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable that already holds a bitmap has it returned as is, without drawing.
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }
        // Drawables without an intrinsic size, such as a ColorDrawable reporting -1, get a 1x1
        // bitmap.
        val bitmap: Bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(
                1,
                1,
                Bitmap.Config.ARGB_8888
            ) // Single color bitmap will be created of 1x1 pixel
        } else {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(bitmap)
        // Sets the drawable's bounds to the bitmap size, and the bounds stay changed after the
        // call returns.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
    @JvmStatic
    fun formatCurrentDateTime(
        context: Context?,
        twoLines: Boolean
    ): String {
        // With twoLines the result is weekday, then month and day on a second line; the year is
        // never shown on either path.
        return if (twoLines) {
            DateUtils.formatDateTime(
                context,
                Calendar.getInstance().time.time,
                DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY
            ) + "\n" +
                    DateUtils.formatDateTime(
                        context,
                        Calendar.getInstance().time.time,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH
                    )
        } else {
            // The single-line form abbreviates only the weekday, keeps the full month name and
            // upper-cases the text in the default locale; the two-line form keeps its original
            // case.
            DateUtils.formatDateTime(
                context,
                Calendar.getInstance().time.time,
                DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_WEEKDAY
            ).uppercase(Locale.getDefault())
        }
    }
    @JvmStatic
    fun openUrl(context: AppCompatActivity, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            // Called before every launch attempt, including one that then fails.
            Premium.ignoreNextAppStart()
            context.startActivity(intent)
        } catch (e: SecurityException) {
            showToast(context, R.string.error_8_unknown_try_again)
        } catch (e: ActivityNotFoundException) {
            showToast(context, R.string.error_8_unknown_try_again)
        }
    }
    @SuppressLint("InvalidPermissionCheck")
    @JvmStatic
    fun showErrorNotification(context: Context, title: String?, description: String?) {
        val CHANNEL_ID = "com.syvaro.alwayson.error"
        val notificationManager = NotificationManagerCompat.from(context)
        @Suppress("DEPRECATION")
        val builder = NotificationCompat.Builder(context)
        builder.setContentTitle(title)
            .setContentText(description)
            .setSmallIcon(R.drawable.ic_error)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVibrate(LongArray(0))
            .setChannelId(CHANNEL_ID)
        // On Android 8 and later the channel's IMPORTANCE_MIN, not the builder's PRIORITY_MAX,
        // decides how the notification appears; creating an existing channel again does not change
        // its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannelCompat.Builder(
                CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_MIN
            )
                .setName("Always On AMOLED")
                .build()
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val notification = builder.build()
        // The channel is created before this check, so it exists even when posting is refused.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        )
            return
        // The fixed id means each new error notification replaces the previous one.
        notificationManager.notify(233, notification)
    }
    @JvmStatic
    fun showToast(context: Context?, message: Int) {
        if (context == null) return
        showToastText(context, context.getString(message))
    }
    @JvmStatic
    fun showToastText(context: Context?, message: String) {
        if (context == null) return
        val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
        ToastHelper.attachContext(toast.view, SafeToastContext(context))
        ToastHelper(context, toast).show()
    }
    @JvmStatic
    fun startAlwaysOnDisplay(context: Context) {
        Logger.log("Starting always on display")
        launchAlwaysOnDisplay(context, false)
        // Set once launchAlwaysOnDisplay returns, even if the start was blocked or threw.
        AppState.isAlwaysOnStarted = true
    }
    @JvmStatic
    fun launchAlwaysOnDisplay(context: Context, isFromRaiseToWake: Boolean) {
        // While AppState.isStartBlocked is true, nothing is started and no toast is shown.
        if (AppState.isStartBlocked) {
            Logger.log("refusing to start always on display")
            return
        }
        Logger.log("always on display is")
        val intent = Intent(context, HolderActivity::class.java)
        // The extra is added only when true; for other launches it is absent rather than false.
        if (isFromRaiseToWake) intent.putExtra("raise_to_wake", true)
        // NEW_TASK lets an activity start from a non-activity context such as a service or
        // receiver; combined with CLEAR_TASK, the task HolderActivity would join is cleared first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        Logger.log("startAlwaysOnDisplayFull")
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger.log(e.toString())
            showToastText(context, context.resources.getString(R.string.error_20_couldnt_start_display))
        }
    }
    @JvmStatic
    fun startAlwaysOnIfAllowed(context: Context) {
        Logger.log("Starting always on display")
        // A call, voice activity, battery or time condition that is active blocks the launch;
        // start() is never called, only isActive is polled once.
        val blockingTasks = arrayListOf<ConditionBase>(
            PhoneStateWatcher(context),
            VoiceWatcher(context),
            BatteryCondition(context),
            TimeRuleCondition(context)
        )
        val group = CompositeWatcher(blockingTasks)
        // CompositeWatcher.isActive stops at the first active condition, so during a call the
        // other three are not queried. This launch is marked as coming from raise to wake.
        if (!group.isActive) {
            launchAlwaysOnDisplay(context, true)
        }
    }
    @JvmStatic
    fun startServiceInForeground(context: Context, intent: Intent?) {
        // A null intent throws NullPointerException here.
        ContextCompat.startForegroundService(context, intent!!)
    }
    @JvmStatic
    fun stopMainService(context: Context) {
        Logger.log("Trying to stop, Main service is initialized")
        // An implicit broadcast carrying only the action; any receiver registered for that action
        // gets it.
        context.sendBroadcast(Intent("com.syvaro.alwayson.STOP_MAIN_SERVICE"))
    }
    @Suppress("SameParameterValue")
    @JvmStatic
    fun vibrate(context: Context, milliseconds: Int) {
        val vibe = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrates only when the hardware exists and haptic feedback is on; a missing setting
        // defaults to 1 and counts as enabled.
        if (vibe.hasVibrator() && Settings.System.getInt(
                context.contentResolver,
                Settings.System.HAPTIC_FEEDBACK_ENABLED,
                1
            ) != 0
        ) {
            vibe.vibrate(milliseconds.toLong())
        }
    }
}
