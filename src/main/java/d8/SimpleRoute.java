/*
 * Adds final id, tag and toll strings to the inherited route totals.
 */
package d8;

import logging.NavLog;

public class SimpleRoute extends RouteStatistics {
    public final String routeId;
    public final String routeTag;
    public final String tollInfo;

    public SimpleRoute(String routeId, String routeTag, String tollInfo) {
        this.routeId = routeId;
        this.routeTag = routeTag;
        this.tollInfo = tollInfo;
    }

    /**
     * Returns 0 after logging when routeId is null or not a decimal long. For example, "123" gives
     * 123, but "12a" gives 0, the same as a real id of 0.
     */
    public long parseRouteId() {
        long id = 0;
        try {
            id = Long.parseLong(routeId);
        } catch (Exception e) {
            NavLog.log("SimpleRoute", "parse route id to long failed! " + routeId);
        }
        return id;
    }
}
