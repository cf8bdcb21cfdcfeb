// Stand-in for the AMap 3D map SDK (com.amap.api.maps.MapView): a plain FrameLayout with no map drawing;
// it keeps an AMap holding the camera and markers and passes its touches to the AMap's touch listener.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (map.getOnMapTouchListener() != null) {
            map.getOnMapTouchListener().onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
