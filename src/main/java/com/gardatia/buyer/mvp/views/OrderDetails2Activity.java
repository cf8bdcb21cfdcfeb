/*
 * Shows one order's details. initData reads the "orderId" extra and asks
 * OrderDetailConfirmPresenter to fetch that order. The reply arrives in getNetDate, which fills
 * the shop header, product list, fees, consignee, voucher and courier rows. It then places the
 * shop on an AMap and fills the seller's contact block. initData and initListener use views that
 * initView assigns, so initView has to run before them. The MapView's onCreate, onResume, onPause
 * and onDestroy are forwarded from this activity's own lifecycle.
 */
package com.gardatia.buyer.mvp.views;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.OrderDetailConfirmBean;
import com.gardatia.buyer.mvp.precenter.OrderDetailConfirmPresenter;
import com.gardatia.buyer.mvp.views.activity.BuyerShopActivity;
import com.gardatia.buyer.mvp.views.adapter.CustomAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.view.CustomLayoutManager;
import com.gardatia.buyer.utils.CallUtil;
import com.gardatia.buyer.utils.PageAnim;

import java.io.Serializable;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 订单详情
 */
public class OrderDetails2Activity extends BaseActivity {

    private MapView mapView;
    private AMap aMap;
    private TextView tvTitle;
    private ImageButton ibPre;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddr;
    private ImageView ivHead;
    private TextView tvFirm;
    private RecyclerView rvFood;
    private TextView tvPsPrice;
    private TextView mTvBoxFee;
    private RelativeLayout rlShop;
    private TextView tvOrderTime;
    private TextView tvNum;
    private TextView tvTotalMoney;
    private TextView tvStaff;
    private OrderDetailConfirmPresenter confirmPresenter;
    /**
     * Holds the latest order from getNetDate and stays null until that reply arrives. The shop-row
     * click and the seller call button read it when tapped.
     */
    private OrderDetailConfirmBean.DataBean data;
    private TextView mTvPsPhoen;
    private TextView tvPsQuan;
    private TextView tvDaiJinQuan;
    /**
     * The order id taken from the launching intent and handed to the presenter.
     */
    public String id;
    private UiSettings mUiSettings;

    @Override
    protected int initLayout() {
        return R.layout.activity_order_details2;
    }

    @Override
    protected void initData() {
        tvTitle.setText("订单详情");
        // Without an "orderId" extra this is null, and null is passed on to the presenter as is.
        id = getIntent().getStringExtra("orderId");
        confirmPresenter = new OrderDetailConfirmPresenter(this, id);
        confirmPresenter.transmitData();
    }

    @Override
    protected void initListener() {
        ibPre.setOnClickListener(this);
        rlShop.setOnClickListener(this);
    }

    @Override
    protected void initView() {

        // 配送费
        tvPsPrice = (TextView) findViewById(R.id.tv_confim_ps);
        // 进入店铺
        rlShop = (RelativeLayout) findViewById(R.id.rl_confirmOrd_shop);
        // 商品
        rvFood = (RecyclerView) findViewById(R.id.rv_confirmOrd_dish);

        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        // 头像
        ivHead = (ImageView) findViewById(R.id.iv_orderconfirm_head);
        // 店铺名字
        tvFirm = (TextView) findViewById(R.id.tv_orderinfo_firm);
        // 餐盒费
        mTvBoxFee = (TextView) findViewById(R.id.tv_confirm_box);
        // 订单时间
        tvOrderTime = (TextView) findViewById(R.id.tv_fodetails_date);
        // 订单号
        tvNum = (TextView) findViewById(R.id.tv_fodetails_num);
        // 订单总价
        tvTotalMoney = (TextView) findViewById(R.id.tv_confim_total);
        tvName = (TextView) findViewById(R.id.tv_fodetails_name);
        // 地址
        tvAddr = (TextView) findViewById(R.id.tv_fodetails_address);
        // 电话
        tvPhone = (TextView) findViewById(R.id.tv_confirmOrd_phone);
        // 配送方式
        tvStaff = (TextView) findViewById(R.id.tv_fodetails_staff);
        mTvPsPhoen = (TextView) findViewById(R.id.tv_indent_ps_name);
        // 配送券
        tvPsQuan = (TextView) findViewById(R.id.tv_confirm_pss);
        // 代金券
        tvDaiJinQuan = (TextView) findViewById(R.id.tv_confirm_djqs);
        // 地图
        mapView = (MapView) findViewById(R.id.map_order_finish);
        // 显示地图
        aMap= mapView.getMap();
        // The MapView must receive onCreate before it draws; onResume, onPause and onDestroy below
        // complete that pairing.
        mapView.onCreate(savedInstanceState);
        mUiSettings = aMap.getUiSettings();
        // Only the built-in zoom buttons are turned off; gestures keep their defaults.
        mUiSettings.setZoomControlsEnabled(false);
    }


