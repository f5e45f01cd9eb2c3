/*
 * Lifecycle callbacks for a detection screen, including retry, fallback, timeout, and detection
 * start and stop.
 */
package cf;

public interface DetectLifecycle {
    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onBackPressed();

    void onRetry();

    void onFinish();

    void onFallback();

    void onTimeout();

    void onRestart();

    void onDetectStart();

    void onDetectStop();

    void onDestroy();
}
