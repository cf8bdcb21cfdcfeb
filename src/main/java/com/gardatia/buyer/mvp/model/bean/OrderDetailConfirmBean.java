/*
 * Holds a StateBean and one DataBean that gathers the values of a single order in one object: ids,
 * money fields, times, contact and address fields, two coordinate pairs, a nested SellerBean and a
 * list of ProductBean lines. The nested types are static and Serializable, so they can be written
 * along with the outer bean. Object fields start null and primitive fields start at zero until
 * their setters run, and the getters return the stored references as they are.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailConfirmBean implements Serializable {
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
         * id is an int while shop_id below is a String, so matching shop_id against an int id
         * needs parsing; for example, Integer.parseInt("12") gives 12.
         */
        private int id;
        private String shop_id;
        private String title;
        private String headsmall;
        private String order_no;
        private String createtime;
        /**
         * price, q_price, youhui, ps_price and box_price are all Strings, and nothing here checks
         * that they add up. Any total must be parsed and computed by the caller: "12.50" plus
         * "3.00" gives 15.5 only after Double.parseDouble, while string + gives "12.503.00".
         */
        private String price;
        private String q_price;
        private String youhui;
        private String ps_price;
        private String box_price;
        /**
         * ps and ps_phone are kept as given; neither is checked or formatted here.
         */
        private String ps;
        private String ps_phone;
        private String wish_ps_time;
        /**
         * createtime, wish_ps_time and complate_time are text, so ordering them needs parsing; an
         * unset one is null rather than an empty string.
         */
        private String complate_time;
        /**
         * consignee, mobile and the four address parts mirror the matching fields of
         * MyAddressBean.DataBean, but the two types are not linked, so values must be copied field
         * by field.
         */
        private String consignee;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String address;
        /**
         * s_reason and shensu_status are Strings, so any status check compares text rather than
         * numbers.
         */
        private String s_reason;
        private String shensu_status;
        /**
         * redbag_id is a String here, unlike the int id of this bean.
         */
        private String redbag_id;
        /**
         * The coordinates are doubles; when never set they read 0.0, which cannot be told apart
         * from a real 0.0 value.
         */
        private double shop_latitude;
        private double shop_longitude;
        /**
         * ps_lat and ps_lnt form a second coordinate pair, separate from the shop pair above, and
         * both default to 0.0 if unset.
         */
        private double ps_lat;
        private double ps_lnt;
        /**
         * seller is a single nested object and is null if never set, so check it before reading
         * shop_name, shop_address or phone.
         */
        private SellerBean seller;
        /**
         * product holds one ProductBean per line; the list is stored and returned by reference and
         * is null until setProduct runs.
         */
        private List<ProductBean> product;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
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

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQ_price() {
            return q_price;
        }

        public void setQ_price(String q_price) {
            this.q_price = q_price;
        }

        public String getYouhui() {
            return youhui;
        }

        public void setYouhui(String youhui) {
            this.youhui = youhui;
        }

        public String getPs_price() {
            return ps_price;
        }

        public void setPs_price(String ps_price) {
            this.ps_price = ps_price;
        }

        public String getBox_price() {
            return box_price;
        }

        public void setBox_price(String box_price) {
            this.box_price = box_price;
        }

        public String getPs() {
            return ps;
        }

        public void setPs(String ps) {
            this.ps = ps;
        }

        public String getPs_phone() {
            return ps_phone;
        }

        public void setPs_phone(String ps_phone) {
            this.ps_phone = ps_phone;
        }

        public String getWish_ps_time() {
            return wish_ps_time;
        }

        public void setWish_ps_time(String wish_ps_time) {
            this.wish_ps_time = wish_ps_time;
        }

        public String getComplate_time() {
            return complate_time;
        }

        public void setComplate_time(String complate_time) {
            this.complate_time = complate_time;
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

        public String getS_reason() {
            return s_reason;
        }

        public void setS_reason(String s_reason) {
            this.s_reason = s_reason;
        }

        public String getShensu_status() {
            return shensu_status;
        }

        public void setShensu_status(String shensu_status) {
            this.shensu_status = shensu_status;
        }

        public String getRedbag_id() {
            return redbag_id;
        }

        public void setRedbag_id(String redbag_id) {
            this.redbag_id = redbag_id;
        }

        public double getShop_latitude() {
            return shop_latitude;
        }

        public void setShop_latitude(double shop_latitude) {
            this.shop_latitude = shop_latitude;
        }

        public double getShop_longitude() {
            return shop_longitude;
        }

        public void setShop_longitude(double shop_longitude) {
            this.shop_longitude = shop_longitude;
        }

        public double getPs_lat() {
            return ps_lat;
        }

        public void setPs_lat(double ps_lat) {
            this.ps_lat = ps_lat;
        }

        public double getPs_lnt() {
            return ps_lnt;
        }

        public void setPs_lnt(double ps_lnt) {
            this.ps_lnt = ps_lnt;
        }

        public SellerBean getSeller() {
            return seller;
        }

        public void setSeller(SellerBean seller) {
            this.seller = seller;
        }

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * bean's data.
         */
        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        /**
         * Holds three strings, shop_name, shop_address and phone, nested inside DataBean.
         */
        public static class SellerBean implements Serializable {
            private String shop_name;
            private String shop_address;
            private String phone;

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getShop_address() {
                return shop_address;
            }

            public void setShop_address(String shop_address) {
                this.shop_address = shop_address;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        /**
         * One product line holds a title, an int quantity and a price string. The line total is
         * not stored, so it must be derived; for example, quantity 3 and price "4.50" give 13.5
         * after the price is parsed.
         */
        public static class ProductBean implements Serializable {
            private String product_title;
            /**
             * quantity reads 0 when never set.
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