    @Override
    public void getNetDate(Serializable netData) {
        // The cast expects the presenter to deliver an OrderDetailConfirmBean.
        OrderDetailConfirmBean confirmBean = (OrderDetailConfirmBean) netData;
        data = confirmBean.getData();
        // The shop head image is cropped to a circle by the Glide transformation before it is
        // shown.
        Glide.with(this)
                .load(data.getHeadsmall())
                .bitmapTransform(new CropCircleTransformation(this))
                .into(ivHead);
        tvFirm.setText(data.getTitle());
        tvPsPrice.setText("￥ " + data.getPs() + "元");
        // The layout manager is given the product count before the adapter that shows those same
        // products is attached.
        rvFood.setLayoutManager(new CustomLayoutManager(this, data.getProduct().size()));
        tvPsPrice.setText("￥ " + data.getPs_price() + "元");
        rvFood.setAdapter(new CustomAdapter(data.getProduct(), this));
        mTvBoxFee.setText("￥ " + data.getBox_price() + "元");
        tvOrderTime.setText(data.getCreatetime());
        tvNum.setText(data.getOrder_no());
        tvTotalMoney.setText("￥ " + data.getPrice() + "元");
        // The reason row is made visible only when s_reason is non-empty; otherwise its visibility
        // is left unchanged.
        if (!TextUtils.isEmpty(data.getS_reason())) {
            findViewById(R.id.ll_reson).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_reson)).setText(data.getS_reason());
        }
        tvName.setText(data.getConsignee());
        tvPhone.setText(data.getMobile());
        // Province, city, area and street are joined with no separator, so "A" + "B" + "C" + "1
        // Road" reads "ABC1 Road".
        tvAddr.setText(data.getProvince() + data.getCity() + data.getArea() + data.getAddress());
        // 配送放式
        tvStaff.setText(data.getPs());
        Log.e("gy", "配送劝：" + data.getRedbag_id() + "\n " + data.getShensu_status());
        // 配送券
        if (!TextUtils.isEmpty(data.getShensu_status()) && !data.getShensu_status().equals("null")) {
            tvPsQuan.setText("¥ " + data.getShensu_status());
        }
        // 使用代金券
        if (!TextUtils.isEmpty(data.getRedbag_id()) && !data.getRedbag_id().equals("null")) {
            tvDaiJinQuan.setText("¥ " + data.getRedbag_id());
        }
        // 配送人员信息
        if (!TextUtils.isEmpty(data.getPs_phone())) {
            mTvPsPhoen.setText(data.getPs_phone());
            tvStaff.setText(data.getPs());
            findViewById(R.id.rl_pser).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_ps).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rl_pser).setVisibility(View.GONE);
            findViewById(R.id.rl_ps).setVisibility(View.GONE);
        }
        // 显示地图
        showMapView();
        // 显示商家信息
        shwoShopInfo();
    }

    /**
     * 显示地图
     */
    private void showMapView() {
        // Latitude and longitude both exactly 0.0 count as no location, and the map is hidden. A
        // point such as (30.5, 0.0) still shows, because only the pair (0.0, 0.0) is skipped.
        if(data.getShop_longitude() == 0.0 && data.getShop_latitude() == 0.0){
            findViewById(R.id.map_order_finish).setVisibility(View.GONE);
        }else{
            // LatLng takes latitude first, then longitude. The camera centres on the shop at zoom
            // 15, and the marker below is placed at the same point.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(data.getShop_latitude(),data.getShop_longitude()), 15f));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(data.getShop_latitude(),data.getShop_longitude()));
            markerOptions.title("当前位置");
            markerOptions.visible(true);
            // The marker icon is decoded from the location_red_1 mipmap resource into a bitmap.
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.location_red_1));
            markerOptions.icon(bitmapDescriptor);
            // Each call adds one more marker, so a second reply would leave two markers on the
            // map.
            aMap.addMarker(markerOptions);
        }
    }

    /**
     * 显示商家信息
     */
    private void shwoShopInfo(){
        // These views are looked up again on each call instead of being cached in fields.
        TextView address = (TextView) findViewById(R.id.tv_shop_address);
        TextView name = (TextView) findViewById(R.id.tv_shop_name);
        TextView phone = (TextView) findViewById(R.id.tv_shop_phone);
        TextView call = (TextView) findViewById(R.id.tv_shop_phone_staff);
        name.setText(data.getSeller().getShop_name());
        address.setText(data.getSeller().getShop_address());
        phone.setText(data.getSeller().getPhone());
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is read when the button is tapped, not when the listener is set, so the
                // number dialled comes from the most recent reply.
                CallUtil.callUser(OrderDetails2Activity.this,data.getSeller().getPhone());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; only the back button and the shop row registered this
        // activity as their listener.
        switch (v.getId()) {
            // 返回键
            case R.id.ib_title_view:
                // Back leaves the screen through PageAnim's exit animation.
                PageAnim.leftOutAnim(this);
                break;
            // 进入店铺
            case R.id.rl_confirmOrd_shop:
                // The shop id string is parsed on tap; a non-numeric id throws
                // NumberFormatException, and a tap before the response arrives does nothing.
                if (data != null)
                    PageAnim.leftInAnimClose(this, BuyerShopActivity.class, Integer.valueOf(data.getShop_id()),"bussnessId");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is released after the activity's own teardown has run.
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Map rendering resumes together with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Map rendering pauses together with the activity.
        mapView.onPause();
    }
}
