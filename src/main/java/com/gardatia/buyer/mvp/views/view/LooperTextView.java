/*
 * A single TextView inside the FrameLayout shows the current tip. A Runnable posted on this view
 * advances the counter, redraws with a slide-up animation and reposts itself. setTipList copies
 * the list, resets the counter and restarts the loop; attaching to a window restarts the loop and
 * detaching stops it. The loop only starts when the list holds more than one tip.
 */
package com.gardatia.buyer.mvp.views.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告轮播: shows the tips one after another, each sliding up from below every few seconds.
 * A tap reports the running position counter, which starts at 2 and grows by one per turn;
 * (position - 2) % tips.size() is the index of the tip on screen.
 */
public class LooperTextView extends FrameLayout {

    private static final int ANIM_DELAYED_MILLIONS = 3 * 1000;
    /**
     * At 500 ms, the slide-in ends well before the next turn comes 3000 ms later.
     */
    private static final int ANIM_DURATION = 500;

    private List<String> tipList = new ArrayList<>();
    private int curTipIndex = 2;
    private TextView tvTip;
    private OnItemClickListener onItemClickListener;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The counter goes up before showing, so the first turn after 3 s shows index (3 - 2)
            // % size, the second tip.
            curTipIndex++;
            showTip(true);
            // Reposting itself is what keeps the rotation going until removeCallbacks is called.
            postDelayed(this, ANIM_DELAYED_MILLIONS);
        }
    };

    public LooperTextView(Context context) {
        this(context, null);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvTip = new TextView(context);
        tvTip.setSingleLine(true);
        tvTip.setEllipsize(TextUtils.TruncateAt.END);
        tvTip.setGravity(Gravity.CENTER_VERTICAL);
        tvTip.setTextColor(Color.parseColor("#333333"));
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(tvTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an empty list reports nothing; otherwise the raw counter goes out, not
                // the list index.
                if (onItemClickListener != null && tipList.size() > 0) {
                    onItemClickListener.onItemClick(curTipIndex);
                }
            }
        });
    }

    public void setTipList(List<String> tipList) {
        // Copying means later changes to the caller's list do not change what is shown.
        this.tipList = new ArrayList<>(tipList);
        curTipIndex = 2;
        // Any pending turn is dropped first, so two copies of the loop never tick at the same
        // time.
        removeCallbacks(runnable);
        // The first tip shows at once, without animation.
        showTip(false);
        if (this.tipList.size() > 1) {
            postDelayed(runnable, ANIM_DELAYED_MILLIONS);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void showTip(boolean animate) {
        if (tipList.size() == 0) {
            tvTip.setText("");
            return;
        }
        // With 3 tips and a counter of 7, (7 - 2) % 3 = 2 selects the third tip.
        tvTip.setText(tipList.get((curTipIndex - 2) % tipList.size()));
        if (animate) {
            // The text moves from one own height below its place up to that place, along the Y
            // axis only.
            Animation in = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(ANIM_DURATION);
            tvTip.startAnimation(in);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a reattach from queuing a second copy of the loop.
        removeCallbacks(runnable);
        if (tipList.size() > 1) {
            postDelayed(runnable, ANIM_DELAYED_MILLIONS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here keeps the handler from running the loop for a view that is no longer on
        // screen.
        removeCallbacks(runnable);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
