/*
 * Holds a StateBean and a list of DataBean entries. Each entry has an int id, a consignee, an int
 * sex, and mobile, province, city, area and address strings, plus an int is_default. The list
 * reference is shared with whoever calls setData or getData.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class MyAddressBean implements Serializable {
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
        private String consignee;
        /**
         * sex is an int whose codes are not defined here; an unset value reads 0.
         */
        private int sex;
        private String mobile;
        /**
         * province, city, area and address are separate strings, and nothing here joins them into
         * one line.
         */
        private String province;
        private String city;
        private String area;
        private String address;
        /**
         * is_default is an int, not a boolean, so nothing here limits it to 0 or 1, and several
         * entries in one list may each carry a non-zero value.
         */
        private int is_default;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
