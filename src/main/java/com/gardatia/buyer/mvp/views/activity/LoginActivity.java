/*
 * Runs the login screen, which has two modes: account with password, and phone with verification
 * code. switchImage flips between the modes by changing the hints, icons, tab colours and
 * underline, and whether the code button shows. It also clears both fields and plays fade and
 * scale animations. Tapping login shows a progress dialog and hands the request to LoginPresenter.
 * The reply comes back through getNetDate, which stores the session values, tags the push
 * registration with the phone and opens the next screen. Several views and flags are public, so
 * other classes can reach them.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.bean.LoginBean;
import com.gardatia.buyer.mvp.precenter.LoginPresenter;
import com.gardatia.buyer.mvp.precenter.VerifyCodePresenter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.PageAnim;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class LoginActivity extends BaseActivity {

    public TextView tvLogin;
    private TextView tvAccount;
    private TextView tvPhone;
    private ImageView ivAccount;
    private ImageView ivPass;
    private TextView tvRegister;
    private TextView tvForget;
    private View left;
    private View right;
    private ImageView back;
    private ImageButton ibAuth;
    public EditText etPhone;
    public EditText etpass;
    private LoginPresenter loginPresenter;
    private VerifyCodePresenter codePresenter;

    /**
     * Counts the non-empty fields each time isEmptyEdit runs; the shown code only ever adds to it.
     */
    private int fontCount = 0;
    private boolean reFlag = false;
    /**
     * True in account/password mode and false in phone/code mode; switchImage sets it, and the
     * initial true matches the switchImage(true) call in initView.
     */
    public boolean bgFlag = true;
    /**
     * Created in initView, shown when login is tapped and dismissed in getNetDate.
     */
    public ProgressDialog progressDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        loginPresenter = new LoginPresenter(this);
        codePresenter = new VerifyCodePresenter(this);
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener, so every tap lands in onClick, which picks the
        // action by view id.
        tvAccount.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        ibAuth.setOnClickListener(this);
        tvLogin.setOnClickListener(this);

        loginPresenter.setListener();
    }

    @Override
    protected void initView() {

        progressDialog = new ProgressDialog(LoginActivity.this);
        progressDialog.setMessage("登录中");
        tvLogin = (TextView) findViewById(R.id.tv_login);

        // 找控件
        tvAccount = (TextView) findViewById(R.id.accout_login);
        tvPhone = (TextView) findViewById(R.id.phone_login);
        ivAccount = (ImageView) findViewById(R.id.iv_accout);
        ivPass = (ImageView) findViewById(R.id.iv_pass);
        ibAuth = (ImageButton) findViewById(R.id.ib_auth);
        tvRegister = (TextView) findViewById(R.id.tv_login_lg);
        tvForget = (TextView) findViewById(R.id.tv_login_forget);
        left = findViewById(R.id.view_left);
        right = findViewById(R.id.view_right);
        back = (ImageView) findViewById(R.id.img_login_back);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etpass = (EditText) findViewById(R.id.et_pass_login);
        // This must come after all the findViewById calls, because switchImage touches every one
        // of those views. It starts in account mode, sets the hints and clears both fields.
        switchImage(true);

        loginPresenter = new LoginPresenter(this);
        loginPresenter.notifyChange();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getNetDate(Serializable result) {
        // The dialog is dismissed before anything else, so it does not stay on screen while the
        // next activity opens.
        progressDialog.dismiss();
        LoginBean mBean = (LoginBean) result;
        SPUtils.put(this, "token", mBean.getData().getToken());
        SPUtils.put(this, "uid", mBean.getData().getUid());
        SPUtils.put(this, "phone", mBean.getData().getPhone());
        SPUtils.put(this, "school_id", mBean.getData().getSchool_id());
        // Appending "" turns the token into a String, so a null token becomes the text "null".
        BuyerApplaction.token = mBean.getData().getToken() + "";


        String phone = mBean.getData().getPhone();
        //推送设置标签
        if (!TextUtils.isEmpty(phone)) {
            Set<String> mSet = new HashSet<>();
            mSet.add(phone);
            JPushInterface.setTags(this, mSet, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {

                }
            });
        }


        // A school id of 0 opens province selection, and any other id goes straight to home. Both
        // branches finish this screen, so pressing back does not return to login.
        if (mBean.getData().getSchool_id() == 0) {
            startActivity(new Intent(LoginActivity.this, SelectProvinceActivity.class));
            finish();
        } else {
            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
            finish();
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // 账号
            case R.id.accout_login:
                switchImage(true);
                break;
            // 手机号
            case R.id.phone_login:
                switchImage(false);
                break;
            // 获取验证码
            case R.id.ib_auth:
                codePresenter.transmitData();
                break;
            // 注册
            case R.id.tv_login_lg:
                // Scales the tapped link to 1.1 over 200 ms, then opens the register screen
                // through PageAnim.
                changeColor(tvRegister, true);
                PageAnim.leftInAnim(LoginActivity.this, RegisterActivity.class);
                break;
            // 忘记密码
            case R.id.tv_login_forget:
                changeColor(tvForget, true);
                PageAnim.leftInAnim(LoginActivity.this, FindPassActivity.class);
                break;
            // 登录
            case R.id.tv_login:
                // 开始登陆
                progressDialog.show();
                loginPresenter.transmitData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties both inputs; the isEmptyEdit call inside then finds nothing to count.
        clearContent();
    }

    // 清空输入框
    private void clearContent() {
        etPhone.setText("");
        etpass.setText("");
        isEmptyEdit();
    }

    // 缩放动画
    private void changeColor(TextView tView, boolean flag) {
        // true scales to 1.1 and false back to 1.0, with both axes over 200 ms.
        ViewCompat.animate(tView).scaleX(flag ? 1.1f : 1.0f).setDuration(200);
        ViewCompat.animate(tView).scaleY(flag ? 1.1f : 1.0f).setDuration(200);
    }

    /**
     * 输入框和图片切换显示
     *
     * @param isaccount 是否是账号登陆
     */
    private void switchImage(boolean isaccount) {
        // The phone hint is the same in both modes; only the second field's hint changes between
        // password and code.
        etPhone.setHint("请输入您的手机号");
        etpass.setHint(isaccount ? "请输入密码" : "请输入验证码");
        bgFlag = isaccount;
        // Clearing on every switch keeps text typed in one mode from being used as the other
        // mode's password or code.
        clearContent();
        // 其他视图的变化
        tvAccount.setBackgroundResource(isaccount ? 0 : R.color.background_buyer);
        tvPhone.setBackgroundResource(isaccount ? R.color.background_buyer : 0);
        right.setVisibility(isaccount ? View.INVISIBLE : View.VISIBLE);
        left.setVisibility(isaccount ? View.VISIBLE : View.INVISIBLE);
        // The get-code button is only visible in phone mode.
        ibAuth.setVisibility(isaccount ? View.INVISIBLE : View.VISIBLE);

        ivAccount.setImageResource(isaccount ? R.mipmap.zhanghao : R.mipmap.shoujihao);
        ivPass.setImageResource(isaccount ? R.mipmap.mima : R.mipmap.yanzhengma);
        tvAccount.setTextColor(isaccount ? getResources().getColor(R.color.phonetext) : getResources().getColor(
                R.color.logintext));
        tvPhone.setTextColor(isaccount ? getResources().getColor(R.color.logintext) : getResources().getColor(
                R.color.phonetext));
        // 动画效果
        setAnimator(ivAccount);
        setAnimator(ivPass);
        setAnimator(ibAuth);

        // The selected tab grows to 1.1 and the other returns to 1.0, so repeated switches never
        // compound the scale.
        ViewCompat.animate(tvAccount).scaleX(isaccount ? 1.1f : 1.0f).setDuration(200);
        ViewCompat.animate(tvAccount).scaleY(isaccount ? 1.1f : 1.0f).setDuration(200);
        ViewCompat.animate(tvPhone).scaleX(isaccount ? 1.0f : 1.1f).setDuration(200);
        ViewCompat.animate(tvPhone).scaleY(isaccount ? 1.0f : 1.1f).setDuration(200);
    }

    /**
     * 动画
     */
    private void setAnimator(View v) {
        // Fades from 0 to 1 over 500 ms. AccelerateInterpolator(5) maps time t to t^10, so at the
        // halfway point progress is only about 0.001. The view stays almost invisible and then
        // appears near the end.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0.0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f);
        alpha.setDuration(500);
        alpha.setInterpolator(new AccelerateInterpolator(5));
        alpha.start();
    }

    //判断输入的账号和密码是否为空
    public void isEmptyEdit() {
        // Despite its name, it returns nothing; it adds 1 to fontCount for each non-empty field,
        // so two filled fields add 2.
        Editable phone = etPhone.getText();
        Editable rePass = etpass.getText();
        if (!TextUtils.isEmpty(phone)) {
            fontCount = fontCount + 1;
        }
        if (!TextUtils.isEmpty(rePass)) {
            fontCount = fontCount + 1;
        }
    }
}
