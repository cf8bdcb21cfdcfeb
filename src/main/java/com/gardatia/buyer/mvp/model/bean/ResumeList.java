/*
 * Holds a list answer with a StateBean result and entries of creation time, money and a typeText
 * label, all as text. The entry type is named Data rather than DataBean as in the sibling beans.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class ResumeList implements Serializable {
    private StateBean state;
    private List<Data> data;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Raw text with no date parsing, so the order of entries is whatever the list setter
         * received.
         */
        private String createtime;
        private String money;
        /**
         * A label stored as given; the bean derives nothing from money or createtime.
         */
        private String typeText;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTypeText() {
            return typeText;
        }

        public void setTypeText(String typeText) {
            this.typeText = typeText;
        }
    }
}
