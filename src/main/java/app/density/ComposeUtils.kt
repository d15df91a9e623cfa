/*
 * Holds static helpers that Java callers reach through the companion object. Layout helpers find
 * the topmost coordinates node and compute a node's bounds in it, optionally clipped to the root.
 * The line lookups search paragraph lists sorted by position, treating each entry as a half-open
 * interval, and forEachBoundaryInRange builds on findLineByCharOffset. Smaller helpers cover
 * coroutine Job checks, a 4x4 matrix inverse, serialization errors, editor state for input methods
 * and a scrollable modifier whose overscroll effect comes from composition locals. The class
 * instance itself only implements logEvent.
 */
package app.density

import analytics.EventLogger
import android.app.UiModeManager
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.ExtractedText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import geometry.Bounds
import geometry.Offsets
import gestures.Axis
import gestures.FlingHandler
import gestures.OffsetPacker
import gestures.ScrollTarget
import input.EditorValue
import interaction.InteractionStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import layout.Coordinates
import node.CoordinatorNode
import overscroll.EdgeGlowOverscroll
import overscroll.NoOverscroll
import overscroll.OverscrollHandler
import overscroll.OverscrollLocals
import overscroll.ScrollClipping
import platform.PlatformLocals
import text.ParagraphLayoutInfo
import text.TextRanges

