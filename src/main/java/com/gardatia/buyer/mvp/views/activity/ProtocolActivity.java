/*
 * Shows the user agreement. initData starts a GetProtocolPresenter, and its result arrives in
 * getNetDate as a GetProtocolBean. That bean's content, creation time and title fill three
 * TextViews, and the same content is wrapped in an HTML page for the WebView. initView must have
 * bound the views before a result arrives, since getNetDate writes to them directly, and
 * initListener wires the back control and sets the header text.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.GetProtocolBean;
import com.gardatia.buyer.mvp.precenter.GetProtocolPresenter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;

public class ProtocolActivity extends BaseActivity {
    private WebView webView;
    private TextView content;
    private TextView time;
    private TextView title;
    @Override
    protected int initLayout() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initData() {
        GetProtocolPresenter protocolPresenter=new GetProtocolPresenter(this);
        protocolPresenter.transmitData();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.m_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.m_title)).setText("用户协议");
    }

    @Override
    protected void initView() {
        content= (TextView) findViewById(R.id.tv_content);
        time= (TextView) findViewById(R.id.tv_time);
        title= (TextView) findViewById(R.id.tv_title);
        webView= (WebView) findViewById(R.id.webview);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        GetProtocolBean protocolBean= (GetProtocolBean) serializable;
        // Concatenating with an empty string turns a null field into the literal text "null"
        // instead of passing null to setText.
        content.setText(""+protocolBean.getData().getContent());
        time.setText(""+protocolBean.getData().getCreatetime());
        title.setText(""+protocolBean.getData().getTitle());

        // The inline style stretches every image to the WebView width and scales its height in
        // proportion, so wide images in the content are not clipped.
        String css="<style type=\"text/css\"> img {width:100%;height:auto;}</style>";
        String html = "<html><header>" + css
                + "</header>"
                + protocolBean.getData().getContent()
                + "</body></html>";
        // With a null base URL, relative links or image paths inside the content have no base to
        // resolve against; the page is decoded as UTF-8.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public void onClick(View v) {

    }
}
