/* Stand-in for the navigation SDK's string helper (no registry serves it): null or empty. */
package com.didi.hawaii.utils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
