/*
 * Plain field holder for a marker's position, resource id, modes and z-index.
 */
package d8;

import com.didi.map.outer.model.LatLng;

/**
 * marker显示效果
 */
public class MarkerStyle {


    public LatLng position;
    public int resId;
    public int modes;
    public int zIndex;
}
