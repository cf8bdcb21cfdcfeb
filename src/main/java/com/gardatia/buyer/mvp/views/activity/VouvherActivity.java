/*
 * Shows the user's vouchers and, when opened to pick one for an order, returns the choice. A
 * non-empty "shop_id" extra replaces the default "-1" in the public shopId field before
 * VouvherPresenter is created with this activity. The presenter's reply fills the list in
 * getNetDate. A tap acts only when the saved "activity" preference is "confirmVoucher". In that
 * case the order total from the intent must exceed the voucher's money value, and then the id and
 * decmoney are returned with result code 12.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.VouvherBean;
import com.gardatia.buyer.mvp.precenter.VouvherPresenter;
import com.gardatia.buyer.mvp.views.adapter.VouvherAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.List;

public class VouvherActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ImageButton back;
    /**
     * Public, and keeps "-1" when no shop id is passed.
     */
    public String shopId="-1";

    @Override
    protected int initLayout() {
        return R.layout.activity_voucher;
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            String sId = intent.getStringExtra("shop_id");
            // isEmpty treats both null and "" as absent, so either keeps the default.
            if (!TextUtils.isEmpty(sId)) {
                shopId = sId;
            }
        }
        Log.e("gy", "shop_id：" + shopId);
        // Created only after shopId has its final value.
        VouvherPresenter vouvherPresenter = new VouvherPresenter(this);
        vouvherPresenter.transmitData();
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        back = (ImageButton) findViewById(R.id.ib_back);
        recyclerView = (RecyclerView) findViewById(R.id.rv_voucher);
    }


    @Override
    public void getNetDate(Serializable serializable) {
        // Any exception while building the list, such as a reply of another type failing the cast,
        // is swallowed and leaves the list empty.
        try {
            VouvherBean vouvherBean = (VouvherBean) serializable;
            final List<VouvherBean.DataBean> vouvherlist = vouvherBean.getData();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            VouvherAdapter vouvherAdapter = new VouvherAdapter(R.layout.item_vouvher, vouvherlist);
            recyclerView.setAdapter(vouvherAdapter);
            recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    getVoucherToFirmOrder(position, vouvherlist);
                }
            });
        } catch (Exception e){

        }

    }

    private void getVoucherToFirmOrder(int position, List<VouvherBean.DataBean> vouvherlist) {
        // A missing key gives "", which fails the check below, so taps do nothing.
        String activityfrom = (String) SPUtils.get(getApplicationContext(), "activity", "");
        if (activityfrom.equals("confirmVoucher")) {
            String money = vouvherlist.get(position).getMoney();
            int id = vouvherlist.get(position).getId();
            String decmoney = vouvherlist.get(position).getDecmoney();
            Intent intent = getIntent();
            if (intent != null) {
                String totalprice = intent.getStringExtra("totalprice");
                // Strips the yuan suffix; for example, "58.00元" becomes "58.00" and parses as
                // 58.0.
                totalprice = totalprice.replace("元", "");
                // Strictly greater: a total of 100 with money 50 is accepted, while a total of 50
                // with money 50 gets the toast.
                if (Float.valueOf(totalprice) > Float.valueOf(money)) {
                    Intent i = new Intent();
                    i.putExtra("id", id);
                    i.putExtra("decmoney", decmoney);
                    setResult(12, i);
                    // The flag is removed so that later openings of this screen without it set
                    // ignore taps.
                    SPUtils.remove(getApplicationContext(), "activity");
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "订单价格为满足条件", Toast.LENGTH_SHORT).show();
                }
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
