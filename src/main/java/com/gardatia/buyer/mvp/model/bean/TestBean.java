package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;

/**
 * A fixed placeholder row (name, time, price) for the order lists.
 */
public class TestBean implements Serializable {
    private String name;
    private String time;
    private String price;

    public TestBean(String name, String time, String price) {
        this.name = name;
        this.time = time;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }
}
