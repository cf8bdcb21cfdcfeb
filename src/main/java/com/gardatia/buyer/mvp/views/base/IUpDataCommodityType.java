/*
 * Receiver of a commodity type id, passed to the implementer as is.
 */
package com.gardatia.buyer.mvp.views.base;

/**
 * 用于发送商品类型id，使其更新数据
 */

public interface IUpDataCommodityType {
    void sendTypeId(int typeId);
}
