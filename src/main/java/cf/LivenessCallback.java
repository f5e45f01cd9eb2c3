/*
 * Extends a page component with a liveness flag callback and a detection-result callback.
 */
package cf;

import page.PageComponent;

public interface LivenessCallback extends PageComponent {
    void onLivenessFlag(boolean active);

    void onDetectResult(DetectView view);
}
