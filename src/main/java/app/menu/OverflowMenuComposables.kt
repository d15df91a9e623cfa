package app.menu

import androidx.compose.runtime.Composable

/**
 * Composable lambda showing the overflow menu icon.
 */
object OverflowMenuComposables {
    @JvmField
    val overflowMenuLambda: @Composable () -> Unit = { OverflowMenuIcon() }
}
