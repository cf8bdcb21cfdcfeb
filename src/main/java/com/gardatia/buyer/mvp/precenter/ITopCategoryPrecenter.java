/*
 * Callback through which a presenter hands a decoded TopCategoryBean to its view.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.bean.TopCategoryBean;

public interface ITopCategoryPrecenter {
    void onGetTopCat(TopCategoryBean catBean);
}
