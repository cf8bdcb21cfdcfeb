/*
 * Holds an order's status answer: a StateBean with the result code and message, and a DataBean
 * wrapping a list of status entries, each with a title, content and creation time as text. Every
 * getter returns exactly what its setter stored, with no checks or conversion.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderStatusBean implements Serializable {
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
     * Wraps the list one level below the outer bean, so callers reach entries through
     * getData().getOrderstatus().
     */
    public static class DataBean implements Serializable {
        /**
         * Null until setOrderstatus is called, so check both data and this list before iterating.
         */
        private List<OrderstatusBean> orderstatus;

        public List<OrderstatusBean> getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(List<OrderstatusBean> orderstatus) {
            this.orderstatus = orderstatus;
        }

        public static class OrderstatusBean implements Serializable {
            private String title;
            private String content;
            /**
             * Kept as raw text; nothing here parses it as a date or sorts entries by it.
             */
            private String createtime;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }
        }
    }
}
