/* Stand-in for the navigation SDK's Mercator point (no registry serves it): x in longitude, y in latitude, in metres. */
package a3;

public class MercatorPoint {
    public double latitude;
    public double longitude;
}
