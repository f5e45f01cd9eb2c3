/*
 * Client-facing download lifecycle callbacks for start, resume, pause, completion, cancel, retry,
 * errors, byte progress and transfer speed.
 */
package rx;

import com.didi.speechsynthesizer.download.DownloadException;

public interface DownloadCallback {
    void onStarted();

    void onResume();

    void onPause();

    void onComplete();

    void onCancel();

    void onError(DownloadException exception);

    void onRetry();

    void onProgress(long currentBytes, long totalBytes, boolean isChunked);

    void onConnectError(DownloadException exception);

    void onSpeedUpdate(long currentBytes, long totalBytes, int speedPerSecond);
}
