/*
 * Lets a buyer top up the wallet. onClick checks that an amount was typed, then posts it with the
 * stored token and the chosen method. On a success code it hands the returned order number to pay,
 * which starts the AliPay or WeChat payment and closes the screen when the SDK reports success.
 * Server errors appear as toasts, while failures to read the reply only reach the log.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.OrderPayBean;
import com.gardatia.buyer.pay.alipay.AliPay;
import com.gardatia.buyer.pay.wxpay.WxPay;
import com.gardatia.buyer.utils.Constants;
import com.gardatia.buyer.utils.SPUtils;
import com.gardatia.buyer.utils.StatusBarCompat;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 充值: amount and pay method (1 微信, 2 支付宝); /recharge answers an order_no that is then paid
 * through WxPay or AliPay. The wallet reloads its balance when the user comes back.
 */
public class BuyerRechargeActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageButton mIbBack;
    private TextView mTvTitle;
    private EditText mEtRechargeNum;
    private RadioButton mRbWx;
    private Button mBtnOk;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_recharge);
        StatusBarCompat.setColor(this, getResources().getColor(R.color.redbg), 0x70);
        initView();
        initListener();

    }

    /**
     * Only the back and confirm buttons take clicks, and both land in onClick.
     */
    private void initListener() {
        mIbBack.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ib_title_view);
        mTvTitle = (TextView) findViewById(R.id.tv_title_view);
        mEtRechargeNum = (EditText) findViewById(R.id.et_recharge_money);
        mRbWx = (RadioButton) findViewById(R.id.rb_recharge_wx);
        mBtnOk = (Button) findViewById(R.id.bt_cz_sure);
        mTvTitle.setText("充值");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_title_view) {
            finish();
        } else if (v.getId() == R.id.bt_cz_sure) {
            // The amount is trimmed first, so input made only of spaces counts as empty and shows
            // the prompt instead of sending a request.
            final String etMoney = mEtRechargeNum.getText().toString().trim();
            if (TextUtils.isEmpty(etMoney)) {
                Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
            } else {
                // The WeChat radio button decides the method; when it isn't checked, "2" is sent,
                // and pay later uses the same string to pick the payment SDK.
                final String type = mRbWx.isChecked() ? "1" : "2";
                // The token is read from SPUtils with an empty-string default, so with no stored
                // login the request still goes out with an empty token.
                OkGo.post(Constants.URLS.RECHARGE)
                        .params("token", SPUtils.get(this, "token", "").toString())
                        .params("money", etMoney)
                        .params("type", type)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // Any exception while reading the reply, including a null state or
                                // data object, is only logged, and the user gets no message.
                                try {
                                    OrderPayBean orderPayBean = new Gson().fromJson(s, OrderPayBean.class);
                                    if (orderPayBean.getState().getCode() == 0) {
                                        // The SDK is asked to charge the typed amount, not a value
                                        // taken from the reply.
                                        pay(type, etMoney, orderPayBean.getData().getOrder_no());
                                    } else {
                                        Toast.makeText(BuyerRechargeActivity.this, orderPayBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Type "2" goes to AliPay; every other value, here only "1", goes to WeChat Pay.
     */
    private void pay(String type, String money, String orderNo) {
        if ("2".equals(type)) {
            new AliPay(this).payV2(money, "余额充值", orderNo, new AliPay.AlipayCallBack() {
                @Override
                public void onSuccess() {
                    Toast.makeText(BuyerRechargeActivity.this, "充值成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onDeeling() {

                }

                @Override
                public void onCancle() {

                }

                @Override
                public void onFailure(String msg) {
                    Toast.makeText(BuyerRechargeActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            try {
                // The payment notice address is BASEURL plus a fixed path. Exceptions thrown while
                // starting the WeChat payment are only logged.
                WxPay.getWxPay().pay(this, orderNo, "余额充值", money, Constants.URLS.BASEURL + "/api/api/wxnotify", new WxPay.WxCallBack() {
                    @Override
                    public void payResponse(int errCode) {
                        // 0 = 支付成功
                        if (errCode == 0) {
                            // Any nonzero errCode leaves the screen open without a message.
                            Toast.makeText(BuyerRechargeActivity.this, "充值成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
