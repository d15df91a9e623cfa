/*
 * Each kind runs one deferred step on source. Kind 0 builds an x0_2 from source and sj.v_2.c, kind
 * 1 returns a qj.a_2 provider's value as an eg.f_2, and kind 2 calls pk.e0_2.c on a frame's e
 * field. Kind 3 calls onStop, kind 4 builds an eg.e_2 from an hf.p_2 and owner.S, and any other
 * kind creates a File and claims its absolute path.
 */
package androidx.compose.foundation.lazy.layout

import java.io.File
import kotlin.jvm.internal.Lambda

// Several lambdas share this class; kind selects which body runs.
class f1_2(
    val source: Any?,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val context = sj.v_2.c
                val timeSource = source as d1.i_2
                return x0_2(timeSource, context)
            }
            1 -> {
                val clock = (source as qj.a_2<*>).get()
                clock as eg.f_2
                return clock
            }
            2 -> {
                val frame = source as g2.w0_2
                pk.e0_2.c(frame.e, null)
                return Unit
            }
            3 -> {
                (source as h0.j1_2).onStop()
                return Unit
            }
            4 -> {
                val owner = source as hf.m_2
                val trigger = hf.p_2(owner, 0)
                val fieldClass = owner.S
                return eg.e_2(trigger, fieldClass)
            }
            else -> {
                val factory = source as l4.l_2
                val newFile = factory.a.invoke() as File
                val absolutePath = newFile.absolutePath
                // Checking and adding under the shared lock l4.l_2.l keeps two callers from both
                // finding a path absent; a path already in l4.l_2.k throws IllegalStateException.
                synchronized(l4.l_2.l) {
                    val keys = l4.l_2.k
                    if (keys.contains(absolutePath)) {
                        val message =
                            "There are multiple DataStores active for the same file: $newFile. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                        throw IllegalStateException(message.toString())
                    }
                    keys.add(absolutePath)
                }
                return newFile
            }
        }
    }
}
