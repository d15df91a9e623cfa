/*
 * Wraps one object and reads it per interface: as curve parameters in apply, as a callback given
 * the success result, and as a listener event when invoked.
 */
package com.applovin.exoplayer2.a;

import com.google.android.gms.tasks.OnSuccessListener;

import curves.CurveFunction;
import curves.CurveParameters;
import functions.Callback;

public final class z_2 implements CurveFunction, OnSuccessListener, com.applovin.exoplayer2.l.p_2.a_2 {
    public final Object c;

    public z_2(Object target) {
        c = target;
    }

    @Override
    public double apply(double value) {
        // With e = 0.5, d = 2 and g = 0, value 0.5 is below 1 and yields 0.25; Math.pow gives NaN
        // when value - f is negative and 1/a is not an integer.
        CurveParameters parameters = (CurveParameters) c;
        // power segment at or above the threshold e * d, linear segment below it
        return value >= parameters.e * parameters.d ? (Math.pow(value - parameters.f, 1.0D / parameters.a) - parameters.c) / parameters.b : (value - parameters.g) / parameters.d;
    }

    @Override
    public void onSuccess(Object result) {
        ((Callback) c).invoke(result);
    }

    @Override
    public final void invoke(Object target) {
        a_2.I((b_2.a_2) c, (b_2) target);
    }
}
