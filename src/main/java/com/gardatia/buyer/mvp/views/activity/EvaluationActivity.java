/*
 * Shows one shop: a header with name, minimum order, delivery fee, delivery time and description,
 * and a ViewPager of three tabs for goods, shop info and reviews. initData starts three presenter
 * requests for shop info, the user's favourites and delivery time. Their replies come back in any
 * order through getNetDate, which dispatches on bean type, and through sendMeCollectBean. The shop
 * info reply is kept in shopInfoBean, which sharing needs. It also broadcasts the start price on
 * EventBus and stores the name and head image in SharedPreferences. The collected flag is first
 * set from the favourites list, then flipped on each favourite tap before KeepShopPresenter sends
 * the request.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.base.BasePageAndTabAdapter;
import com.gardatia.buyer.mvp.model.bean.GetTimeBean;
import com.gardatia.buyer.mvp.model.bean.KeepShopBean;
import com.gardatia.buyer.mvp.model.bean.MeCollectBean;
import com.gardatia.buyer.mvp.model.bean.ShopInfoBean;
import com.gardatia.buyer.mvp.precenter.EvaluationToCollectPresenter;
import com.gardatia.buyer.mvp.precenter.GetTimePresenter;
import com.gardatia.buyer.mvp.precenter.IEvaluationToCollectPresenter;
import com.gardatia.buyer.mvp.precenter.KeepShopPresenter;
import com.gardatia.buyer.mvp.precenter.ShopInfoPresenter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.base.StartPrice;
import com.gardatia.buyer.mvp.views.fragment.BusinessmenFragment;
import com.gardatia.buyer.mvp.views.fragment.CommodityFragment;
import com.gardatia.buyer.mvp.views.fragment.EvaluationFragment;
import com.gardatia.buyer.mvp.views.view.MarqueView;
import com.gardatia.buyer.utils.FastBlurUtil;
import com.gardatia.buyer.utils.LogUtils;
import com.gardatia.buyer.utils.PageAnim;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：商家页面（商品、商家信息、评价）
 */
public class EvaluationActivity extends BaseActivity implements IEvaluationToCollectPresenter {
    private ImageButton search;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageButton back;
    private ImageButton keep;
    private MarqueView shopName;
    private TextView qisong;
    private TextView peisong;
    private TextView songda;
    private ImageView shopImage;
    /**
     * Stays null until the shop info reply arrives, which is why the share button checks it first.
     */
    private ShopInfoBean shopInfoBean;       //用于保存详情
    private MarqueView zongzhi;
    private ImageButton sousuo;
    private ImageButton share;
    /**
     * Read once from the intent, then used for every presenter, every fragment and the favourites
     * comparison in getCollectId.
     */
    private volatile int bussnessId;
    private ImageView backgroud;


    @Override
    protected int initLayout() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void initData() {
        Bundle bundInfo = getIntent().getExtras();
        // The intent must carry an int extra named "bussnessId". A missing bundle or key throws
        // here, because the value is dereferenced and unboxed.
        bussnessId = (int) bundInfo.get("bussnessId");
        // These three requests are only started here. getNetDate must not assume which reply comes
        // first.
        ShopInfoPresenter infoPresenter = new ShopInfoPresenter(this, bussnessId, null);
        infoPresenter.transmitData();
        EvaluationToCollectPresenter evaluationToCollectPresenter = new EvaluationToCollectPresenter(this, this);
        evaluationToCollectPresenter.transmitData();
        GetTimePresenter timePresenter = new GetTimePresenter(this, bussnessId + "");
        timePresenter.transmitData();
        backgroud.buildDrawingCache();
        // The background is a bundled image, blurred and center-cropped. It does not depend on any
        // server data.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.filter);
        Bitmap bitmap = FastBlurUtil.toBlur(bmp,10);
        backgroud.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroud.setImageBitmap(bitmap);
        // The fragment list and the title list must stay in the same order (0 goods, 1 shop info,
        // 2 reviews), because the tabs take their labels from the adapter by position.
        BasePageAndTabAdapter mAdapter = new BasePageAndTabAdapter(getSupportFragmentManager());
        ArrayList<Fragment> datas = new ArrayList<>();
        datas.add(new CommodityFragment(this, bussnessId));   //商品
        datas.add(new BusinessmenFragment(this, bussnessId));   //商家信息
        datas.add(new EvaluationFragment(this, bussnessId));  //评价
        mAdapter.setData(datas);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("商品");
        titles.add("商家信息");
        titles.add("评价");
        mAdapter.setTitles(titles);
        viewPager.setAdapter(mAdapter);
        // This runs after setAdapter so the TabLayout can build one tab per adapter page.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        search.setOnClickListener(this);//搜索商品
        keep.setOnClickListener(this);
        back.setOnClickListener(this);
        sousuo.setOnClickListener(this);
        share.setOnClickListener(this);
    }


