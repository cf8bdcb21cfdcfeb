/*
 * Reserves space below each item in getItemOffsets and paints a solid bar into that space in
 * onDraw. Both methods ask hasDivider, so the space and the bar always match. With
 * setDrawLastItem(false), the last adapter item gets neither.
 */
package com.gardatia.buyer.mvp.views.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线: a line of one colour and height under every item of a vertical list,
 * inset by paddingLeft/paddingRight. The height is in pixels.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private ColorDrawable mColorDrawable;
    private int mHeight;
    private int mPaddingLeft;
    private int mPaddingRight;
    /**
     * Defaults to true, which gives every item a divider, the last one included.
     */
    private boolean mDrawLastItem = true;

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        this.mColorDrawable = new ColorDrawable(color);
        this.mHeight = height;
        this.mPaddingLeft = paddingLeft;
        this.mPaddingRight = paddingRight;
    }

    /**
     * Takes effect at the next layout and draw; this setter does not request either one.
     */
    public void setDrawLastItem(boolean mDrawLastItem) {
        this.mDrawLastItem = mDrawLastItem;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent, view)) {
            // Only the bottom inset is set, so neighbouring items are pushed mHeight pixels apart.
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The bar spans the RecyclerView's content width minus the extra side insets; for example,
        // width 1080, no padding and insets of 30 and 30 give left 30 and right 1050.
        int left = parent.getPaddingLeft() + mPaddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - mPaddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts below the child's bottom margin, where the reserved space begins.
            int top = child.getBottom() + params.bottomMargin;
            mColorDrawable.setBounds(left, top, right, top + mHeight);
            mColorDrawable.draw(c);
        }
    }

    private boolean hasDivider(RecyclerView parent, View view) {
        if (mDrawLastItem) {
            return true;
        }
        // A child with no adapter position gets no divider. With 5 items, positions 0 to 3 get one
        // and position 4 does not.
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && position < count - 1;
    }
}
