/*
 * Draws either a Cancel or an OK label from string resources, using the Context passed in.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.syvaro.alwayson.R

@Composable
fun RowScope.StringButtonContent(
    context: Context,
    isCancel: Boolean
) {
    // Only true selects Cancel; false shows OK.
    if (isCancel) {
        val text = context.getString(R.string.cancel)
        Text(text = text)
    } else {
        val text = context.getString(R.string.ok)
        Text(text = text)
    }
}
