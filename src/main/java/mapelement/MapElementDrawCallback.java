/*
 * Callback pair that tells a caller when map element drawing begins and which elements it
 * produced.
 */
package mapelement;

import java.util.List;

import element.MapElement;

public interface MapElementDrawCallback {

    /**
     * 元素绘制的开始
     */
    void onDrawStart();
    /**
     * 元素绘制的结束
     * @param mapElements 返回创建的地图元素
     */
    void onElementsDrawn(List<MapElement> mapElements);
}
