/*
 * Static helpers that each make one Android graphics or window-inset call.
 */
package app.graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class GraphicsHelper {
    public static BlendModeColorFilter createColorFilter(BlendMode blendMode) {
        // The filter color is always light gray; only the blend mode comes from the caller.
        return new BlendModeColorFilter(Color.LTGRAY, blendMode);
    }

    public static void setPivotY(RenderNode renderNode, float pivotY) {
        renderNode.setPivotY(pivotY);
    }

    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
