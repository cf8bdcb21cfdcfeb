/*
 * Requests ordering data near a location, optionally narrowed to one category. The constructor
 * fixes the type, the category and the coordinates. transmitData posts them under "ordering" and
 * adds the category parameter only when one was given. parseNetDate passes the OrderingBean to the
 * IOrderingPresenter callback on code 0 and ignores other codes, so the activity itself is never
 * called.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.OrderingBean;
import com.gardatia.buyer.mvp.model.protocol.OrderingProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

public class OrderingPresenter extends InteractivePresenter {
   /**
    * Receiver for successful results; only the constructor sets it.
    */
   private IOrderingPresenter iOrderingPresenter;
   /**
    * Null means no category filter; transmitData then omits the category parameter.
    */
   private String categoryid;
   private String typeid;
   /**
    * The coordinates are sent as Java double text, for example 31.5 becomes "31.5".
    */
   private double latitude;
   private double longitude;
    public OrderingPresenter(BaseActivity activity, IOrderingPresenter iOrderingPresenter, String categoryid, String typeid,double latitude,double longitude) {
        super(activity);
        this.iOrderingPresenter=iOrderingPresenter;
        this.categoryid=categoryid;
        this.typeid=typeid;
        this.latitude=latitude;
        this.longitude=longitude;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new OrderingProtocol(OrderingPresenter.this);
    }

    @Override
    public void parseNetDate(Serializable result) {
        OrderingBean orderindBean=(OrderingBean)result;
        int code=orderindBean.getState().getCode();
        String msg=orderindBean.getState().getMsg();
        if(code==0){
            iOrderingPresenter.sendOrderingBean(orderindBean);
        }
    }
    @Override
    public void transmitData() {
        // Only null counts as no category; an empty string goes down the other branch and is sent
        // as an empty category.
        if(categoryid==null) {
            HashMap<String, String> orderMap = new HashMap<>();
            // The type id is put as given; a HashMap also accepts a null value.
            orderMap.put("type", typeid);
            orderMap.put("lat",""+latitude);
            orderMap.put("lng",longitude+"");
            baseNet.postNet("ordering", orderMap);
        }else {
            HashMap<String, String> orderMap = new HashMap<>();
            orderMap.put("type", typeid);
            orderMap.put("category",categoryid);
            orderMap.put("lat",latitude+"");
            orderMap.put("lng",longitude+"");
            baseNet.postNet("ordering", orderMap);
        }
    }
}
