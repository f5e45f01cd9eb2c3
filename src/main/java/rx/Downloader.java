/*
 * Controls one download: start, pause, cancel, running check and teardown.
 */
package rx;

public interface Downloader {

    interface Factory {
        void create(String url, Downloader callback);
    }

    void start();

    void pause();

    void cancel();

    boolean isRunning();

    void onDestroy();
}
