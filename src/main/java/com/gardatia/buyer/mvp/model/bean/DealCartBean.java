/*
 * Serializable holder for a StateBean and one DataBean with orderId and shop_id strings, stored
 * without checks.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;

public class DealCartBean implements Serializable {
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
         * Keep both spellings as they are: orderId is camelCase and shop_id underscored, and field
         * names are part of the Java serialized form.
         */
        private String orderId;
        /**
         * shop_id is a String here, whereas GroupOrderbean and GroupDetailBean store shop_id as an
         * int.
         */
        private String shop_id;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }
    }
}
