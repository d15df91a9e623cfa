package ui.colorpicker

import u0.n0_2

/**
 * Disposable with nothing to release, so disposing it any number of times does nothing.
 */
internal class NoOpDisposable : n0_2 {
    override fun dispose() {
    }
}
