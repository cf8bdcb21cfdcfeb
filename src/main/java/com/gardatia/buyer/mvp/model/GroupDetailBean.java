/*
 * Serializable holder for a detail reply: a StateBean plus one DataBean. DataBean holds shop_id,
 * title, headsmall, details, tuan_price, org_price, group_nums and tuan_time, a nested ShopBean
 * with its own title and headsmall, and a list of PindanListBean entries with id, uid, nickname,
 * headsmall and area. Each class is a plain store with no checks or conversions. The nested types
 * must stay Serializable for the outer object to serialize.
 */
package com.gardatia.buyer.mvp.model;

import com.gardatia.buyer.mvp.model.bean.StateBean;
import java.io.Serializable;
import java.util.List;

public class GroupDetailBean implements Serializable {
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
     * Single data object of the holder; static, so it can be built without an enclosing
     * GroupDetailBean.
     */
    public static class DataBean implements Serializable {
        /**
         * shop_id is a primitive int, so it reads 0 when never set, unlike the String fields,
         * which read null.
         */
        private int shop_id;
        private String title;
        private String headsmall;
        private String details;
        /**
         * tuan_price and org_price are strings; compare or subtract them only after parsing, e.g.
         * Float.parseFloat("9.9"), which throws NumberFormatException on non-numeric text.
         */
        private String tuan_price;
        private String org_price;
        /**
         * group_nums is kept as a String, so any numeric use needs parsing first.
         */
        private String group_nums;
        private String tuan_time;
        /**
         * Nested shop block; null when never set, so check it before reading its title or
         * headsmall.
         */
        private ShopBean shop;
        /**
         * The setter keeps the caller's list reference itself, so later changes to that list show
         * through the getter; it stays null, not empty, when never set, so guard before iterating.
         */
        private List<PindanListBean> pindan_list;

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

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getTuan_price() {
            return tuan_price;
        }

        public void setTuan_price(String tuan_price) {
            this.tuan_price = tuan_price;
        }

        public String getOrg_price() {
            return org_price;
        }

        public void setOrg_price(String org_price) {
            this.org_price = org_price;
        }

        public String getGroup_nums() {
            return group_nums;
        }

        public void setGroup_nums(String group_nums) {
            this.group_nums = group_nums;
        }

        public String getTuan_time() {
            return tuan_time;
        }

        public void setTuan_time(String tuan_time) {
            this.tuan_time = tuan_time;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public List<PindanListBean> getPindan_list() {
            return pindan_list;
        }

        public void setPindan_list(List<PindanListBean> pindan_list) {
            this.pindan_list = pindan_list;
        }

        /**
         * Shop sub-record with only title and headsmall; Serializable so the enclosing DataBean
         * serializes with it.
         */
        public static class ShopBean implements Serializable {
            private String title;
            private String headsmall;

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
        }

        /**
         * One element of pindan_list; Serializable because it travels inside the list whenever
         * DataBean is serialized.
         */
        public static class PindanListBean implements Serializable {
            /**
             * id and uid are ints that default to 0, which cannot be told apart from a real 0.
             */
            private int id;
            private int uid;
            private String nickname;
            /**
             * A headsmall of its own per entry, separate from the DataBean's and ShopBean's
             * headsmall fields.
             */
            private String headsmall;
            private String area;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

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
}
