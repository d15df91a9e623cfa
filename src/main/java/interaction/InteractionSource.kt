/*
 * Lets callers emit interactions, suspending or not, and read them back as a flow.
 */
package interaction

interface InteractionSource {
    suspend fun emit(interaction: InteractionBase)

    fun tryEmit(interaction: InteractionBase): Boolean

    fun getFlow(): sk.a0_2<InteractionBase>
}
