package j3;

/**
 * Holds one tip: a type code from the kTip constants, an integer value and whether the tip has
 * been shown.
 */
public class TipInfo {

    /** 收费站 */
    public static final int kTipTollStation = 1;
    /** 休息 */
    public static final int kTipRest = 2;
    /** 红绿灯 */
    public static final int kTipRedLight = 3;
    /** 限速 */
    public static final int kTipSpeed = 4;

    public int type;
    public int info;
    public boolean isShown;

}
