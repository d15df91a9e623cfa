/*
 * Holds one row-scoped lambda that draws the OK button label.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

val okButtonContent: @Composable RowScope.() -> Unit = { OkButtonContent() }
