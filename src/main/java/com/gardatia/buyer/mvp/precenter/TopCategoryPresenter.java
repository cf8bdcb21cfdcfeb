/*
 * Requests the top-level category list without parameters and hands the TopCategoryBean to an
 * ITopCategoryPrecenter callback when the state code is 0.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.TopCategoryBean;
import com.gardatia.buyer.mvp.model.protocol.TopCategoryProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;

public class TopCategoryPresenter extends InteractivePresenter {

    /**
     * Public, so other code can replace the receiver after construction.
     */
    public ITopCategoryPrecenter iTopCategoryPrecenter;

    public TopCategoryPresenter(BaseActivity activity, ITopCategoryPrecenter iTopCategoryPrecenter) {
        super(activity);
        this.iTopCategoryPrecenter = iTopCategoryPrecenter;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new TopCategoryProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable serializable) {
        TopCategoryBean topCategoryBean = (TopCategoryBean) serializable;
        int code = topCategoryBean.getState().getCode();
        String msg = topCategoryBean.getState().getMsg();
        if(code ==0 ){
            iTopCategoryPrecenter.onGetTopCat(topCategoryBean);
        }

    }

    @Override
    public void transmitData() {
        // The single-argument postNet form is used because no parameter map is needed.
        baseNet.postNet("");
    }
}
