/* Stand-in for the map-setting SDK's store (no registry serves it): only its callback type, which callers hand on. */
package storage;

public class SettingStorage {
    public interface SettingCallback {
    }
}
