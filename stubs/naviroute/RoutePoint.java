/* Stand-in for the navigation engine's route point (no registry serves it): it carries no data here, so a copy is a new point. */
package naviroute;

public class RoutePoint {
    public RoutePoint copy() {
        return new RoutePoint();
    }
}
