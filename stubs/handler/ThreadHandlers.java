/* Stand-in for the capture SDK's thread helpers (no registry serves it): a main-looper handler and one on a background HandlerThread. */
package handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadHandlers {
    private static Handler worker;

    public static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static synchronized Handler workerHandler() {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("jalnovel-worker");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        return worker;
    }
}
