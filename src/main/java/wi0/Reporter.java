/*
 * Event sink with three onEvent overloads; NONE is a shared implementation that ignores every
 * call.
 */
package wi0;

import java.util.Map;

public interface Reporter {

    void onEvent(String key);

    void onEvent(String key, String value);

    void onEvent(String key, String value, Map accumulateMap);

    /**
     * Fits wherever a Reporter is required but events should be dropped.
     */
    Reporter NONE = new Reporter() {
        @Override
        public void onEvent(String key) {
        }

        @Override
        public void onEvent(String key, String value) {
        }

        @Override
        public void onEvent(String key, String value, Map accumulateMap) {
        }
    };
}
