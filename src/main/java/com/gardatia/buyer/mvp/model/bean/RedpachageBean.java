/*
 * Holds a list answer with a StateBean result and entries made of an int id, a title, money and
 * decmoney amounts, a deadline and a phone. The last five are kept as text.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class RedpachageBean implements Serializable {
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
         * An int, so an entry whose id was never set reads as 0 rather than null.
         */
        private int id;
        private String title;
        private String money;
        /**
         * Kept as text like money, so any arithmetic between the two needs parsing first.
         */
        private String decmoney;
        /**
         * Stored as given; no date parsing or expiry check happens here.
         */
        private String deadline;
        private String phone;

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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDecmoney() {
            return decmoney;
        }

        public void setDecmoney(String decmoney) {
            this.decmoney = decmoney;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
