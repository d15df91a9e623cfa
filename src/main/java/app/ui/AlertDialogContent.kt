/*
 * Builds a text button whose click runs a NotificationDismiss made from the given enabled and
 * dismiss states, with its label drawn by AlertDialogButtons.
 */
package app.ui

import android.content.Context
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun AlertDialogContent(
    enabledState: MutableState<Boolean>,
    dismissState: MutableState<() -> Unit>,
    context: Context
) {
    // remember has no keys, so the handler keeps the state objects from the first composition even
    // if different ones are passed later.
    val onDismiss = remember { NotificationDismiss(enabledState, dismissState) }
    TextButton(onClick = onDismiss) {
        AlertDialogButtons(context)
    }
}
