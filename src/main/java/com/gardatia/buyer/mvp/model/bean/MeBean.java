/*
 * Holds a StateBean and one DataBean with nickname, headsmall, money, redbag and coupon. Callers
 * reach every value through getData(), which is null until setData runs.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;

public class MeBean implements Serializable {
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
        private String nickname;
        private String headsmall;
        /**
         * money is text while redbag and coupon are ints, so money must be parsed before
         * arithmetic. Because the two ints are primitives, a missing value and a real 0 look the
         * same.
         */
        private String money;
        private int redbag;
        private int coupon;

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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getRedbag() {
            return redbag;
        }

        public void setRedbag(int redbag) {
            this.redbag = redbag;
        }

        public int getCoupon() {
            return coupon;
        }

        public void setCoupon(int coupon) {
            this.coupon = coupon;
        }
    }
}
