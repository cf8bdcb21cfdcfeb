/*
 * Shows the buyer's wallet balance and transaction history, and links to the recharge and withdraw
 * screens. getMoney and getResumeList each send a POST with the stored token and fill their own
 * view. initData runs both on create and on pull-to-refresh, and onRestart runs them again. Either
 * response stops the refresh spinner.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.MeBean;
import com.gardatia.buyer.mvp.model.bean.ResumeList;
import com.gardatia.buyer.mvp.views.view.listview.CommonAdapter;
import com.gardatia.buyer.mvp.views.view.listview.ViewHolder;
import com.gardatia.buyer.utils.SPUtils;
import com.gardatia.buyer.utils.StatusBarCompat;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class BuyerWalletActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvWalletMoney;
    private LinearLayout mLlRecharge;
    private LinearLayout mLlWithdraw;
    private ListView mLvResumeList;
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_buyer);
        StatusBarCompat.setStatusBarImmersive(this);
        initView();
        initData();
        // The refresh layout is looked up after initData has started both requests; the response
        // callbacks dereference this field, so it must be set before any response is delivered.
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    private void initData() {
        getMoney();
        getResumeList();
    }

    private void getResumeList() {
        PostRequest request = OkGo.post("https://api.shop.example/userapi/user/moneyDetail");
        // The token defaults to an empty string when none is stored, so a logged-out user sends an
        // empty token.
        request.params("token", SPUtils.get(this, "token", "").toString());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The spinner stops as soon as the body arrives, before parsing, so a
                    // malformed body still ends the refresh.
                    mRefreshLayout.setRefreshing(false);
                    ResumeList resumeList = new Gson().fromJson(s, ResumeList.class);
                    if (resumeList != null && resumeList.getState() != null) {
                        if (resumeList.getState().getCode() == 0) {
                            // Each successful reply builds a fresh adapter, replacing the whole
                            // list instead of merging entries.
                            mLvResumeList.setAdapter(new CommonAdapter<ResumeList.Data>(BuyerWalletActivity.this, R.layout.adapter_resume_list, resumeList.getData()) {
                                @Override
                                protected void convert(ViewHolder viewHolder, ResumeList.Data data, int i) {
                                    // createtime is split at index 10: the first ten characters go
                                    // to the day field and the rest to the time field, so the
                                    // value must be at least ten characters long.
                                    viewHolder.setText(R.id.tv_time_day,data.getCreatetime().substring(0,10));
                                    viewHolder.setText(R.id.tv_time_second,data.getCreatetime().substring(10));
                                    // Amounts that start with "+" get one colour and every other
                                    // amount gets the second colour.
                                    if (data.getMoney().startsWith("+")){
                                        viewHolder.setTextColor(R.id.tv_money,Color.parseColor("#DB803E"));
                                    }else {
                                        viewHolder.setTextColor(R.id.tv_money,Color.parseColor("#348CB6"));
                                    }
                                    viewHolder.setText(R.id.tv_money,data.getMoney());
                                    viewHolder.setText(R.id.tv_type,data.getTypeText());

                                }
                            });
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading on restart makes the balance and list current after the user returns from
        // recharge or withdraw.
        getMoney();
getResumeList();
    }

    private void getMoney() {
        PostRequest request = OkGo.post("https://api.shop.example/userapi/user/getMyCount");
        request.params("token", SPUtils.get(this, "token", "").toString());
        // uid defaults to 0 and is sent as its string form.
        request.params("uid", SPUtils.get(this, "uid", 0).toString());

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    mRefreshLayout.setRefreshing(false);
                    MeBean meBean = new Gson().fromJson(s, MeBean.class);
                    // The bean and its state are null-checked before the code is read; only code 0
                    // updates the balance text.
                    if (meBean != null && meBean.getState() != null && meBean.getState().getCode() == 0) {
                        mTvWalletMoney.setText(meBean.getData().getMoney());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mRefreshLayout.setRefreshing(false);
            }
        });

    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvWalletMoney = (TextView) findViewById(R.id.tv_wallet_money);
        mLlRecharge = (LinearLayout) findViewById(R.id.ll_recharge);
        mLlWithdraw = (LinearLayout) findViewById(R.id.ll_withdraw);
        mLvResumeList = (ListView) findViewById(R.id.lv_resume_list);

        mIvBack.setOnClickListener(this);
        mLlWithdraw.setOnClickListener(this);
        mLlRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Separate if checks are used rather than else-if; each view id matches at most one
        // branch.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        if (view.getId() == R.id.ll_recharge) {
            startActivity(new Intent(this, BuyerRechargeActivity.class));
        }
        if (view.getId() == R.id.ll_withdraw) {
            startActivity(new Intent(this, BuyerWithDrawActivity.class));

        }
    }
}
