/*
 * Wraps the Cancel and Confirm label composables as row-scoped lambdas so they can be passed
 * directly as button content.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

val cancelButtonContent: @Composable RowScope.() -> Unit = { CancelButtonContent() }

val confirmButtonContent: @Composable RowScope.() -> Unit = { ConfirmButtonContent() }
