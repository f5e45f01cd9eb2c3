/*
 * Stand-in for the map SDK's gesture listener (the maker's map SDK; no registry serves it): the
 * gesture callbacks the map makes, as NoOpMapListener implements them; a true answer means the
 * listener consumed the gesture.
 */
package com.didi.map.outer.model;

import android.graphics.PointF;

public interface MapGestureListener {
    boolean onScale(float scale);
    boolean onMove(float x, float y);
    boolean onTwoFingerMoveHorizontal(float x, float y);
    boolean onUp(float x, float y);
    boolean onTwoFingerSingleTap(float x, float y);
    boolean onRotate(float angle);
    boolean onTwoFingerRotate(PointF first, PointF second, float angle);
    boolean onTwoFingerUp();
    boolean onTwoFingerDown();
    boolean onDown(float x, float y);
    boolean onTwoFingerMoveVertical(float x, float y);
    boolean onSingleTap(float x, float y);
    boolean onDoubleTap(float x, float y);
    boolean onFling(float x, float y);
    void onMapStable();
    boolean onScroll(float x, float y);
    boolean onLongPress(float x, float y);
    boolean onTwoFingerMove(PointF first, PointF second, double offsetX, double offsetY);
    boolean onDrag(float x, float y);
}
