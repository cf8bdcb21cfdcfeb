/*
 * Shows one order's full details and lets the buyer act on it. initView reads the "orderId" and
 * "type" extras, binds the views, sets up the map and creates the progress dialog. Because
 * initData shows that dialog, initView must run before initData. initData starts the presenter
 * request, and getNetDate fills every field and the map marker from the returned bean. A type of
 * "wait" switches to a delivery-tracking layout, where the bottom button re-runs the fetch; any
 * other type turns that button into a reorder request that opens ConfirmOrderActivity.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.OrderDetailConfirmBean;
import com.gardatia.buyer.mvp.precenter.OrderDetailConfirmPresenter;
import com.gardatia.buyer.mvp.views.adapter.CustomAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.view.CustomLayoutManager;
import com.gardatia.buyer.utils.CallUtil;
import com.gardatia.buyer.utils.PageAnim;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.Serializable;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功  能:确认订单详情界面
 */

public class OrderDetailsConfirmActivity extends BaseActivity {

    private RecyclerView rvFood;
    private TextView tvDiscount;
    private TextView tvDiscribe;
    private TextView tvPrice;
    private TextView tvTime;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddr;
    private TextView tvStaff;
    private TextView tvNum;
    private TextView tvOrderTime;
    private TextView tvType;
    private TextView tvAgain;
    private TextView tvFirm;
    private TextView tvPsTime;
    private ImageButton ibPre;
    private TextView tvTitle;
    private ImageView ivHead;

