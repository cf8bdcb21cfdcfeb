package com.gardatia.buyer.mvp.model.bean;

/**
 * EventBus event posted once an order from the shop page has been paid.
 */
public class PaySuccessEvent {
}
