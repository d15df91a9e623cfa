/*
 * Releases the wrapped handle when Compose disposes this effect result.
 */
package app.ralvatro

import androidx.compose.runtime.DisposableEffectResult
import app.handles.Releasable

public class DisposableHandle(public val handle: Releasable) : DisposableEffectResult {
    public override fun dispose(): Unit {
        handle.release()
    }
}
