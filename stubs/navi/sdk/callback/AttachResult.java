/*
 * Stand-in for the navigation engine's binding sample (the maker's SDK; no registry serves it): a
 * location with its heading, accuracy, speed and time, and where it was bound on the route.
 */
package navi.sdk.callback;

import com.didi.map.outer.model.LatLng;

public class AttachResult {
    public LatLng attached;
    public float direction;
    public float locationAccuracy;
    public float velocity;
    public long timeStamp;
    public int prePointIndex = -1;
    public float shapeOffset;
    public boolean isValidAttach;
}
