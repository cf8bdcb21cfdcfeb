/*
 * Holds a StateBean plus one DataBean with title, content and createtime strings. Every field
 * starts null and changes only through its setter; the getters return the stored references
 * unchanged.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;

public class GetProtocolBean implements Serializable {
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
        private String title;
        private String content;
        /**
         * createtime is kept as a String, so any date handling needs parsing by the caller.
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
