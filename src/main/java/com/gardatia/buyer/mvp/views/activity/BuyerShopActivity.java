/*
 * Shows one shop, identified by the integer "bussnessId" extra. It loads the shop header through
 * ShopInfoPresenter and the user's collected shops through EvaluationToCollectPresenter, and both
 * answer through getNetDate or sendMeCollectBean. Three tab fragments (products, shop info,
 * reviews) each receive the same id. Pull-to-refresh works only on the first tab, and both the
 * page listener and EventBean events enforce this. The activity registers with EventBus in
 * initData and unregisters in onDestroy, and the collect button flips its icon and flag locally
 * before sending the keep request.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.base.BasePageAndTabAdapter;
import com.gardatia.buyer.mvp.model.bean.EventBean;
import com.gardatia.buyer.mvp.model.bean.KeepShopBean;
import com.gardatia.buyer.mvp.model.bean.MeCollectBean;
import com.gardatia.buyer.mvp.model.bean.ShopInfoBean;
import com.gardatia.buyer.mvp.precenter.EvaluationToCollectPresenter;
import com.gardatia.buyer.mvp.precenter.IEvaluationToCollectPresenter;
import com.gardatia.buyer.mvp.precenter.KeepShopPresenter;
import com.gardatia.buyer.mvp.precenter.ShopInfoPresenter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.base.StartPrice;
import com.gardatia.buyer.mvp.views.fragment.BusinessmenFragment;
import com.gardatia.buyer.mvp.views.fragment.CommodityFragment;
import com.gardatia.buyer.mvp.views.fragment.EvaluationFragment;
import com.gardatia.buyer.mvp.views.view.MarqueView;
import com.gardatia.buyer.utils.IntentUtils;
import com.gardatia.buyer.utils.LogUtils;
import com.gardatia.buyer.utils.PageAnim;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyerShopActivity extends BaseActivity implements IEvaluationToCollectPresenter
        , SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static handle to the most recently initialised instance, assigned in initData.
     */
    public static BuyerShopActivity activity;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageButton search;
    private ImageButton keep;
    private ImageButton back;
    private ImageButton sousuo;
    private ImageButton share;
    private ImageButton chat;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    //presenter
    private ShopInfoPresenter shopInfoPresenter;
    private EvaluationToCollectPresenter presenter;
    private ShopInfoBean shopInfoBean;

    private MarqueView zongzhi;
    private ImageView shopImage;
    private MarqueView shopName;
    private TextView qisong;
    private TextView peisong;
    private TextView tvQuan;
    private CommodityFragment commodityFragment;


    @Override
    protected int initLayout() {
        return R.layout.activity_evaluation;
    }

    private ImageView backgroud;
    /**
     * True when this shop's id appears in the user's collection list. The collect button flips it
     * before the request is sent.
     */
    private boolean isCollected;
    /**
     * Read once from the intent; getCollectId compares it with collected shop ids, and every
     * presenter and fragment is built with it.
     */
    private volatile int bussnessId;


    @Override
    protected void initData() {
        activity = this;
        //商家信息请求
        bussnessId = (int) getIntent().getExtras().get("bussnessId");
        shopInfoPresenter = new ShopInfoPresenter(this, bussnessId, null);
        // The request starts before the pager is built; its result arrives later in getNetDate as
        // a ShopInfoBean.
        shopInfoPresenter.transmitData();
        //收藏商品
        presenter = new EvaluationToCollectPresenter(this, this);
        presenter.transmitData();

        //viewpager
        BasePageAndTabAdapter mAdapter = new BasePageAndTabAdapter(getSupportFragmentManager());
        ArrayList<Fragment> datas = new ArrayList<>();
        // Kept in a field because onRefresh reaches into this fragment's shopProductListPresenter.
        commodityFragment = new CommodityFragment(this, bussnessId);
        datas.add(commodityFragment);
        datas.add(new BusinessmenFragment(this, bussnessId));
        datas.add(new EvaluationFragment(this, bussnessId));

        mAdapter.setData(datas);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("商品");
        titles.add("商家信息");
        titles.add("评价");
        mAdapter.setTitles(titles);
        viewPager.setAdapter(mAdapter);
        // A limit of 2 with three pages keeps all three fragments alive once created, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        // Registering here is required for onReceiver to get EventBean posts; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initListener() {
        search.setOnClickListener(this);
        keep.setOnClickListener(this);
        back.setOnClickListener(this);
        sousuo.setOnClickListener(this);
        share.setOnClickListener(this);
        chat.setOnClickListener(this);
        tvQuan.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the products tab (position 0) allows the swipe gesture, because onRefresh
                // reloads just the shop info and the product list.
                if (position == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe
    public void onReceiver(EventBean bean) {
        // Applies the same rule from an EventBean position: 0 enables refresh, and any other value
        // such as 2 disables it.
        swipeRefreshLayout.setEnabled(bean.position == 0 ? true : false);
    }

    @Override
    protected void initView() {
        // The views found here are dereferenced by initData, initListener and getNetDate.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.evalution_swipe);
        backgroud = (ImageView) findViewById(R.id.iv_backgroud);
        tabLayout = (TabLayout) findViewById(R.id.tl_shangpinlist);
        viewPager = (ViewPager) findViewById(R.id.gaoxiao);
        shopName = (MarqueView) findViewById(R.id.tv_merchantName);
        qisong = (TextView) findViewById(R.id.tv_qisong);
        peisong = (TextView) findViewById(R.id.tv_peisong);
        shopImage = (ImageView) findViewById(R.id.iv_merchantImage);
        zongzhi = (MarqueView) findViewById(R.id.mq_zongzhi);
        search = (ImageButton) findViewById(R.id.ib_sousuo);
        back = (ImageButton) findViewById(R.id.ib_evaluteback);
        keep = (ImageButton) findViewById(R.id.ib_shoucang);
        sousuo = (ImageButton) findViewById(R.id.ib_sousuo);
        share = (ImageButton) findViewById(R.id.ib_fenxiang);
        chat = (ImageButton) findViewById(R.id.ib_chat);
        tvQuan = (TextView) findViewById(R.id.tv_evalution_quan);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        // Any result ends the spinner, including keep-shop replies.
        swipeRefreshLayout.setRefreshing(false);
        if (serializable instanceof ShopInfoBean) {
            shopInfoBean = (ShopInfoBean) serializable;
            //获取信息
            shopName.setText(shopInfoBean.getData().getTitle() + "  " + shopInfoBean.getData().getSchool_name());
            qisong.setText("起送：¥" + shopInfoBean.getData().getStart_price());
            peisong.setText("配送：¥" + shopInfoBean.getData().getPs_price());
            Glide.with(this)
                    .load(shopInfoBean.getData().getHeadsmall())
                    .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                    .placeholder(R.mipmap.rexiao)
                    .into(shopImage);
            // The shop's start price is broadcast as a sticky StartPrice event, so a subscriber on the
            // bus gets it also when it registers after the answer.
            EventBus.getDefault().postSticky(new StartPrice(shopInfoBean.getData().getStart_price()));
            // The shop's title and small head image are cached in shared preferences under
            // "shopName" and "shopHeadSmall".
            SPUtils.put(getApplicationContext(), "shopName", shopInfoBean.getData().getTitle());
            SPUtils.put(getApplicationContext(), "shopHeadSmall", shopInfoBean.getData().getHeadsmall());
        } else if (serializable instanceof KeepShopBean) {
            KeepShopBean keepShopBean = (KeepShopBean) serializable;
            int code = keepShopBean.getState().getCode();
            String msg = keepShopBean.getState().getMsg();
            // The server's message is shown as a toast whatever the result code is.
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_sousuo) {
            PageAnim.leftInAnim(this, SerachHistoryActivity.class);

        } else if (id == R.id.ib_evaluteback) {
            this.finish();
        } else if (id == R.id.ib_shoucang) {     //收藏请求
            int uid = (int) SPUtils.get(this, "uid", 0);
            String token = (String) SPUtils.get(this, "token", "");
            // An empty token means the user is not logged in. A dialog then offers to open the
            // login screen, and no keep request is sent.
            if (token.isEmpty() || token.equals("")) {
                new AlertDialog.Builder(this)
                        .setMessage("登录之后才能收藏商品")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                IntentUtils.intentToLoginActivity(BuyerShopActivity.this);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();

            } else {
                // The icon and flag change before the request goes out, so the button reacts at
                // once; the reply only produces a toast and does not reset the icon.
                if (isCollected) {
                    keep.setImageResource(R.mipmap.xihuan);//喜欢
                    isCollected = false;

                } else if (!isCollected) {
                    keep.setImageResource(R.mipmap.shoucang);
                    isCollected = true;
                }

                // A new presenter is built on every tap, and it carries the shop id.
                KeepShopPresenter keepShopPresenter = new KeepShopPresenter(this, bussnessId);
                keepShopPresenter.transmitData();

            }
            isFastClick(1000);
        } else if (id == R.id.ib_fenxiang) {
        } else if (id == R.id.ib_chat) {
            // Chat only reacts when shop info has not loaded yet, by showing a toast.
            if (shopInfoBean == null) {
                Toast.makeText(this, "该卖家不存在", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.tv_evalution_quan) {
            Intent intent = new Intent(this, QuanActivity.class);
            // The shop id is the page's own, so the label works also before the shop info has arrived.
            intent.putExtra("shopId", bussnessId + "");
            startActivity(intent);
        }
    }

    /**
     * Static, so it is shared by every instance and by every caller of isFastClick.
     */
    private static long lastClickTime;

    /**
     * Returns true when called within the interval of the last accepted call; only accepted calls
     * move lastClickTime. Example: lastClickTime 5000 and interval 1000; a call at 5600 returns
     * true and leaves 5000; a call at 6200 returns false and stores 6200.
     */
    public static boolean isFastClick(long ClickIntervalTime) {
        long ClickingTime = System.currentTimeMillis();
        if ((ClickingTime - lastClickTime) < ClickIntervalTime) {
            return true;
        } else {
            lastClickTime = ClickingTime;
            return false;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep delivering EventBean posts to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void sendMeCollectBean(MeCollectBean meCollectBean) {
        /***
         *
         * 将你当前的id和返回的商家id进行对比
         */
        isCollected = getCollectId(meCollectBean);
//        按钮有无底色判断
        if (isCollected) {
            keep.setImageResource(R.mipmap.shoucang);
        } else if (!isCollected) {
            keep.setImageResource(R.mipmap.xihuan);//喜欢
        }

    }

    /**
     * A linear scan that returns true on the first matching id; a null bean gives false. Example:
     * ids 3, 7, 12 with shop id 7 match at index 1.
     */
    private boolean getCollectId(MeCollectBean meCollectBean) {
        if (meCollectBean != null) {
            for (int i = 0; i < meCollectBean.getData().size(); i++) {
                int bussessId = meCollectBean.getData().get(i).getId();
                LogUtils.e(bussessId + "");
                if (this.bussnessId == bussessId) {
                    return true;
                }

            }
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // Reloads only the shop header and the first tab's product list; collection state is not
        // fetched again.
        shopInfoPresenter.transmitData();
        commodityFragment.shopProductListPresenter.transmitData();
    }
}