class ComposeUtils : EventLogger {
    /**
     * Only writes a debug log line, and only when debug logging is enabled for that tag; the
     * bundle is never read.
     */
    override fun logEvent(bundle: Bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    companion object {
        /**
         * Shared mutable static, exposed to Java as a plain field; nothing in this class assigns
         * it, so readers must handle null.
         */
        @JvmField
        var uiModeManager: UiModeManager? = null

        /**
         * Density 1 and font scale 1, so dp and px values convert one to one through DensityImpl.
         */
        @JvmStatic
        fun createDefaultDensity(): DensityImpl {
            return DensityImpl(1.0f, 1.0f)
        }

        /**
         * A null parent gives a top-level job, so cancelling any outer job does not reach it.
         */
        @JvmStatic
        fun createNullJob(): CompletableJob = Job(null)

        /**
         * error() throws IllegalStateException when the decoder belongs to another format; the
         * message names the decoder's actual class.
         */
        @JvmStatic
        fun Decoder.asJsonDecoder(): JsonDecoder = this as? JsonDecoder ?: error(
            "This serializer can be used only with Json format." +
                    "Expected Decoder to be JsonDecoder, got ${this::class}",
        )

        /**
         * The same check as asJsonDecoder, on the encoding side.
         */
        @JvmStatic
        fun Encoder.asJsonEncoder(): JsonEncoder = this as? JsonEncoder ?: error(
            "This serializer can be used only with Json format." +
                    "Expected Encoder to be JsonEncoder, got ${this::class}",
        )

        /**
         * A node with no parent is treated as its own root, with bounds starting at the origin.
         * Otherwise the box is measured by the topmost node reached from the parent.
         */
        @JvmStatic
        fun Coordinates.getBoundsInRoot(): Bounds {
            // The packed size holds width in the high 32 bits and height in the low 32. For
            // example, (300 shl 32) or 200 yields Bounds(0, 0, 300, 200).
            val rootNode = parentCoordinates() ?: return Bounds(
                0f,
                0f,
                (size() shr 32).toInt().toFloat(),
                (size() and 0xffffffffL).toInt().toFloat(),
            )
            return rootNode.getRootNode().boundingBoxOf(this, true)
        }

        /**
         * Climbs parentCoordinates until no parent is left. If that node is a CoordinatorNode, it
         * then follows outer links to the last one. A node with neither a parent nor an outer link
         * comes back as is.
         */
        @JvmStatic
        fun Coordinates.getRootNode(): Coordinates {
            var current: Coordinates = this
            var parent: Coordinates? = null
            do {
                parent = current.parentCoordinates()
                if (parent != null) {
                    current = parent
                }
            } while (parent != null)
            // Walk up the chain of wrapping coordinators to the outermost one.
            var rootCoordinator = current as? CoordinatorNode ?: return current
            var next = rootCoordinator.outer
            while (next != null) {
                rootCoordinator = next
                next = rootCoordinator.outer
            }
            return rootCoordinator
        }

        /**
         * Measures the node in root coordinates, cuts the box to the root's size, then maps the
         * result to window coordinates.
         */
        @JvmStatic
        fun Coordinates.getClippedBoundsInRoot(): Bounds {
            val rootNode: Coordinates = this.getRootNode()
            val width: Float = (rootNode.size() shr 32).toInt().toFloat()
            val height: Float = (rootNode.size() and 0xffffffffL).toInt().toFloat()

            val boundsInRoot: Bounds = rootNode.boundingBoxOf(this, true)

            // Each edge is clamped into [0, width] or [0, height]. For example, a 100x50 root and
            // a box (-10, 20, 60, 80) give (0, 20, 60, 50).
            val boundLeft: Float = boundsInRoot.left.coerceIn(0f, width)
            val boundTop: Float = boundsInRoot.top.coerceIn(0f, height)
            val boundRight: Float = boundsInRoot.right.coerceIn(0f, width)
            val boundBottom: Float = boundsInRoot.bottom.coerceIn(0f, height)

            // A box lying wholly outside the root collapses to zero width or height after
            // clamping, and EMPTY is returned without mapping.
            if (boundLeft == boundRight || boundTop == boundBottom) {
                return Bounds.EMPTY
            }
            // Map the clipped corners through the root coordinates.
            val positionInRoot1: Long = rootNode.toWindow(OffsetPacker.pack(boundLeft, boundTop))
            val positionInRoot2: Long = rootNode.toWindow(OffsetPacker.pack(boundRight, boundTop))
            val positionInRoot3: Long = rootNode.toWindow(OffsetPacker.pack(boundRight, boundBottom))
            val positionInRoot4: Long = rootNode.toWindow(OffsetPacker.pack(boundLeft, boundBottom))
            // All four corners are mapped, not two, so the min and max per axis still enclose the
            // rectangle if the window mapping changes which corner ends up top-left.
            val minX: Float = minOf(
                Offsets.x(positionInRoot1),
                Offsets.x(positionInRoot2),
                Offsets.x(positionInRoot4),
                Offsets.x(positionInRoot3),
            )
            val maxX: Float = maxOf(
                Offsets.x(positionInRoot1),
                Offsets.x(positionInRoot2),
                Offsets.x(positionInRoot4),
                Offsets.x(positionInRoot3),
            )
            val minY: Float = minOf(
                Offsets.y(positionInRoot1),
                Offsets.y(positionInRoot2),
                Offsets.y(positionInRoot4),
                Offsets.y(positionInRoot3),
            )
            val maxY: Float = maxOf(
                Offsets.y(positionInRoot1),
                Offsets.y(positionInRoot2),
                Offsets.y(positionInRoot4),
                Offsets.y(positionInRoot3),
            )

            return Bounds(minX, minY, maxX, maxY)
        }

        /**
         * Cancelling first means join waits only for the job to finish cancelling, not for its
         * normal completion; the caller stays suspended until then.
         */
        @JvmStatic
        suspend fun Job.cancelThenJoin() {
            cancel(null)
            join()
        }

        /**
         * The lower bound is checked first, so when min exceeds max a value below min returns min;
         * for example, clamp(5, 10, 0) gives 10.
         */
        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        /**
         * Throws IllegalStateException, naming the context, when the context holds no Job element.
         */
        @JvmStatic
        fun requireJob(context: CoroutineContext): Job =
            context[Job] ?: throw IllegalStateException("Current context doesn't contain Job in it: $context")

        /**
         * A context without a Job counts as active and never throws; only an existing, inactive
         * job raises its cancellation exception.
         */
        @JvmStatic
        @OptIn(InternalCoroutinesApi::class)
        fun CoroutineContext.ensureActive() {
            val job = get(Job)
            if (job != null && !job.isActive) throw job.getCancellationException()
        }

        /**
         * Inverts a 4x4 matrix stored as 16 floats, using twelve 2x2 minors of the first and last
         * row pairs. Every source value is read into a local before dst is written, so src and dst
         * may be the same array.
         */
        @JvmStatic
        fun invertMatrix(src: FloatArray, dst: FloatArray): Boolean {
            val a00 = src[0]
            val a01 = src[1]
            val a02 = src[2]
            val a03 = src[3]
            val a10 = src[4]
            val a11 = src[5]
            val a12 = src[6]
            val a13 = src[7]
            val a20 = src[8]
            val a21 = src[9]
            val a22 = src[10]
            val a23 = src[11]
            val a30 = src[12]
            val a31 = src[13]
            val a32 = src[14]
            val a33 = src[15]

            val b00 = a00 * a11 - a01 * a10
            val b01 = a00 * a12 - a02 * a10
            val b02 = a00 * a13 - a03 * a10
            val b03 = a01 * a12 - a02 * a11
            val b04 = a01 * a13 - a03 * a11
            val b05 = a02 * a13 - a03 * a12
            val b06 = a20 * a31 - a21 * a30
            val b07 = a20 * a32 - a22 * a30
            val b08 = a20 * a33 - a23 * a30
            val b09 = a21 * a32 - a22 * a31
            val b10 = a21 * a33 - a23 * a31
            val b11 = a22 * a33 - a23 * a32

            // The determinant is expanded from pairs of those minors. When it is exactly zero, the
            // method returns false and leaves dst untouched.
            val det = b05 * b06 + (b03 * b08 + (b02 * b09 + (b00 * b11 - b01 * b10)) - b04 * b07)
            if (det == 0.0f) return false

            val detInvert = 1.0f / det

            // Each entry is a cofactor built from the minors and scaled by 1/det, written at the
            // transposed position as the inverse requires.
            dst[0] = (a11 * b11 - a12 * b10 + a13 * b09) * detInvert
            dst[1] = (-a01 * b11 + a02 * b10 - a03 * b09) * detInvert
            dst[2] = (a31 * b05 - a32 * b04 + a33 * b03) * detInvert
            dst[3] = (-a21 * b05 + a22 * b04 - a23 * b03) * detInvert
            dst[4] = (-a10 * b11 + a12 * b08 - a13 * b07) * detInvert
            dst[5] = (a00 * b11 - a02 * b08 + a03 * b07) * detInvert
            dst[6] = (-a30 * b05 + a32 * b02 - a33 * b01) * detInvert
            dst[7] = (a20 * b05 - a22 * b02 + a23 * b01) * detInvert
            dst[8] = (a10 * b10 - a11 * b08 + a13 * b06) * detInvert
            dst[9] = (-a00 * b10 + a01 * b08 - a03 * b06) * detInvert
            dst[10] = (a30 * b04 - a31 * b02 + a33 * b00) * detInvert
            dst[11] = (-a20 * b04 + a21 * b02 - a23 * b00) * detInvert
            dst[12] = (-a10 * b09 + a11 * b07 - a12 * b06) * detInvert
            dst[13] = (a00 * b09 - a01 * b07 + a02 * b06) * detInvert
            dst[14] = (-a30 * b03 + a31 * b01 - a32 * b00) * detInvert
            dst[15] = (a20 * b03 - a21 * b01 + a22 * b00) * detInvert

            return true
        }

        /**
         * Returns the index of the paragraph whose [startIndex, endIndex) holds offset. An empty
         * list throws NoSuchElementException from last(), and an offset past the last end throws
         * IllegalArgumentException. For example, with [0,4) and [4,9), offset 4 gives 1 and offset
         * 9 gives 1.
         */
        @JvmStatic
        fun findLineByCharOffset(offset: Int, layoutInput: List<ParagraphLayoutInfo>): Int {
            val last =
                layoutInput.last()

            if (offset > last.endIndex) {
                throw IllegalArgumentException(
                    "Index $offset should be less or equal than last line's end ${last.endIndex}",
                )
            }
            // The end of the text belongs to the last line, which the half-open search below misses.
            if (offset == last.endIndex) return layoutInput.lastIndex
            // With no match, as for a negative offset, binarySearch returns -(insertion point) -
            // 1, which is -1 for an offset before the first start.
            return layoutInput.binarySearch {
                when {
                    it.startIndex > offset -> 1
                    it.endIndex <= offset -> -1
                    else -> 0
                }
            }
        }

        @JvmStatic
        fun findLineByY(layoutInput: ArrayList<ParagraphLayoutInfo>, y: Float): Int {
            if (y <= 0) {
                return 0
            }
            if (y >= layoutInput.last().bottom) {
                return layoutInput.lastIndex
            }
            return layoutInput.binarySearch {
                when {
                    it.top > y -> 1
                    it.bottom <= y -> -1
                    else -> 0
                }
            }
        }

        /**
         * Searches by line number rather than by character offset and does no clamping. An offset
         * outside every [startLineIndex, endLineIndex) gets binarySearch's negative insertion
         * result back unchanged.
         */
        @JvmStatic
        fun findLineByVertical(offset: Int, layoutInput: ArrayList<ParagraphLayoutInfo>): Int {
            val index = layoutInput.binarySearch {
                when {
                    it.startLineIndex > offset -> 1
                    it.endLineIndex <= offset -> -1
                    else -> 0
                }
            }
            return index
        }

        /**
         * Calls block for each non-empty paragraph overlapping range, starting with the one that
         * holds the range's smaller end. forEach is inline, so the return exits the whole function
         * at the first paragraph starting at or after the larger end. For example, [0,5), [5,10),
         * [10,14) with range 3..7 visits only the first two.
         */
        @JvmStatic
        fun forEachBoundaryInRange(
            layoutInput: ArrayList<ParagraphLayoutInfo>,
            range: Long,
            block: (ParagraphLayoutInfo) -> Unit,
        ) {
            (findLineByCharOffset(TextRanges.min(range), layoutInput) until layoutInput.size).forEach {
                val lineInfo = layoutInput[it]
                if (lineInfo.startIndex >= TextRanges.max(range)) return

                // A paragraph whose start equals its end holds no characters and is skipped.
                if (lineInfo.startIndex != lineInfo.endIndex) {
                    block(lineInfo)
                }
            }
        }

        /**
         * Unlike requireJob, this reports true when the context has no Job.
         */
        @JvmStatic
        fun isJobActive(context: CoroutineContext): Boolean = context[Job]?.isActive ?: true

        /**
         * Throws [MissingFieldException] on behalf of the [descriptor].
         */
        @JvmStatic
        @OptIn(ExperimentalSerializationApi::class)
        fun throwMissingFields(seen0: Int, mask: Int, descriptor: SerialDescriptor) {
            val missingFields = mutableListOf<String>()
            // Bit i stands for element i, and a bit set in mask but clear in seen0 marks that
            // field as missing. For example, seen0 = 0b101 with mask = 0b111 leaves only bit 1, so
            // one name is collected and the singular message is used.
            for (i in 0 until Integer.SIZE) {
                if ((seen0.inv() and mask and (1 shl i)) != 0) {
                    missingFields += descriptor.getElementName(i)
                }
            }
            val message = if (missingFields.size == 1) {
                "Field '${missingFields[0]}' is required for type with serial name '${descriptor.serialName}', but it was missing"
            } else {
                "Fields $missingFields are required for type with serial name '${descriptor.serialName}', but they were missing"
            }
            throw MissingFieldException(missingFields, message, null)
        }

        /**
         * Reports the whole text as a full change, with startOffset 0 and partialStartOffset -1.
         * The selection is normalized so its start is the smaller end, even for a backward
         * selection.
         */
        @JvmStatic
        fun EditorValue.toExtractedText(): ExtractedText {
            val et = ExtractedText()
            et.text = text.content
            et.startOffset = 0
            et.partialEndOffset = text.content.length
            et.partialStartOffset = -1
            et.selectionStart = TextRanges.min(selection)
            et.selectionEnd = TextRanges.max(selection)
            // The flag is set only when the content contains no newline, so empty text counts as
            // single-line.
            et.flags = if (!text.content.contains('\n')) {
                ExtractedText.FLAG_SINGLE_LINE
            } else {
                0
            }
            return et
        }

        /**
         * Creates a scrollable modifier with an overscroll effect taken from the current settings.
         */
        @JvmStatic
        @Composable
        fun Modifier.createScrollableModifier(
            state: ScrollTarget,
            orientation: Axis,
            enabled: Boolean,
            isVertical: Boolean,
            flingBehavior: FlingHandler?,
            interactionSource: InteractionStream?,
        ): Modifier {
            val context = LocalContext.current
            val settings = OverscrollLocals.settings.current
            // The effect is remembered with context and settings as keys, so it is rebuilt only
            // when either changes. When no settings are provided, the shared no-op handler is used
            // and nothing is remembered.
            val overScrollController: OverscrollHandler = if (settings != null) {
                remember(context, settings) {
                    EdgeGlowOverscroll(context, settings)
                }
            } else {
                NoOverscroll.instance
            }
            val maxElevation = ScrollClipping.maxElevation

            // The clip for the scroll axis is chained first and the handler's own modifier second,
            // and the same handler is also passed into the call.
            return androidx.compose.foundation.gestures.i_2.b(
                this.then(
                    if (orientation == Axis.Vertical) {
                        ScrollClipping.verticalClip
                    } else {
                        ScrollClipping.horizontalClip
                    },
                ).then(overScrollController.modifier()),
                state,
                orientation,
                overScrollController,
                enabled,
                if (PlatformLocals.layoutDirection.current == LayoutDirection.Rtl && orientation != Axis.Vertical) {
                    // Only horizontal scrolling under a right-to-left layout passes isVertical
                    // unchanged; every other case passes its negation.
                    isVertical
                } else {
                    !isVertical
                },
                flingBehavior,
                interactionSource,
                null,
            )
        }
    }
}
