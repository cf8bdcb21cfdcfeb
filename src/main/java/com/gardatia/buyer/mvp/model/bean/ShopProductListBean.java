/*
 * Holds a grouped product list answer: a StateBean result and a list of DataBean groups, each with
 * a title and its own list of ListBean products. A product row carries id, name, title, headsmall,
 * price, y_price, unit, weight, ycnt, min_buy_num and option_ids, all as text, so any arithmetic
 * needs parsing by the caller. Reaching one product takes two levels,
 * getData().get(g).getList().get(i), and both lists stay null until set.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class ShopProductListBean implements Serializable {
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
     * The order of groups, and of products inside each group, is whatever the list setters
     * received; nothing here sorts them.
     */
    public static class DataBean implements Serializable {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * StickBean extends this class, so any change to these members changes StickBean too, and
         * a StickBean can be used wherever a ListBean is expected.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String name;
            private String title;
            private String headsmall;
            /**
             * Price and y_price are both text, so their difference needs parsing; "15" and "12.5"
             * give 2.5 only after both are converted to numbers.
             */
            private String price;
            private String y_price;
            private String unit;
            private String weight;
            private String ycnt;
            /**
             * min_buy_num is text, so any check against a chosen quantity must parse it first; it
             * is null if never set.
             */
            private String min_buy_num;
            /**
             * option_ids is one string; nothing here splits it into separate ids.
             */
            private String option_ids;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getY_price() {
                return y_price;
            }

            public void setY_price(String y_price) {
                this.y_price = y_price;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getYcnt() {
                return ycnt;
            }

            public void setYcnt(String ycnt) {
                this.ycnt = ycnt;
            }

            public String getMin_buy_num() {
                return min_buy_num;
            }

            public void setMin_buy_num(String min_buy_num) {
                this.min_buy_num = min_buy_num;
            }

            public String getOption_ids() {
                return option_ids;
            }

            public void setOption_ids(String option_ids) {
                this.option_ids = option_ids;
            }
        }
    }
}
