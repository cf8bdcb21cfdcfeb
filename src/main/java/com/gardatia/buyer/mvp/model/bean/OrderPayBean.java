/*
 * Holds a StateBean and a DataBean whose only value is an order_no string; getData returns null
 * until setData stores one.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;

public class OrderPayBean implements Serializable {
    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * order_no is text, so any leading zeros or letters in it are kept as given.
         */
        private String order_no;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }
    }
}
