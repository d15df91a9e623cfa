/*
 * Builds a screen with a display preview behind a lazy list of element cards, which can be
 * reordered by long-press dragging when dragEnabled is set. The order is remembered state seeded
 * from the comma-joined "saved_order" string in the "reorder_list" preferences, or from
 * defaultOrder when nothing is stored. Each move rewrites both the state and the stored string.
 * The new order restarts the preview's effect so the view refreshes. The list's measured height
 * sets the caller-owned isCompact flag, which resizes the preview.
 */
package app.reorder

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.edit

import com.syvaro.alwayson.R
import com.syvaro.alwayson.views.AlwaysOnView

import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable

import app.ralvatro.RalvaTro
import app.ralvatro.config.MovingConfig

@Composable
fun ReorderScreenHost(
    ralvaTroSettings: MovingConfig,
    dragEnabled: Boolean,
    context: Context,
    isCompact: MutableState<Boolean>,
) {
    RalvaTro(ralvaTroSettings) {
        Box {
            val sizedModifier = Modifier
                .align(Alignment.Center)
                .size(if (isCompact.value) 200.dp else 340.dp)
            // Only a full-size preview with dragging on is clipped and shifted up by 24 dp.
            val previewModifier = if (dragEnabled && !isCompact.value) {
                sizedModifier.clip(RectangleShape).offset(0.dp, (-24).dp)
            } else sizedModifier

            val preferences = context.getSharedPreferences("reorder_list", Context.MODE_PRIVATE)
            // A missing key yields an empty list, so the fallback order applies.
            val savedOrder = preferences.getString("saved_order", null)?.split(",") ?: emptyList()

            // Falls back to the default order when nothing has been saved yet
            val order = remember { mutableStateOf<List<String>>(savedOrder.ifEmpty { defaultOrder }) }

            // Composed before the list, so inside the Box the list is drawn on top of the preview.
            ScreenPreview(context, order.value, previewModifier)

            // Removes the item at the source index and reinserts it at the target index, then
            // persists the result. For example, moving index 0 to 2 in [clock, date, battery]
            // gives [date, battery, clock].
            val reorderState = rememberReorderableLazyListState(onMove = { from, to ->
                val currentList = order.value.toMutableList()
                val movedItem = currentList.removeAt(from.index)
                currentList.add(to.index, movedItem)

                order.value = currentList

                preferences.edit {
                    // Stored comma-joined, so an item containing a comma would split into two on
                    // reload.
                    putString("saved_order", order.value.joinToString(","))
                }
            })

            var listModifier = Modifier
                .padding(horizontal = 16.dp)
                .align(if (dragEnabled) Alignment.TopCenter else Alignment.Center)
                .fillMaxSize()
                .onGloballyPositioned { coordinates ->
                    // A short list area switches the preview to its compact size
                    isCompact.value = coordinates.size.height < 500
                }
            // Drag gestures are attached only when dragging is enabled; otherwise the list stays
            // static.
            if (dragEnabled) {
                listModifier = listModifier
                    .reorderable(reorderState)
                    .detectReorderAfterLongPress(reorderState)
            }

            LazyColumn(
                modifier = listModifier,
                state = reorderState.listState,
                verticalArrangement = Arrangement.spacedBy(1.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Each item's string is its key, so keys must be unique, and the same key links
                // the item to its ReorderableItem.
                items(order.value, key = { it }) { item ->
                    OrderedElement(item, reorderState, context)
                }
            }
        }
    }
}

/** The display itself, showing its elements in [order] (it reads the saved order when it changes). */
@Composable
fun ScreenPreview(context: Context, order: List<String>, modifier: Modifier) {
    // Remembered without keys, so one view instance survives recompositions.
    val view = remember { AlwaysOnView(context, true) }
    AndroidView({ view }, modifier)
    // The preview shows the saved order again after each move.
    LaunchedEffect(order) { view.refresh() }
}

/** One element of the list, dragged by a long press; it is lifted while it moves. */
@Composable
fun OrderedElement(item: String, reorderState: ReorderableLazyListState, context: Context) {
    val labels = mapOf(
        "clock" to R.string.reorder_clock, "date" to R.string.reorder_date, "battery" to R.string.reorder_battery,
        "weather" to R.string.reorder_weather, "memo" to R.string.reorder_memo, "music" to R.string.reorder_music,
        "notifications" to R.string.reorder_notifications,
    )
    // While dragged, the card's alpha drops from 0.9 to 0.7.
    ReorderableItem(reorderState, key = item) { isDragging ->
        Card(Modifier.fillMaxWidth().alpha(if (isDragging) 0.7f else 0.9f)) {
            // Items with no label entry show their raw key string.
            Text(labels[item]?.let { context.getString(it) } ?: item, Modifier.padding(12.dp))
        }
    }
}
