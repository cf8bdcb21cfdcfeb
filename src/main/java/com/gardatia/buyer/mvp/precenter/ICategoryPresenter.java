/*
 * Callback through which a presenter hands a decoded CategoryBean to its view.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.bean.CategoryBean;

public interface ICategoryPresenter {
    void sendCategoryBean(CategoryBean categoryBean);
}
