/*
 * Submits the help feedback form. transmitData reads the stored uid and token and the content and
 * phone fields of HelpActivity, then posts them as "help" through the HelpProtocol that getBaseNet
 * creates. The reply comes back to parseNetDate, which toasts the server's state message and
 * passes the bean on to the activity. The activity given to the constructor must be a
 * HelpActivity, because transmitData casts it.
 */
package com.gardatia.buyer.mvp.precenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.HelpBean;
import com.gardatia.buyer.mvp.model.protocol.HelpProtocol;
import com.gardatia.buyer.mvp.views.activity.HelpActivity;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

public class HelpPresenter extends InteractivePresenter {
    public HelpPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new HelpProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable netBean) {
        HelpBean helpBean = (HelpBean) netBean;
        int code = helpBean.getState().getCode();
        String msg = helpBean.getState().getMsg();
        if(code==0){
            Toast.makeText(BuyerApplaction.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(BuyerApplaction.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }
        activity.getNetDate(netBean);
    }

    @Override
    public void transmitData() {
        // If nothing is stored, uid falls back to 0 and token to the empty string, and these
        // values are still sent.
        int userid = (int) SPUtils.get(activity, "uid", 0);
        String token = (String) SPUtils.get(activity, "token", "");
        HelpActivity helpActivity= (HelpActivity) activity;
        String content=helpActivity.content.getText().toString();
        String phone=helpActivity.phoneNum.getText().toString();
        // Content is checked before phone, so with both empty only the content prompt appears; no
        // request is made until both are filled.
        if(TextUtils.isEmpty(content)){
            Toast.makeText(helpActivity,"请输入您的意见",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(phone)){
            Toast.makeText(helpActivity,"请输入手机号",Toast.LENGTH_SHORT).show();
        }else{
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", "" + userid);
            map.put("token", token);
            map.put("content", content);
            map.put("phone", phone);
            baseNet.postNet("help", map);
        }

    }
}
