/*
 * Stand-in for the navigation engine's native route binder (no registry serves it). It keeps the
 * route it was given (Mercator points) and binds a sample to the nearest segment: the output is
 * the sample projected onto that segment, the segment's index and the offset along it as a share
 * of the segment (0 at its first point, 1 at its next), valid while the route has a segment. The
 * offset rate is the share of the route's segments passed.
 */
package b3;

import com.didi.hawiinav.common.utils.MercatorUtils;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

import a3.MercatorPoint;
import navi.sdk.callback.AttachResult;

public class VecBinder {
    private static final double EARTH_RADIUS = 6378137;
    public final String name;
    public boolean initialized;
    public boolean released;
    public ArrayList<DidiMapExt.Mercator> route = new ArrayList<>();

    public VecBinder(String name) {
        this.name = name;
    }

    public void init() {
        initialized = true;
    }

    public void release() {
        released = true;
    }

    public void setRoute(ArrayList<DidiMapExt.Mercator> route) {
        this.route = route;
    }

    public boolean bind(AttachResult input, AttachResult output) {
        output.attached = input.attached;
        output.direction = input.direction;
        output.locationAccuracy = input.locationAccuracy;
        output.velocity = input.velocity;
        output.timeStamp = input.timeStamp;
        MercatorPoint p = MercatorUtils.toMercator(input.attached);
        double best = Double.MAX_VALUE;
        output.prePointIndex = -1;
        output.shapeOffset = 0;
        for (int i = 0; i + 1 < route.size(); i++) {
            DidiMapExt.Mercator a = route.get(i), b = route.get(i + 1);
            double dx = b.longitude - a.longitude, dy = b.latitude - a.latitude, len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((p.longitude - a.longitude) * dx + (p.latitude - a.latitude) * dy) / len2));
            double x = a.longitude + t * dx, y = a.latitude + t * dy, d = Math.hypot(p.longitude - x, p.latitude - y);
            if (d < best) {
                best = d;
                output.prePointIndex = i;
                output.shapeOffset = (float) t;
                // Inverse of MercatorUtils.toMercator (sphere of radius EARTH_RADIUS).
                output.attached = new LatLng(Math.toDegrees(Math.atan(Math.sinh(y / EARTH_RADIUS))), Math.toDegrees(x / EARTH_RADIUS));
            }
        }
        output.isValidAttach = output.prePointIndex >= 0;
        return output.isValidAttach;
    }

    public float calcOffsetRate(DidiMapExt.Mercator pos, int index, float shapeOffset) {
        if (index < 0 || route.size() < 2) {
            return 0;
        }
        return (index + shapeOffset) / (route.size() - 1);
    }
}
