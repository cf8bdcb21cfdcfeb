/*
 * Shows the user's wallet from a MeBean passed in the launching Intent under "walletName": a
 * blurred header image, the avatar, the nickname and the balance. It also routes taps on back, pay
 * password, withdraw and add-Alipay to their handlers. initView must bind the views before
 * initData runs, because initData writes into them. initListener registers this activity as the
 * click listener for all four views, so onClick dispatches on the tapped view's id.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.MeBean;
import com.gardatia.buyer.mvp.precenter.KittingPresenter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.FastBlurUtil;
import com.gardatia.buyer.utils.PageAnim;

import java.io.Serializable;

public class WalletActivity extends BaseActivity {

    /**
     * Profile and balance data from the Intent extra; set in initData and read again in onClick
     * when withdrawing.
     */
    private MeBean walletName;
    private ImageView background, headsmall;
    private ImageButton back;
    private TextView name, money, kitting;
    private RelativeLayout payPassword, addAliPay;

    @Override
    protected int initLayout() {
        return R.layout.activity_wallet;

    }

    @Override
    protected void initData() {
        // Requires the launching Intent to carry an extras bundle holding a MeBean under this key;
        // getExtras() is dereferenced directly.
        walletName = (MeBean) getIntent().getExtras().get("walletName");
        // The bundled filter image is decoded and blurred for the header decoration.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.filter);
        Bitmap blurBitmap = FastBlurUtil.toBlur(bitmap, 10);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        background.setImageBitmap(blurBitmap);
        Glide.with(this).load(walletName.getData().getHeadsmall()).placeholder(R.mipmap.qq).into(headsmall);
        name.setText(walletName.getData().getNickname());
        // The balance arrives as a string and is parsed as a float, so a non-numeric value throws
        // NumberFormatException. For "0.00" the parse gives 0.0, so the withdraw entry is hidden
        // and the money text keeps its layout value. For "12.5" the text becomes "余额： ¥12.5" and
        // withdraw is shown.
        if (Float.valueOf(walletName.getData().getMoney()) == 0) {
            kitting.setVisibility(View.GONE);
        } else {
            money.setText("余额： ¥" + walletName.getData().getMoney());
            kitting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        payPassword.setOnClickListener(this);
        kitting.setOnClickListener(this);
        addAliPay.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        background = (ImageView) findViewById(R.id.iv_backgroud); //背景顶部装饰
        back = (ImageButton) findViewById(R.id.ib_back); //返回按钮
        headsmall = (ImageView) findViewById(R.id.ib_myImage); //头像
        name = (TextView) findViewById(R.id.tv_myName); //姓名
        payPassword = (RelativeLayout) findViewById(R.id.rl_pay); //支付密码
        money = (TextView) findViewById(R.id.tv_money); //余额
        kitting = (TextView) findViewById(R.id.tv_kiting); //提现
        addAliPay = (RelativeLayout) findViewById(R.id.rl_addAlipay); //添加提现支付宝
    }

    @Override
    public void getNetDate(Serializable serializable) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back: //返回
                finish();
                break;
            case R.id.rl_pay: //支付密码
                PageAnim.leftInAnim(this, SetPasswordActivity.class);
                break;
            case R.id.tv_kiting: //提现
                // Reachable only when the withdraw view is visible, so the balance re-parsed here
                // is non-zero; it is passed with this activity to a new KittingPresenter on each
                // tap.
                KittingPresenter presenter = new KittingPresenter(this, Float.valueOf(walletName.getData().getMoney()));
                presenter.transmitData();
                break;
            case R.id.rl_addAlipay: //添加支付宝列表页面
                PageAnim.leftInAnim(this, AddBankActivity.class);
                break;
        }
    }
}
