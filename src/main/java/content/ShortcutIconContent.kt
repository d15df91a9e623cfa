package content

import android.content.Context
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.syvaro.alwayson.R

/** Icon of the header's shortcut button (kind 2). */
fun ShortcutIconContent(context: Context, kind: Int): @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_shortcut), context.getString(R.string.shortcut_toggle))
}

/** A menu entry's label: the string resource [text]; kind 1 is a single line. */
fun TextContent(text: Int, kind: Int, context: Context): @Composable () -> Unit = {
    Text(context.getString(text), maxLines = kind)
}
