/*
 * Shows the buyer's personal page: a header with avatar, nickname, and red-packet and voucher
 * counts, plus rows that open the wallet, voucher, address, review, favourite, group-order, chat
 * and help screens. initView binds the widgets and initListener routes their clicks to onClick.
 * initData reads the stored token, creates a MePresenter with this fragment as its IMePresenter
 * and asks it for data, which arrives through sendMeBean. The token cached by initData gates every
 * click routed to onClick: when it is empty, each tap reopens the switch dialog instead of
 * navigating. Daily sign-in is kept locally as a yyyyMMdd number in a SharedPreferences file, and
 * sharing goes through OnekeyShare with this fragment as the PlatformActionListener.
 */
package com.gardatia.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.bean.MeBean;
import com.gardatia.buyer.mvp.model.bean.ShareVoucherBean;
import com.gardatia.buyer.mvp.precenter.IMePresenter;
import com.gardatia.buyer.mvp.precenter.MePresenter;
import com.gardatia.buyer.mvp.views.activity.AccountActivity;
import com.gardatia.buyer.mvp.views.activity.AddressActivity;
import com.gardatia.buyer.mvp.views.activity.BuyerWalletActivity;
import com.gardatia.buyer.mvp.views.activity.CollectActivity;
import com.gardatia.buyer.mvp.views.activity.GroupOrderActivity;
import com.gardatia.buyer.mvp.views.activity.HelpActivity;
import com.gardatia.buyer.mvp.views.activity.LoginActivity;
import com.gardatia.buyer.mvp.views.activity.MeEvaluateActivity;
import com.gardatia.buyer.mvp.views.activity.MyChatActivity;
import com.gardatia.buyer.mvp.views.activity.PsVoucherActivity;
import com.gardatia.buyer.mvp.views.activity.RedPackageActivity;
import com.gardatia.buyer.mvp.views.activity.VouvherActivity;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.base.BaseFragment;
import com.gardatia.buyer.utils.FastBlurUtil;
import com.gardatia.buyer.utils.LogUtils;
import com.gardatia.buyer.utils.OpenDialogSwitchUtil;
import com.gardatia.buyer.utils.PageAnim;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.Calendar;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人页
 */
@SuppressLint("ValidFragment")
public class MeFragment extends BaseFragment implements IMePresenter,PlatformActionListener {
    private ImageView mImage, background;
    private TextView mName;
    private RelativeLayout mWallet, mvouvher, mredPackage,mVouchers, mEvaluate, mCollect, mAddress, mHelp,mChat;
    private ImageButton sign, share;
    private TextView mRedPackageNum, mVouvherNum;
    private MePresenter mePresenter;
    /**
     * Last MeBean received through sendMeBean; it stays null until that call and is passed as the
     * walletName extra when the wallet row is tapped.
     */
    private MeBean meBean;
    private String name;
    private RelativeLayout rl_group;
    /**
     * Login/logout label. initData sets its text to 退出登录 or 登 录 from the token, and its own
     * listener in initView decides what to do from that text.
     */
    private TextView tvLogin;


    @SuppressLint("ValidFragment")
    public MeFragment(Activity activity) {
        super(activity);
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_me;
    }


    @Override
    protected void initListener() {
        // Every widget listed here is routed to onClick below; tvLogin is not among them because
        // initView gives it its own listener.
        mImage.setOnClickListener(this);
        mWallet.setOnClickListener(this);
        mvouvher.setOnClickListener(this);
        mredPackage.setOnClickListener(this);
        mEvaluate.setOnClickListener(this);
        mCollect.setOnClickListener(this);
        mAddress.setOnClickListener(this);
        mHelp.setOnClickListener(this);
        sign.setOnClickListener(this);
        mVouchers.setOnClickListener(this);
        share.setOnClickListener(this);
        mChat.setOnClickListener(this);
        rl_group.setOnClickListener(this);

    }

