/*
 * Holds a list answer with a StateBean result and entries of id, money and decmoney, all kept as
 * text.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class QuanBean implements Serializable {
    private StateBean state;
    /**
     * Null until setData is called, so callers check it before iterating.
     */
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

    /**
     * Each entry's values are Strings, so amounts need parsing before they are compared; for
     * example, "10" sorts before "9" as text.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String money;
        private String decmoney;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
    }
}
