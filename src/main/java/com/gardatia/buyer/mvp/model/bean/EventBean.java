package com.gardatia.buyer.mvp.model.bean;

/**
 * EventBus event: the first visible row of the product list, posted while it scrolls.
 */
public class EventBean {
    public int position;
}
