/*
 * Submits a pay-password request. The caller's map is completed with a token taken from the
 * activity's launching Intent and posted under "paypass". Every response is passed straight to the
 * activity without checking a state code.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.protocol.PayPassProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

public class PayPassPresenter extends InteractivePresenter {
  private HashMap<String, String> payPassMap;
    public PayPassPresenter(BaseActivity activity, HashMap<String, String> payPassMap) {
        super(activity);
        this.payPassMap=payPassMap;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new PayPassProtocol(PayPassPresenter.this);
    }

    @Override
    public void parseNetDate(Serializable result) {
        activity.getNetDate(result);

    }
    @Override
    public void transmitData() {
        // The token comes from the Intent extras, not from SPUtils. getExtras() returns null when
        // the Intent carries no extras.
        String token= (String) activity.getIntent().getExtras().get("token");
        // This writes into the caller's own map, so the caller also sees the token entry.
        payPassMap.put("token",token);

        baseNet.postNet("paypass",payPassMap);
    }
}
