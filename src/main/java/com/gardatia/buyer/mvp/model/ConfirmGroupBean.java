/*
 * Serializable holder pairing a StateBean with one DataBean of shop title, product title, product
 * price and ps_price. All four values are kept as strings, so any arithmetic on prices needs the
 * caller to parse them first. The accessors only store and return references, with no checks.
 */
package com.gardatia.buyer.mvp.model;

import com.gardatia.buyer.mvp.model.bean.StateBean;
import java.io.Serializable;

public class ConfirmGroupBean implements Serializable {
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

    /**
     * Static, so instances need no enclosing ConfirmGroupBean; it must stay Serializable or
     * serializing the outer object throws NotSerializableException whenever data is non-null.
     */
    public static class DataBean implements Serializable {
        private String shop_title;
        private String product_title;
        /**
         * Prices are text, not numbers, and read null when never set.
         */
        private String product_price;
        private String ps_price;

        public String getShop_title() {
            return shop_title;
        }

        public void setShop_title(String shop_title) {
            this.shop_title = shop_title;
        }

        public String getProduct_title() {
            return product_title;
        }

        public void setProduct_title(String product_title) {
            this.product_title = product_title;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getPs_price() {
            return ps_price;
        }

        public void setPs_price(String ps_price) {
            this.ps_price = ps_price;
        }
    }
}
