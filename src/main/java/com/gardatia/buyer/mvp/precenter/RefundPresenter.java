/*
 * Requests a refund for the order id stored under "orderID", which transmitData posts with the
 * stored token under "refund". parseNetDate never calls the activity. A non-zero code shows the
 * server message as a toast. Code 0 shows a fixed refund-requested notice and posts the string
 * "exit" on the default EventBus.
 */
package com.gardatia.buyer.mvp.precenter;

import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.RefundBean;
import com.gardatia.buyer.mvp.model.protocol.RefundProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RefundPresenter extends InteractivePresenter {
    public RefundPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new RefundProtocol(RefundPresenter.this);

    }

    @Override
    public void parseNetDate(Serializable result) {
        RefundBean refundBean = (RefundBean) result;
        int code = refundBean.getState().getCode();
        String msg = refundBean.getState().getMsg();
        if(code!=0){
            Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();

        }else {
            // A fixed Chinese notice that the refund request was made; it is shown before the
            // event is posted.
            Toast.makeText(activity,"退款已经申请,请稍等...",Toast.LENGTH_SHORT).show();
            // The event goes to subscribers of String events on the default bus and is posted only
            // after a successful request.
            EventBus.getDefault().post("exit");
        }

    }

    @Override
    public void transmitData() {
        String token = (String) SPUtils.get(activity, "token", "");
        int orderid = (int) SPUtils.get(activity,"orderID",0);

        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // A missing order id falls back to 0 and is sent as "0".
        map.put("orderId",""+orderid);
        baseNet.postNet("refund",map);


    }
}
