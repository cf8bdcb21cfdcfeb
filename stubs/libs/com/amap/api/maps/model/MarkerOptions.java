// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.MarkerOptions): keeps a marker's position,
// title, visibility and icon.
package com.amap.api.maps.model;

/**
 * Keeps only position, title, visibility and icon; the SDK's options also include snippet, anchor
 * and draggable.
 */
public final class MarkerOptions {

    private LatLng position;
    private String title;
    private boolean visible = true;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
