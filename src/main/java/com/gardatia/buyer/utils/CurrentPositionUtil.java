/*
 * Requests one high-accuracy AMap location fix. The client gets a MapLocationListener built on the
 * application context, so the fix is handled there; this method returns at once and gives back no
 * result.
 */
package com.gardatia.buyer.utils;

import android.app.Activity;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.gardatia.buyer.mvp.views.listener.MapLocationListener;

/**
 * 定位一次，经纬度由 MapLocationListener 以字符串存入 SPUtils 的 latitude / longitude
 */
public class CurrentPositionUtil {

    public static void getCurrentPosition(Activity activity) {
        AMapLocationClient locationClient = new AMapLocationClient(activity.getApplicationContext());
        locationClient.setLocationListener(new MapLocationListener(activity.getApplicationContext()));
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once mode asks for a single fix rather than periodic updates.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }
}
