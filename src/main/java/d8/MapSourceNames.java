/*
 * String labels naming map data sources; each pairs a provider label with a native or third
 * suffix.
 */
package d8;

public class MapSourceNames {

    public static final String DIDI_NATIVE = "didi-native";
    public static final String SOSO_NATIVE = "soso-native";
    public static final String SOSO_THIRD = "soso-third";
    public static final String BAIDU_THIRD = "baidu-third";
    public static final String AMAP_NATIVE = "amap-native";
    public static final String AMAP_THIRD = "amap-third";

}
