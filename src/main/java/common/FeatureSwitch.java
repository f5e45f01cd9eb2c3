package common;

/**
 * Feature Switch
 */

public interface FeatureSwitch {

    /**
     * Check if switch is enabled
     *
     * @return true enabled, otherwise false
     */
    boolean isEnabled();
}
