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
    private val isDismissed: MutableState<Boolean>,
    private val queryText: MutableState<String>,
    private val isError: MutableState<Boolean>

) : () -> Unit {
    override fun invoke() {
        // Set on the caller's thread before launching, so the loading flag is already up when the
        // click returns.
        isLoading.value = true
        // Creates a fresh scope on every click, so nothing here cancels an earlier search still
        // running.
        CoroutineScope(Dispatchers.Default).launch {
            performSearch(onSearch, filter, isDismissed, queryText, isLoading, isError)
        }
    }
}

/**
 * Runs the search for the query unless the filter refuses it. A found query dismisses the search
 * bar; a refused or unknown one marks the field as an error. The loading flag drops either way.
 */
suspend fun performSearch(
    onSearch: suspend (String) -> Boolean,
    filter: SearchFilter,
    isDismissed: MutableState<Boolean>,
    queryText: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isError: MutableState<Boolean>,
) {
    val query = queryText.value
    val found = filter.accept(query) && onSearch(query)
    isError.value = !found
    isDismissed.value = found
    isLoading.value = false
}
