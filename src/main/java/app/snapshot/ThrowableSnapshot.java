/*
 * As a factory, get() reads the four fields as providers and builds a StartupTask from their
 * values. As a snapshot, the Throwable constructor fills the same fields from a throwable and
 * nests a snapshot of each cause in turn.
 */
package app.snapshot;

import factory.ValueFactory;
import holder.InstanceHolder;
import persistence.EventRepository;
import provider.InstanceProvider;
import scheduling.StartupTask;
import scheduling.TaskScheduler;
import synchronization.StoreGuard;

import java.util.concurrent.Executor;

public final class ThrowableSnapshot implements ValueFactory
{
    // These fields hold either the dependency providers used by get() or the data of a throwable.
    public final Object message;

    public final Object className;

    public final Object stackTrace;

    public final Object cause;

    public ThrowableSnapshot(final Object message, final Object className, final Object stackTrace, final Object cause) {
        this.message = message;
        this.className = className;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }

    @Override
    public Object get() {
        // Valid only on instances from the four-argument constructor. The fields supply, in order,
        // the executor, event repository, scheduler and store guard.
        return new StartupTask((Executor)((InstanceProvider)this.message).get(), (EventRepository)((InstanceProvider)this.className).get(), (TaskScheduler)((InstanceHolder)this.stackTrace).get(), (StoreGuard)((InstanceProvider)this.cause).get());
    }

    public ThrowableSnapshot(final Throwable t, final StackTraceTrimmer trimmer) {
        // getLocalizedMessage may return null, so message may be null.
        this.message = t.getLocalizedMessage();
        this.className = t.getClass().getName();
        // The raw stack trace is passed through the trimmer before it is kept.
        this.stackTrace = trimmer.trim(t.getStackTrace());
        final Throwable cause = t.getCause();
        ThrowableSnapshot throwableSnapshot;
        if (cause != null) {
            // Recursion walks the cause chain, building one nested snapshot per cause until
            // getCause returns null.
            throwableSnapshot = new ThrowableSnapshot(cause, trimmer);
        }
        else {
            throwableSnapshot = null;
        }
        this.cause = throwableSnapshot;
    }
}
