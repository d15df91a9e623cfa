/*
 * Dispatches lifecycle events to handler lists found for the target's class. That per-class info
 * comes from b_2.c's map, or is built through c.a on a miss. Each event runs the handlers for that
 * event first, then those registered for ON_ANY.
 */
package androidx.lifecycle;

import java.util.HashMap;
import java.util.List;

@Deprecated
public final class l0_2 implements v_2
{
    public final w_2 c;
    public final b_2.a_2 d;

    public l0_2(final w_2 target) {
        this.c = target;
        final b_2 c = b_2.c;
        final Class<? extends w_2> class1 = target.getClass();
        b_2.a_2 info;
        // The class-keyed cache is consulted first so the info is built only when none is stored
        // yet.
        if ((info = (b_2.a_2) c.a.get(class1)) == null) {
            info = c.a(class1, null);
        }
        this.d = info;
    }

    @Override
    public final void d(final x_2 source, final n_2.a_2 event) {
        final HashMap handlers = this.d.a;
        final w_2 target = this.c;
        b_2.a_2.a((List) handlers.get(event), source, event, target);
        b_2.a_2.a((List) handlers.get(n_2.a_2.ON_ANY), source, event, target);
    }
}
