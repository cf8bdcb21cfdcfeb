/*
 * Holds a voucher list answer with a StateBean result and entries of an int id, shop_name, money,
 * decmoney and deadline, the last four as text.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class VouvherBean implements Serializable {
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

    /**
     * Like ShopCouponBean.DataBean but with an int id and an added shop_name, so the two types
     * cannot be swapped; id reads 0 when never set.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String shop_name;
        private String money;
        /**
         * Money and decmoney are both text, so comparing them needs parsing; as text, "100" sorts
         * before "20".
         */
        private String decmoney;
        private String deadline;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDecmoney() {
            return decmoney;
        }

        public void setDecmoney(String decmoney) {
            this.decmoney = decmoney;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }
    }
}
