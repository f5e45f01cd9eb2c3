/*
 * Holds constant build coordinates: artifact id, version string and group id.
 */
package wi0;

public final class BuildInfo {

    public static final String ARTIFACT_ID = "didihttp";

    public static final String VERSION = "2.0.0.17-TO-RABBIT";

    public static final String GROUP_ID = "com.didichuxing.tracking";
}
