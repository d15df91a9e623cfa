/*
 * Compose building blocks for permission prompts and settings rows, where each composable draws
 * from values and callbacks supplied by its caller. The bottom sheet and the alert dialog take
 * their visibility from a caller-owned MutableState<Boolean>, compose only while it is true, and
 * set it to false on every path that closes them. The sheet's text, animation and button actions
 * come from a BottomSheetDialogModel, and buildDialogState fills one for the notification access
 * prompt. That prompt's positive action opens the system notification listener settings and shows
 * an error toast when that screen cannot be started.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.syvaro.alwayson.R
import kotlinx.coroutines.launch
import toast.ToastHelper
import toast.SafeToastContext

/**
 * Tapping anywhere on the row and flipping the switch both report through onCheckedChange, and the
 * row sends !checked, so the caller owns the state. description and hint default to subtitle, so
 * passing only subtitle gives the same caption in both states.
 */
@Composable
fun ToggleItem(
    title: String,
    subtitle: String? = null,
    description: String? = subtitle,
    hint: String? = subtitle,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCheckedChange(!checked) },
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This is the only weighted child, so the text column takes whatever width the unweighted
        // Switch leaves.
        val contFlex = Modifier.weight(0.8f)
        Column(modifier = contFlex) {
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.labelLarge
            )
            // Example: subtitle null, description "On", hint null shows "On" while checked and no
            // caption while unchecked.
            if (listOf(subtitle, if (checked) description else hint).any { it != null }) {
                // A fixed subtitle wins; otherwise the caption follows the switch state
                val caption = subtitle ?: if (checked) description else hint
                // The !! cannot fail, because the check above only passes when subtitle or the
                // state-selected text is non-null.
                Text(
                    text = caption!!,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 5,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
        )
    }
}

/**
 * The model supplies all text and actions. Each button runs its model callback first, then starts
 * the hide animation and clears the visibility flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PermissionBottomSheet(
    isDialogVisible: MutableState<Boolean>,
    model: BottomSheetDialogModel,
) {
    // The confirm callback gives the same answer for every target state. When model.required is
    // true, it refuses them all, so the user cannot swipe the sheet to another state.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { !model.required }
    )
    val scope = rememberCoroutineScope()
    if (isDialogVisible.value) {
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch {
                    // The hide runs in a coroutine, and the flag is cleared right after launching
                    // it rather than after the animation completes.
                    sheetState.hide()
                }
                isDialogVisible.value = false
            },
            sheetState = sheetState,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 48.dp),
                horizontalAlignment = Alignment.Start
            ) {

                Text(text = model.title, style = MaterialTheme.typography.headlineSmall)
                HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))

                // The animation box is added only when the model names a raw Lottie resource.
                model.lottieRes?.let {
                    Box(modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth()
                        .height(196.dp)) {
                        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(it))
                        LottieAnimation(
                            composition = composition,
                            modifier = Modifier.align(Alignment.Center),
                            iterations = 10
                        )
                    }
                }

                Text(text = model.message, style = MaterialTheme.typography.bodyLarge)
                HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The negative button appears only when negativeText is non-null; the positive
                    // button is always shown.
                    model.negativeText?.let {
                        Button(onClick = {
                            model.onNegativeButtonClick()
                            scope.launch {
                                sheetState.hide()
                            }
                            isDialogVisible.value = false
                        }) {
                            Text(text = it)
                        }
                    }

                    Button(onClick = {
                        model.onPositiveButtonClick()
                        scope.launch {
                            sheetState.hide()
                        }
                        isDialogVisible.value = false
                    }) {
                        Text(text = model.positiveText)
                    }
                }
            }
        }
    }
}


/**
 * A caption block with a title and an optional description. Because of the modifier check below,
 * onClick is attached only when the caller passes no modifier of its own.
 */
@Composable
fun captionBlock(
    modifier: Modifier = Modifier,
    title: String,
    description: String?,
    onClick: () -> Unit = NoOpAction
) {
    // Only the default modifier gets the full-width clickable layout
    val blockModifier = if (modifier != Modifier) modifier else modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp)
        .clickable(onClick = onClick)
    Column(
        modifier = blockModifier,
    ) {
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.labelLarge
        )
        // When description is null, only the title is drawn.
        description?.let {
            Text(
                text = description,
                overflow = TextOverflow.Ellipsis,
                maxLines = 5,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * The dialog asks for a text value and two checkbox opt-ins, then passes them to onValidate when
 * confirmed. Dismissing it outside the button only hides it and never calls onValidate.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PermissionDialogHost(
    showDialog: MutableState<Boolean>,
    onValidate: (String, Boolean) -> Unit,
    content: String,
    confirmText: String
) {

    // These states are remembered outside the visibility check. Entered text and ticks therefore
    // survive closing and reopening while this host stays in composition, and confirming does not
    // reset them.
    var text by remember { mutableStateOf("") }
    var optin1 by remember { mutableStateOf(false) }
    var optin2 by remember { mutableStateOf(false) }

    if (showDialog.value) {
        BasicAlertDialog(
            onDismissRequest = { showDialog.value = false },
        ) {
            Surface(shape = MaterialTheme.shapes.large) {
                Column(modifier = Modifier.padding(24.dp)) {
                    OutlinedTextField(
                        value = text,
                        onValueChange = { text = it },
                        modifier = Modifier.fillMaxWidth()
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = optin1, onCheckedChange = { optin1 = it })
                        Checkbox(checked = optin2, onCheckedChange = { optin2 = it })
                    }
                    // The flag passed on is true only when both boxes are ticked. For example,
                    // optin1 true and optin2 false gives onValidate(text, false).
                    Button(onClick = {
                        onValidate(text, optin1 && optin2)
                        showDialog.value = false
                    }) {
                        Text(text = confirmText)
                    }
                }
            }
        }
    }
}

/**
 * The positive action captures context and runs later, when the user taps the button. Cancel uses
 * NoOpAction, so it only closes the sheet. required = false lets the user swipe the sheet away.
 */
fun buildDialogState(context: Context): BottomSheetDialogModel {
    return BottomSheetDialogModel(
        title = context.getString(R.string.settings_permission_notification_access),
        message = context.getString(R.string.warning_18_allow_notification_settings_changed),
        positiveText = context.getString(R.string.intro_allow_now),
        negativeText = context.getString(R.string.cancel),
        lottieRes = R.raw.messages,
        onPositiveButtonClick = {
            val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            com.zipoapps.premiumhelper.Premium.ignoreNextAppStart()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val packageManager = context.packageManager
            val resolveInfo = packageManager?.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
            var started = false
            // Only start the settings screen when an activity can handle the intent
            if (resolveInfo != null && resolveInfo.size > 0) {
                // Try to start the activity
                try {
                    // FLAG_ACTIVITY_NEW_TASK, set above, lets this start work even when context is
                    // not an Activity.
                    context.startActivity(intent)
                    // started becomes true only when startActivity returns without throwing.
                    started = true
                } catch (ignored: Exception) {
                }
            }

            if (!started) {
                // Reached when no activity matches the intent or startActivity threw an exception.
                val toast = Toast.makeText(
                    context,
                    context.resources.getString(R.string.error_3_unknown_error_restart),
                    Toast.LENGTH_LONG
                )

                val toastContext = SafeToastContext(context)
                ToastHelper.attachContext(toast.view, toastContext)
                // The toast is displayed through ToastHelper, after its view has been attached to
                // the SafeToastContext wrapper, rather than by calling toast.show() directly.
                ToastHelper(context, toast).show()
            }
        },
        onNegativeButtonClick = NoOpAction,
        required = false
    )

}
