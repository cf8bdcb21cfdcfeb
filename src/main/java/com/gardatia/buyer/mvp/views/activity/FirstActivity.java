/*
 * Acts as a fullscreen launch screen that picks the next page from stored login state. With no
 * token it goes to login, with a token but school_id 0 it goes to province selection, and
 * otherwise it goes home. The token is also copied into a static field on BuyerApplaction. After a
 * 3000 ms delay it navigates to the chosen page.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.utils.PageAnim;
import com.gardatia.buyer.utils.SPUtils;

public class FirstActivity extends AppCompatActivity {

    private String token;
    /**
     * 跳转的界面
     */
    Class<?> clazz = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, because the framework throws if
        // features are requested after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        setContentView(R.layout.activity_first);

        token = (String) SPUtils.get(this, "token", "");
        BuyerApplaction.token = "" + token;
        int foodmarket = (int) SPUtils.get(this, "foodmarket", 0);
        int school_id = (int) SPUtils.get(this, "school_id", 0);
        if (TextUtils.isEmpty(token)){
            //没有token则跳转到登录页面
            clazz = LoginActivity.class;
        }  else {
            if (school_id==0){ //表示没有学校id
                //没有学校id则跳转到选择省份界面
                clazz = SelectProvinceActivity.class;
            } else {
                //有学校id  跳转主页
                clazz = HomeActivity.class;
            }
        }
        // The Handler is created on the UI thread, so the delayed navigation runs on the main
        // thread once 3000 ms have passed.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PageAnim.leftInAnimClose(FirstActivity.this,clazz);
            }
        }, 3000);


    }
}
