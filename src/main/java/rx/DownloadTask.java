/*
 * Declares a runnable transfer step of a download, controlled by pause and cancel and queried
 * through its state flags. Its Listener reports start, resume, completion, cancel, errors and
 * progress.
 */
package rx;

import com.didi.speechsynthesizer.download.DownloadException;

public interface DownloadTask extends Runnable {
    interface Listener {
        void onStart();

        void onResume();

        void onComplete();

        void onCancel();

        void onError(DownloadException exception);

        void onProgress(long downloadLength, long totalBytes);
    }

    void pause();

    @Override
    void run();

    void cancel();

    /**
     * 是否已开始
     */
    boolean isStarted();

    /**
     * 是否暂停
     */
    boolean isPaused();

    /**
     * 是否取消
     */
    boolean isCanceled();

    /**
     * 是否完成
     */
    boolean isComplete();

    /**
     * 是否失败
     */
    boolean isFailed();
}
