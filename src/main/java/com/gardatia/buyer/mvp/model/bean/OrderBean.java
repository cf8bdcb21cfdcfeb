/*
 * Holds a StateBean and a list of DataBean entries. Each entry pairs its own int id with an int
 * shop_id and carries title, headsmall, time, price, an int type with a matching type_text, and
 * is_comment.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {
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
        private int id;
        /**
         * shop_id is an int here but a String in OrderDetailConfirmBean.DataBean, so matching the
         * two needs a conversion such as Integer.parseInt.
         */
        private int shop_id;
        private String title;
        private String headsmall;
        private String time;
        /**
         * price is text, so parse it before adding totals.
         */
        private String price;
        /**
         * type and type_text are stored separately and nothing here keeps them in step, so setting
         * one does not change the other.
         */
        private int type;
        private String type_text;
        /**
         * is_comment is a String, not a boolean or int, so any check on it compares text.
         */
        private String is_comment;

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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getType_text() {
            return type_text;
        }

        public void setType_text(String type_text) {
            this.type_text = type_text;
        }

        public String getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(String is_comment) {
            this.is_comment = is_comment;
        }
    }
}
