/*
 * Receives location fixes from the AMap location client and writes each fix's latitude and
 * longitude to SPUtils through the context given at construction.
 */
package com.gardatia.buyer.mvp.views.listener;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.gardatia.buyer.utils.SPUtils;

/**
 * 定位回调：把经纬度以字符串存入 SPUtils
 */
public class MapLocationListener implements AMapLocationListener {
    private final Context context;

    public MapLocationListener(Context context) {
        this.context = context;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Concatenating with "" turns each double into its decimal text form before it is stored.
        SPUtils.put(context, "latitude", "" + aMapLocation.getLatitude());
        SPUtils.put(context, "longitude", "" + aMapLocation.getLongitude());
    }
}
