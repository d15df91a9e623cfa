/*
 * Accessor for Java versions before 9 that makes a member reachable with a plain
 * setAccessible(true).
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

public final class LegacyReflectionAccessor extends ReflectionAccessor
{
    @Override
    public final void setAccessible(final AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
