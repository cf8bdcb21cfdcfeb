/*
 * Holds a shop detail answer: a StateBean result and a DataBean with the shop's id, title,
 * school_name, headsmall, two prices, monthly order count, comment, phone and position, plus five
 * nested holders. Each nested holder wraps a single content string, so callers reach the text
 * through two getters, for example getData().getPs().getContent(). Every value is stored as given,
 * with no checks or conversions.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;

public class ShopInfoBean implements Serializable {
    private StateBean state;
    /**
     * Java serialization needs every object reachable from data to be Serializable, which is why
     * each nested holder implements it; one without it would make writing this bean throw
     * NotSerializableException.
     */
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
     * Most fields are Strings; only id is an int, and it reads 0 when unset.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String school_name;
        private String headsmall;
        /**
         * Prices are text, so numeric comparison needs parsing first; as text, "20" sorts before
         * "5".
         */
        private String start_price;
        private String ps_price;
        /**
         * The count is kept as text, so it can only be shown, or parsed before any sum.
         */
        private String order_month_count;
        private String comment;
        private String phone;
        /**
         * Kept as one string; nothing here splits or parses it.
         */
        private String position;
        /**
         * Each of these five references stays null until its setter runs, so check the holder for
         * null before calling getContent on it.
         */
        private PsBean ps;
        private TjBean tj;
        private CouponBean coupon;
        private InvoiceBean invoice;
        private SevenSecurityBean seven_security;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getHeadsmall() {
            return headsmall;
        }

        public void setHeadsmall(String headsmall) {
            this.headsmall = headsmall;
        }

        public String getStart_price() {
            return start_price;
        }

        public void setStart_price(String start_price) {
            this.start_price = start_price;
        }

        public String getPs_price() {
            return ps_price;
        }

        public void setPs_price(String ps_price) {
            this.ps_price = ps_price;
        }

        public String getOrder_month_count() {
            return order_month_count;
        }

        public void setOrder_month_count(String order_month_count) {
            this.order_month_count = order_month_count;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public PsBean getPs() {
            return ps;
        }

        public void setPs(PsBean ps) {
            this.ps = ps;
        }

        public TjBean getTj() {
            return tj;
        }

        public void setTj(TjBean tj) {
            this.tj = tj;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        public InvoiceBean getInvoice() {
            return invoice;
        }

        public void setInvoice(InvoiceBean invoice) {
            this.invoice = invoice;
        }

        public SevenSecurityBean getSeven_security() {
            return seven_security;
        }

        public void setSeven_security(SevenSecurityBean seven_security) {
            this.seven_security = seven_security;
        }

        /**
         * The five nested holders share one shape but are separate types, so none can stand in for
         * another; adding a section means another class, plus a field and its accessors in
         * DataBean.
         */
        public static class PsBean implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        public static class TjBean implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        public static class CouponBean implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        public static class InvoiceBean implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Its DataBean field is seven_security, with accessors getSeven_security and
         * setSeven_security, which follow the field name rather than this class name.
         */
        public static class SevenSecurityBean implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
