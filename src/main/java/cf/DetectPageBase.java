/*
 * Gives empty defaults for most lifecycle and liveness callbacks, leaving onStop, onFinish,
 * onRestart and onDetectResult to subclasses.
 */
package cf;

public abstract class DetectPageBase implements LivenessCallback, DetectLifecycle {
    /**
     * Starts true; setEnabled changes it and isEnabled reads it back.
     */
    public boolean enabled = true;

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFallback() {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onDetectStart() {
    }

    @Override
    public void onDetectStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLivenessFlag(boolean active) {
    }

    @Override
    public String getPageTag() {
        // Each subclass reports this fixed tag unless it overrides the method.
        return "collpg";
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
