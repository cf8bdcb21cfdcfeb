package com.gardatia.buyer.mvp.model;

/**
 * EventBus event carrying the kind of payment that finished ("wx" for WeChat pay).
 */
public class PayBean {
    public String type;

    public PayBean() {
    }

    public PayBean(String type) {
        this.type = type;
    }
}
