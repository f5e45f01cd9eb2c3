/*
 * Stand-in for the map SDK's map (a renderer): keeps the camera, the padding, the UI settings and
 * the layer switches it is given, and tells camera listeners of each move; draws nothing.
 * dragTo stands for the user's finger dragging the map to a place.
 */
package com.didi.common.map;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;

import java.util.ArrayList;
import java.util.List;

public class Map {
    public interface OnCameraChangeListener {
        void onCameraMoveStart(boolean byUser);

        void onCameraIdle(CameraPosition position, boolean byUser);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<OnCameraChangeListener> listeners = new ArrayList<>();
    private CameraPosition cameraPosition;
    private Padding padding = new Padding(0, 0, 0, 0);
    public boolean indoorEnabled = true;
    public boolean buildingsEnabled = true;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Padding getPadding() {
        return padding;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding = new Padding(left, top, right, bottom);
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        listeners.add(listener);
    }

    public void moveCamera(LatLng target, float zoom) {
        move(new CameraPosition(target, zoom), false);
    }

    public void dragTo(LatLng target) {
        move(new CameraPosition(target, cameraPosition == null ? 0 : cameraPosition.zoom), true);
    }

    private void move(CameraPosition position, boolean byUser) {
        for (OnCameraChangeListener l : new ArrayList<>(listeners)) l.onCameraMoveStart(byUser);
        cameraPosition = position;
        for (OnCameraChangeListener l : new ArrayList<>(listeners)) l.onCameraIdle(position, byUser);
    }
}
