/* Stand-in for the address SDK's page host contract (no registry serves it): what a container asks of the page that holds it. */
package host;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public interface AddressPageContract {
    interface Host {
        FragmentActivity getHostContext();

        FragmentManager getSupportFragmentManager();

        void onContainerResult(Object container, boolean result);

        void showLoading(boolean cancelable);

        void hideLoading();

        void onContainerHidden();

        void onContainerResumed();
    }
}
