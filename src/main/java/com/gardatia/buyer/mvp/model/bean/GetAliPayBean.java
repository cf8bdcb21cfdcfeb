/*
 * Holds a StateBean and a DataBean whose only value is an account string; both start null and
 * change only through their setters.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;

public class GetAliPayBean implements Serializable {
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
         * account is kept as the exact text set, with no checking or formatting here.
         */
        private String account;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }
}
