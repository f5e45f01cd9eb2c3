/*
 * Holds one reported traffic event: its type from the EVENT_ constants, whether it covers a point
 * or a line, its extent as geographic points and coordinate indices, a message, a speed, and the
 * reporting user and time.
 */
package p3;

import com.didi.map.core.point.GeoPoint;

public class TrafficEvent {
    /* 事件类型 */
    public static final int EVENT_UNKNOWN = 0;
    public static final int EVENT_GREEN = 1;
    public static final int EVENT_YELLOW = 2;
    public static final int EVENT_RED = 3;
    public static final int EVENT_LIVER_RED = 4;

    /* 形状类型 */
    public static final int SHAPE_POINT = 0;
    public static final int SHAPE_LINE = 1;

    public int eventId;
    public int eventType;
    public int shapeType;
    public GeoPoint startPoint;
    public GeoPoint endPoint;
    public int coorStart;
    public int coorEnd;
    public String msg;
    public int speed;
    public int informType;
    public long reportTime;
    public int reportUserId;
}
