/*
 * Starts a direct phone call to the number with ACTION_CALL and a tel: URI, which needs the
 * CALL_PHONE permission.
 */
package com.gardatia.buyer.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话
 */
public class CallUtil {
    public static void callUser(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
