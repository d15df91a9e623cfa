/*
 * Tracks whether any focus is outstanding: collect sends every interaction from the source's flow
 * to a private emitter. The emitter keeps the open Focus items in a list and writes to the shared
 * isFocused state whether that list is non-empty.
 */
package interaction

class FocusCollector(
    private val interactionSource: InteractionSource,
    private val isFocused: u0.m1_2<Boolean>
) {
    suspend fun collect() {
        // A new list for each collect call, so separate collections do not share open focuses.
        val list = ArrayList<InteractionBase>()
        interactionSource.getFlow().collect(Emitter(list, isFocused))
    }

    private class Emitter<T>(
        private val list: ArrayList<InteractionBase>,
        private val isFocused: u0.m1_2<Boolean>
    ) : sk.e_2<T> {
        override suspend fun emit(value: T) {
            val interaction = value as InteractionBase
            val isFocus = interaction is Focus
            if (isFocus) {
                list.add(interaction)
            } else if (interaction is Unfocus) {
                // Removes by equality; an Unfocus whose focus is not in the list leaves it
                // unchanged.
                list.remove(interaction.focus)
            }
            isFocused.value = !list.isEmpty()
        }
    }
}
