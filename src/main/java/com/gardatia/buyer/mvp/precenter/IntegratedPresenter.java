/*
 * Fetches the integrated data. transmitData posts "Interactive" with no parameters through
 * IntegratedProtocol, and parseNetDate hands the IntegratedBean to the IIntegratedPresenter
 * callback when the state code is 0.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.IntegratedBean;
import com.gardatia.buyer.mvp.model.protocol.IntegratedProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;

public class IntegratedPresenter extends InteractivePresenter {
    private IIntegratedPresenter iIntegratedPresenter;
    public IntegratedPresenter(BaseActivity activity, IIntegratedPresenter iIntegratedPresenter) {
        super(activity);
        this.iIntegratedPresenter=iIntegratedPresenter;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new IntegratedProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable netBean) {
        IntegratedBean bean= (IntegratedBean) netBean;
        int code = bean.getState().getCode();
        String msg = bean.getState().getMsg();
        if(code==0){
            iIntegratedPresenter.sendIntegratedBean(bean);
        }

    }

    @Override
    public void transmitData() {
        baseNet.postNet("Interactive");

    }
}
