package app.ui

/**
 * All state and actions for one permission bottom sheet. A null negativeText hides that button,
 * and a null lottieRes hides the animation.
 */
data class BottomSheetDialogModel (
    val title: String,
    val message: String,
    val positiveText: String,
    val negativeText: String?,
    val lottieRes: Int?,
    val onPositiveButtonClick: () -> Unit,
    val onNegativeButtonClick: () -> Unit,
    val required: Boolean,
)
