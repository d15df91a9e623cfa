package app.ui

import androidx.compose.runtime.MutableState
import h0.SearchFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callable used as a button click handler; it raises the loading flag and runs the search in the
 * background.
 */
class SearchLaunchAction(
    private val isLoading: MutableState<Boolean>,
    private val onSearch: suspend (String) -> Boolean,
    private val filter: SearchFilter,
    private val hasResults: MutableState<Boolean>,
    private val queryText: MutableState<String>,
    private val isDismissed: MutableState<Boolean>

) : () -> Unit {
    override fun invoke() {
        // Set on the caller's thread before launching, so the loading flag is already up when the
        // click returns.
        isLoading.value = true
        // Creates a fresh scope on every click, so nothing here cancels an earlier search still
        // running.
        CoroutineScope(Dispatchers.Default).launch {
            performSearch(onSearch, filter, hasResults, queryText, isLoading, isDismissed)
        }
    }
}
