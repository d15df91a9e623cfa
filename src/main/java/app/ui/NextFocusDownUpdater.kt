package app.ui

import android.view.View

// Nothing calls it, and its ViewIdProvider is not in the tree.
class NextFocusDownUpdater(
    private val view: View,
    private val viewIds: ViewIdProvider
) : (String) -> Unit {
    /**
     * Maps the string key to a view id so focus moves down to that view.
     */
    override fun invoke(id: String) {
        // The key is looked up through the provider on every call; nothing here caches the
        // resulting id.
        val nextId = viewIds.getId(id)
        view.nextFocusDownId = nextId
    }
}
