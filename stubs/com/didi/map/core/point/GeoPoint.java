/* Stand-in for the map engine's geographic point (no registry serves it); callers use it only as a type. */
package com.didi.map.core.point;

public class GeoPoint {
}
