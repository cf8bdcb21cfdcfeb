// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient): there is no positioning
// device here. startLocation() reports, on the main thread, a fix taken from the system properties
// buyer.lat / buyer.lng (defaults 30.2741, 120.1551) and buyer.city / buyer.district / buyer.street /
// buyer.streetNum / buyer.address (address defaults to city + district + street + street number; only
// when the option asks for the address). Each startLocation() reports one fix; onDestroy() drops one not yet reported.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(fix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.post(report);
    }

    public void onDestroy() {
        handler.removeCallbacks(report);
        listener = null;
    }

    private AMapLocation fix() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(System.getProperty("buyer.lat", "30.2741")));
        location.setLongitude(Double.parseDouble(System.getProperty("buyer.lng", "120.1551")));
        location.setTime(System.currentTimeMillis());
        if (option.isNeedAddress()) {
            location.setCity(System.getProperty("buyer.city", "杭州市"));
            location.setDistrict(System.getProperty("buyer.district", "上城区"));
            location.setStreet(System.getProperty("buyer.street", "解放路"));
            location.setStreetNum(System.getProperty("buyer.streetNum", "1号"));
            location.setAddress(System.getProperty("buyer.address", location.getCity() + location.getDistrict()
                    + location.getStreet() + location.getStreetNum()));
        }
        return location;
    }
}
