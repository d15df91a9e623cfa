package app.alwayson.display

/**
 * A condition that keeps the display from starting while it is active. [start] watches it and
 * tells the listener when it may have changed; [stop] ends the watch. A start condition that
 * answers [isConditionMet] is active while it is met.
 */
abstract class ConditionBase : Condition {
    var listener: ConditionListener? = null

    abstract fun start(listener: ConditionListener)

    abstract fun stop()

    /**
     * Watchers of live system state override this instead of isConditionMet.
     */
    open val isActive: Boolean
        get() = isConditionMet()

    /**
     * This is true unless a subclass overrides it.
     */
    open val isAvailable: Boolean
        get() = true

    fun notifyListener() {
        // It passes itself so one listener can tell conditions apart. With no listener, before
        // start or after stop, the call is dropped.
        listener?.onConditionMaybeMetChanged(this)
    }
}

/** A condition with nothing to watch. */
abstract class StubConditionBase : ConditionBase() {
    override fun start(listener: ConditionListener) {}

    override fun stop() {}
}

fun interface ConditionListener {
    fun onConditionMaybeMetChanged(condition: Any)
}
