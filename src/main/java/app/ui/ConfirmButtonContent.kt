/*
 * Draws a hard-coded "Confirm" literal, not a string resource, inside a button row.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.ConfirmButtonContent() {
    Text(text = "Confirm")
}
