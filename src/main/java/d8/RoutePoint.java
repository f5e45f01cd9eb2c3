/*
 * Holds one route point whose position, name and tag are final and set once in the constructor;
 * the getters return them unchanged.
 */
package d8;

import com.didi.map.outer.model.LatLng;

public class RoutePoint {
    public final LatLng position;
    public final String name;
    public final String tag;

    public RoutePoint(LatLng position, String name, String tag) {
        this.position = position;
        this.name = name;
        this.tag = tag;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

}
