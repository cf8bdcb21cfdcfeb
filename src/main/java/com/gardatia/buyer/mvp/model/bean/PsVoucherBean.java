/*
 * Holds a voucher list answer with a nested State type whose code is a String, unlike the int code
 * of StateBean. It also holds a list of entries, each with an id and a money amount as text.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class PsVoucherBean implements Serializable {
    private State state;
    private List<DataBean> data;

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Because code is text, comparisons must use String equality rather than the int test used
     * with StateBean.
     */
    public static class State implements Serializable {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    public static class DataBean implements Serializable {
        private String id;
        /**
         * Money is text, so callers must parse it before any arithmetic.
         */
        private String money;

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
    }
}
