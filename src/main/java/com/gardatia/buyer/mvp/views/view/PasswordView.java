/*
 * Builds its whole layout in code: a prompt, a row of six square boxes and a four-row keypad whose
 * keys feed input and delete. Typed digits are kept in a StringBuilder, and showBoxes redraws
 * every box from its length. The callback fires each time the buffer reaches six characters;
 * further digits are ignored until one is deleted or clearall empties the buffer.
 */
package com.gardatia.buyer.mvp.views.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatia.buyer.mvp.views.base.OnPasswordInputFinish;

/**
 * 六位数字密码输入: a prompt, six boxes that show a dot per digit typed, and a number pad.
 * When the sixth digit is typed the OnPasswordInputFinish callback runs.
 */
public class PasswordView extends LinearLayout {

    /**
     * Sets the number of boxes, the buffer limit and the length that triggers the callback.
     */
    private static final int PASSWORD_LENGTH = 6;

    private TextView tvPrompt;
    private TextView[] tvBoxes = new TextView[PASSWORD_LENGTH];
    /**
     * Holds the digits in typing order; getStrPassword returns them as a String.
     */
    private StringBuilder password = new StringBuilder();
    private OnPasswordInputFinish onPasswordInputFinish;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Sizes are given in dp and turned into pixels: at density 3, the 12 dp padding becomes 36
        // px and the 40 dp boxes become 120 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        tvPrompt = new TextView(context);
        tvPrompt.setText("输入密码");
        tvPrompt.setGravity(Gravity.CENTER);
        tvPrompt.setTextColor(Color.parseColor("#333333"));
        tvPrompt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvPrompt.setPadding(0, padding, 0, padding);
        addView(tvPrompt, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(HORIZONTAL);
        boxes.setGravity(Gravity.CENTER);
        int boxSize = (int) (40 * density);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The border is at least 1 px wide, even at a density below 1, where the cast would
            // give 0.
            border.setStroke(Math.max(1, (int) density), Color.parseColor("#999999"));
            box.setBackgroundDrawable(border);
            boxes.addView(box, new LayoutParams(boxSize, boxSize));
            tvBoxes[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The empty key is a spacer that is laid out like the others; the 删除 key removes the last
        // digit.
        String[][] keys = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "删除"}};
        for (String[] row : keys) {
            LinearLayout keyRow = new LinearLayout(context);
            keyRow.setOrientation(HORIZONTAL);
            // The key is final so each anonymous listener keeps its own label.
            for (final String key : row) {
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextColor(Color.BLACK);
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                keyView.setPadding(0, padding, 0, padding);
                // Only non-empty keys get a listener, so tapping the blank bottom-left cell does
                // nothing.
                if (key.length() > 0) {
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("删除".equals(key)) {
                                delete();
                            } else {
                                input(key);
                            }
                        }
                    });
                }
                // Width 0 with weight 1 gives the three keys in a row equal widths.
                keyRow.addView(keyView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(keyRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void input(String digit) {
        // A seventh digit is dropped, so the buffer never holds more than six.
        if (password.length() >= PASSWORD_LENGTH) {
            return;
        }
        password.append(digit);
        showBoxes();
        // This runs when the sixth digit lands; at that point getStrPassword returns all six.
        if (password.length() == PASSWORD_LENGTH && onPasswordInputFinish != null) {
            onPasswordInputFinish.inputFinish();
        }
    }

    private void delete() {
        if (password.length() > 0) {
            // Only the last digit is removed; on an empty buffer, nothing happens.
            password.deleteCharAt(password.length() - 1);
            showBoxes();
        }
    }

    private void showBoxes() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Boxes before the buffer length show a dot and the rest are blanked; with 4 digits,
            // boxes 0 to 3 show dots and boxes 4 and 5 are empty.
            tvBoxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    /**
     * 提示文字
     */
    public TextView getPassword() {
        // Returns the prompt view, not the typed digits, so callers can change its text; the
        // digits come from getStrPassword.
        return tvPrompt;
    }

    public void setOnFinishInput(OnPasswordInputFinish onPasswordInputFinish) {
        this.onPasswordInputFinish = onPasswordInputFinish;
    }

    public String getStrPassword() {
        return password.toString();
    }

    public void clearall() {
        // setLength(0) empties the builder without firing the callback.
        password.setLength(0);
        showBoxes();
    }
}
