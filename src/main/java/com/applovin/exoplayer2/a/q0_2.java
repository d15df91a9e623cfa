/*
 * Bundles a listener, load info and media-load data with a selector; invoke casts the three stored
 * objects and the target, then hands them to one of two static callbacks chosen by the selector.
 */
package com.applovin.exoplayer2.a;

import com.yandex.mobile.ads.impl.bl0;
import com.yandex.mobile.ads.impl.fl0;
import com.yandex.mobile.ads.impl.hp0;
import com.yandex.mobile.ads.impl.ua_2;
import com.yandex.mobile.ads.impl.zu;

public final class q0_2 implements com.applovin.exoplayer2.l.p_2.a_2, bl0.a_2 {
    public final Object d;
    public final Object e;
    public final Object f;
    // selects which callback this instance forwards to
    public final int c;

    public q0_2(Object listener, Object loadEventInfo, Object mediaLoadData, int type) {
        this.c = type;
        this.d = listener;
        this.e = loadEventInfo;
        this.f = mediaLoadData;
    }

    @Override
    public final void invoke(Object target) {
        // Selector 0 takes the first branch, and any other value, for example 1 or -5, falls to
        // the default, so the stored objects must match that branch's casts or a
        // ClassCastException is thrown.
        switch (c) {
            case 0:
                a_2.U((b_2.a_2) d, (com.applovin.exoplayer2.h.j_2) e, (com.applovin.exoplayer2.h.m_2) f, (b_2) target);
                break;
            default:
                zu.a0((ua_2.a_2) d, (fl0) e, (hp0) f, (ua_2) target);
                break;
        }
    }
}
