/*
 * Stores ScopedKey objects in a map keyed by their qualified namespace-and-name string. Each
 * instance gets its own random session id.
 */
package app.session;

import androidx.work.t_2;

import java.util.HashMap;
import java.util.UUID;

public final class SessionCache extends t_2 {
    public final String sessionId;
    public final boolean enabled;
    public final HashMap cache = new HashMap();

    public SessionCache(boolean enabled) {
        super(0);
        this.enabled = enabled;
        this.sessionId = UUID.randomUUID().toString();
    }

    @Override // androidx.work.t_2
    public final ScopedKey W(ScopedKey scopedKey) {
        // The lookup uses only the key's parts, so a different ScopedKey instance with the same
        // namespace and name finds the stored one.
        return X(scopedKey.namespace, scopedKey.name);
    }

    @Override // androidx.work.t_2
    public final ScopedKey X(String namespace, String name) {
        // Returns null when no key with this qualified string has been stored.
        return (ScopedKey) this.cache.get(ScopedKey.qualify(namespace, name));
    }

    @Override // androidx.work.t_2
    public final void g0(ScopedKey key) {
        // A later key with the same namespace and name replaces the earlier entry.
        this.cache.put(ScopedKey.qualify(key.namespace, key.name), key);
    }
}
