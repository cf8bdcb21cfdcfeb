/*
 * Receives WeChat pay results. WeChat starts this activity, and handleIntent routes the intent to
 * onResp. onResp hands the pay result code to WxPay.payResult, shows a toast on cancel or failure,
 * and then finishes the activity in every case.
 */
package com.gardatia.buyer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.gardatia.buyer.mvp.model.PayBean;
import com.gardatia.buyer.pay.wxpay.WxPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果页：微信把支付结果交到这里。结果交给 WxPay；支付成功时再发出 PayBean("wx") 事件。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxPay.APP_ID);
        // When the SDK does not recognise the intent, onResp is never called, so the screen closes
        // at once instead of staying empty.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for the reused instance before the new result is
        // handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Called for every code, so WxPay drops its stored callback even on cancel or failure;
            // only code 0 reaches that callback.
            WxPay.getWxPay().payResult(resp.errCode);
            if (resp.errCode == 0) {
                EventBus.getDefault().post(new PayBean("wx"));
            } else if (resp.errCode == -2) {
                Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Finishes for any response, including those that are not pay results.
        finish();
    }
}