    @Override
    public void initView() {
        background = (ImageView) view.findViewById(R.id.iv_backgroud);
        mImage = (ImageView) view.findViewById(R.id.ib_myImage);
        mName = (TextView) view.findViewById(R.id.tv_myName);
        mWallet = (RelativeLayout) view.findViewById(R.id.rl_my_wallet_buyer);
        mredPackage = (RelativeLayout) view.findViewById(R.id.rl_redPackage);
        mRedPackageNum = (TextView) view.findViewById(R.id.tv_hongbao);
        mvouvher = (RelativeLayout) view.findViewById(R.id.rl_vouvher);
        mVouvherNum = (TextView) view.findViewById(R.id.tv_daijinquan);
        mEvaluate = (RelativeLayout) view.findViewById(R.id.evaluate);
        mCollect = (RelativeLayout) view.findViewById(R.id.rl_collect);
        mAddress = (RelativeLayout) view.findViewById(R.id.rl_address);
        mHelp = (RelativeLayout) view.findViewById(R.id.rl_help);
        rl_group = (RelativeLayout) view.findViewById(R.id.rl_group);
        sign = (ImageButton) view.findViewById(R.id.ib_qiandao);
        tvLogin = (TextView) view.findViewById(R.id.tv_gathering);
        mVouchers = (RelativeLayout) view.findViewById(R.id.vouchers2);
        share = (ImageButton) view.findViewById(R.id.ib_share);
        mChat = (RelativeLayout) view.findViewById(R.id.rl_my_chat);
        // Both branches clear the stored token first, and the label text then picks the route. The
        // text must match exactly, including the space in 登 录; otherwise only the token is
        // cleared.
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtils.put(activity, "token", "");
                if (tvLogin.getText().toString().equals("退出登录")) {
                    PageAnim.leftInAnimClose(activity, LoginActivity.class);
                }else if (tvLogin.getText().toString().equals("登 录")){
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }
            }
        });
    }

    @Override
    public void initData() {
         // Cached in the token field, and onClick checks this copy. Clearing the preference later,
         // as the tvLogin listener does, leaves this field unchanged until initData runs again.
         token = (String) SPUtils.get(activity, "token","");

        tvLogin.setText("退出登录");
        // With no session, the label switches to the login text and the switch dialog opens at
        // once, before the presenter is created.
        if ("".equals(token)){
            tvLogin.setText("登 录");
            // 如果token == "" 就是已经退出了登录
            OpenDialogSwitchUtil.openDialog(R.layout.dialog_switch, activity);
        }

        // The presenter receives this fragment as its IMePresenter; sendMeBean is the callback on
        // that interface that receives the MeBean.
        mePresenter = new MePresenter((BaseActivity) activity, this);
        mePresenter.transmitData();
        // The header background is the filter mipmap passed through FastBlurUtil.toBlur with the
        // argument 10, then shown center-cropped.
        Bitmap foreground = BitmapFactory.decodeResource(getResources(), R.mipmap.filter);
        Bitmap blurBitmap = FastBlurUtil.toBlur(foreground, 10);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        background.setImageBitmap(blurBitmap);
    }

    @Override
    public void onClick(View view) {

        // An empty cached token turns any routed click into the switch dialog, so none of the
        // screens below open without a session.
        if ("".equals(token)){
            OpenDialogSwitchUtil.openDialog(R.layout.dialog_switch, activity);
        }else {

            switch (view.getId()) {
                case R.id.ib_myImage:
                    // Request code 0. onActivityResult ignores the request code and reacts to
                    // result code 3, which carries a nickname.
                    Intent intent = new Intent(getContext(), AccountActivity.class);
                    startActivityForResult(intent, 0);
                    break;
                case R.id.rl_my_wallet_buyer:
                    Intent intentWallet = new Intent(getContext(), BuyerWalletActivity.class);
                    // If sendMeBean has not run yet, meBean is still null and that null is what
                    // the wallet screen receives.
                    intentWallet.putExtra("walletName", meBean);
                    startActivity(intentWallet);
                    break;
                case R.id.rl_redPackage:
                    PageAnim.leftInAnim(activity, RedPackageActivity.class);
                    break;
                case R.id.rl_vouvher:
                    PageAnim.leftInAnim(activity, VouvherActivity.class);
                    break;
                case R.id.rl_address:
                    PageAnim.leftInAnim(activity, AddressActivity.class);
                    break;
                case R.id.evaluate:
                    PageAnim.leftInAnim(activity, MeEvaluateActivity.class);
                    break;
                case R.id.rl_collect:
                    PageAnim.leftInAnim(activity, CollectActivity.class);
                    break;
                case R.id.rl_group:
                    startActivity(new Intent(getActivity(),GroupOrderActivity.class));
                    break;
                case R.id.rl_my_chat:
                    startActivity(new Intent(getActivity(), MyChatActivity.class));
                    break;
                case R.id.rl_help:
                    PageAnim.leftInAnim(activity, HelpActivity.class);
                    break;
                case R.id.vouchers2:
                    startActivity(new Intent(getActivity(),PsVoucherActivity.class));
                    break;
                case R.id.ib_qiandao:
                    sign();
                    break;
                case R.id.ib_share:
                    // Shares the URL held in BuyerApplaction.shareUrl; the outcome comes back
                    // through onComplete, onError or onCancel.
                    share(getActivity(), BuyerApplaction.shareUrl);
                    break;
                case R.id.tv_gathering:
                    SPUtils.put(activity, "token", "");
                    PageAnim.leftInAnimClose(activity, LoginActivity.class);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * 分享
     * @param context
     * @param url
     */
    public void share(Context context, String url) {
        // Both titleUrl and url take the passed url, so every platform that uses either field gets
        // the same link. The image URL and site URL are fixed strings.
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
        oks.setTitle("便家");
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl(url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText("便家，方便大家！");
        // url：仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(url);
        // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-in支持此字段
        oks.setImageUrl("http://share.example/logo.png");
        // comment：我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("便家");
        // site：分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(context.getString(R.string.app_name));
        // siteUrl：分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://share.example/logo.png");
        // 监听分享接口
        oks.setCallback(this);
        // Opens the share panel. Because this fragment is the callback, a completed share ends in
        // the toast posted by onComplete.
        oks.show(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode){   // 3 为账户页回传昵称时的结果码
            case 3:
                Bundle b=data.getExtras(); //data为账户页回传的Intent
                String name=b.getString("nickname");//name即为回传的昵称
                LogUtils.i("mefragment----------",name);
                mName.setText(name);

                break;
        }

        // Runs after the switch whatever the result code, so the header is reloaded from the
        // presenter each time a started activity returns.
        mePresenter.transmitData();

    }

    /**
     * Name of the SharedPreferences file that holds the last sign-in day under the key time.
     */
    private String MY_JIFEN = "MY_JIFEN";
    private String token;
    /**
     * lastTime and the three date fields are used only inside sign, which overwrites them on each
     * call.
     */
    private int lastTime;
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Compares today, as a yyyyMMdd number, with the day stored by the last sign-in, and records
     * today when no day is stored or the stored day is earlier.
     */
    private void sign() {
        SharedPreferences myJiFen = activity.getSharedPreferences(MY_JIFEN, Context.MODE_PRIVATE);
        // 0 is the default when nothing has been stored yet, and it marks a first sign-in below.
        lastTime = myJiFen.getInt("time",0);
        LogUtils.i(lastTime+"");
        long time = System.currentTimeMillis();
        System.out.println(time+"");
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        mYear = mCalendar.get(Calendar.YEAR); // 获取当前年份
        // Calendar.MONTH counts from 0, so 1 is added to get 1 to 12.
        mMonth = mCalendar.get(Calendar.MONTH) + 1;// 获取当前月份
        mDay = mCalendar.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码

        LogUtils.i(mYear+"--"+mMonth+"--"+mDay);
        // 按 yyyyMMdd 组成可比较大小的日期数
        int nowTime = mYear * 10000 + mMonth * 100 + mDay;
        LogUtils.i(""+nowTime);

        // With month 3 and day 7, the number is year*10000 + 307. The day stays under 100 and
        // month*100 stays under 10000, so a later calendar day always gives a larger int, even
        // across a year change.
        if (lastTime != 0) {
            // The stored day is earlier than today: show the dialog and toast, then store today,
            // so a second tap on the same day takes the equal branch.
            if(lastTime<nowTime){
                mAlertDialog();
                Toast.makeText(getContext(), "签到成功", Toast.LENGTH_SHORT).show();
                myJiFen.edit().putInt("time",nowTime).commit();
            }else if(lastTime==nowTime){
                Toast.makeText(getContext(), "今日已经签到", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(getContext(), "已经签到", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(getContext(), "签到成功", Toast.LENGTH_SHORT).show();
            myJiFen.edit().putInt("time",nowTime).commit();
        }
    }

    //签到完成后 设置dialog
    private void mAlertDialog() {
        //创建对话框的点击事件
        DialogInterface.OnClickListener dialogOnclicListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        Toast.makeText(getContext(), "去花积分" + which, Toast.LENGTH_SHORT).show();
                        break;

                    default:
                        break;
                }
            }
        };

        //创建一个AlertDialog的对象
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The message is fixed text and is not computed from any stored points. The positive
        // button only shows a toast that appends which, the BUTTON_POSITIVE constant -1.
        builder.setTitle("今日签到");
        builder.setMessage("今日已经签到，积分加15，当前积分为15");
        builder.setPositiveButton("去花积分", dialogOnclicListener);
        builder.create().show();
    }


    @Override
    public void sendMeBean(MeBean meBean) {
        // Keeps the bean for the wallet click and fills the header. The avatar is loaded by Glide,
        // cropped to a circle, with the qq mipmap shown until it loads; the nickname and the
        // red-packet and coupon counts, each suffixed with 张, follow.
        this.meBean = meBean;
        Glide.with(activity).load(meBean.getData().getHeadsmall()).bitmapTransform(new CropCircleTransformation(activity)).placeholder(R.mipmap.qq).into(mImage);
        name = meBean.getData().getNickname();
        mName.setText(name);
        mRedPackageNum.setText(meBean.getData().getRedbag() + "张");
        mVouvherNum.setText(meBean.getData().getCoupon() + "张");
        LogUtils.i("mefragment",meBean.getData().getNickname());
    }




    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Share callbacks may come off the main thread; the Toast is posted through a Handler on
        // the main looper.
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Failures and cancels are ignored, so only a successful share gives feedback.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Posts the cached token to the share-receive endpoint and parses the reply with Gson into
     * ShareVoucherBean. Only the state code "200", compared as a string, opens showDialog.
     */
    private void getShareVoucher(){
        String url = "https://api.example/userapi/Voucher/shareReceive";
        OkGo.post(url)
                .params("token",token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ShareVoucherBean shareVoucherBean = new Gson().fromJson(s, ShareVoucherBean.class);
                        if (shareVoucherBean.getState().getCode().equals("200")){
                           showDialog();
                        }
                    }
                });

    }

    private void showDialog(){
        // A single-button notice whose button only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage("分享成功！恭喜您，获得一张配送抵用券。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();

    }

}
