/*
 * Implements every MapGestureListener callback with no action: each boolean callback returns
 * false, and onMapStable is empty.
 */
package s7;

import android.graphics.PointF;

import com.didi.map.outer.model.MapGestureListener;

/**
 * Not final, so a subclass can override just the gestures it needs and inherit the false result
 * for all the others.
 */
public class NoOpMapListener implements MapGestureListener {

    @Override
    public boolean onScale(float scale) {
        return false;
    }

    @Override
    public boolean onMove(float x, float y) {
        return false;
    }


    @Override
    public boolean onTwoFingerMoveHorizontal(float x, float y) {
        return false;
    }

    @Override
    public boolean onUp(float x, float y) {
        return false;
    }

    @Override
    public boolean onTwoFingerSingleTap(float x, float y) {
        return false;
    }


    @Override
    public boolean onRotate(float angle) {
        return false;
    }

    @Override
    public boolean onTwoFingerRotate(PointF first, PointF second, float angle) {
        return false;
    }

    @Override
    public boolean onTwoFingerUp() {
        return false;
    }

    @Override
    public boolean onTwoFingerDown() {
        return false;
    }

    @Override
    public boolean onDown(float x, float y) {
        return false;
    }

    @Override
    public boolean onTwoFingerMoveVertical(float x, float y) {
        return false;
    }


    @Override
    public boolean onSingleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onDoubleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onFling(float x, float y) {
        return false;
    }

    /**
     * This is the only callback with no result to return, so its body is simply empty.
     */
    @Override
    public void onMapStable() {
    }

    @Override
    public boolean onScroll(float x, float y) {
        return false;
    }

    @Override
    public boolean onLongPress(float x, float y) {
        return false;
    }


    @Override
    public boolean onTwoFingerMove(PointF first, PointF second, double offsetX, double offsetY) {
        return false;
    }

    @Override
    public boolean onDrag(float x, float y) {
        return false;
    }
}
