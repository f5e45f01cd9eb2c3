/*
 * Adds car-marker queries (visible height, top margin, gray state) and a draw switch to
 * RoadConditionView; isCarVisible defaults to true.
 */
package s8;

public interface CarView extends com.didi.nav.sdk.common.widget.roadcondition.RoadConditionView {
    float getRectInVisibleHeight();

    int getCarTopMargin();

    boolean getCarGray();

    default boolean isCarVisible() {
        return true;
    }

    /**
     * 设置是否绘制车标
     */
    void setNeedDrawCar(boolean needDraw);
}
