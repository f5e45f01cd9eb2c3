/*
 * Declares a runnable connection step of a download. run makes the connection, pause and cancel
 * stop it, and the state queries report its progress. Listener receives start, retry, connected,
 * cancel and error events.
 */
package rx;

import com.didi.speechsynthesizer.download.DownloadException;

import java.net.URLConnection;

public interface ConnectTask extends Runnable {
    interface Listener {
        void onConnectStart();

        void onConnectRetry();

        /**
         * Delivers the open connection together with both content lengths and whether the response
         * is chunked.
         */
        void onConnected(URLConnection connection, long curContentLength, long contentLength, boolean isChunked);

        void onConnectCancel();

        void onConnectError(DownloadException exception);
    }

    void pause();

    @Override
    void run();

    void cancel();

    /**
     * 是否正在链接
     */
    boolean isConnecting();

    /**
     * 是否已经链接
     */
    boolean isConnected();

    /**
     * 是否暂停
     */
    boolean isPaused();

    /**
     * 是否取消
     */
    boolean isCanceled();

    /**
     * 是否正在下载
     */
    boolean isDownloading();
}
