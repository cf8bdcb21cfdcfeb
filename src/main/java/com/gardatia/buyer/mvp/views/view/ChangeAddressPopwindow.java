package com.gardatia.buyer.mvp.views.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 选择地址弹窗: a popup built for the given context. Building it shows nothing; the region itself
 * is picked in SelectPositionActivity.
 */
public class ChangeAddressPopwindow extends PopupWindow {

    public ChangeAddressPopwindow(Context context) {
        super(context);
        TextView content = new TextView(context);
        content.setText("选择地址");
        content.setTextColor(Color.BLACK);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
