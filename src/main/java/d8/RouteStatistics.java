/*
 * Route totals: traffic light count, distance and time, inherited by SimpleRoute.
 */
package d8;

public class RouteStatistics {
    // 总计红绿灯数
    public long trafficLightCount;

    public long distance;
    public long time;
}
