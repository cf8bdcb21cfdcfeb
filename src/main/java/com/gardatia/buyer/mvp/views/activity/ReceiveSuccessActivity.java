/*
 * Plain screen shown after a voucher is received: it sets its layout and titles the bar through
 * TitleBar, without the BaseActivity lifecycle hooks.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gardatia.buyer.R;
import com.gardatia.buyer.utils.TitleBar;

public class ReceiveSuccessActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_success);
        new TitleBar(this).setTitle("抵用券");
    }
}
