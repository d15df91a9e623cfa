/*
 * Collects string entries in a Bundle, alongside three lists named options, pending and
 * pendingRemovals, and is tagged with a user name and an enabled flag.
 */
package app.session;

import android.os.Bundle;

import java.util.ArrayList;

public final class BundleBuilder {
    public final ArrayList options;
    public final Bundle bundle = new Bundle();
    public final ArrayList pending = new ArrayList();
    public final ArrayList pendingRemovals = new ArrayList();
    public final String userName;
    public final boolean enabled;

    /**
     * The no-argument form uses a fixed user name with enabled set to true.
     */
    public BundleBuilder() {
        this.userName = "Playpass_user";
        this.enabled = true;
        this.options = new ArrayList();
    }

    public BundleBuilder(String userName, boolean enabled) {
        this.options = new ArrayList();
        this.userName = userName;
        this.enabled = enabled;
    }

    /**
     * The bundle entries and list contents are copied into this builder's own containers, so
     * adding to one builder later does not show in the other. The elements themselves are shared.
     */
    public BundleBuilder(BundleBuilder other) {
        this.options = new ArrayList();
        this.userName = other.userName;
        this.enabled = other.enabled;
        this.bundle.putAll(other.bundle);
        this.pending.addAll(other.pending);
        this.pendingRemovals.addAll(other.pendingRemovals);
        this.options.addAll(other.options);
    }

    public final void putObject(Object o, String key) {
        // The value comes first and the key second here, the reverse of putString.
        putString(key, String.valueOf(o));
    }

    public final void putString(String name, String value) {
        // A null value is stored as the text "null", so no null string enters the bundle through
        // this method.
        String str = String.valueOf(value);
        this.bundle.putString(name, str);
    }
}
