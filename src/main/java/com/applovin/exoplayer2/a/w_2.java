/*
 * Holds a selector, a listener and one data object; invoke casts them and forwards with the target
 * to one of three static callbacks. Selector 0 sends an Exception to a_2.e, 1 sends an Exception
 * to zu.P, and any other value sends an lu to zu.x.
 */
package com.applovin.exoplayer2.a;

import com.yandex.mobile.ads.impl.bl0;
import com.yandex.mobile.ads.impl.lu;
import com.yandex.mobile.ads.impl.ua_2;
import com.yandex.mobile.ads.impl.zu;

public final class w_2 implements com.applovin.exoplayer2.l.p_2.a_2, bl0.a_2 {
    public final Object d;
    public final Object e;
    // selects which callback this instance forwards to
    public final int c;

    /**
     * The listener is stored in e and the data in d, so the field order differs from the argument
     * order.
     */
    public w_2(int type, Object listener, Object data) {
        c = type;
        this.e = listener;
        this.d = data;
    }

    @Override
    public final void invoke(Object target) {
        switch(c) {
            case 0:
                a_2.e((b_2.a_2)e, (Exception)d, (b_2)target);
                return;
            case 1:
                zu.P((ua_2.a_2) e, (Exception)d, (ua_2)target);
                return;
            default:
                zu.x((ua_2.a_2) e, (lu)d, (ua_2)target);
                return;
        }
    }
}
