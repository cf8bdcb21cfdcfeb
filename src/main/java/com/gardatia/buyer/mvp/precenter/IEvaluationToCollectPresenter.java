/*
 * Callback through which a presenter hands a decoded MeCollectBean to its view.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.bean.MeCollectBean;

public interface IEvaluationToCollectPresenter{
    void sendMeCollectBean(MeCollectBean meCollectBean);
}
