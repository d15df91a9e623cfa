package interaction

class InteractionSourceImpl : InteractionSource {
    // No replay, a buffer of 16 that drops the oldest entry when full
    @JvmField
    val flow: sk.a0_2<InteractionBase> = sk.c0_2.a(0, 16, rk.a_2.DROP_OLDEST, 1)

    /**
     * emit and tryEmit write into the same flow that getFlow returns.
     */
    override suspend fun emit(interaction: InteractionBase) {
        flow.emit(interaction)
    }

    override fun tryEmit(interaction: InteractionBase): Boolean = flow.q(interaction)

    override fun getFlow(): sk.a0_2<InteractionBase> = flow
}
