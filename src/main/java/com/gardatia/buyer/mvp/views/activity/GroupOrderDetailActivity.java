/*
 * Shows one order's details, fetched by order id. initData reads the "orderId" extra and asks
 * OrderDetailConfirmPresenter for that order. getNetDate receives the reply as an
 * OrderDetailConfirmBean and fills the header, product list, fees, reason, consignee, delivery
 * rows, shop map and shop contact card. The views looked up in initView are used by initListener
 * and initData, so initView has to run before both. The reply's DataBean stays in the data field,
 * where the shop-row tap and the call button read it later.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.gardatia.buyer.mvp.views.adapter.CustomAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.view.CustomLayoutManager;
import com.gardatia.buyer.utils.CallUtil;
import com.gardatia.buyer.utils.PageAnim;

import java.io.Serializable;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 拼团详情
 */

public class GroupOrderDetailActivity extends BaseActivity{
    private ImageButton ibPre;
    private TextView tvTitle, mTvPsPhoen,tvPsQuan,tvDaiJinQuan;
    private ImageView ivHead;
    private TextView tvFirm, mTvBoxFee, tvOrderTime, tvNum;
    private TextView tvTotalMoney, tvName, tvAddr;
    private TextView tvPhone;
    private TextView tvStaff,tvPsPrice;
    private RelativeLayout rlShop;
    /**
     * Order id from the launching intent; it is null when the extra is absent and is passed to the
     * presenter either way.
     */
    public String id;
    private MapView mapView;
    private AMap aMap;//地图对象
    private UiSettings mUiSettings;//定义一个UiSettings对象
    private OrderDetailConfirmPresenter confirmPresenter;
    /**
     * Holds the last loaded order and is null until getNetDate runs, which is why the shop-row
     * click checks it.
     */
    private OrderDetailConfirmBean.DataBean data;
    private RecyclerView rvFood;

    @Override
    protected int initLayout() {
        return R.layout.activity_order_details2;
    }

