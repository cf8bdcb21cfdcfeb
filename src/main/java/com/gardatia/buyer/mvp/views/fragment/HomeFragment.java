/*
 * Builds the buyer home screen: a banner carousel, a looping notice ticker, a recommended category
 * list with a paged grid, up to four top group-buy entries and a shop list, with swipe-to-refresh
 * over them. initView binds the views and adapters and starts a one-shot location fix, and
 * initData starts the category, banner and notice presenters, which report back through the onGet
 * callbacks this class implements. The location callback writes the coordinates into static fields
 * and only then requests the shop list, so that request carries the fix. The shop and group-buy
 * requests are posted directly with OkGo, and each closes the refresh spinner when it finishes.
 * Taps go through onClick and the item listeners to other screens, passing ids as intent extras.
 */
package com.gardatia.buyer.mvp.views.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.TopGroupBean;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.bean.BulletinBean;
import com.gardatia.buyer.mvp.model.bean.HomeBannerBean;
import com.gardatia.buyer.mvp.model.bean.HomeShopBean;
import com.gardatia.buyer.mvp.model.bean.TopCategoryBean;
import com.gardatia.buyer.mvp.precenter.BulletinPresenter;
import com.gardatia.buyer.mvp.precenter.HomeBannerPresenter;
import com.gardatia.buyer.mvp.precenter.IBulletinPresenter;
import com.gardatia.buyer.mvp.precenter.IHomeBannerPresenter;
import com.gardatia.buyer.mvp.precenter.IHomeShopPresenter;
import com.gardatia.buyer.mvp.precenter.ITopCategoryPrecenter;
import com.gardatia.buyer.mvp.precenter.TopCategoryPresenter;
import com.gardatia.buyer.mvp.views.activity.AllGruopActivity;
import com.gardatia.buyer.mvp.views.activity.BuyerShopActivity;
import com.gardatia.buyer.mvp.views.activity.GroupDetailActivity;
import com.gardatia.buyer.mvp.views.activity.IntShopActivity;
import com.gardatia.buyer.mvp.views.activity.NoticeDetailActivity;
import com.gardatia.buyer.mvp.views.activity.SelectProvinceActivity;
import com.gardatia.buyer.mvp.views.activity.SerachHistoryActivity;
import com.gardatia.buyer.mvp.views.adapter.HomeGroupAdapter;
import com.gardatia.buyer.mvp.views.adapter.HomeRecycleAdapter;
import com.gardatia.buyer.mvp.views.adapter.ShopRecycleviewAdapter;
import com.gardatia.buyer.mvp.views.base.BaseFragment;
import com.gardatia.buyer.mvp.views.listener.MapLocationListener;
import com.gardatia.buyer.mvp.views.view.CustomSwipeToRefresh;
import com.gardatia.buyer.mvp.views.view.LooperTextView;
import com.gardatia.buyer.mvp.views.view.SelectGridView;
import com.gardatia.buyer.mvp.views.view.saoyisao.CaptureActivity;
import com.gardatia.buyer.utils.CurrentPositionUtil;
import com.gardatia.buyer.utils.IntentSwich;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Suppresses the lint check that expects fragments to have a public no-argument constructor, since
 * this one takes the host Activity.
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment implements IHomeShopPresenter,
        ITopCategoryPrecenter,
        IHomeBannerPresenter,
        IBulletinPresenter,
        BaseQuickAdapter.OnItemClickListener,
        AMapLocationListener {
    /**
     * Request code sent with the camera permission request made from the scan button.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 1;
    private RecyclerView mRvHomeRecomCat;//推荐分类列表
    private ViewPager mVpHomeGridCat;//九宫格
    private LinearLayout mlinear; // 选择点
    private ConvenientBanner convenientBanner;//广告轮播
    public ImageButton scan;//扫一扫
    private RelativeLayout rlSerach;//搜索框
    public RecyclerView shopRecycle;//商店列表
    public CustomSwipeToRefresh refresh;
    private ShopRecycleviewAdapter adapter;
    /**
     * Kept so the banner click listener and LocalImageHolderView can look up the item for a page
     * position.
     */
    private List<HomeBannerBean.DataBean> homeBannerList;
    /**
     * Stays null until a category result is stored, and the refresh timeout checks this to decide
     * whether to show its toast.
     */
    private List<TopCategoryBean.DataBean> mTopCateBean;
    private LooperTextView gonggao;
    /**
     * Notice titles given to the ticker; onGetHomeNotice appends to it.
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * Backing list shared with the shop adapter; loadData changes it in place so the adapter keeps
     * seeing the same list.
     */
    private List<HomeShopBean.DataBean> list;
    private ImageView tvLocation;
    private TextView tvAdress;
    /**
     * Static and 0.0 until the first fix; loadData and HomeRecycleAdapter read these coordinates.
     */
    public static double latitude;
    public static double longitude;
    private LinearLayout llGroup;
    private RecyclerView rvGroup;
    private HomeGroupAdapter mAdapter;
    private TextView tvGroup;
    public AMapLocationClient mLocationClient = null;//定位
    public AMapLocationClientOption mLocationOption = null;
    private boolean postion = false;
    /**
     * Group-buy items shown by mAdapter, filled in place by topGroup and capped at four.
     */
    private List<TopGroupBean.DataBean> mList = new ArrayList<>();

    public EditText dizhi;

    public MapLocationListener mLocationListener;

    public HomeFragment(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home_buyer;
    }

    @Override
    protected void initListener() {
        // The fragment itself handles these clicks, and onClick tells them apart by view id.
        scan.setOnClickListener(this);
        rlSerach.setOnClickListener(this);
    }

    @Override
    public void initView() {
        //商品数据
        list = new ArrayList<>();
        mRvHomeRecomCat = (RecyclerView) view.findViewById(R.id.rv_homeList);
        dizhi = (EditText) view.findViewById(R.id.tv_dizhi);
        mVpHomeGridCat = (ViewPager) view.findViewById(R.id.vp_homeGrid);
        mlinear = (LinearLayout) view.findViewById(R.id.ll_point);
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.vp_homePager);
        scan = (ImageButton) view.findViewById(R.id.ib_saoyisao);
        rlSerach = (RelativeLayout) view.findViewById(R.id.rl_search);
        shopRecycle = (RecyclerView) view.findViewById(R.id.rv_shoplist);
        refresh = (CustomSwipeToRefresh) view.findViewById(R.id.srl_refresh);
        gonggao = (LooperTextView) view.findViewById(R.id.vt_gonggao);
        shopRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps list directly, so loadData only has to refill that list and call
        // notifyDataSetChanged.
        adapter = new ShopRecycleviewAdapter(R.layout.item_classifyproduct, list, activity);
        shopRecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        tvLocation = (ImageView) view.findViewById(R.id.ib_location);
        tvAdress = (TextView) view.findViewById(R.id.tv_adress);
        tvLocation.setOnClickListener(this);
        tvAdress.setSelected(true);

        CurrentPositionUtil.getCurrentPosition(activity);

        llGroup = (LinearLayout) view.findViewById(R.id.ll_group);
        rvGroup = (RecyclerView) view.findViewById(R.id.recyclerView);
        tvGroup = (TextView) view.findViewById(R.id.tv_group_more);
        tvGroup.setOnClickListener(this);
        //定位
        initPosition();
        //团购
        mAdapter = new HomeGroupAdapter(R.layout.item_home_group, mList);
        rvGroup.setLayoutManager(new LinearLayoutManager(activity));
        rvGroup.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, GroupDetailActivity.class);
                // The id is sent as a String extra by concatenating it with an empty string.
                intent.putExtra("id", "" + mList.get(position).getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData() {
        // Each presenter is given this as its callback target, so results come back through
        // onGetTopCat, onGetHomeBanner and onGetHomeNotice; the category presenter is final so the
        // refresh listener can call it again.
        final TopCategoryPresenter topCategoryPresenter = new TopCategoryPresenter(null, this);
        topCategoryPresenter.transmitData();
        HomeBannerPresenter homeBannerPresenter = new HomeBannerPresenter(null, this);
        homeBannerPresenter.transmitData();
        BulletinPresenter presenter = new BulletinPresenter(null, this);
        presenter.transmitData();
        // A pull reloads group buys, the shop list with every filter at 0 and the categories;
        // banners and notices are not reloaded.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                topGroup();
                loadData(0, 0, 0, 0);
                topCategoryPresenter.transmitData();
                //刷新五秒后如果分类数据为空则提示
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The callback can run after the fragment is gone, when getContext() is
                        // already null, so the toast is made with the activity.
                        refresh.setRefreshing(false);
                        // The toast appears only if no category data has been stored by the time
                        // the 5000 ms delay runs out.
                        if (mTopCateBean == null) {
                            Toast.makeText(activity, "服务器被外星人带走了", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 5000);
            }
        });
        // Group buys load right away, while the first shop list load waits for the location fix in
        // onLocationChanged.
        topGroup();
    }
    /**
     * Posts the four filters with the stored token and the static coordinates; a reply with code 0
     * replaces the list, any other code empties it, and if parsing throws, the list keeps its
     * previous contents.
     */
    public void loadData(int categoty, int type, int self, int ordertype) {
        PostRequest request = OkGo.post("https://www.shop-api.example/userapi/user/ordering")
                .params("category", categoty)
                .params("type", type)
                .params("self",self)
                .params("token",(String)SPUtils.get(activity,"token",""))
                .params("ordertype",ordertype)
                .params("lat",latitude)
                .params("lng",longitude);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Stopped before parsing so the spinner closes even when the reply can't be
                // parsed.
                stopRefresh();
                try {
                    HomeShopBean homeShopBean = new Gson().fromJson(s, HomeShopBean.class);
                    if (homeShopBean.getState().getCode() == 0) {
                        list.clear();
                        list.addAll(homeShopBean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        // A non-zero code clears what is shown instead of leaving stale shops on
                        // screen.
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                stopRefresh();
            }
        });
    }

 /**
     * 团购
     */
    private void topGroup() {
        // Asks for the top group buys with the stored token; nothing in the UI changes unless the
        // reply code is 0.
        PostRequest request = OkGo.post("https://www.shop-api.example/userapi/user/group_buy")
                .params("token", (String) SPUtils.get(activity, "token", ""))
                .params("type", "top");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                stopRefresh();
                try {
                    TopGroupBean bean = new Gson().fromJson(s, TopGroupBean.class);
                    if (bean.getState().getCode() == 0) {
                        mList.clear();
                        // With null or empty data the "more" link is hidden and the cleared list
                        // is shown empty.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            tvGroup.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            tvGroup.setVisibility(View.VISIBLE);
                            // Only indices 0 to 3 are copied, so with 7 items the first four are
                            // shown and items 4 to 6 are dropped.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                if (i < 4) {
                                    mList.add(bean.getData().get(i));
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                stopRefresh();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_saoyisao: {
                //扫一扫需要摄像头权限
                if (Build.VERSION.SDK_INT >= 23) {
                    // Runtime camera permission only exists from API 23, so older devices go
                    // straight to the scanner; when it is missing here, the request is made and
                    // the scanner does not open on this tap.
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        //去申请权限
                        ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.CAMERA}, TAKE_PHOTO_REQUEST_CODE);
                    } else {
                        IntentSwich.switchPage(activity, CaptureActivity.class);
                    }
                }else{
                    // Below API 23 the permission is granted at install time.
                    IntentSwich.switchPage(activity, CaptureActivity.class);
                }
                break;
            }
            case R.id.rl_search: {
                IntentSwich.switchPage(activity, SerachHistoryActivity.class);
                break;
            }
            case R.id.ib_location: {
                // 选择省市
                startActivity(new Intent(getActivity(),SelectProvinceActivity.class));
                break;
            }
            case R.id.tv_group_more: {
                startActivity(new Intent(getActivity(),AllGruopActivity.class));
                break;
            }

        }
    }

    @Override
    public void sendHomeShopBean(HomeShopBean homeShopBean) {

    }

    @Override
    public void onGetTopCat(TopCategoryBean topCategoryBean) {
        // Stores the categories, fills the vertical recommendation list, then has SelectGridView
        // lay the same data out in the paged grid with its dots.
        mTopCateBean = topCategoryBean.getData();
        //线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvHomeRecomCat.setLayoutManager(linearLayoutManager);
        // The coordinates are passed as primitive values, so the adapter keeps the fix as it was
        // when the categories arrived.
        HomeRecycleAdapter homeRecycleAdapter = new HomeRecycleAdapter(activity, mTopCateBean, this, latitude, longitude);
        mRvHomeRecomCat.setAdapter(homeRecycleAdapter);
        //九宫格
        SelectGridView selectGridView = new SelectGridView(
                mVpHomeGridCat
                , BuyerApplaction.getInstance()
                , mlinear
                , mTopCateBean
                , activity);
        selectGridView.getSelectGridView();
    }

    @Override
    public void onGetHomeBanner(HomeBannerBean homeBannerBean) {
        // The pages are bound to homeBannerList, and startTurning(5000) advances them
        // automatically every 5000 ms.
        homeBannerList = homeBannerBean.getData();
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, homeBannerList).setPageIndicator(new int[]{R.drawable.shapre_white, R.drawable.shapre_red})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).startTurning(5000);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The page position indexes homeBannerList; its id goes to IntShopActivity as an
                // int extra, with a custom transition.
                int id = homeBannerList.get(position).getId();
                Intent intent = new Intent(getContext(), IntShopActivity.class);
                intent.putExtra("intshopid", id);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.leftin, R.anim.activity_open_exit);
            }
        });
    }

    @Override
    public void onGetHomeNotice(final BulletinBean bulletinBean) {
        // Every notice title is appended before the list is handed to the ticker.
        for (int i = 0; i < bulletinBean.getData().size(); i++) {
            titleList.add(bulletinBean.getData().get(i).getTitle());
        }
        gonggao.setTipList(titleList);
        gonggao.setOnItemClickListener(new LooperTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The ticker position is offset by 2 and wrapped by the title count; with 3
                // titles, position 5 gives (5 - 2) % 3 = 0, the first notice.
                int i = (position - 2) % titleList.size();
                startActivity(new Intent(activity, NoticeDetailActivity.class).putExtra("id", "" + bulletinBean.getData().get(i).getId()));
            }
        });
    }

    /**
     * item商家列表
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The shop id is converted to an int and passed to BuyerShopActivity.
        int id = Integer.valueOf(list.get(position).getId());
        Intent in = new Intent(getContext(), BuyerShopActivity.class);
        in.putExtra("bussnessId", id);
        activity.startActivity(in);
    }

    /**
     * Non-static inner class so UpdateUI can read homeBannerList; createView makes one ImageView
     * stretched with FIT_XY, and UpdateUI loads the image for the position from that list, not
     * from the data argument.
     */
    public class LocalImageHolderView implements Holder<HomeBannerBean.DataBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeBannerBean.DataBean data) {
            Glide.with(context).load(homeBannerList.get(position).getImg()).into(imageView);
        }
    }
    //刷新关闭
    private void stopRefresh() {
        // Acts only while the spinner is showing, so both request callbacks can call it whether or
        // not a pull started the load.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }

    }

    /**
     * 初始化定位
     */
    private void initPosition() {
        // Requests a single high-accuracy fix with an address, with mock locations disabled; the
        // result arrives in onLocationChanged.
        mLocationClient = new AMapLocationClient(getContext());
        mLocationClient.setLocationListener(this);//设置定位回调监听
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // One-shot mode gives a single callback, so each startLocation triggers one shop list
        // load.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();//启动定位
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the location client when the view is torn down.
        mLocationClient.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The static coordinates are set before loadData so the request sends this fix.
        latitude = aMapLocation.getLatitude();//获取纬度
        longitude = aMapLocation.getLongitude();//获取经度
        String city = aMapLocation.getCity();
        loadData(0, 0, 0 , 0);
        // The city name is saved in preferences under the key "city".
        SPUtils.put(getActivity(), "city", city);

        String add = aMapLocation.getCity() + aMapLocation.getDistrict()
                + aMapLocation.getStreet() + aMapLocation.getStreetNum();
        // Shows the full address from the fix in the location label.
        tvAdress.setText(aMapLocation.getAddress());

    }

}
