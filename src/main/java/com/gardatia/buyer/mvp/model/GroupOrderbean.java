/*
 * Serializable holder for a StateBean and a list of DataBean rows. Each row carries int id and
 * shop_id, plus title, headsmall, price, creat_time, validity_time and status_txt as strings. No
 * field is parsed or checked here: prices and times stay as the text given.
 */
package com.gardatia.buyer.mvp.model;

import com.gardatia.buyer.mvp.model.bean.StateBean;
import java.io.Serializable;
import java.util.List;

public class GroupOrderbean implements Serializable {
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
         * id and shop_id are ints, so a missing value reads as 0 rather than null.
         */
        private int id;
        private int shop_id;
        private String title;
        private String headsmall;
        /**
         * price is text; convert it before any arithmetic.
         */
        private String price;
        /**
         * Keep the creat_time spelling as it is: field names are part of the Java serialized form,
         * so renaming changes it.
         */
        private String creat_time;
        /**
         * validity_time is plain text too; no date parsing or comparison happens in this class.
         */
        private String validity_time;
        /**
         * status_txt is a String, so code that branches on status compares strings rather than
         * numbers.
         */
        private String status_txt;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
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

        public String getCreat_time() {
            return creat_time;
        }

        public void setCreat_time(String creat_time) {
            this.creat_time = creat_time;
        }

        public String getValidity_time() {
            return validity_time;
        }

        public void setValidity_time(String validity_time) {
            this.validity_time = validity_time;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public void setStatus_txt(String status_txt) {
            this.status_txt = status_txt;
        }
    }
}
