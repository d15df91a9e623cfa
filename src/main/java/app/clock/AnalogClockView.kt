package app.clock

import android.content.Context
import android.graphics.Canvas
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.ralvatro.WatchFace
import java.util.Calendar

/**
 * An analog clock drawn from a watch face: the face fills the view and the hands turn about its
 * centre; the hands take the text colour unless the face keeps its colours.
 */
class AnalogClockView(context: Context, private val face: WatchFace) : BaseClockView(context) {
    private var hourAngle = 0f
    private var minuteAngle = 0f

    init {
        setWillNotDraw(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without its own size the face is three times the text size.
        val dp = if (face.size > 0) face.size.toFloat() else textSize * 3
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
        // Always square, and the measure specs are ignored.
        setMeasuredDimension(px, px)
    }

    override fun updateText(showAmPm: Boolean) {
        val now = Calendar.getInstance()
        val minute = now.get(Calendar.MINUTE)
        // 6 degrees per minute, so minute 15 is 90 degrees.
        minuteAngle = minute * 6f
        hourAngle =
            if (face.is24Hour) (now.get(Calendar.HOUR_OF_DAY) + minute / 60f) * 15f
            else (now.get(Calendar.HOUR) + minute / 60f) * 30f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The face drawable is looked up on every draw.
        ContextCompat.getDrawable(context, face.face)?.let {
            it.setBounds(0, 0, width, height)
            it.draw(canvas)
        }
        // The hour hand is drawn first, so the minute hand lies on top.
        drawHand(canvas, face.hourHand, hourAngle, 0.55f)
        drawHand(canvas, face.minuteHand, minuteAngle, 0.85f)
    }

    /** Draws a hand pointing up from the centre, [length] of the radius long, turned by [angle]. */
    private fun drawHand(canvas: Canvas, res: Int, angle: Float, length: Float) {
        // mutate keeps the tint from reaching other users of the same drawable resource.
        val hand = ContextCompat.getDrawable(context, res)?.mutate() ?: return
        if (!face.keepColors) hand.setTint(textColor)
        val cx = width / 2f
        val cy = height / 2f
        val handHeight = cy * length
        // This keeps the drawable's aspect ratio. The floor of 1 avoids dividing by zero or by -1
        // for drawables with no intrinsic size. For a 200 px view the hour hand is 55 px tall.
        val handWidth = handHeight * hand.intrinsicWidth / hand.intrinsicHeight.coerceAtLeast(1)
        // The bottom edge sits at the centre, so before rotation the hand points to 12.
        hand.setBounds((cx - handWidth / 2).toInt(), (cy - handHeight).toInt(), (cx + handWidth / 2).toInt(), cy.toInt())
        // save and restore keep this rotation from turning the next hand.
        canvas.save()
        canvas.rotate(angle, cx, cy)
        hand.draw(canvas)
        canvas.restore()
    }
}
