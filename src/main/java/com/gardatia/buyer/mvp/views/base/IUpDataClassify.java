package com.gardatia.buyer.mvp.views.base;

import com.gardatia.buyer.mvp.model.bean.CategoryBean;

public interface IUpDataClassify {
    /**
     * Refresh for a category selected at a first and a second level position.
     */
    void refresh(CategoryBean typeindex, int FirstPosition, int SecondPosition);
}
