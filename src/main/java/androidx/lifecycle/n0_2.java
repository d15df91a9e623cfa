/*
 * Static helper that sets a RenderNode's pivot X.
 */
package androidx.lifecycle;

import android.graphics.RenderNode;

public final class n0_2
{
    public static void g(final RenderNode renderNode, final float pivotX) {
        renderNode.setPivotX(pivotX);
    }
}
