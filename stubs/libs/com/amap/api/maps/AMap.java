// Stand-in for the AMap 3D map SDK (com.amap.api.maps.AMap): keeps the camera target and zoom, the added
// markers (until clear) and the touch listener.
package com.amap.api.maps;

import android.view.MotionEvent;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng cameraTarget;
    private float cameraZoom;
    private OnMapTouchListener onMapTouchListener;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    /**
     * Returns the same options and only lists them, while AMap's addMarker returns a Marker drawn
     * on the map.
     */
    public MarkerOptions addMarker(MarkerOptions options) {
        markers.add(options);
        return options;
    }

    public void clear() {
        markers.clear();
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.onMapTouchListener = listener;
    }

    OnMapTouchListener getOnMapTouchListener() {
        return onMapTouchListener;
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }
}
