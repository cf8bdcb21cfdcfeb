/*
 * Serializable holder for a StateBean and a list of DataBean items, each with an int id and title,
 * headsmall, price, org_price and validity_time strings. The accessors only store and return
 * references, so a null list stays null.
 */
package com.gardatia.buyer.mvp.model;

import com.gardatia.buyer.mvp.model.bean.StateBean;
import java.io.Serializable;
import java.util.List;

public class TopGroupBean implements Serializable {
    private StateBean state;
    private List<DataBean> data;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * int id, 0 when never set.
         */
        private int id;
        private String title;
        private String headsmall;
        /**
         * price and org_price are both strings; any difference between them needs both parsed
         * first, e.g. "19.9" and "9.9" parse to 19.9f and 9.9f, giving about 10.0.
         */
        private String price;
        private String org_price;
        /**
         * validity_time is stored as given, with no format checks.
         */
        private String validity_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHeadsmall() {
            return headsmall;
        }

        public void setHeadsmall(String headsmall) {
            this.headsmall = headsmall;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrg_price() {
            return org_price;
        }

        public void setOrg_price(String org_price) {
            this.org_price = org_price;
        }

        public String getValidity_time() {
            return validity_time;
        }

        public void setValidity_time(String validity_time) {
            this.validity_time = validity_time;
        }
    }
}
