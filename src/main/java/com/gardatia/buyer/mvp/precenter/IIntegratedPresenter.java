/*
 * IntegratedPresenter calls this callback with the decoded bean on state code 0.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.bean.IntegratedBean;

public interface IIntegratedPresenter{
    void sendIntegratedBean(IntegratedBean integratedBean);
}
