/*
 * Provides a get-verification-code button that posts the phone number from a host-supplied
 * EditText, then runs a 60-second countdown before the button can be used again. The host must
 * call setContent first: the click handler reads the phone field, and the getters throw
 * IllegalStateException while the code type is empty. Clicks on the button or its surrounding
 * layout are passed to an optional listener, but only the button sends the request. The countdown
 * is a Runnable reposted on a Handler once a second and removed when the button is re-enabled or
 * the fragment is destroyed.
 */
package com.gardatia.buyer.mvp.views.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.CommonResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class CaptchaGetFragment extends Fragment {
    private EditText mEtPhone;
    private EditText mEtCode;
    private Button mbtnGetCaptcha;
    private RelativeLayout mrlayoutCaptcha;
    private ProgressBar mProgressBar;
    private String mCodeType;
    private Context mContext;
    /**
     * Countdown length in seconds; timeOut is reset to it at the start of every countdown.
     */
    private int INT_CODE_TIME_OUT = 60;
    private Handler mHandler = new Handler();
    private TimeRunable mTimeRunable = new TimeRunable();
    private int timeOut = INT_CODE_TIME_OUT;
    private View.OnClickListener mOnClickListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toasts shown from the network callbacks.
        this.mContext = context;
    }

    public static CaptchaGetFragment newInstance() {
        CaptchaGetFragment fragment = new CaptchaGetFragment();
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance; the values are stored as plain fields,
     * not as fragment arguments.
     */
    public CaptchaGetFragment setContent(EditText mEtPhone, EditText mEtCode, String codeType) {
        this.mEtPhone = mEtPhone;
        this.mEtCode = mEtCode;
        this.mCodeType = codeType;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_code, null, false);
        mrlayoutCaptcha = (RelativeLayout) view.findViewById(R.id.rlayout_get_captcha);
        mbtnGetCaptcha = (Button) view.findViewById(R.id.btn_get_captcha);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_review);

        // A layout click only notifies the external listener and sends no request.
        mrlayoutCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(mbtnGetCaptcha);
                }
            }
        });

        mbtnGetCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The listener is told before the phone check, so it fires even when the phone
                // field is empty.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(mbtnGetCaptcha);
                }
                final String getMobileStr = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(getMobileStr)) {
                    Toast.makeText(mContext,"请输入手机号",Toast.LENGTH_SHORT).show();
                } else {
                    // Disabled, with the spinner showing, while the request is in flight, so
                    // repeated taps cannot send a second request.
                    setGetCaptchaBtnClickable(false);
                    PostRequest request = OkGo.post("https://www.fruit-shop.example/api/api/sendMsg");
                    request.params("phone",getMobileStr);

                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                Gson gson = new Gson();
                                CommonResponse respone = gson.fromJson(s,CommonResponse.class);
                                // Code 0 starts the countdown; any other code, a parse exception
                                // or a network error re-enables the button so the user can try
                                // again.
                                if(respone.getState().getCode()==0){
                                    Toast.makeText(mContext,"已发送",Toast.LENGTH_SHORT).show();
                                    doTimeOut();
                                }else{
                                    setGetCaptchaBtnClickable(true);
                                    Toast.makeText(mContext,respone.getState().getMsg(),Toast.LENGTH_SHORT).show();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                setGetCaptchaBtnClickable(true);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            setGetCaptchaBtnClickable(true);
                        }
                    });
                }
            }
        });
        return view;
    }

    /**
     * Does nothing once the fragment has no activity, since callbacks can arrive after detachment.
     * Re-enabling hides the spinner, restores the label and cancels any pending tick; disabling
     * only shows the spinner.
     */
    public void setGetCaptchaBtnClickable(boolean isClickable) {
        if (getActivity() == null) {
            return;
        }
        mbtnGetCaptcha.setClickable(isClickable);
        mrlayoutCaptcha.setClickable(isClickable);
        if (isClickable) {
            mProgressBar.setVisibility(View.GONE);
            mbtnGetCaptcha.setText("获取验证码");
            mHandler.removeCallbacks(mTimeRunable);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            return;
        }

    }

    /**
     * Keeps the button unclickable but hides the spinner that the disable call showed, so the
     * countdown label is visible, then posts the first tick immediately.
     */
    private void doTimeOut() {
        setGetCaptchaBtnClickable(false);
        mProgressBar.setVisibility(View.GONE);
        timeOut = INT_CODE_TIME_OUT;
        mHandler.post(mTimeRunable);
    }

    @Override
    public void onDestroy() {
        // Removes pending ticks so the runnable cannot touch the views after the fragment is gone.
        if (mHandler != null && mTimeRunable != null) {
            mHandler.removeCallbacks(mTimeRunable);
        }
        super.onDestroy();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public String getCodeType() {
        if (TextUtils.isEmpty(mCodeType)) {
            throw new IllegalStateException("you should to call set Content method and make sure the args is not null");
        }
        return mCodeType;
    }

    /**
     * Guarded by the code type rather than the phone field; returns the phone text trimmed.
     */
    public String getMobile() {
        if (TextUtils.isEmpty(mCodeType)) {
            throw new IllegalStateException("you should to call set Content method and make sure the args is not null");
        }
        return mEtPhone.getText().toString().trim();
    }

    public EditText getCodeEditText() {
        if (TextUtils.isEmpty(mCodeType)) {
            throw new IllegalStateException("you should to call set Content method and make sure the args is not null");
        }
        return mEtCode;
    }

    /**
     * Each tick decrements before drawing, so starting at 60 the first, immediate tick shows 59,
     * and the tick that reaches 0 re-enables the button instead of rescheduling, about 59 seconds
     * after sending.
     */
    private class TimeRunable implements Runnable {
        @Override
        public void run() {
            timeOut--;
            mbtnGetCaptcha.setText("重新获取" + "(" + timeOut + ")");
            if (timeOut == 0) {
                setGetCaptchaBtnClickable(true);
            } else {
                mHandler.postDelayed(mTimeRunable, 1 * 1000);
            }
        }
    }
}
