/*
 * Draws the OK label from string resources, taking the Context from the composition rather than
 * from a parameter.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.syvaro.alwayson.R

@Composable
fun RowScope.OkButtonContent() {
    val context = LocalContext.current
    Text(text = context.getString(R.string.ok))
}