    @Override
    protected void initView() {
        ShareSDK.initSDK(getApplicationContext(),"YOUR_SHARESDK_APPKEY");
        backgroud = (ImageView) findViewById(R.id.iv_backgroud);
        tabLayout = (TabLayout) findViewById(R.id.tl_shangpinlist);
        viewPager = (ViewPager) findViewById(R.id.gaoxiao);
        shopName = (MarqueView) findViewById(R.id.tv_merchantName);
        qisong = (TextView) findViewById(R.id.tv_qisong);
        peisong = (TextView) findViewById(R.id.tv_peisong);
        songda = (TextView) findViewById(R.id.tv_songda);
        shopImage = (ImageView) findViewById(R.id.iv_merchantImage);
        zongzhi = (MarqueView) findViewById(R.id.mq_zongzhi);
        // search and sousuo are both bound to ib_sousuo, so they are the same button. Setting its
        // listener twice in initListener leaves a single listener.
        search = (ImageButton) findViewById(R.id.ib_sousuo);
        back = (ImageButton) findViewById(R.id.ib_evaluteback);
        keep = (ImageButton) findViewById(R.id.ib_shoucang);
        sousuo = (ImageButton) findViewById(R.id.ib_sousuo);
        share = (ImageButton) findViewById(R.id.ib_fenxiang);
    }

    @Override
    public void getNetDate(Serializable serializable) {

        // The header is filled from shop info. The start price is posted as a StartPrice event for
        // subscribers on the default bus. The name and small head image are saved under "shopName"
        // and "shopHeadSmall".
        if (serializable instanceof ShopInfoBean) {
            shopInfoBean = (ShopInfoBean) serializable;
            shopName.setText(shopInfoBean.getData().getTitle());
            qisong.setText("起送：¥" + shopInfoBean.getData().getStart_price());
            peisong.setText("配送：¥" + shopInfoBean.getData().getPs_price());
            Glide.with(this).load(shopInfoBean.getData().getHeadsmall())
                    .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                    .placeholder(R.mipmap.rexiao).into(shopImage);
            EventBus.getDefault().post(new StartPrice(shopInfoBean.getData().getStart_price()));
            SPUtils.put(getApplicationContext(), "shopName", shopInfoBean.getData().getTitle());
            SPUtils.put(getApplicationContext(),"shopHeadSmall",shopInfoBean.getData().getHeadsmall());
        } else if (serializable instanceof KeepShopBean) {
            // This is the reply to a favourite tap, and only its message is shown. The collected
            // flag and icon were already flipped in onClick and are not changed here.
            KeepShopBean keepShopBean = (KeepShopBean) serializable;
            keepShopBean.getState().getCode();
            String msg = keepShopBean.getState().getMsg();
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        } else if (serializable instanceof GetTimeBean) {
            // The delivery time goes into the header text, and the shop description goes into the
            // scrolling marquee.
            GetTimeBean timeBean = (GetTimeBean) serializable;
            String describ = timeBean.getData().getDescrib();
            songda.setText("送达时间: " + timeBean.getData().getTime());
            zongzhi.setText(describ);
        }
    }

