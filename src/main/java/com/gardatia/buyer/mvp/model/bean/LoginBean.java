/*
 * Holds a StateBean and one DataBean with token, uid, phone and school_id. All four values sit in
 * the nested DataBean, so getData() must be non-null before any of them can be read.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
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
        private String token;
        /**
         * uid and school_id are ints; an unset value reads 0, not null, so 0 cannot be told apart
         * from a missing value.
         */
        private int uid;
        private String phone;
        private int school_id;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getSchool_id() {
            return school_id;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }
    }
}
