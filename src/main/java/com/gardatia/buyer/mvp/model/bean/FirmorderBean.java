/*
 * Serializable holder for a StateBean and one DataBean with a nested AddressBean, a list of
 * ProductBean lines, ps_money, q_price, box_price, date and a list of time strings. ps_money alone
 * is a float; q_price and box_price are strings, so any total across them needs the strings parsed
 * first. Each ProductBean pairs a product_title with an int quantity and a String price.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class FirmorderBean implements Serializable {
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
        /**
         * null until set; check it before reading its fields.
         */
        private AddressBean address;
        private List<ProductBean> product;
        /**
         * float ps_money reads 0.0 when never set, which cannot be told apart from an explicit
         * zero.
         */
        private float ps_money;
        /**
         * q_price and box_price stay text; e.g. ps_money 3.0 plus box_price "1.5" needs
         * Float.parseFloat first to give 4.5.
         */
        private String q_price;
        private String box_price;
        /**
         * date is a single String, while time is a list of them.
         */
        private String date;
        /**
         * List of plain strings, null rather than empty when never set.
         */
        private List<String> time;

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        public float getPs_money() {
            return ps_money;
        }

        public void setPs_money(float ps_money) {
            this.ps_money = ps_money;
        }

        public String getQ_price() {
            return q_price;
        }

        public void setQ_price(String q_price) {
            this.q_price = q_price;
        }

        public String getBox_price() {
            return box_price;
        }

        public void setBox_price(String box_price) {
            this.box_price = box_price;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<String> getTime() {
            return time;
        }

        public void setTime(List<String> time) {
            this.time = time;
        }

        /**
         * Address sub-record; province, city, area and address are separate fields, so a caller
         * joins them itself for display.
         */
        public static class AddressBean implements Serializable {
            private String province;
            private String city;
            private String area;
            private String address;
            private String consignee;
            /**
             * mobile is text, so any leading zeros or plus sign are kept.
             */
            private String mobile;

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

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        /**
         * One product line; static and Serializable so the product list serializes with the
         * holder.
         */
        public static class ProductBean implements Serializable {
            private String product_title;
            /**
             * quantity is an int, unlike the String price; e.g. quantity 2 and price "8.5" give a
             * line total of 17.0 only after price is parsed.
             */
            private int quantity;
            private String price;

            public String getProduct_title() {
                return product_title;
            }

            public void setProduct_title(String product_title) {
                this.product_title = product_title;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
