/*
 * Supplies the traffic spans of a route, looked up by its id.
 */
package f7;

import java.util.List;

public interface RouteTrafficProvider {
    List<PassPoint> getTrafficPoints(String routeId);
}
