/*
 * Loads the user's profile. transmitData posts the stored uid and token under "me". parseNetDate
 * accepts codes 0, 200, 402 and -9 as success; there it caches the nickname and the small head
 * image and passes the MeBean to the IMePresenter callback given at construction. Any other code
 * shows the server message as a short toast, and the activity itself is never called from here.
 */
package com.gardatia.buyer.mvp.precenter;

import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.MeBean;
import com.gardatia.buyer.mvp.model.protocol.Meprotocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.LogUtils;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

public class MePresenter extends InteractivePresenter {
   /**
    * Receiver for a MeBean that parsed successfully; it is set once, in the constructor.
    */
   private IMePresenter iMePresenter;
    public MePresenter(BaseActivity activity, IMePresenter iMePresenter) {
        super(activity);
        this.iMePresenter=iMePresenter;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new Meprotocol(MePresenter.this);
    }

    @Override
    public void parseNetDate(Serializable result) {
        MeBean meBean=(MeBean)result;
        String msg=meBean.getState().getMsg();
        int code=meBean.getState().getCode();
        // A null data block yields null for both fields, so the nickname check below skips both
        // the caching and the callback.
        String nickName=meBean.getData()==null?null:meBean.getData().getNickname();
        String headsmall=meBean.getData()==null?null:meBean.getData().getHeadsmall();
        if(code==0 || code==200 || code==402 || code==-9){
            // Only the nickname is checked; headsmall is stored as read, even if it is null.
            if (nickName!=null ) {
                SPUtils.put(activity, "nickname", nickName);
                SPUtils.put(activity,"headsmall",headsmall);
                iMePresenter.sendMeBean(meBean);
            }
        }else {
            // The toast uses the application instance as its context, not the activity.
            Toast.makeText(BuyerApplaction.getInstance(),msg,Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void transmitData() {
        int uid = (int) SPUtils.get(activity, "uid", 0);
        String token = (String) SPUtils.get(activity, "token", "");
        LogUtils.e(""+uid);
        HashMap<String, String> meMap = new HashMap<>();
        // The uid is sent as decimal text; with nothing stored it goes out as "0".
        meMap.put("uid", uid + "");
        meMap.put("token", token);
        baseNet.postNet("me",meMap);
    }
}
