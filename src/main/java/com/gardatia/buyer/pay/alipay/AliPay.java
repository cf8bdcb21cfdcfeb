/*
 * Starts an Alipay app payment. payV2 builds the order string on the calling thread, runs the
 * SDK's blocking PayTask call on a new thread, and posts the outcome back through a main-looper
 * Handler, so the callback runs on the UI thread. The order string is URL-encoded key=value pairs,
 * with biz_content as JSON and a timestamp taken when the order is built.
 */
package com.gardatia.buyer.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 支付宝支付：按金额、标题和订单号拼出订单串，交给支付宝 SDK，结果回到主线程。
 * resultStatus 9000 = 支付成功，8000 = 处理中，6001 = 用户取消，其他 = 失败。
 * The order string is not signed: no private key is kept in the app.
 */
public class AliPay {

    public static final String APP_ID = "YOUR_ALIPAY_APPID";

    private final Activity activity;

    public AliPay(Activity activity) {
        this.activity = activity;
    }

    public void payV2(String amount, String subject, String outTradeNo, final AlipayCallBack callBack) {
        final String orderInfo = buildOrderInfo(amount, subject, outTradeNo);
        // Bound to the main looper explicitly, so the result lands on the UI thread whichever
        // thread calls payV2.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask.payV2 blocks until the user leaves the Alipay screen, which is why it
                // runs off the main thread; true asks the SDK to show its loading indicator.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        String status = result.get("resultStatus");
                        if ("9000".equals(status)) {
                            callBack.onSuccess();
                        } else if ("8000".equals(status)) {
                            callBack.onDeeling();
                        } else if ("6001".equals(status)) {
                            callBack.onCancle();
                        } else {
                            // Every other status lands here, including a missing resultStatus,
                            // since null equals none of the three codes; memo carries the SDK's
                            // text.
                            callBack.onFailure(result.get("memo"));
                        }
                    }
                });
            }
        }).start();
    }

    private String buildOrderInfo(String amount, String subject, String outTradeNo) {
        String bizContent = "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\""
                + ",\"total_amount\":\"" + amount + "\",\"subject\":\"" + subject + "\""
                + ",\"out_trade_no\":\"" + outTradeNo + "\"}";
        // The time is formatted in the device's default time zone.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        return "app_id=" + encode(APP_ID)
                + "&biz_content=" + encode(bizContent)
                + "&charset=utf-8"
                + "&method=alipay.trade.app.pay"
                + "&timestamp=" + encode(timestamp)
                + "&version=1.0";
    }

    /**
     * UTF-8 is always supported by Java, so the catch only turns the checked exception into an
     * unchecked one.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface AlipayCallBack {
        void onSuccess();

        void onDeeling();

        void onCancle();

        void onFailure(String msg);
    }
}
