/*
 * Centered dialog with one text field that asks for a purchase passcode. The constructor inflates
 * the layout, sets the title and button text, wires the OK button and sizes the window. On OK the
 * input is trimmed. Empty input shows a toast and leaves the dialog open. Otherwise the input goes
 * to the OnGetString callback registered through onGetLimitString, and the dialog closes.
 */
package com.gardatia.buyer.mvp.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gardatia.buyer.R;

public class InputPasswordDialog extends Dialog {
    private EditText mEditText;

    private TextView mTitle;

    private Button mOkBt;

    private OnGetString mOnGetString;

    public InputPasswordDialog(Context context) {
        // Uses the dialog style resource as the default theme.
        this(context, R.style.dialog);
    }

    public InputPasswordDialog(Context context, int theme) {
        super(context, theme);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_input_password, null, false);
        mEditText = view.findViewById(R.id.et_input_limit);
        mTitle = view.findViewById(R.id.title);
        mOkBt = view.findViewById(R.id.btn_p);
        mTitle.setText("输入口令");
        mOkBt.setText("确定");
        setContentView(view);

        mOkBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String limit = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(limit)) {
                    Toast.makeText(context, "请输入购买口令", Toast.LENGTH_SHORT).show();
                } else {
                    // With no callback registered, non-empty input is neither reported nor
                    // dismissed, so register the callback before the user can press OK.
                    if (mOnGetString != null) {
                        mOnGetString.getString(limit);
                        dismiss();
                    }
                }
            }
        });
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // The width is the screen width less 100dp. For example, a 1080px screen at density 3
        // gives 1080 - 300 = 780px.
        getWindow().getAttributes().width = (int) (context.getResources().getDisplayMetrics().widthPixels - 100 * context.getResources().getDisplayMetrics().density);
    }

    public interface OnGetString {
        void getString(String limitString);
    }

    /**
     * Returns this so calls can chain, as in new
     * InputPasswordDialog(ctx).onGetLimitString(cb).show().
     */
    public InputPasswordDialog onGetLimitString(OnGetString onGetString) {
        mOnGetString = onGetString;
        return this;
    }
}
