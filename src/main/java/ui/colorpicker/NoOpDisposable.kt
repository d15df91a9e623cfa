/*
 * Implements DisposableEffectResult with an empty dispose, so disposing it releases nothing.
 */
package ui.colorpicker

import androidx.compose.runtime.DisposableEffectResult

internal class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
