// Stand-in for the ShareSDK 2.x OneKeyShare module (cn.sharesdk.onekeyshare.OnekeyShare): show() shows no
// panel; it records what is shared in the static list SHARED and reports the share as complete to the
// callback.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    /** Platform action code of a share. */
    public static final int ACTION_SHARE = 9;

    public static final List<HashMap<String, Object>> SHARED = new ArrayList<>();

    private final HashMap<String, Object> params = new HashMap<>();
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        SHARED.add(new HashMap<>(params));
        if (callback != null) {
            callback.onComplete(new Platform("StandIn"), ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
