/*
 * Acts on one u0.m1_2: kind 0 calls its value as a function and returns the result, kind 1 sets it
 * true, and other kinds set it false.
 */
package androidx.compose.foundation.lazy.layout

import kotlin.jvm.internal.Lambda

// Several lambdas share this class; kind selects which body runs.
class f0_2(
    val flag: u0.m1_2,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val action = flag.value as () -> z_2
                return action.invoke()
            }
            1 -> {
                flag.value = true
                return Unit
            }
            else -> {
                flag.value = false
                return Unit
            }
        }
    }
}
