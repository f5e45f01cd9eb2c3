package navi.sdk.callback;

/**
 * Single-method supplier of the current location as a LocationInfo.
 */
public interface LocationProvider {
    /**
     * current location object
     *
     * @return LocationInfo object
     */
    LocationInfo getLocationInfo();
}
