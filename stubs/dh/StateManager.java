/* Stand-in for the maker's driver-state manager (no registry serves it): whether the driver is online, as it was last set; offline at first. */
package dh;

public class StateManager {
    private static final StateManager INSTANCE = new StateManager();
    private volatile boolean online;

    public static StateManager getInstance() {
        return INSTANCE;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
