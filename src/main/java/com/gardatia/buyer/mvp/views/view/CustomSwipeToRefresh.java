/*
 * Decides, for each gesture, whether the refresh layout may take a touch. Once a drag moves
 * sideways past the touch slop, the rest of that gesture is declined and stays with the child;
 * otherwise SwipeRefreshLayout's own interception decides.
 */
package com.gardatia.buyer.mvp.views.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 下拉刷新: a SwipeRefreshLayout that leaves horizontal drags to its children, so the banner and
 * the category ViewPager inside it can still be swiped sideways.
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    /**
     * System touch slop in pixels, read once for this context.
     */
    private int mTouchSlop;
    private float mPrevX;
    /**
     * Stays true for the rest of a gesture once that gesture counts as horizontal; each
     * ACTION_DOWN resets it.
     */
    private boolean mDeclined;

    public CustomSwipeToRefresh(Context context) {
        this(context, null);
    }

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = event.getX();
                mDeclined = false;
                // The down event still goes to super, so the refresh layout records where the
                // gesture starts.
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the x distance is checked: with a slop of 16 px, a move from x=100 to x=117
                // is declined, while a vertical drag of any length still reaches the refresh
                // logic.
                if (mDeclined || Math.abs(event.getX() - mPrevX) > mTouchSlop) {
                    mDeclined = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
