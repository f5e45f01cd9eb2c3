/* Stand-in for the capture SDK's loading dialog (no registry serves it): keeps the icon it is given; shows nothing. */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;

public class DiSafetyLoading {
    private final Context context;
    private int iconRes;

    public DiSafetyLoading(Context context) {
        this.context = context;
    }

    public DiSafetyLoading withIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public int getIconRes() {
        return iconRes;
    }
}