    private OrderDetailConfirmPresenter confirmPresenter;
    /**
     * Stays null until getNetDate runs, which is why the click handlers check it before use.
     */
    private OrderDetailConfirmBean.DataBean data;
    private TextView tvPsPrice;
    private RelativeLayout rlShop;
    /**
     * The order id from the "orderId" extra; it is passed to the presenter for every fetch.
     */
    public String id;
    private TextView mTvPsPhoen;
    private TextView mTvBoxFee;
    private LinearLayout mLlPsLayout;
    private RelativeLayout mRlPsLayout;
    ProgressDialog mProgressDialog;
    private TextView mIvPsPhoneCall;
    private TextView tvTotalMoney;
    private MapView mapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    private AMap.OnMapTouchListener touchListener = new AMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    break;
            }
        }
    };
    private TextView tvPsQuan;
    private TextView tvDaiJinQuan;
    /**
     * The "type" extra, which may be null. Only the exact value "wait" selects the
     * delivery-tracking layout and the refresh behaviour.
     */
    private String type;

    @Override
    protected int initLayout() {
        return R.layout.activity_orderdetails_confirm;
    }

    @Override
    protected void initData() {
        // mProgressDialog is created in initView, so this call depends on initView having run
        // first; getNetDate dismisses it.
        mProgressDialog.show();
        tvTitle.setText("订单详情");
        tvAgain.setText("再来一单");

        // A new presenter and request are made on every call, including each refresh from the
        // "wait" button.
        confirmPresenter = new OrderDetailConfirmPresenter(this, id);
        confirmPresenter.transmitData();

        // "wait".equals is used so that a null type falls into the else branch instead of
        // throwing.
        if ("wait".equals(type)) {
            mRlPsLayout.setVisibility(View.VISIBLE);
            mLlPsLayout.setVisibility(View.GONE);
            mapView.setVisibility(View.VISIBLE);
            tvAgain.setText("刷新配送员位置");
            tvAgain.setOnClickListener(this);
        } else {
            mRlPsLayout.setVisibility(View.GONE);
            mLlPsLayout.setVisibility(View.VISIBLE);
            tvAgain.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        ibPre.setOnClickListener(this);
        tvAgain.setOnClickListener(this);
        rlShop.setOnClickListener(this);
        mIvPsPhoneCall.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");


        tvPsPrice = (TextView) findViewById(R.id.tv_confim_ps);
        rlShop = (RelativeLayout) findViewById(R.id.rl_confirmOrd_shop);
        rvFood = (RecyclerView) findViewById(R.id.rv_confirmOrd_dish);
        tvDiscount = (TextView) findViewById(R.id.tv_confirmOrd_discount);
        tvDiscribe = (TextView) findViewById(R.id.tv_confirmOrd_discribe);
        tvPrice = (TextView) findViewById(R.id.tv_confirmOrd_price);
        tvTime = (TextView) findViewById(R.id.tv_confirmOrd_time);
        tvName = (TextView) findViewById(R.id.tv_fodetails_name);
        tvAddr = (TextView) findViewById(R.id.tv_fodetails_address);
        tvStaff = (TextView) findViewById(R.id.tv_fodetails_staff);
        tvNum = (TextView) findViewById(R.id.tv_fodetails_num);
        tvOrderTime = (TextView) findViewById(R.id.tv_fodetails_date);
        tvType = (TextView) findViewById(R.id.tv_foder_type);
        tvPhone = (TextView) findViewById(R.id.tv_confirmOrd_phone);

        tvAgain = (TextView) findViewById(R.id.tv_gathering);
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        ivHead = (ImageView) findViewById(R.id.iv_orderconfirm_head);
        tvFirm = (TextView) findViewById(R.id.tv_orderinfo_firm);
        tvPsTime = (TextView) findViewById(R.id.tv_ps_time);
        tvTotalMoney = (TextView) findViewById(R.id.tv_confim_total);

        mRlPsLayout = (RelativeLayout) findViewById(R.id.rl_pser);
        mTvPsPhoen = (TextView) findViewById(R.id.tv_indent_ps_name);
        mIvPsPhoneCall = (TextView) findViewById(R.id.tv_indent_staff);
        mLlPsLayout = (LinearLayout) findViewById(R.id.ll_ps_time);
        mTvBoxFee = (TextView) findViewById(R.id.tv_confirm_box);
        mapView = (MapView) findViewById(R.id.map_order_finish);

        aMap = mapView.getMap();
        // The map's lifecycle starts here; onResume, onPause, onSaveInstanceState and onDestroy
        // below forward the rest.
        mapView.onCreate(savedInstanceState);
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        aMap.setOnMapTouchListener(this.touchListener);

        mProgressDialog = new ProgressDialog(this);
        // Touching outside only hides the dialog; the request keeps running, and getNetDate still
        // dismisses it.
        mProgressDialog.setCanceledOnTouchOutside(true);
        mProgressDialog.setMessage("加载中...");
        tvPsQuan = (TextView) findViewById(R.id.tv_confirm_pss);
        tvDaiJinQuan = (TextView) findViewById(R.id.tv_confirm_djqs);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        mProgressDialog.dismiss();
        // Assumes the presenter delivers an OrderDetailConfirmBean; any other Serializable would
        // fail this cast.
        OrderDetailConfirmBean confirmBean = (OrderDetailConfirmBean) serializable;
        data = confirmBean.getData();
        Glide.with(this).load(data.getHeadsmall()).bitmapTransform(new CropCircleTransformation(this)).into(ivHead);
        tvFirm.setText(data.getTitle());

        tvDiscount.setText("￥ " + data.getYouhui() + "元");
        tvDiscribe.setText("订单总价 ￥" + data.getQ_price() + "元");
        tvPrice.setText("共计 " + data.getPrice());
        tvTime.setText(data.getWish_ps_time() + "");
        tvName.setText(data.getConsignee());
        tvPhone.setText(data.getMobile());
        // Joins province, city, area and street address with no separators between them.
        tvAddr.setText(data.getProvince() + data.getCity() + data.getArea() + data.getAddress());
        tvStaff.setText(data.getPs());
        tvNum.setText(data.getOrder_no());
        tvOrderTime.setText(data.getCreatetime());
        tvType.setText("在线支付");
        tvPsPrice.setText("￥ " + data.getPs() + "元");
        // The layout manager is given the product count up front, so it is sized for exactly the
        // items passed to the adapter below.
        rvFood.setLayoutManager(new CustomLayoutManager(this, data.getProduct().size()));
        // This replaces the text set from getPs a few lines above, so the delivery-fee field shows
        // ps_price.
        tvPsPrice.setText("￥ " + data.getPs_price() + "元");

        rvFood.setAdapter(new CustomAdapter(data.getProduct(), this));
        tvPsTime.setText(data.getComplate_time() + "");
        tvTotalMoney.setText("￥ " + data.getPrice() + "元");
        mTvPsPhoen.setText(data.getPs_phone());
        mTvBoxFee.setText("￥ " + data.getBox_price() + "元");

        Log.e("gy", "配送劝：" + data.getRedbag_id() + "\n " + data.getShensu_status());
        // Both coupon fields are left untouched when the value is empty or the literal string
        // "null". For example, a redbag_id of "5" shows "¥ 5", while "null" keeps the layout's
        // default text.
        if (!TextUtils.isEmpty(data.getShensu_status()) && !data.getShensu_status().equals("null")) {
            tvPsQuan.setText("¥ " + data.getShensu_status());
        }
        if (!TextUtils.isEmpty(data.getRedbag_id()) && !data.getRedbag_id().equals("null")) {
            tvDaiJinQuan.setText("¥ " + data.getRedbag_id());
        }


        // The reason row is only ever made visible here; a later refresh with an empty reason does
        // not hide it again.
        if (!TextUtils.isEmpty(data.getS_reason())) {
            findViewById(R.id.ll_reson).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_reson)).setText(data.getS_reason());
        }


        // The marker is drawn even when the map is hidden for non-"wait" orders, so every path
        // needs valid coordinates in the data.
        showMapView();
        shwoShopInfo();

    }

    /**
     * Looks up the shop views on each call and sets their text from the seller object. The call
     * button dials the seller's phone as read from data at the moment of the click.
     */
    private void shwoShopInfo() {
        TextView tvAddress = (TextView) findViewById(R.id.tv_shop_address);
        TextView tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        TextView tvShopPhone = (TextView) findViewById(R.id.tv_shop_phone);
        TextView tvStaff = (TextView) findViewById(R.id.tv_shop_phone_staff);
        tvShopName.setText(data.getSeller().getShop_name());
        tvAddress.setText(data.getSeller().getShop_address());
        tvShopPhone.setText(data.getSeller().getPhone());
        tvStaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallUtil.callUser(OrderDetailsConfirmActivity.this, data.getSeller().getPhone());
            }
        });
    }


    private void showMapView() {
        // Clearing first keeps repeated refreshes from stacking markers. The camera then centres
        // on ps_lat/ps_lnt at zoom 15, with one red marker at the same point.
        aMap.clear();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(data.getPs_lat(), data.getPs_lnt()), 15));

        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(data.getPs_lat(), data.getPs_lnt()));// 设置点标记的经纬度对象
        options.title("当前位置");
        options.visible(true);// 设置为true时才会显示在地图上
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.location_red_1));
        options.icon(descriptor);
        aMap.addMarker(options);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_view:
                PageAnim.leftOutAnim(this);
                break;
            case R.id.tv_gathering:
                // In "wait" mode the button re-runs initData, which fetches again; getNetDate then
                // moves the marker to the new delivery position.
                if ("wait".equals(type)) {
                    initData();
                } else if (data != null) {
                    // Shown as a separate dialog that both callbacks dismiss, so it closes on
                    // success and on error alike.
                    final ProgressDialog dialog = ProgressDialog.show(this, "", "加载中");
                    OkGo.<String>post("https://buyer-api.example/userapi/user/againOrder")
                            .params("order_id", data.getId() + "")
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    dialog.dismiss();

                                    // The response is parsed into NewOrderBean. Only code 0 opens
                                    // ConfirmOrderActivity with the new orderId and shop_id; any
                                    // other code just closes the dialog with no message.
                                    NewOrderBean newOrderBean = new Gson().fromJson(s, NewOrderBean.class);
                                    if (newOrderBean.getState().getCode() == 0) {
                                        String shop_id = newOrderBean.getData().getShop_id();
                                        String order_id = newOrderBean.getData().getOrderId();
                                        Intent intent = new Intent(OrderDetailsConfirmActivity.this, ConfirmOrderActivity.class);
                                        intent.putExtra("orderId", order_id);
                                        intent.putExtra("shop_id", shop_id);
                                        startActivity(intent);
                                    }

                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    dialog.dismiss();
                                }
                            });
                }

                break;
            case R.id.rl_confirmOrd_shop:
                if (data != null)
                    PageAnim.leftInAnimClose(this, BuyerShopActivity.class, Integer.valueOf(data.getShop_id()), "bussnessId");
                break;
            case R.id.tv_indent_staff:
                if (data != null)
                    CallUtil.callUser(this, data.getPs_phone());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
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
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Mirrors the reorder response, filled by Gson by field name: state holds code and msg, and
     * data holds orderId and shop_id.
     */
    @SuppressWarnings("all")
    private static class NewOrderBean {

        private State state;
        private Data data;

        public State getState() {
            return state;
        }

        public void setState(State state) {
            this.state = state;
        }

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class State {

            private int code;
            private String msg;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }

        public static class Data {

            private String orderId;
            private String shop_id;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }
        }
    }
}
