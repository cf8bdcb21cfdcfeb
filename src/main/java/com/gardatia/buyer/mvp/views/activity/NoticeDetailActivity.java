/*
 * Shows one notice from the home ticker. The bulletin id arrives as the String extra "id";
 * initData starts a BulletinDetailPresenter, and its result arrives in getNetDate as a
 * BulletinDetailBean whose title and time fill two TextViews and whose content is shown as an
 * HTML page in the WebView.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.BulletinDetailBean;
import com.gardatia.buyer.mvp.precenter.BulletinDetailPresenter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;

public class NoticeDetailActivity extends BaseActivity {
    private WebView webView;
    private TextView time;
    private TextView title;

    @Override
    protected int initLayout() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initData() {
        BulletinDetailPresenter presenter = new BulletinDetailPresenter(this, getIntent().getStringExtra("id"));
        presenter.transmitData();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ib_title_view).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title_view)).setText("公告详情");
    }

    @Override
    protected void initView() {
        time = (TextView) findViewById(R.id.tv_time);
        title = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webview);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        BulletinDetailBean bulletinDetailBean = (BulletinDetailBean) serializable;
        time.setText("" + bulletinDetailBean.getData().getCreatetime());
        title.setText("" + bulletinDetailBean.getData().getTitle());

        String css = "<style type=\"text/css\"> img {width:100%;height:auto;}</style>";
        String html = "<html><header>" + css
                + "</header>"
                + bulletinDetailBean.getData().getContent()
                + "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_title_view:
                finish();
                break;
        }
    }
}
