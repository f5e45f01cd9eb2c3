/* Stand-in for the maker's host context (no registry serves it): what the host app hands its services at init. */
package com.didi.sdk.business.api;

import android.content.Context;

public interface HostContext {
    Context getContext();
}
