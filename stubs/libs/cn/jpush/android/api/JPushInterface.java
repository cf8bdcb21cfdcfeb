// Stand-in for JPush (cn.jpush.android.api.JPushInterface): setTags records the tags in the static field
// tags and reports success (code 0) to the callback.
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    public static final Set<String> tags = new LinkedHashSet<>();

    public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
        tags.clear();
        tags.addAll(newTags);
        if (callback != null) {
            callback.gotResult(0, null, newTags);
        }
    }
}
