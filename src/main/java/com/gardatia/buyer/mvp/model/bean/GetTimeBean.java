/*
 * Pairs a StateBean with one DataBean holding two strings, time and describ, each null until its
 * setter runs.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;

public class GetTimeBean implements Serializable {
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
         * time is text, not a number or date type, so callers parse it before comparing or
         * computing with it.
         */
        private String time;
        private String describ;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDescrib() {
            return describ;
        }

        public void setDescrib(String describ) {
            this.describ = describ;
        }
    }
}
