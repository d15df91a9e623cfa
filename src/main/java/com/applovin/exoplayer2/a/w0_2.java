/*
 * Groups static methods whose bodies are empty, so calling any of them has no effect and reads
 * none of its arguments. Most take a listener and an event followed by callback-specific values.
 * Several share a signature, for example O, a0 and v all take load info and media-load data.
 * Deprecated forms sit beside same-shaped or longer forms, such as E next to F, which adds a
 * duration.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.am_2;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.h.ad_2;

import java.io.IOException;

// Empty default implementations of the listener callbacks.
public final class w0_2 {
    /**
     * Takes a format and its evaluation; Q has the same signature and is equally empty.
     */
    public static void A(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.v_2 format, h_2 evaluation) {
    }

    /**
     * Shares its Exception-taking signature with R, b0 and g0.
     */
    public static void B(b_2 listener, b_2.a_2 event, Exception error) {
    }

    public static void C(b_2 listener, b_2.a_2 event, Object output, long time) {
    }

    public static void D(b_2 listener, b_2.a_2 event, String name) {
    }

    /**
     * Takes a name and a time, while F has the same shape plus a duration.
     */
    @Deprecated
    public static void E(b_2 listener, b_2.a_2 event, String name, long time) {
    }

    public static void F(b_2 listener, b_2.a_2 event, String name, long time, long duration) {
    }

    public static void G(b_2 listener, b_2.a_2 event, boolean enabled) {
    }

    /**
     * Adds an int state to the boolean form that G, V, c0 and k0 take alone; W has this same shape
     * without being deprecated.
     */
    @Deprecated
    public static void H(b_2 listener, b_2.a_2 event, boolean enabled, int state) {
    }

    /**
     * Unlike the rest, takes the player and a set of events instead of a single event.
     */
    public static void I(b_2 listener, an player, b_2.b_3 events) {
    }

    @Deprecated
    public static void J(b_2 listener, b_2.a_2 event) {
    }

    public static void K(b_2 listener, b_2.a_2 event, int value) {
    }

    public static void L(b_2 listener, b_2.a_2 event, int value, long first, long second) {
    }

    @Deprecated
    public static void M(b_2 listener, b_2.a_2 event, int type, e_2 counters) {
    }

    public static void N(b_2 listener, b_2.a_2 event, e_2 counters) {
    }

    /**
     * Because nothing is read, passing null for either load argument here or in a0 and v has no
     * effect.
     */
    public static void O(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.h.j_2 loadInfo, com.applovin.exoplayer2.h.m_2 mediaLoad) {
    }

    @Deprecated
    public static void P(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.v_2 format) {
    }

    /**
     * Same signature as A; either can stand where this callback shape is expected.
     */
    public static void Q(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.v_2 format, h_2 evaluation) {
    }

    public static void R(b_2 listener, b_2.a_2 event, Exception error) {
    }

    public static void S(b_2 listener, b_2.a_2 event, String name) {
    }

    @Deprecated
    public static void T(b_2 listener, b_2.a_2 event, String name, long time) {
    }

    public static void U(b_2 listener, b_2.a_2 event, String name, long time, long duration) {
    }

    public static void V(b_2 listener, b_2.a_2 event, boolean enabled) {
    }

    public static void W(b_2 listener, b_2.a_2 event, boolean enabled, int reason) {
    }

    @Deprecated
    public static void X(b_2 listener, b_2.a_2 event) {
    }

    public static void Y(b_2 listener, b_2.a_2 event, int value) {
    }

    public static void Z(b_2 listener, b_2.a_2 event, e_2 counters) {
    }

    @Deprecated
    public static void a(b_2 listener, b_2.a_2 event) {
    }

    public static void a0(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.h.j_2 loadInfo, com.applovin.exoplayer2.h.m_2 mediaLoad) {
    }

    public static void b(b_2 listener, b_2.a_2 event, float volume) {
    }

    public static void b0(b_2 listener, b_2.a_2 event, Exception error) {
    }

    public static void c(b_2 listener, b_2.a_2 event, int value) {
    }

    public static void c0(b_2 listener, b_2.a_2 event, boolean enabled) {
    }

    public static void d(b_2 listener, b_2.a_2 event, int first, int second) {
    }

    public static void d0(b_2 listener, b_2.a_2 event) {
    }

    /**
     * Only method taking three ints and a float ratio after the event.
     */
    @Deprecated
    public static void e(b_2 listener, b_2.a_2 event, int first, int second, int third, float ratio) {
    }

    @Deprecated
    public static void e0(b_2 listener, b_2.a_2 event, int value) {
    }

    public static void f(b_2 listener, b_2.a_2 event, int count, long time) {
    }

    public static void f0(b_2 listener, b_2.a_2 event, e_2 counters) {
    }

    public static void g(b_2 listener, b_2.a_2 event, int value, long first, long second) {
    }

    public static void g0(b_2 listener, b_2.a_2 event, Exception error) {
    }

    @Deprecated
    public static void h(b_2 listener, b_2.a_2 event, int type, e_2 counters) {
    }

    @Deprecated
    public static void h0(b_2 listener, b_2.a_2 event, boolean enabled) {
    }

    @Deprecated
    public static void i(b_2 listener, b_2.a_2 event, int type, com.applovin.exoplayer2.v_2 format) {
    }

    public static void i0(b_2 listener, b_2.a_2 event) {
    }

    @Deprecated
    public static void j(b_2 listener, b_2.a_2 event, int type, String name, long time) {
    }

    public static void j0(b_2 listener, b_2.a_2 event, int value) {
    }

    public static void k(b_2 listener, b_2.a_2 event, long time) {
    }

    public static void k0(b_2 listener, b_2.a_2 event, boolean enabled) {
    }

    public static void l(b_2 listener, b_2.a_2 event, long time, int count) {
    }

    public static void l0(b_2 listener, b_2.a_2 event) {
    }

    /**
     * Receives a timeline together with a reason code.
     */
    public static void m(b_2 listener, b_2.a_2 event, ab_2 timeline, int reason) {
    }

    public static void m0(b_2 listener, b_2.a_2 event, int value) {
    }

    public static void n(b_2 listener, b_2.a_2 event, ac_2 parameters) {
    }

    public static void n0(b_2 listener, b_2.a_2 event) {
    }

    public static void o(b_2 listener, b_2.a_2 event, ak_2 metadata) {
    }

    public static void o0(b_2 listener, b_2.a_2 event) {
    }

    public static void p(b_2 listener, b_2.a_2 event, am_2 error) {
    }

    public static void q(b_2 listener, b_2.a_2 event, an.a_2 commands) {
    }

    /**
     * Takes the old and new positions before the reason, the same values u0_2 stores, though u0_2
     * forwards to a_2.i instead.
     */
    public static void r(b_2 listener, b_2.a_2 event, an.e_2 oldPosition, an.e_2 newPosition, int reason) {
    }

    public static void s(b_2 listener, b_2.a_2 event, e_2 counters) {
    }

    public static void t(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.g.a_2 metadata) {
    }

    public static void u(b_2 listener, b_2.a_2 event, ad_2 groups, com.applovin.exoplayer2.j.h_2 selections) {
    }

    public static void v(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.h.j_2 loadInfo, com.applovin.exoplayer2.h.m_2 mediaLoad) {
    }

    /**
     * Extends the load-info shape of O with an IOException and a canceled flag.
     */
    public static void w(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.h.j_2 loadInfo, com.applovin.exoplayer2.h.m_2 mediaLoad,
            IOException error, boolean canceled) {
    }

    public static void x(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.h.m_2 mediaLoad) {
    }

    public static void y(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.m.o_2 size) {
    }

    @Deprecated
    public static void z(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.v_2 format) {
    }
}
