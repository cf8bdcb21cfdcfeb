/*
 * Serializable holder for a StateBean plus a list of DataBean entries, each with nickname,
 * headsmall and area strings. The list field keeps whatever list the setter received, so it is
 * null rather than empty when unset.
 */
package com.gardatia.buyer.mvp.model;

import com.gardatia.buyer.mvp.model.bean.StateBean;
import java.io.Serializable;
import java.util.List;

public class GroupMemBean implements Serializable {
    private StateBean state;
    /**
     * A list rather than a single object, as in the detail holders; null until set.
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
     * Three-string entry; static and Serializable so list elements serialize with the holder.
     */
    public static class DataBean implements Serializable {
        private String nickname;
        private String headsmall;
        private String area;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadsmall() {
            return headsmall;
        }

        public void setHeadsmall(String headsmall) {
            this.headsmall = headsmall;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
