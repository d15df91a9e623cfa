/*
 * Subscribes a single value consumer and holds the upstream handle in itself as an
 * AtomicReference. onSubscribe stores the handle at most once; onNext forwards each value until
 * the reference turns DISPOSED, and a throwing consumer disposes upstream and is routed to
 * onError. onComplete and onError mark the reference DISPOSED, so later signals are ignored,
 * except onError, which then goes straight to ErrorPlugins.
 */
package app.rx;

import com.syvaro.alwayson.activities.redesign.MainActivity;

import callbacks.ValueCallback;
import disposables.DisposableHandle;
import errors.FatalErrors;
import functions.Callbacks;
import helpers.DisposalHelper;
import observers.ValueObserver;
import plugins.ErrorPlugins;
import app.reorder.PreferenceClickListener;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link ValueObserver} that passes each value to the callback held by a
 * {@link PreferenceClickListener}; errors are reported to {@link ErrorPlugins}.
 *
 * @param <T> the value type
 */
public final class CallbackSubscriber<T> extends AtomicReference<DisposableHandle> implements ValueObserver<T>, DisposableHandle {

    public final PreferenceClickListener consumer;
    /**
     * The three handlers are fixed defaults; the code only calls getClass on them, which throws
     * only when a handler is null.
     */
    public final Callbacks.MissingErrorHandler onErrorHandler;
    public final Callbacks.EmptyAction onCompleteHandler;
    public final Callbacks.EmptyConsumer onSubscribeHandler;

    public CallbackSubscriber(final PreferenceClickListener consumer) {
        this.consumer = consumer;
        this.onErrorHandler = Callbacks.ON_ERROR_MISSING;
        this.onCompleteHandler = Callbacks.EMPTY_ACTION;
        this.onSubscribeHandler = Callbacks.EMPTY_CONSUMER;
    }

    @Override
    public void onSubscribe(DisposableHandle s) {
        // Only a handle accepted by setOnce reaches the handler check below.
        if (DisposalHelper.setOnce(this, s)) {

            try {
                onSubscribeHandler.getClass();
            } catch (Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                s.dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(T v) {
        if (get() != DisposalHelper.DISPOSED) {
            try {
                // consumer.context must hold a ValueCallback, or the cast throws and the failure
                // path below disposes upstream.
                int state = MainActivity.state;
                ((ValueCallback) consumer.context).invoke(v);
            } catch (Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                get().dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void dispose() {
        DisposalHelper.dispose(this);
    }

    @Override
    public void onComplete() {
        if (get() != DisposalHelper.DISPOSED) {
            // lazySet marks termination before the handler runs, so signals arriving afterwards
            // see DISPOSED.
            lazySet(DisposalHelper.DISPOSED);
            try {
                onCompleteHandler.getClass();
            } catch (Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                ErrorPlugins.onError(ex);
            }
        }
    }

    @Override
    public void onError(Throwable ex) {
        if (get() != DisposalHelper.DISPOSED) {
            lazySet(DisposalHelper.DISPOSED);
            try {
                onErrorHandler.getClass();
                // A null error is replaced by a NullPointerException as the cause, while the
                // message still shows the original value.
                Throwable cause = ex != null ? ex : new NullPointerException();

                ErrorPlugins.onError(new OnErrorNotImplementedException("The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | "
                        + ex, cause));
            } catch (Throwable exc) {
                FatalErrors.throwIfFatal(exc);
                // If reporting itself throws, the original and the new failure are reported
                // together.
                ErrorPlugins.onError(new CompositeException(ex, exc));
            }
        } else {
            ErrorPlugins.onError(ex);
        }
    }
}
