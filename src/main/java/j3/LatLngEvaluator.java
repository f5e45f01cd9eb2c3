/*
 * Interpolates map coordinates linearly between two LatLng values for an animator, reusing one
 * result object.
 */
package j3;

import android.animation.TypeEvaluator;

import com.didi.map.outer.model.LatLng;

public class LatLngEvaluator implements TypeEvaluator<LatLng> {
    /**
     * This object is created on the first call and overwritten on every later call, so each
     * returned value is this same object. A caller that keeps one frame's position needs its own
     * copy.
     */
    public LatLng cachedLatLng;

    @Override
    public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
        double startLon = startValue.longitude;
        double endLon = endValue.longitude;
        double lon = startLon + fraction * (endLon - startLon);

        double startLat = startValue.latitude;
        double endLat = endValue.latitude;
        double lat = startLat + fraction * (endLat - startLat);

        if (cachedLatLng != null) {
            cachedLatLng.longitude = lon;
            cachedLatLng.latitude = lat;
        } else {
            cachedLatLng = new LatLng(lat, lon);
        }

        return cachedLatLng;
    }
}
