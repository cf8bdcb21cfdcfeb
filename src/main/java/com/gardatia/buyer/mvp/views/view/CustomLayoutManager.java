package com.gardatia.buyer.mvp.views.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for a short list inside a scrolling page: it does not scroll by
 * itself, so the list shows all its rows and the page scrolls instead.
 */
public class CustomLayoutManager extends LinearLayoutManager {

    public CustomLayoutManager(Context context, int itemCount) {
        // itemCount rows are all laid out: the list wraps its content and never scrolls.
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