    @Override
    protected void initData() {
        tvTitle.setText("订单详情");
        id = getIntent().getStringExtra("orderId");
        // The presenter gets this activity and the order id, and transmitData starts the request
        // whose result comes back through getNetDate.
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
        // These three sections are hidden up front, and nothing below makes them visible again.
        findViewById(R.id.ll_daijinquan).setVisibility(View.GONE);
        findViewById(R.id.ll_canhe).setVisibility(View.GONE);
        findViewById(R.id.ll_ps).setVisibility(View.GONE);
        tvPsPrice = (TextView)findViewById(R.id.tv_confim_ps);
        rlShop = (RelativeLayout) findViewById(R.id.rl_confirmOrd_shop);
        rvFood = (RecyclerView) findViewById(R.id.rv_confirmOrd_dish);
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        ivHead = (ImageView) findViewById(R.id.iv_orderconfirm_head);
        tvFirm = (TextView) findViewById(R.id.tv_orderinfo_firm);
        mTvBoxFee = (TextView) findViewById(R.id.tv_confirm_box);
        tvOrderTime = (TextView) findViewById(R.id.tv_fodetails_date);
        tvNum = (TextView) findViewById(R.id.tv_fodetails_num);
        tvTotalMoney = (TextView) findViewById(R.id.tv_confim_total);
        tvName = (TextView) findViewById(R.id.tv_fodetails_name);
        tvAddr = (TextView) findViewById(R.id.tv_fodetails_address);
        tvPhone = (TextView) findViewById(R.id.tv_confirmOrd_phone);
        tvStaff = (TextView) findViewById(R.id.tv_fodetails_staff);

        mTvPsPhoen = (TextView) findViewById(R.id.tv_indent_ps_name);
        tvPsQuan = (TextView) findViewById(R.id.tv_confirm_pss);
        tvDaiJinQuan = (TextView) findViewById(R.id.tv_confirm_djqs);

        mapView = (MapView) findViewById(R.id.map_order_finish);
        aMap = mapView.getMap();
        // The map view needs its onCreate with the activity's saved state before it can draw, and
        // the map object taken above is reused for the camera and marker in showMapView.
        mapView.onCreate(savedInstanceState);
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        // Hides the on-map zoom buttons.
        mUiSettings.setZoomControlsEnabled(false);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        // Casts the reply, so any other Serializable type arriving here throws ClassCastException.
        data = ((OrderDetailConfirmBean) serializable).getData();
        // Loads the shop head image cropped to a circle.
        Glide.with(this).load(data.getHeadsmall()).bitmapTransform(new CropCircleTransformation(this)).into(ivHead);
        tvFirm.setText(data.getTitle());
        tvPsPrice.setText("￥ " + data.getPs() + "元");
        // The layout manager is built with the product count, so a null product list throws here
        // before the adapter is set.
        rvFood.setLayoutManager(new CustomLayoutManager(this, data.getProduct().size()));
        tvPsPrice.setText("￥ " + data.getPs_price() + "元");
        rvFood.setAdapter(new CustomAdapter(data.getProduct(), this));
        mTvBoxFee.setText("￥ " + data.getBox_price() + "元");
        tvOrderTime.setText(data.getCreatetime());
        tvNum.setText(data.getOrder_no());
        tvTotalMoney.setText("￥ " + data.getPrice() + "元");
        //理由
        if (!TextUtils.isEmpty(data.getS_reason())) {
            // The reason row is shown only when s_reason is non-empty; otherwise its visibility
            // stays as the layout declares it.
            findViewById(R.id.ll_reson).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_reson)).setText(data.getS_reason());
        }

        tvName.setText(data.getConsignee());
        tvPhone.setText(data.getMobile());
        // The address is the plain concatenation of province, city, area and street with no
        // separators, and a null part appears as the text null.
        tvAddr.setText(data.getProvince() + data.getCity() + data.getArea() + data.getAddress());
        tvStaff.setText(data.getPs());
        // Shows shensu_status with a ¥ prefix, but an empty value or the literal string "null"
        // leaves the field unchanged.
        if (!TextUtils.isEmpty(data.getShensu_status()) && !data.getShensu_status().equals("null")){
            tvPsQuan.setText("¥ " +data.getShensu_status());
        }

        // Same rule for redbag_id: it is skipped when empty or equal to the string "null".
        if (!TextUtils.isEmpty(data.getRedbag_id()) && !data.getRedbag_id().equals("null")){
            tvDaiJinQuan.setText("¥ " +data.getRedbag_id());
        }

        // Both delivery rows appear only when a courier phone is present; for example, an empty
        // ps_phone hides rl_pser and rl_ps together.
        if (!TextUtils.isEmpty(data.getPs_phone())){
            mTvPsPhoen.setText(data.getPs_phone());
            tvStaff.setText(data.getPs());
            findViewById(R.id.rl_pser).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_ps).setVisibility(View.VISIBLE);

        }else {
            findViewById(R.id.rl_pser).setVisibility(View.GONE);
            findViewById(R.id.rl_ps).setVisibility(View.GONE);
        }

        // Both helpers read the data field, so they must run after it is assigned above.
        showMapView();
        shwoShopInfo();

    }

    /**
     * Centres the map on the shop at zoom level 15 and drops a red marker there.
     */
    private void showMapView() {

        // Exactly 0,0 counts as no location and hides the map; any other pair is plotted, even one
        // with a single zero coordinate.
        if (data.getShop_longitude() == 0D && data.getShop_latitude() == 0D){
            findViewById(R.id.map_order_finish).setVisibility(View.GONE);
        }else {
            // LatLng takes latitude first, so the getters go in the reverse of their order in the
            // check above.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(data.getShop_latitude(), data.getShop_longitude()), 15));

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(data.getShop_latitude(), data.getShop_longitude()));
            markerOptions.title("当前位置");
            markerOptions.visible(true);

            BitmapDescriptor bitmapDescriptor;
            Resources res = getResources();
            // The marker icon is a bundled bitmap resource turned into a map descriptor.
            Bitmap bmp = BitmapFactory.decodeResource(res, R.mipmap.location_red_1);
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bmp);
            markerOptions.icon(bitmapDescriptor);
            aMap.addMarker(markerOptions);
        }

    }


    /**
     * Fills the shop card from the seller object, so a null seller throws here.
     */
    private void shwoShopInfo() {
        TextView address = (TextView) findViewById(R.id.tv_shop_address);
        TextView name = (TextView) findViewById(R.id.tv_shop_name);
        TextView phone = (TextView) findViewById(R.id.tv_shop_phone);
        TextView call = (TextView) findViewById(R.id.tv_shop_phone_staff);
        name.setText(data.getSeller().getShop_name());
        address.setText(data.getSeller().getShop_address());
        phone.setText(data.getSeller().getPhone());
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The seller phone is read again from the data field at tap time.
                CallUtil.callUser(GroupOrderDetailActivity.this, data.getSeller().getPhone());
            }
        });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ib_title_view) {
            // Back closes the screen with PageAnim's exit animation.
            PageAnim.leftOutAnim(this);
        } else if (viewId == R.id.rl_confirmOrd_shop && data != null) {
            // data is null until the first response arrives, and a tap before then does nothing.
            // A non-numeric shop_id throws.
            PageAnim.leftInAnim(this, BuyerShopActivity.class, Integer.valueOf(data.getShop_id()), "bussnessId");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view depends on its host activity for these lifecycle calls; without onDestroy
        // its resources stay held.
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause keep map rendering in step with the activity's visibility.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map store its own state in the same bundle that its onCreate later receives.
        mapView.onSaveInstanceState(outState);
    }
}
