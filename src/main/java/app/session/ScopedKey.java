/*
 * Key made of a namespace and a name, with a helper that builds a qualified lookup string from the
 * two.
 */
package app.session;

import android.text.TextUtils;

import app.player.Strings;

public final class ScopedKey {
    public int count;
    public final String namespace;
    public final String name;

    public ScopedKey(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public static String qualify(String namespace, String name) {
        // An empty or null namespace passes null as the prefix instead of the namespace followed
        // by a dot.
        return Strings.concat(!TextUtils.isEmpty(namespace) ? Strings.concat(namespace, ".") : null, name);
    }
}
