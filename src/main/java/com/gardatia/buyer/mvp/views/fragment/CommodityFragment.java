/*
 * Shows one shop's products in a sticky-header list with a category list beside it. It also keeps
 * a shopping cart in bottomSheetList, which a bottom sheet displays and edits. Product data comes
 * back from ShopProductListPresenter through sendShopProductListBean. Cart rows are added through
 * updataBottomsheetAdapter and changed through updataAdaptertToCart. The minus, plus and clear
 * paths all end in updataCartTitle, which recomputes the total, checks it against the minimum
 * order price and stores it in the price label's tag. Submitting sends the cart through
 * DealCartPresenter, sendDealCartBean opens ConfirmOrderActivity, and a matching result clears the
 * cart, posts PaySuccessEvent and finishes the host activity.
 */
package com.gardatia.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.BottomSheetBean;
import com.gardatia.buyer.mvp.model.bean.DealCartBean;
import com.gardatia.buyer.mvp.model.bean.EventBean;
import com.gardatia.buyer.mvp.model.bean.PaySuccessEvent;
import com.gardatia.buyer.mvp.model.bean.ShopProductListBean;
import com.gardatia.buyer.mvp.model.bean.StickBean;
import com.gardatia.buyer.mvp.precenter.DealCartPresenter;
import com.gardatia.buyer.mvp.precenter.IDealCartPresenter;
import com.gardatia.buyer.mvp.precenter.IShopProductListPresenter;
import com.gardatia.buyer.mvp.precenter.ShopProductListPresenter;
import com.gardatia.buyer.mvp.views.activity.ConfirmOrderActivity;
import com.gardatia.buyer.mvp.views.adapter.BottomSheetAdapter;
import com.gardatia.buyer.mvp.views.adapter.CommodityRecycleAdapter;
import com.gardatia.buyer.mvp.views.adapter.CommodityStickAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.base.BaseFragment;
import com.gardatia.buyer.mvp.views.base.StartPrice;
import com.gardatia.buyer.utils.OpenDialogSwitchUtil;
import com.gardatia.buyer.utils.SPUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@SuppressLint("ValidFragment")
public class CommodityFragment extends BaseFragment implements IShopProductListPresenter, IDealCartPresenter {

    private RelativeLayout mRlCart;
    private BottomSheetLayout mBottomSheetLayout;
    public TextView mTvCartPrice;
    private Button mBtSubmitOrder;
    /**
     * Id of the shop whose products are loaded; it is also sent with the order and with every cart
     * item.
     */
    private int shopid;
    public StickyListHeadersListView mShlvGoods;
    private RecyclerView mRvLeftCat;
    /**
     * Cart rows shared by the bottom sheet adapter, the totals in updataCartTitle and the order
     * JSON; it is created in initData before anything reads it.
     */
    public volatile List<BottomSheetBean> bottomSheetList;
    private BottomSheetAdapter mBottomSheetGoodsAdapter;
    private TextView mTvCartSendFee;
    /**
     * Minimum order amount from the sticky StartPrice event; it stays 0 until that event arrives,
     * so until then any total counts as enough.
     */
    private float startPrice;
    public ShopProductListPresenter shopProductListPresenter;
    private LinearLayout layout;
    private TextView closeCart;

    public CommodityFragment(Activity activity, int shopid) {
        super(activity);
        this.shopid=shopid;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_commodity;
    }

