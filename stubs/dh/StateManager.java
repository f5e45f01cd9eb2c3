/* Stand-in for the maker's driver-state manager (no registry serves it): whether the driver is online, as OnlineStateBusinessService holds it. */
package dh;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;

public class StateManager {
    private static final StateManager INSTANCE = new StateManager();

    public static StateManager getInstance() {
        return INSTANCE;
    }

    public boolean isOnline() {
        return OnlineStateBusinessService.getInstance().isOnline();
    }
}
