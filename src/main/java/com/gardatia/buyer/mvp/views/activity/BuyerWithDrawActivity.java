/*
 * Screen that takes a payment account and an amount and posts them, with the stored token, as a
 * cash request. onCreate binds the widgets in initView before initListener attaches this activity
 * as their click handler. That order matters because initListener uses the fields that initView
 * sets. On a successful response the screen closes; any other state code shows the server's
 * message and keeps the input.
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.CommonResponse;
import com.gardatia.buyer.utils.SPUtils;
import com.gardatia.buyer.utils.StatusBarCompat;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class BuyerWithDrawActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageButton mIbBack;
    private TextView mTvTitle;
    /**
     * Its text is sent as pay_account in the request built in onClick.
     */
    private EditText mEtZfbNum;
    private EditText mEtWithDrawNum;
    private Button mBtnOk;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_withdraw);
        StatusBarCompat.setColor(this, getResources().getColor(R.color.redbg), 0x70);
        initView();
        initListener();

    }

    /**
     * Needs initView to have run first, since both fields are assigned there.
     */
    private void initListener() {
        mIbBack.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ib_title_view);
        mTvTitle = (TextView) findViewById(R.id.tv_title_view);
        mEtZfbNum = (EditText) findViewById(R.id.et_withdraw_zfb);
        mEtWithDrawNum = (EditText) findViewById(R.id.et_withdraw_money);
        mBtnOk = (Button) findViewById(R.id.bt_cz_sure);
        mTvTitle.setText("提现");
    }

    @Override
    public void onClick(View v) {
        // The back button only closes the screen. The confirm button checks the account before the
        // amount, so a missing account is reported first.
        if (v.getId() == R.id.ib_title_view) {
            finish();
        } else if (v.getId() == R.id.bt_cz_sure) {
            // Trimmed, so input made only of spaces counts as empty and is rejected.
            final String etZfb = mEtZfbNum.getText().toString().trim();
            if (TextUtils.isEmpty(etZfb)) {
                Toast.makeText(this, "请输入支付宝账号", Toast.LENGTH_SHORT).show();
            } else {
                String etMoney = mEtWithDrawNum.getText().toString().trim();
                if (TextUtils.isEmpty(etMoney)) {
                    Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                } else {
                    // The token is read from SPUtils with an empty-string default, so a missing
                    // token still sends the request with an empty value. The amount is sent as
                    // typed text, with no numeric check here.
                    OkGo.post("https://www.shop-api.example/userapi/user/cash")
                            .params("token", SPUtils.get(this, "token", "").toString())
                            .params("money", etMoney)
                            .params("pay_account", etZfb)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {

                                        CommonResponse commonResponse = new Gson().fromJson(s, CommonResponse.class);
                                        // Code 0 is the only success case; any other code shows
                                        // getMsg from the same state object.
                                        if (commonResponse.getState().getCode()==0){
                                            Toast.makeText(BuyerWithDrawActivity.this, "提现成功", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }else{
                                            Toast.makeText(BuyerWithDrawActivity.this, commonResponse.getState().getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        // A parse failure or a missing state object ends here, and
                                        // the screen stays open with no message shown.
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }

        }
    }
}
