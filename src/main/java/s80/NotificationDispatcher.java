/*
 * Passes a stored NotificationCompat.Builder and a caller's NotificationCallback to
 * i80.NotificationCenter, either on the calling thread (register) or on a lazily created
 * one-thread executor (registerAsync). setBuilder has to run first, because both paths read the
 * builder field.
 */
package s80;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NotificationDispatcher {
    private static final int THREAD_LIMIT = 1;
    /**
     * Up to 16 tasks can wait while one runs. After that, DiscardPolicy silently drops new
     * submissions, and the callback for a dropped task is never called.
     */
    private static final int TASK_LIMIT = 16;

    public static NotificationDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final NotificationDispatcher INSTANCE = new NotificationDispatcher();

        public static NotificationDispatcher getInstance() {
            return INSTANCE;
        }
    }

    public NotificationCompat.Builder builder;
    public Executor executor;

    public NotificationDispatcher setBuilder(NotificationCompat.Builder builder) {
        this.builder = builder;
        return this;
    }

    public static NotificationCompat.Builder getBuilder(NotificationDispatcher dispatcher) {
        return dispatcher.builder;
    }

    public void register(NotificationCallback callback) {
        i80.NotificationCenter.getInstance().buildNotification(builder, callback);
    }

    public synchronized void registerAsync(final NotificationCallback callback) {
        // Created on the first async call; because the method is synchronized, two threads cannot
        // both create one.
        if (executor == null) {
            executor = new ThreadPoolExecutor(
                    THREAD_LIMIT,
                    THREAD_LIMIT,
                    0,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(TASK_LIMIT),
                    new ThreadPoolExecutor.DiscardPolicy()
            );
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The builder field is read when the task runs rather than when it was queued, so
                // a setBuilder call in between changes which builder is used.
                i80.NotificationCenter.getInstance().buildNotification(NotificationDispatcher.getBuilder(NotificationDispatcher.this), callback);
            }
        });
    }
}
