/*
 * B0 returns the receiver whatever its arguments; only the Int constructor completes, and
 * sizeState starts null.
 */
package androidx.compose.foundation.lazy.layout

import f2.x1_2

class f_2 : androidx.compose.ui.g_2.c_2, x1_2 {

    var sizeState: x.c0_2<a3.m_2>? = null

    // Always throws.
    constructor() : super() {
        throw NullPointerException()
    }

    constructor(i: Int) : super()

    override fun B0(source: a3.e_2, test: Any?): Any {
        return this
    }
}
