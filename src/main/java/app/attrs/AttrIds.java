/*
 * Holds one shared constant array of four int values.
 */
package app.attrs;

public final class AttrIds {
    public static final int[] attrIds = {2130968825, 2130968826, 2130968827, 2130968828};
}
