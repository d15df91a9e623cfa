/*
 * Supplies a variant-selected range check for boxed numbers and a signed piecewise transfer curve;
 * the two static helpers append values to a StringBuilder owned by the caller.
 */
package app.player;

import colorspace.TransferCurve;
import validation.Validator;

public final class GammaCodec implements Validator, TransferCurve {

    /**
     * Chooses the check isValid applies; any value outside 0 to 8 falls to the default branch.
     */
    public final int variant;

    public GammaCodec(final int variant) {
        this.variant = variant;
    }

    public static String concatWith(final long value, final String separator, final StringBuilder b) {
        b.append(value);
        b.append(separator);
        // Returns the builder's whole contents, not just the two appended parts, so any earlier
        // text is included.
        return b.toString();
    }

    public static void appendFields(final StringBuilder b, final int index, final String fieldA,
                             final int value, final String fieldB) {
        b.append(index);
        b.append(fieldA);
        b.append(value);
        b.append(fieldB);
    }

    @Override
    public boolean isValid(final Object object) {
        // Variants 0 and 1 check a double in [0, 1], variant 8 a positive long,
        // all others a non-negative long.
        switch (variant) {
            // Unboxing casts throw ClassCastException when the object is not the expected boxed
            // type, and NullPointerException for null.
            case 0: return (double) object >= 0.0 && (double) object <= 1.0;
            case 1: return (double) object >= 0.0 && (double) object <= 1.0;
            case 2: return (long) object >= 0L;
            case 3: return (long) object >= 0L;
            case 4: return (long) object >= 0L;
            case 5: return (long) object >= 0L;
            case 6: return (long) object >= 0L;
            case 7: return (long) object >= 0L;
            case 8: return (long) object > 0L;
            default: return (long) object >= 0L;
        }
    }

    @Override
    public double evaluate(final double value) {
        // Linear segment below 0.04045, power curve with exponent 2.4 above; the sign is kept.
        final double absolute = Math.abs(value);
        // Example: 0.5 gives 0.52607 raised to 2.4, about 0.214; 0.02 gives 0.02 × 0.0774, about
        // 0.00155; -0.5 gives about -0.214 through copySign.
        final double magnitude = absolute >= 0.04045
                ? Math.pow(0.9478672985781991 * absolute + 0.05213270142180095, 2.4)
                : absolute * 0.07739938080495357;
        return Math.copySign(magnitude, value);
    }
}
