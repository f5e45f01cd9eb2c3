/* Stand-in for the driving-recorder SDK's context helper (no registry serves it). */
package com.didi.dr.util;

import android.content.Context;

public final class ContextUtils {
    public static Context getAppContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
