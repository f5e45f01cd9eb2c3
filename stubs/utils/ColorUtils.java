/* Stand-in for the capture SDK's colour helper (no registry serves it): parses a colour string, or gives the default. */
package utils;

import android.graphics.Color;

public class ColorUtils {
    public static int parseColor(String color, int defaultColor) {
        try {
            return color == null ? defaultColor : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}
