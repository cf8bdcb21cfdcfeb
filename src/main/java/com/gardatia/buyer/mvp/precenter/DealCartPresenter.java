/*
 * Posts a cart operation whose parameters are built entirely by the caller: the map given to the
 * constructor is sent unchanged under the "dealcart" key. When the reply has code 0, the
 * DealCartBean goes to the IDealCartPresenter callback instead of the activity. Any other code
 * only shows the server message as a toast.
 */
package com.gardatia.buyer.mvp.precenter;

import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.DealCartBean;
import com.gardatia.buyer.mvp.model.protocol.DealCartProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

public class DealCartPresenter extends InteractivePresenter {


    private IDealCartPresenter presenter;
    /**
     * The map is held by reference, so any change the caller makes to it before transmitData runs
     * is part of the request.
     */
    private HashMap<String,String> dealCartMap;

    public DealCartPresenter(BaseActivity activity, IDealCartPresenter presenter,HashMap<String,String> dealCartMap) {
        super(activity);
        this.presenter = presenter;
        this.dealCartMap = dealCartMap;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new DealCartProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable info) {

        DealCartBean dealCartBean = (DealCartBean) info;
        if (dealCartBean.getState().getCode()!=0){
            Toast.makeText(BuyerApplaction.getInstance(),dealCartBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
        }else{
            // Successful results reach only the callback; the activity's getNetDate is not called.
            presenter.sendDealCartBean(dealCartBean);
        }

    }

    @Override
    public void transmitData() {
        baseNet.postNet("dealcart",dealCartMap);
    }
}
