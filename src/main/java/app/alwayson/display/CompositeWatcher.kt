/*
 * Combines several conditions into one that is active while at least one child is active, so an
 * empty list is never active. Starting and stopping fan out to every child in list order, and each
 * child receives the same outer listener to report to.
 */
package app.alwayson.display

/**
 * Condition that is active while any of its [tasks] is active.
 */
class CompositeWatcher(val tasks: ArrayList<ConditionBase>) : ConditionBase() {
    override fun start(listener: ConditionListener) {
        this.listener = listener
        for (task: ConditionBase in tasks) {
            task.start(listener)
        }
    }

    override val isAvailable: Boolean
        get() = false

    override val isActive: Boolean
        get() {
            for (task: ConditionBase in tasks) {
                if (task.isActive) return true
            }
            return false
        }

    override fun stop() {
        listener = null
        for (task: ConditionBase in tasks) {
            task.stop()
        }
    }
}
