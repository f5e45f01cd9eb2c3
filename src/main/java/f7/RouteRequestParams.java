/*
 * Mutable bag of route-request inputs such as endpoints, heading, accuracy, current route id and
 * an encrypted payload.
 */
package f7;

import navicore.AttachInfo;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public class RouteRequestParams {
    public List<LatLng> passedPoint;
    public float dromVelocity;
    public String curRouteid;
    public LatLng fromPoint;
    public LatLng toPoint;
    public float fromAngle;
    public int yaw;
    public int fromAccuracy;
    public byte[] encrypted_param;
    public AttachInfo lastAttached;

    /**
     * Only encrypted_param is assigned here; every other field keeps its Java default.
     */
    public RouteRequestParams() {
        encrypted_param = null;
    }
}
