/*
 * Lists a shop's vouchers and lets the user claim one. The shop arrives as a ShopInfoBean extra,
 * and its id is passed to ShopCouponPresenter. getNetDate tells the replies of the two presenters
 * apart by type. A ShopCouponBean fills the list, and tapping a row sends the saved token, shop id
 * and voucher id through GetCouponPresenter. A GetCouponBean reply with code 0 shows the server
 * message.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.GetCouponBean;
import com.gardatia.buyer.mvp.model.bean.ShopCouponBean;
import com.gardatia.buyer.mvp.model.bean.ShopInfoBean;
import com.gardatia.buyer.mvp.precenter.GetCouponPresenter;
import com.gardatia.buyer.mvp.precenter.ShopCouponPresenter;
import com.gardatia.buyer.mvp.views.adapter.ShopCouponAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.LogUtils;
import com.gardatia.buyer.utils.PageAnim;
import com.gardatia.buyer.utils.SPUtils;
import com.gardatia.buyer.utils.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ShopVoucherActivity extends BaseActivity {


    private ImageButton back;
    private TextView title;
    private RecyclerView shopVoucherList;
    /**
     * Kept as a field because the row-click handler needs the shop id again.
     */
    private ShopInfoBean shopidToShopCoupon;

    @Override
    protected int initLayout() {
        return R.layout.activity_shopvoucher;
    }

    @Override
    protected void initData() {
        // The extra must be present and be a ShopInfoBean, because its data is read on the next
        // lines.
        shopidToShopCoupon = (ShopInfoBean) getIntent().getExtras().get("shopidToShopCoupon");
        title.setText("商家代金券");
        ShopCouponPresenter presenter = new ShopCouponPresenter(this, shopidToShopCoupon.getData().getId());
        presenter.transmitData();
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        shopVoucherList = (RecyclerView) findViewById(R.id.rv_shopVoucher);
        back = (ImageButton) findViewById(R.id.ib_title_view);
        title = (TextView) findViewById(R.id.tv_title_view);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        // Both presenters deliver here, so the runtime type chooses the branch; other types are
        // ignored.
        if (serializable instanceof ShopCouponBean) {
            ShopCouponBean bean = (ShopCouponBean) serializable;

            final List<ShopCouponBean.DataBean> data = bean.getData();

            shopVoucherList.setLayoutManager(new LinearLayoutManager(this));
            ShopCouponAdapter adapter = new ShopCouponAdapter(R.layout.item_vouvher, data);
            shopVoucherList.setAdapter(adapter);
            // A tap on a row claims that voucher straight away, with no confirmation step.
            shopVoucherList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String token = (String) SPUtils.get(getApplicationContext(), "token", "");
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("token", token);
                    // Appending "" turns the id into a String for the parameter map.
                    param.put("shopId", shopidToShopCoupon.getData().getId() + "");
                    param.put("couponId", data.get(position).getId());
                    LogUtils.e(data.get(position).getId());
                    GetCouponPresenter presenter = new GetCouponPresenter(ShopVoucherActivity.this, param);
                    presenter.transmitData();
                }
            });
        } else if (serializable instanceof GetCouponBean) {
            GetCouponBean bean = (GetCouponBean) serializable;
            // A nonzero code gives no feedback on screen.
            if (bean.getState().getCode() == 0) {

                ToastUtil.show(this, bean.getState().getMsg());
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_title_view:
                PageAnim.leftOutAnim(this);
                break;
        }
    }
}
