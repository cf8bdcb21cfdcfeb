/*
 * Changes the nickname, QQ or WeChat field. transmitData reads the new value and the type from the
 * ChangeNameActivity and posts it as "changeName". On success parseNetDate returns the new value
 * to the caller through setResult and closes the activity.
 */
package com.gardatia.buyer.mvp.precenter;

import android.content.Intent;
import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.ChangeBean;
import com.gardatia.buyer.mvp.model.protocol.ChangeNameProtocol;
import com.gardatia.buyer.mvp.views.activity.ChangeNameActivity;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.RegularUtil;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称、QQ或微信
 */
public class ChangeNamePresenter extends InteractivePresenter {
    /**
     * This field is set only in transmitData, so parseNetDate relies on transmitData having run
     * first. Otherwise the result intent carries null.
     */
    private String newName;
    public ChangeNamePresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new ChangeNameProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable entity) {
        ChangeBean changeBean= (ChangeBean) entity;
        String msg=changeBean.getState().getMsg();
        Intent intent = new Intent();
        intent.putExtra("newName",newName);
        // Code 0 and code 402 both count as success. The activity is notified, the result is set
        // with code 1 and an intent holding "newName", and the activity finishes. Other codes only
        // show a toast and leave the screen open.
        if(changeBean.getState().getCode()==0||changeBean.getState().getCode()==402){
            Toast.makeText(BuyerApplaction.getInstance(),msg,Toast.LENGTH_SHORT).show();
            activity.getNetDate(changeBean);
            activity.setResult(1,intent);
            activity.finish();
        }else{
            Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void transmitData() {
        int uid=(int)SPUtils.get(activity,"uid",0);
        String token=(String)SPUtils.get(activity,"token","");
      // The cast requires the presenter to be built with a ChangeNameActivity. Any other activity
      // throws ClassCastException here.
      ChangeNameActivity changeNameActivity=(ChangeNameActivity) activity;
        newName=changeNameActivity.getNewName().getText().toString();
        RegularUtil.MatchesNum(newName,5,20);
        // The type must be non-null, because equals is called on it below.
        String type = changeNameActivity.type;

        Map<String, String> changeNameMap = new HashMap<String, String>();
        // The type selects the request key: "QQ" sends the value as "qq", "Wx" sends it as
        // "wechat", and any other type sends it as "nickname". The same newName value goes under
        // whichever key is chosen.
        if(type.equals("QQ")){
            changeNameMap.put("qq",newName);
        }else if(type.equals("Wx")){
            changeNameMap.put("wechat",newName);
        }else{
            changeNameMap.put("nickname",newName);
        }

        changeNameMap.put("uid",""+uid);
        changeNameMap.put("token",token);
        baseNet.postNet("changeName",changeNameMap);
    }
}
