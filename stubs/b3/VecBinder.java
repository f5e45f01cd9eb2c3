/*
 * Stand-in for the navigation engine's native route binder (no registry serves it). It keeps the
 * route it was given and binds a sample to the nearest route point: the output is the sample
 * itself with that point's index, valid while there is a route. The offset rate is the share of
 * the route's segments passed.
 */
package b3;

import com.didi.hawiinav.common.utils.MercatorUtils;
import com.didi.map.outer.map.DidiMapExt;

import java.util.ArrayList;

import a3.MercatorPoint;
import navi.sdk.callback.AttachResult;

public class VecBinder {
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
        for (int i = 0; i < route.size(); i++) {
            double d = Math.hypot(route.get(i).longitude - p.longitude, route.get(i).latitude - p.latitude);
            if (d < best) {
                best = d;
                output.prePointIndex = i;
            }
        }
        output.shapeOffset = 0;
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
