/*
 * Binds an activity's shared title-bar layout. The constructor looks up the title view and makes
 * the back button finish the activity, so it must run after setContentView; setTitle returns this
 * for chaining.
 */
package com.gardatia.buyer.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.gardatia.buyer.R;

/**
 * 标题栏：设置布局中 tv_title_view 的标题，ib_title_view 点击关闭页面
 */
public class TitleBar {
    private final TextView tvTitle;

    public TitleBar(final Activity activity) {
        tvTitle = (TextView) activity.findViewById(R.id.tv_title_view);
        activity.findViewById(R.id.ib_title_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public TitleBar setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }
}
