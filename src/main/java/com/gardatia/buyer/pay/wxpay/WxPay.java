package com.gardatia.buyer.pay.wxpay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * 微信支付：把订单交给微信 SDK，结果由 wxapi.WXPayEntryActivity 交回 payResult。
 * The callback runs only for a payment that went through (errCode 0), since callers take any call
 * as paid. The order (out_trade_no, body, total_fee in fen, notify_url) rides in the request's extData;
 * no prepay id is fetched, as the app keeps no merchant key.
 */
public class WxPay {

    public static final String APP_ID = "YOUR_WX_APPID";
    public static final String PARTNER_ID = "YOUR_WX_PARTNERID";

    private static WxPay wxPay;
    private WxCallBack callBack;

    private WxPay() {
    }

    public static WxPay getWxPay() {
        if (wxPay == null) {
            wxPay = new WxPay();
        }
        return wxPay;
    }

    public void pay(Activity activity, String outTradeNo, String body, String totalFee, String notifyUrl,
                    WxCallBack callBack) throws Exception {
        // 金额（元）转成分
        int totalFeeFen = new BigDecimal(totalFee.trim()).movePointRight(2).intValueExact();
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = PARTNER_ID;
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.packageValue = "Sign=WXPay";
        req.extData = "out_trade_no=" + URLEncoder.encode(outTradeNo, "UTF-8")
                + "&body=" + URLEncoder.encode(body, "UTF-8")
                + "&total_fee=" + totalFeeFen
                + "&notify_url=" + URLEncoder.encode(notifyUrl, "UTF-8");
        this.callBack = callBack;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
        api.registerApp(APP_ID);
        api.sendReq(req);
    }

    /**
     * 微信支付结果（WXPayEntryActivity 调用）：0 = 支付成功，-1 = 失败，-2 = 用户取消。
     */
    public void payResult(int errCode) {
        WxCallBack pending = callBack;
        callBack = null;
        if (errCode == 0 && pending != null) {
            pending.payResponse(errCode);
        }
    }

    public interface WxCallBack {
        void payResponse(int errCode);
    }
}