    /**
     * Callers must ensure shopInfoBean is set, because the title and URL come from it. onClick
     * checks this before calling. The shared URL is the shop's small head image address.
     */
    private void showShare() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(shopInfoBean.getData().getTitle());
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本
        oks.setText("我是分享文本");
        oks.setUrl(shopInfoBean.getData().getHeadsmall());
        // comment是对这条分享的评论
        oks.setComment("我是评论文本");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://sharesdk.cn");
        // 启动分享GUI
        oks.show(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_evaluteback:
                finish();
                break;
            case R.id.ib_sousuo:
                PageAnim.leftInAnim(this, SerachHistoryActivity.class);
                break;
            case R.id.ib_fenxiang:
                if (shopInfoBean != null) {
                    showShare();
                }
                break;
            // An empty stored token counts as logged out and shows a dialog whose confirm button
            // opens LoginActivity. Otherwise the favourite state is toggled.
            case R.id.ib_shoucang:
                int uid = (int) SPUtils.get(this, "uid", 0);
                String token = (String) SPUtils.get(this, "token", "");

                LogUtils.e("" + token.isEmpty() + "============");
                LogUtils.e(uid + "============");

                if (token.isEmpty() || token.equals("")) {
                    new AlertDialog.Builder(this).setMessage("登录之后才能收藏商品").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PageAnim.leftInAnim(EvaluationActivity.this, LoginActivity.class);
                        }
                    }).setNegativeButton("取消", null).show();

                } else {
                    // The icon and flag flip before the request is sent, so the screen shows the
                    // new state at once, whatever the server replies. shoucang marks a favourite
                    // and xihuan marks none, the same mapping used in sendMeCollectBean.
                    if (collected) {
                        keep.setImageResource(R.mipmap.xihuan);
                        collected = false;
                    } else {
                        keep.setImageResource(R.mipmap.shoucang);
                        collected = true;
                    }
                    // A new presenter is built for each tap with the current shop id. Its reply
                    // comes back as a KeepShopBean in getNetDate.
                    KeepShopPresenter keepShopPresenter = new KeepShopPresenter(this, bussnessId);
                    keepShopPresenter.transmitData();
                }
                isFastClick(1000);
                break;
            default:
                break;
        }
    }


    private static long lastClickTime;

    /**
     * Returns true when the call falls within clickIntervalTime ms of the last accepted call, and
     * only a false result records the new time. With lastClickTime 10000 and an interval of 1000,
     * a call at 10500 returns true and leaves it at 10000. A call at 11200 returns false and
     * stores 11200. lastClickTime is static and starts at 0, so it is shared by every instance and
     * the first call returns false.
     */
    public static boolean isFastClick(long clickIntervalTime) {//时间间隔,单位毫秒
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < clickIntervalTime) {
            flag = true;
        } else {
            lastClickTime = curClickTime;
        }
        return flag;
    }

    /**
     * Set from the favourites list by sendMeCollectBean and flipped on each logged-in favourite
     * tap.
     */
    private boolean collected;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    //从我得收藏列表中获取收藏商家的id,并与当前商家id对比,如果商家收藏列表中包含该id,则表明该商家已收藏
    @Override
    public void sendMeCollectBean(MeCollectBean meCollectBean) {
        collected = getCollectId(meCollectBean);
        if (collected) {
            keep.setImageResource(R.mipmap.shoucang);
        } else {
            keep.setImageResource(R.mipmap.xihuan);
        }

    }

    /**
     * Does a linear scan of the favourites list and returns true as soon as an entry's id equals
     * bussnessId, or false when none matches or the list is empty.
     */
    private boolean getCollectId(MeCollectBean meCollectBean) {
        int id;
        LogUtils.e(meCollectBean.getData().size() + "1111111111111");
        if (meCollectBean == null) {
            return false;
        }
        for (int i = 0; i < meCollectBean.getData().size(); i++) {
            id = meCollectBean.getData().get(i).getId();
            LogUtils.e(id + "");
            if (bussnessId == id) {
                return true;
            }
        }
        return false;
    }
}
