/*
 * Appeal form for an order. start() passes the order id, plus an optional type, as extras.
 * onCreate reads them after the views are bound. Submitting sends the trimmed reason and a stored
 * token to one of two endpoints: "shop" goes to the seller API, which reports success as JSON code
 * 1, and anything else goes to the buyer API, which reports success as state code 0.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Context;
import android.content.Intent;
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

import org.json.JSONObject;

public class OrderReportActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageButton mIbBack;
    private EditText mEtReason;
    private Button mBtnOk;
    private TextView mTvTitle;
    private String order_id;
    private String type;

    /**
     * Starts the screen without a type, so a submit goes to the buyer appeal endpoint.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, OrderReportActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }


    /**
     * Passing type "shop" routes the submit to the seller appeal endpoint.
     */
    public static void start(Context context, String id, String type) {
        Intent starter = new Intent(context, OrderReportActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_order_report);

        StatusBarCompat.setColor(this, getResources().getColor(R.color.redbg), 112);
        initView();
        initListener();
        // The extras are read after the views are set up; they are only used when Submit is
        // tapped.
        order_id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
    }

    private void initListener() {
        mIbBack.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ib_title_view);
        mTvTitle = (TextView) findViewById(R.id.tv_title_view);
        mEtReason = (EditText) findViewById(R.id.et_withdraw_money);
        mBtnOk = (Button) findViewById(R.id.bt_cz_sure);


        mBtnOk.setText("申诉");
        mTvTitle.setText("申诉");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_title_view) {
            finish();
        } else if (v.getId() == R.id.bt_cz_sure) {
            String reason = mEtReason.getText().toString().trim();
            // The reason is trimmed first, so input made only of spaces counts as empty and
            // nothing is sent.
            if (TextUtils.isEmpty(reason)) {
                Toast.makeText(this, "请填写申诉理由", Toast.LENGTH_SHORT).show();
            } else {
                if ("shop".equals(type)) {
                    // The token is read from SPUtils with "" as the default, and "" + ... turns
                    // the result into a string.
                    OkGo.<String>post("https://seller-api.example/api/shop/shensu")
                            .params("token", "" + SPUtils.get(this, "token", ""))
                            .params("order_id", order_id)
                            .params("reason", reason)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        // The seller API signals success with code 1 and otherwise
                                        // returns a "message" string to show. A missing key
                                        // throws, and the catch below only prints it.
                                        if (jsonObject.getInt("code") == 1) {
                                            Toast.makeText(OrderReportActivity.this, "申诉成功", Toast.LENGTH_SHORT).show();
                                            finish();
                                        } else {
                                            Toast.makeText(OrderReportActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } else {
                    OkGo.<String>post("https://buyer-api.example/userapi/user/appeal")
                            .params("token", "" + SPUtils.get(this, "token", ""))
                            .params("order_id", order_id)
                            .params("reason", reason)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        CommonResponse commonResponse = new Gson().fromJson(s, CommonResponse.class);
                                        // The buyer API uses the CommonResponse shape, where state
                                        // code 0 means success and state.msg is shown otherwise.
                                        if (commonResponse.getState().getCode() == 0) {
                                            Toast.makeText(OrderReportActivity.this, "申诉成功", Toast.LENGTH_SHORT).show();
                                            finish();
                                        } else {
                                            Toast.makeText(OrderReportActivity.this, commonResponse.getState().getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        }
    }
}
