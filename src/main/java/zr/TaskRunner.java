package zr;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class TaskRunner {

    /**
     * @param runnable Command to execute.
     */
    public abstract void execute(@NonNull Runnable runnable);

    /**
     * @return True if a runnable may be run directly on the calling thread.
     */
    public abstract boolean isCurrentThread();

    /**
     * @param runnable Command to execute.
     */
    public abstract void post(@NonNull Runnable runnable);

    /**
     * Runs the runnable before returning if {@link #isCurrentThread()} is true, otherwise posts it.
     *
     * @param runnable Command to execute.
     */
    public void runOrPost(@NonNull Runnable runnable) {
        // When true, the runnable finishes before this method returns; otherwise post decides when
        // it runs, possibly after return.
        if (isCurrentThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }
}
