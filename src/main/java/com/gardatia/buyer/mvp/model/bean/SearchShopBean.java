package com.gardatia.buyer.mvp.model.bean;

/**
 * Same shop-list answer as HomeShopBean (state + list of shops).
 */
public class SearchShopBean extends HomeShopBean {
}
