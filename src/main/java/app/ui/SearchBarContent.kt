/*
 * Builds a search panel on a secondary-container background: a full-width text field bound to
 * query, followed by either a spinner or an OK button. Clicking OK raises isLoading and hands the
 * shared states to a SearchLaunchAction, whose coroutine on Dispatchers.Default writes the outcome
 * back into isError, isDismissed and isLoading.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syvaro.alwayson.R
import h0.SearchFilter

/**
 * Renders a query field above either a progress indicator or an OK button, chosen by isLoading.
 */
@Composable
fun SearchBarContent(
    query: MutableState<String>,
    isError: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    hint: String,
    onSearch: suspend (String) -> Boolean,
    filter: SearchFilter,
    isDismissed: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.secondaryContainer)
            .padding(vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Every edit clears isError, so a rejected query loses its error state as soon as it is
        // changed. The field is disabled while loading, which keeps the query fixed between the
        // click and performSearch reading it.
        TextField(
            value = query.value,
            onValueChange = {
                query.value = it
                isError.value = false
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading.value,
            isError = isError.value,
            label = { Text(hint) }
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Both branches read isLoading.value, so the button returns once performSearch drops the
        // flag, whether or not the query was found.
        if (isLoading.value) {
            CircularProgressIndicator()
        } else {
            // A click raises isLoading, so the field is disabled and the spinner shows.
            Button(
                onClick = SearchLaunchAction(isLoading, onSearch, filter, isDismissed, query, isError)
            ) {
                Text(stringResource(R.string.ok))
            }
        }
    }
}
