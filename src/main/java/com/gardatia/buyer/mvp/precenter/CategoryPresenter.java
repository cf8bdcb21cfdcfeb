/*
 * Loads the category list for the current location. transmitData posts the static HomeFragment
 * coordinates as "classify", and parseNetDate either shows an error toast or delivers the
 * CategoryBean to both the activity and the ICategoryPresenter callback.
 */
package com.gardatia.buyer.mvp.precenter;

import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.CategoryBean;
import com.gardatia.buyer.mvp.model.protocol.CategoryProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.fragment.HomeFragment;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 获取分类数据
 */
public class CategoryPresenter extends InteractivePresenter {

    private ICategoryPresenter iCategoryPresenter;
    public CategoryPresenter(BaseActivity activity,ICategoryPresenter iCategoryPresenter) {
        super(activity);
        this.iCategoryPresenter=iCategoryPresenter;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new CategoryProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable entity) {
        CategoryBean categoryBean= (CategoryBean) entity;
        int code = categoryBean.getState().getCode();
        String msg=categoryBean.getState().getMsg();
        // A nonzero code shows the server's message. If that message is null, a fixed fallback
        // text is shown instead, so the user always sees a toast on failure.
        if(code!=0){
            if(msg!=null){
                Toast.makeText(BuyerApplaction.getInstance(),msg,Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(BuyerApplaction.getInstance(),"获取服务器信息失败",Toast.LENGTH_SHORT).show();
            }
        }else{
            // On success the activity is notified first and the callback second. Both receive the
            // same bean.
            activity.getNetDate(entity);
            iCategoryPresenter.sendCategoryBean(categoryBean);
        }
    }

    @Override
    public void transmitData() {
        HashMap<String , String > categoryMap = new HashMap<String , String >();
        // The coordinates are read from static fields of HomeFragment at call time, so they must
        // be set before transmitData. They become strings by concatenation.
        categoryMap.put("lat",""+HomeFragment.latitude);
        categoryMap.put("lng",""+HomeFragment.longitude);
        baseNet.postNet("classify",categoryMap);
    }
}
