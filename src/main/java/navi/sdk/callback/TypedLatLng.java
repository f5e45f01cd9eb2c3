/*
 * Mutable holder pairing a latitude and longitude with an int type.
 */
package navi.sdk.callback;

public class TypedLatLng {
    public double latitude = 0;
    public double longitude = 0;
    public int type;
}
