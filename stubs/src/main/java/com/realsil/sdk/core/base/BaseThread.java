// Stand-in for the Realtek core SDK class BaseThread (not served by any registry): a thread fed
// through a queue; subclasses loop on take() until cancelled or interrupted.
package com.realsil.sdk.core.base;

import java.util.concurrent.LinkedBlockingQueue;

public class BaseThread<T> extends Thread {
    private final LinkedBlockingQueue<T> queue = new LinkedBlockingQueue<>();
    private volatile boolean canceled = false;

    public void add(T item) {
        if (item != null) {
            queue.offer(item);
        }
    }

    /** Waits for the next item; null once cancelled or interrupted. */
    public T take() {
        if (canceled) {
            return null;
        }
        try {
            return queue.take();
        } catch (InterruptedException e) {
            canceled = true;
            return null;
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void interrupt() {
        canceled = true;
        queue.clear();
        super.interrupt();
    }
}
