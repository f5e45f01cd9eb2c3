/* Stand-in for the capture SDK's window helper (no registry serves it): adds the flags to the window. */
package utils;

import android.view.Window;

public class WindowUtils {
    public static void setFlags(Window window, int flags) {
        if (window != null) {
            window.addFlags(flags);
        }
    }
}
