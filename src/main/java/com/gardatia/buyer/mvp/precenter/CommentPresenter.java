/*
 * Sends an order evaluation. transmitData reads token and uid from SPUtils and reads the scores,
 * ids and two text contents straight from the public fields of an EvaluateActivity, then posts
 * them under the "comment" key. parseNetDate is empty, so the reply is neither checked nor passed
 * back to the activity.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.protocol.CommentProtocol;
import com.gardatia.buyer.mvp.views.activity.EvaluateActivity;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CommentPresenter extends InteractivePresenter {

    public CommentPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new CommentProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable info) {


    }

    @Override
    public void transmitData() {
        // The constructor accepts any BaseActivity, but this cast needs an EvaluateActivity; any
        // other activity type throws a ClassCastException here.
        EvaluateActivity evaluateActivity = (EvaluateActivity) activity;
        String token = (String) SPUtils.get(activity, "token", "");
        int uid = (int) SPUtils.get(activity, "uid", 0);
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("uid", uid + "");
        // Values are turned into strings by joining them with "", so a score of 4 is sent as "4".
        map.put("shop_score", evaluateActivity.shopDis + "");
        map.put("ps_score", evaluateActivity.psDis + "");
        map.put("ps_server", evaluateActivity.psServe + "");
        map.put("shop_server", evaluateActivity.shopServe + "");
        map.put("shop_id", evaluateActivity.shopId);
        map.put("order_id", evaluateActivity.orderId);
        map.put("shop_content", evaluateActivity.etShopDis.getText().toString());
        map.put("ps_content", evaluateActivity.etPsDis.getText().toString());
        baseNet.postNet("comment", map);
    }
}
