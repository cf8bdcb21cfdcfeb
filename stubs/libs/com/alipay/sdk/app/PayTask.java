// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), a billing service: records every order string
// in ORDERS and answers UNPAID (resultStatus "6001", cancelled by the user). Only test code may set
// answerPaid to true, which makes it answer "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTask {

    public static volatile boolean answerPaid = false;
    public static final List<String> ORDERS = new ArrayList<>();

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        synchronized (ORDERS) {
            ORDERS.add(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }
}