    @Override
    protected void initListener() {
        //侦听器
        mRlCart.setOnClickListener(this);
        mBtSubmitOrder.setOnClickListener(this);

        // Every scroll callback, not only a change of the first row, posts the first visible
        // position to the default EventBus for any subscriber.
        mShlvGoods.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                EventBean eventBean = new EventBean();
                eventBean.position = firstVisibleItem;
                EventBus.getDefault().post(eventBean);
            }
        });
    }


    @Override
    public void initView() {
        //初始化视图
        mShlvGoods = (StickyListHeadersListView) view.findViewById(R.id.slhlv_list);
        mRvLeftCat = (RecyclerView) view.findViewById(R.id.rv_commoditySort);
        mRlCart = (RelativeLayout) view.findViewById(R.id.rl_cart);
        mTvCartSendFee = (TextView) view.findViewById(R.id.tv_cartQiSong);
        mBottomSheetLayout = (BottomSheetLayout) view.findViewById(R.id.bsl_cartProduct);
        mTvCartPrice = (TextView) view.findViewById(R.id.tv_count);
        mBtSubmitOrder = (Button) view.findViewById(R.id.bt_cartQiSobtng);
        //EventBus: registered once the views are found, as a sticky StartPrice is handed on at once
        EventBus.getDefault().register(this);

    }

    @Override
    public void initData() {
        // The presenter answers through sendShopProductListBean on this fragment, which is passed
        // as the callback.
        shopProductListPresenter = new ShopProductListPresenter(null, shopid,this);
        shopProductListPresenter.transmitData();

        // Must exist before getBottomSheet runs, since that method reads its size and hands it to
        // the sheet adapter.
        bottomSheetList = new ArrayList<>();

        // Builds the sheet once up front so that mBottomSheetGoodsAdapter and layout are set
        // before the cart is first opened; updataBottomsheetAdapter and updataCartTitle use both.
        getBottomSheet();

    }


    //Fragment可见时
    @Override
    public void onResume() {
        super.onResume();
        // Requests the product list again on each resume, so sendShopProductListBean rebuilds both
        // adapters with fresh data.
        shopProductListPresenter.transmitData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //购物车
            case R.id.rl_cart:
                if (mBottomSheetLayout.isSheetShowing()) {
                    mBottomSheetLayout.dismissSheet();
                } else {
                    // Each opening inflates a new sheet view, which replaces the adapter and
                    // clear-row fields that the cart methods use.
                    mBottomSheetLayout.showWithSheetView(getBottomSheet());
                }
                break;
            //提交订单
            case R.id.bt_cartQiSobtng:

                // A missing token is read as the default empty string, which opens the switch
                // dialog instead of ordering.
                String token = (String) SPUtils.get(activity, "token", "");
                if (TextUtils.isEmpty(token)) {
                    OpenDialogSwitchUtil.openDialog(R.layout.dialog_switch, activity);
                } else {
                    // Orders are submitted here with an empty password.
                    commitOrder("");
                }

                break;
        }
    }

    /**
     * 提交订单
     * @param pwd
     */
    private void commitOrder(String pwd) {

        String token = (String) SPUtils.get(getContext(), "token", "");
        // The total comes from the tag that updataCartTitle sets, as a two-decimal string, so
        // updataCartTitle must have run before an order is sent.
        String totalPrice = mTvCartPrice.getTag().toString();
        JSONArray jsonArray = changeArrayDateToJson(token, totalPrice);

        //请求参数
        HashMap<String, String> orderMap = new HashMap<>();
        orderMap.put("token", token);
        orderMap.put("shop_id", shopid + "");
        orderMap.put("price", totalPrice);
        orderMap.put("arr", jsonArray.toString());
        orderMap.put("arr", jsonArray.toString());
        orderMap.put("password",pwd);

        //提交订单
        DealCartPresenter presenter = new DealCartPresenter((BaseActivity) activity, this, orderMap);
        presenter.transmitData();

    }

    //将购物车数据转为JSONArray
    private JSONArray changeArrayDateToJson(String token, String totalPrice) {

        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        // One JSON object per cart row, holding its count, title, price, id, the token and the
        // shop id; an item whose put fails is logged and left out, while the rest are still sent.
        for (int i = 0; i < bottomSheetList.size(); i++) {

            JSONObject item = new JSONObject();
            //请求参数
            try {
                item.put("num", bottomSheetList.get(i).getCount());
                item.put("product_title", bottomSheetList.get(i).getGoodname());
                item.put("price", bottomSheetList.get(i).getGoodprice());
                item.put("product_id", bottomSheetList.get(i).getId());
                item.put("product_attr", bottomSheetList.get(i).getId());
                item.put("option_id", bottomSheetList.get(i).getId());
                item.put("token", token);
                item.put("shop_id", shopid);
                jsonArray.put(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                object.put("arr", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return jsonArray;
    }

    //获取起送价格
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getStartPrice(StartPrice message) {

        // Float.valueOf throws NumberFormatException if the message is not numeric. For example,
        // message "20" gives startPrice 20.0 and the label text "20" followed by the suffix.
        startPrice = Float.valueOf(message.getMsg());
        mTvCartSendFee.setText(message.getMsg() + "起送");
    }

    //商品列表
    @Override
    public void sendShopProductListBean(ShopProductListBean shopProductListBean) {


        List<ShopProductListBean.DataBean> data = shopProductListBean.getData();

        //控件粘性布局
        List<StickBean> list = new ArrayList<>();

        // Flattens every category's products into one list in category order; two categories with
        // 3 and 2 products give 5 rows.
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getList().size(); j++) {
                StickBean bean = new StickBean();
                bean.setPrice(data.get(i).getList().get(j).getPrice());
                bean.setTitle(data.get(i).getList().get(j).getTitle());
                bean.setHeadsmall(data.get(i).getList().get(j).getHeadsmall());
                bean.setId(data.get(i).getList().get(j).getId());
                bean.setName(data.get(i).getList().get(j).getName());
                bean.setMin_buy_num(data.get(i).getList().get(j).getMin_buy_num());
                bean.setOption_ids(data.get(i).getList().get(j).getOption_ids());
                bean.setYcnt(data.get(i).getList().get(j).getYcnt());
                bean.setY_price(data.get(i).getList().get(j).getY_price());
                bean.setUnit(data.get(i).getList().get(j).getUnit());
                // Weight is copied only when it is non-empty; otherwise the bean keeps its own
                // default.
                if (!TextUtils.isEmpty(data.get(i).getList().get(j).getWeight())) {
                    bean.setWeight(data.get(i).getList().get(j).getWeight());
                }
                list.add(bean);
            }
        }

        //粘性布局适配器
        CommodityStickAdapter commodityStickAdapter = new CommodityStickAdapter(getContext(), list, this, activity);
        mShlvGoods.setAdapter(commodityStickAdapter);


        //左侧分类RecyclerView
        mRvLeftCat.setLayoutManager(new LinearLayoutManager(getContext()));
        // The category list gets the whole response rather than the flattened rows.
        CommodityRecycleAdapter commodityRecycleAdapter = new CommodityRecycleAdapter(getContext(), shopProductListBean,this);
        mRvLeftCat.setAdapter(commodityRecycleAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //创建底部弹出视图
    public View getBottomSheet() {
        // Inflated against the sheet layout for its layout params but not attached, because
        // showWithSheetView adds it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_bottomsheet, mBottomSheetLayout, false);
        layout = (LinearLayout) view.findViewById(R.id.ll_clearcart);
        closeCart = (TextView) view.findViewById(R.id.tv_close_cart);
        closeCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetLayout.dismissSheet();
            }
        });
        // A fresh inflation keeps the layout's own visibility for the clear row, so it is hidden
        // here when the cart is empty.
        if(bottomSheetList.size()==0){
            layout.setVisibility(View.GONE);
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(activity).setMessage("清空购物车").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Clears the rows, then refreshes the list and totals before closing, so
                        // the price label and submit button match the empty cart.
                        bottomSheetList.clear();
                        layout.setVisibility(View.GONE);
                        mBottomSheetGoodsAdapter.notifyDataSetChanged();
                        updataCartTitle();
                        mBottomSheetLayout.dismissSheet();
                    }
                })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_cartview);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBottomSheetGoodsAdapter = new BottomSheetAdapter(getContext(), bottomSheetList, this);
        rv.setAdapter(mBottomSheetGoodsAdapter);

        return view;
    }

    //添加条目到底部BottomSheet并按id去重
    public void updataBottomsheetAdapter(BottomSheetBean bottomSheetBean) {
        // Appends the row and then removes later rows whose id matches an earlier one, so a
        // product already in the cart keeps its first row. For example, [A(id 5), B(id 7)] plus
        // C(id 5) becomes [A, B, C], and C is dropped when i=0 and j=2. Totals are not recomputed
        // here.
        bottomSheetList.add(bottomSheetBean);
        for (int i = 0; i < bottomSheetList.size() - 1; i++) {
            for (int j = bottomSheetList.size() - 1; j > i; j--) {
                if (bottomSheetList.get(j).getId() == bottomSheetList.get(i).getId()) {
                    bottomSheetList.remove(j);
                }
            }
        }

        mBottomSheetGoodsAdapter.notifyDataSetChanged();
    }

    //底部BottomSheet条目操作
    public void updataAdaptertToCart(int position, int type) {
        switch (type) {
            //购物车条目中的减号
            case 0:

                // Minus: a row at zero is removed at once; otherwise the count drops by one and
                // the row is removed when it reaches zero, so a count of 1 becomes 0 and the row
                // goes.
                int count =bottomSheetList.get(position).getCount();
                if (count == 0) {
                    bottomSheetList.remove(position);
                } else {

                    bottomSheetList.get(position).setCount(--count);
                    if (count == 0) {
                        bottomSheetList.remove(position);
                    }
                }
                mBottomSheetGoodsAdapter.notifyDataSetChanged();
                updataCartTitle();
                break;



            //购物车条目中的加号
            case 1:
                // Plus raises the count by one; type values other than 0 and 1 do nothing.
                count =bottomSheetList.get(position).getCount();
                bottomSheetList.get(position).setCount(++count);


                mBottomSheetGoodsAdapter.notifyDataSetChanged();
                updataCartTitle();

                break;
        }
    }

    //购物车价格修改
    public void updataCartTitle() {
        float total = 0;
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);

        for (int i = 0; i < bottomSheetList.size(); i++) {
            // The total is the sum of each row's getAllPrice.
            total += bottomSheetList.get(i).getAllPrice();
        }

        //判断是否起送
        if (total >= startPrice) {
            mBtSubmitOrder.setVisibility(View.VISIBLE);
            mTvCartSendFee.setVisibility(View.GONE);
        } else {
            mTvCartSendFee.setVisibility(View.VISIBLE);
            mTvCartSendFee.setText("差¥" + nf.format(startPrice - total) + "起送");
            mBtSubmitOrder.setVisibility(View.GONE);
        }

        String result = String.format("%.2f", total);
        mTvCartPrice.setText("￥ " + result);
        // The same two-decimal string shown on screen is kept as the tag that commitOrder sends as
        // the price.
        mTvCartPrice.setTag(result);
        if(bottomSheetList.size()==0){
            layout.setVisibility(View.GONE);
        }
    }

    //提交订单
    @Override
    public void sendDealCartBean(DealCartBean bean) {

        String orderId = bean.getData().getOrderId();
        String shop_id = bean.getData().getShop_id();

        // Both values are stored in preferences, each under its own value as the key.
        SPUtils.put(getContext(), orderId, orderId);
        SPUtils.put(getContext(), shop_id, shop_id);

        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("shop_id", shop_id);
        // Request code 117 is the one onActivityResult checks for on return.
        startActivityForResult(intent, 117);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 117 answered with result 1172 clears the cart; any other result leaves it
        // as it is.
        if (requestCode == 117 && resultCode == 1172) {

            //1.清空购物车
            bottomSheetList.clear();
            layout.setVisibility(View.GONE);
            mBottomSheetGoodsAdapter.notifyDataSetChanged();
            updataCartTitle();
            mBottomSheetLayout.dismissSheet();
            //2.通知支付成功
            EventBus.getDefault().post(new PaySuccessEvent());
            getActivity().finish();

        }
    }
}
