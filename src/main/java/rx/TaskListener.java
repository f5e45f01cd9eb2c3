/*
 * Single-method callback that receives the DownloadInfo of a task.
 */
package rx;

public interface TaskListener {
    void onTask(DownloadInfo task);
}
