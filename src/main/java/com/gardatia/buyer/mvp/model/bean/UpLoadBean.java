/*
 * Holds an upload answer made of a StateBean result and a DataBean that carries only headsmall as
 * text.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;

public class UpLoadBean implements Serializable {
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
     * Reading the value takes getData().getHeadsmall(), and data is null until set.
     */
    public static class DataBean implements Serializable {
        private String headsmall;

        public String getHeadsmall() {
            return headsmall;
        }

        public void setHeadsmall(String headsmall) {
            this.headsmall = headsmall;
        }
    }
}
