/*
 * Runs as a click handler: calls the sheet's positive-button callback, launches a DismissTask with
 * the snackbar state on scope, then hides the blacklist.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BlacklistDismissAction(
    val state: BottomSheetDialogModel,
    val scope: CoroutineScope,
    val blacklistVisible: u0.m1_2<Boolean>,
    val snackbarHostState: r0.p5_2
) : () -> Unit {
    override fun invoke() {
        state.onPositiveButtonClick.invoke()
        scope.launch(block = DismissTask(snackbarHostState, null))
        blacklistVisible.value = false
    }
}
