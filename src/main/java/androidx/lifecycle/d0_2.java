/*
 * Stores a value directly through h, or, through i, hands a value from another thread to a posted
 * runnable. Posts coalesce under a lock, so only one runnable is queued at a time.
 */
package androidx.lifecycle;

import executor.TaskExecutor;

public class d0_2<T> extends c0_2<T>
{
    @Override
    public void h(final T e) {
        c0_2.a("setValue");
        ++this.g;
        this.e = e;
        this.c(null);
    }

    public final void i(final T f) {
        final Object a = this.a;
        final boolean empty;
        synchronized (a) {
            // A pending value still different from the sentinel k means a runnable is already
            // queued, so this call only replaces the value and posts nothing.
            empty = this.f == c0_2.k;
            this.f = f;
        }
        if (empty) {
            TaskExecutor.getInstance().postToMainThread(this.j);
        }
    }
}
