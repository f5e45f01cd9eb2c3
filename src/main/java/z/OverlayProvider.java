/*
 * Declares how overlays are added from options, given points, cleared and removed.
 */
package z;

import com.didi.common.map.model.LatLng;

import java.util.List;

public interface OverlayProvider {
    OverlayElement addOverlay(OverlayOptions overlayOptions);

    void clear();

    void remove();

    void setPoints(List<LatLng> list);
}
