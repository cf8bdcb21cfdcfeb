// Stand-in for ShareSDK 2.x (cn.sharesdk.framework.ShareSDK): records that the SDK was initialised and with
// which app key.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static boolean initialized;
    public static String appKey;

    public static void initSDK(Context context) {
        initialized = true;
    }

    public static void initSDK(Context context, String key) {
        initialized = true;
        appKey = key;
    }
}
