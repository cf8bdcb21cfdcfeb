/*
 * Uses a PasswordView as the content of a full-width dialog, sets its prompt to the given title
 * and, when money is not null, inserts an amount line. The PasswordView's finish callback forwards
 * the typed digits to whatever CallBackInterface is set at that moment; if none is set, the input
 * goes nowhere.
 */
package com.gardatia.buyer.mvp.views.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.views.base.OnPasswordInputFinish;

/**
 * 支付密码对话框: the title, the amount to pay (left out when null) and a six-digit PasswordView.
 * The typed password goes to the CallBackInterface as it is.
 */
public class PayPassDialog extends Dialog {

    private PasswordView passwordView;
    private CallBackInterface callBackInterface;

    public PayPassDialog(Context context, String title, String money) {
        super(context, R.style.dialog);
        passwordView = new PasswordView(context);
        passwordView.setBackgroundColor(Color.WHITE);
        passwordView.getPassword().setText(title);
        if (money != null) {
            TextView tvMoney = new TextView(context);
            tvMoney.setText(money);
            tvMoney.setGravity(Gravity.CENTER);
            tvMoney.setTextColor(Color.BLACK);
            tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            // Right under the title, above the six boxes.
            passwordView.addView(tvMoney, 1, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(passwordView);
        // The window is widened to the full screen width and wraps the height of the password
        // view.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                if (callBackInterface != null) {
                    // The digits are read when the callback fires, so all six are passed; they
                    // also stay in the view afterwards.
                    callBackInterface.getPassString(passwordView.getStrPassword());
                }
            }
        });
    }

    /**
     * Can be set any time after construction, because the field is read at finish time and not
     * captured earlier.
     */
    public void setCallBackInterface(CallBackInterface callBackInterface) {
        this.callBackInterface = callBackInterface;
    }

    /**
     * getPassString receives the digits exactly as typed, without hashing or checking.
     */
    public interface CallBackInterface {
        void getPassString(String pass);
    }
}
