/*
 * Picks one accessor implementation by Java major version, once at class load, and shares it
 * through instance.
 */
package app.reflect;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor
{
    public static final ReflectionAccessor instance;

    public abstract void setAccessible(final AccessibleObject accessibleObject);

    static {
        ReflectionAccessor accessor;
        // Versions below 9 get the legacy accessor; version 9 and above get the Java 9 one.
        if (JavaVersion.majorJavaVersion < 9) {
            accessor = new LegacyReflectionAccessor();
        }
        else {
            accessor = new Java9ReflectionAccessor();
        }
        instance = accessor;
    }
}
