/*
 * Lists the user's red packets and, when opened for order confirmation, returns the chosen one.
 * initData starts RedPackagePresenter, and its RedpachageBean arrives in getNetDate, which builds
 * the adapter and an item click listener. A click goes to getRedPackageToFirmOrder, which acts
 * only when the stored "activity" flag is "confirmRedpackage". It then compares the packet's
 * minimum spend against the order total from the intent and returns the discount and id as result
 * 13.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.RedpachageBean;
import com.gardatia.buyer.mvp.precenter.RedPackagePresenter;
import com.gardatia.buyer.mvp.views.adapter.RedPackageAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.List;

public class RedPackageActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Kept so the click handler can look up the packet at the clicked position.
     */
    private RedpachageBean redPackage;
    private RedPackagePresenter redPackagePresenter;
    private ImageButton back;

    @Override
    protected int initLayout() {
        return R.layout.activity_redpackage;
    }

    @Override
    protected void initData() {
//查看用户的红包
        redPackagePresenter = new RedPackagePresenter(this);
        redPackagePresenter.transmitData();
    }

    @Override
    protected void initListener() {
        // back comes from initView, so initView must have run before this.
        back.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        back = (ImageButton) findViewById(R.id.ib_back);
        recyclerView = (RecyclerView) findViewById(R.id.rv_redpackageR);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        // A null result is ignored, and the list stays empty.
        if (serializable != null) {
            redPackage = (RedpachageBean) serializable;
            List<RedpachageBean.DataBean> data = redPackage.getData();
            if (redPackage != null) {
                RedPackageAdapter redPackageAdapter = new RedPackageAdapter(R.layout.item_redpackage, data);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(redPackageAdapter);

                // Clicks deliver the item position, which indexes redPackage's data list in
                // getRedPackageToFirmOrder.
                recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        getRedPackageToFirmOrder(position);
                    }
                });
            }
        }
    }

    private void getRedPackageToFirmOrder(int position) {
        // The flag is read from shared preferences; any other value, including the empty default,
        // makes a click do nothing.
        final String activity = (String) SPUtils.get(getApplicationContext(), "activity", "");

        if (activity.equals("confirmRedpackage")) {
            final int id = redPackage.getData().get(position).getId();

            final String money = redPackage.getData().get(position).getMoney();
            String decmoney = redPackage.getData().get(position).getDecmoney();
            Bundle extras = getIntent().getExtras();

            String totalprice = (String) extras.get("totalprice");
            // The total is expected as text with a ¥ sign before the number: "共计 ¥25.00元" splits into
            // "共计 " and "25.00元", and the 元 is dropped, so split[1] is 25.00. Text without ¥ has no
            // second element and throws.
            String[] split = totalprice.replace("元", "").split("¥");

            // money is the packet's minimum order amount, and an equal total qualifies, so a
            // threshold of 25 passes against ¥25.00.
            if (Float.valueOf(money) <= Float.valueOf(split[1])) {
                Intent intent = new Intent();
                intent.putExtra("decmoney", decmoney);
                intent.putExtra("id", id);
                setResult(13, intent);
                // The flag is cleared only on success, so after a failed attempt the screen is
                // still in confirmation mode the next time it opens.
                SPUtils.remove(getApplicationContext(), "activity");
                // Only a met choice closes the screen; after a failed one the user picks another.
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "订单价格未满足", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
