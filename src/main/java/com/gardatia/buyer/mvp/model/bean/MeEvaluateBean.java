/*
 * Holds a StateBean and a list of DataBean entries with title, headsmall, shop_content,
 * shop_server, time and createtime. Five of the six values are Strings; shop_server alone is a
 * float.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class MeEvaluateBean implements Serializable {
    private StateBean state;
    private List<DataBean> data;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    /**
     * getData returns the stored list directly and is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String headsmall;
        private String shop_content;
        /**
         * As a float it reads 0.0 when never set and holds fractional values such as 4.5 without
         * parsing.
         */
        private float shop_server;
        /**
         * time and createtime are both plain text; nothing here checks their format or that they
         * agree, so callers must parse each before comparing.
         */
        private String time;
        private String createtime;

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

        public String getShop_content() {
            return shop_content;
        }

        public void setShop_content(String shop_content) {
            this.shop_content = shop_content;
        }

        public float getShop_server() {
            return shop_server;
        }

        public void setShop_server(float shop_server) {
            this.shop_server = shop_server;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
