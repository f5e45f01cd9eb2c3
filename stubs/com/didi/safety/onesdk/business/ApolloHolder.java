/* Stand-in for the capture SDK's remote switches (no registry serves it): read from the Apollo toggles. */
package com.didi.safety.onesdk.business;

import com.didichuxing.apollo.sdk.Apollo;

public class ApolloHolder {
    public static boolean isDirectPickEnabled() {
        return Apollo.getToggle("jalnovel_album_direct_pick", false).allow();
    }
}
