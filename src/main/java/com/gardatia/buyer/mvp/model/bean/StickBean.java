package com.gardatia.buyer.mvp.model.bean;

/**
 * One product row of the shop's sticky product list, copied from ShopProductListBean.
 */
public class StickBean extends ShopProductListBean.DataBean.ListBean {
}
