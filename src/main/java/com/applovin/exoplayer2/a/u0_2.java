/*
 * Captures a listener, a reason code and old and new positions; invoke passes them with the target
 * to a_2.i in listener, reason, old, new order.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an;

public final class u0_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final b_2.a_2 c;
    public final an.e_2 f;
    public final an.e_2 e;
    public final int d;

    /**
     * The reason is the last constructor argument but the second argument passed in invoke.
     */
    public u0_2(b_2.a_2 listener, an.e_2 oldPosition, an.e_2 newPosition, int reason) {
        c = listener;
        d = reason;
        e = oldPosition;
        f = newPosition;
    }

    @Override
    public final void invoke(Object target) {
        a_2.i(c, d, e, f, (b_2) target);
    }
}
