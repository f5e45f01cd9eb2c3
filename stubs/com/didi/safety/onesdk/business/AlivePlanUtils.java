/* Stand-in for the capture SDK's alive-plan helper (no registry serves it): the plan's number, 0 when absent or not a number. */
package com.didi.safety.onesdk.business;

public class AlivePlanUtils {
    public static int toValue(String alivePlan) {
        try {
            return alivePlan == null ? 0 : Integer.parseInt(alivePlan.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
