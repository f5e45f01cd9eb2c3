/*
 * Adds no fields or behaviour; it only passes the four values to MarkerBounds under another type
 * name.
 */
package gs;

import marker.MarkerBounds;

/**
 * A label's box on screen: centre (x, y), width and height, in pixels; the same box as
 * marker.MarkerBounds, under the name gs.Label uses.
 */
public class Rect extends MarkerBounds {

    public Rect(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
