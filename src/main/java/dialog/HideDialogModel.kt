package dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.BottomSheetDialogModel
import app.ui.PermissionBottomSheet

/**
 * A permission request that the user can allow now or hide for good; imageRes is its animation.
 */
data class HideDialogModel(
    val title: String?,
    val description: String?,
    val allowLabel: String,
    val neverLabel: String,
    val imageRes: Int,
    val onAllow: () -> Unit,
    val onNever: () -> Unit,
    val isPermissionsLess30Api: Boolean,
)

/** Shows the request in [model], if any, as a permission bottom sheet. */
@Composable
fun HideDialog(model: MutableState<HideDialogModel?>) {
    /**
     * Nothing shows while the model holds no request.
     */
    val dialog = model.value ?: return
    /**
     * Keyed on the request, so each new request starts visible even after the last one was hidden.
     */
    val visible = remember(dialog) { mutableStateOf(true) }
    /**
     * A missing title or description shows as empty text. Allow and never map to the sheet's
     * positive and negative buttons.
     */
    PermissionBottomSheet(
        visible,
        BottomSheetDialogModel(
            title = dialog.title.orEmpty(),
            message = dialog.description.orEmpty(),
            positiveText = dialog.allowLabel,
            negativeText = dialog.neverLabel,
            lottieRes = dialog.imageRes,
            onPositiveButtonClick = dialog.onAllow,
            onNegativeButtonClick = dialog.onNever,
            required = false
        )
    )
}
