/*
 * Serializable holder for a StateBean and one DataBean with nickname, headsmall and phone strings.
 * The accessors store and return references without checks, so each field is null until set.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;

public class AccountBean implements Serializable {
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
     * Static nested and Serializable so it serializes along with the holder.
     */
    public static class DataBean implements Serializable {
        private String nickname;
        private String headsmall;
        /**
         * phone is a String, so leading zeros or a plus sign are kept as given.
         */
        private String phone;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
