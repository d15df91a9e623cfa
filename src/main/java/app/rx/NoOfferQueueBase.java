package app.rx;

import queue.FusedQueue;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Queue base whose offer() is not supported.
 */
public abstract class NoOfferQueueBase<T> extends AtomicInteger implements FusedQueue<T> {

    @Override
    public final boolean offer(T v) {
        // Always throws, so producers must never offer into this queue.
        throw new UnsupportedOperationException("Should not be called");
    }
}
