package com.gardatia.buyer.mvp.views.base;

import com.gardatia.buyer.mvp.model.bean.CategoryBean;

public interface IUpDataClassify {
    /**
     * Refresh for the category with this id, selected at this position of the list.
     */
    void refresh(CategoryBean categoryBean, int categoryId, int position);
}
