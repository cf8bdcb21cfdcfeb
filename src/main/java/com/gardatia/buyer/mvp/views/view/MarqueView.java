package com.gardatia.buyer.mvp.views.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯: a one-line TextView that always scrolls a text too long for it.
 */
public class MarqueView extends TextView {

    public MarqueView(Context context) {
        this(context, null);
    }

    public MarqueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
