/*
 * Callback that hands a MapBean together with its list position.
 */
package com.gardatia.buyer.mvp.views.base;

import com.gardatia.buyer.mvp.model.bean.MapBean;

public interface ICurrentPosition {
    void sendMapBean(MapBean mapBean, int position);
}
