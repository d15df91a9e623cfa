/*
 * A Robolectric test used as a runner rather than a check: it asserts nothing and reports by
 * printing. start builds the first intent from system properties, and launch sets the activity up
 * and idles the main looper. The loop follows each activity the current one starts. It stops when
 * none is queued or one leaves the app's package. texts then walks the last window's views,
 * reading Compose semantics at Compose roots and text from TextViews. The decor view is drawn into
 * a bitmap saved as PNG.
 */
package com.syvaro.alwayson.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The app's host for the start command (see README): starts an activity, runs the main looper,
 * follows the activities started next, prints the visible texts of the last one and saves a PNG
 * of it under target/. Properties: start.activity (class name; default the launcher), start.extras
 * (name=value,... ; true/false and whole numbers are typed), start.seconds (looper time, default 2).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val name = System.getProperty("start.activity").orEmpty()
        // An empty start.activity means the launcher intent, which must exist or the !! throws.
        var intent = if (name.isEmpty()) context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        else Intent().setClassName(context, name)
        // Entries without '=' are skipped. Limit 2 keeps later '=' in the value, so a=b=c gives
        // key a and value b=c.
        System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }.forEach {
            val (key, value) = it.split('=', limit = 2)
            when {
                // Boolean is tried before Int: "true" becomes a Boolean, "042" the Int 42, and
                // "1.5" stays a String.
                value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                value.toIntOrNull() != null -> intent.putExtra(key, value.toInt())
                else -> intent.putExtra(key, value)
            }
        }
        // A missing or non-numeric start.seconds falls back to 2.
        val seconds = System.getProperty("start.seconds")?.toLongOrNull() ?: 2
        var activity: Activity = launch(intent, seconds)
        while (true) {
            // No further queued start ends the loop.
            val next = shadowOf(activity).nextStartedActivity ?: break
            // An intent for another package, or one with no component, ends the loop because it
            // cannot be launched here.
            if (next.component?.packageName != context.packageName) {
                println("Started outside the app: $next")
                break
            }
            intent = next
            activity = launch(intent, seconds)
        }
        println("Screen: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("  $it") }
        val root = activity.window.decorView
        // maxOf avoids a zero width or height, which createBitmap rejects.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The file is named by the activity's simple class name, so a later run for the same
        // activity overwrites it.
        val file = File("target/start-${activity.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${file.absolutePath}")
    }

    private fun launch(intent: Intent, seconds: Long): Activity {
        // The intent must name a component, whose class is loaded by name and must be an Activity.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // Advances the main looper's clock by that many seconds, running the tasks due in that
        // time.
        ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS)
        return activity
    }

    private fun texts(view: View): List<String> = when {
        // An invisible view hides its whole subtree.
        view.visibility != View.VISIBLE -> emptyList()
        // A Compose root: its semantics, then the Android views it hosts (AndroidView).
        view is ViewRootForTest -> semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode) + childTexts(view as ViewGroup)
        // Blank texts are dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> childTexts(view)
        else -> emptyList()
    }

    /**
     * Children are read in index order, and each one passes through the visibility check again.
     */
    private fun childTexts(group: ViewGroup): List<String> = (0 until group.childCount).flatMap { texts(group.getChildAt(it)) }

    private fun semanticsTexts(node: SemanticsNode): List<String> {
        // From the unmerged tree, a label inside a button is listed on its own. A switch adds its
        // state, such as [switch: On], after its node's texts and before its children's.
        val own = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.ToggleableState)?.let { "[switch: $it]" })
        return own + node.children.flatMap { semanticsTexts(it) }
    }
}
