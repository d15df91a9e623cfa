/*
 * Declares focus, unfocus and timed-value events; both focus events carry a TimedEvent.
 */
package interaction

interface Interaction : InteractionBase {
    class FocusEvent(@JvmField val event: TimedEvent) : Interaction

    class UnfocusEvent(@JvmField val event: TimedEvent) : Interaction

    class TimedEvent(@JvmField val value: Long) : Interaction
}
