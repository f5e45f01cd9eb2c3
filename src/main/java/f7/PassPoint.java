/*
 * Route span given by start and end indices and points, plus status and ratios.
 */
package f7;

import com.didi.map.outer.model.LatLng;

public class PassPoint {

    public int startIndex;
    public int endIndex;
    public LatLng startPoint;
    public LatLng endPoint;
    public int status;
    public int startRatio = 0;
    public int endRatio = 0;
}
