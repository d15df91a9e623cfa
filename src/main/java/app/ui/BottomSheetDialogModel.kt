package app.ui

/**
 * All state and actions for one permission bottom sheet. A null negativeText hides that button,
 * and a null lottieRes hides the animation.
 * message is the only var, so it can change after creation while every other field stays fixed.
 */
data class BottomSheetDialogModel(
    val title: String,
    var message: String,
    val positiveText: String,
    val negativeText: String?,
    val lottieRes: Int?,
    val onPositiveButtonClick: () -> Unit,
    val onNegativeButtonClick: () -> Unit,
    val required: Boolean,
)
