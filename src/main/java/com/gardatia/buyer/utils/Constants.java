/*
 * Gathers app-wide string and int constants, mostly backend endpoint addresses, into one holder
 * with no methods or instances. Every endpoint in the nested URLS class is one shared base address
 * with a path appended, so the base is the single place that decides which host the whole app
 * talks to. Every member except ARGUMENT is static final with a constant initializer, so the
 * compiler inlines its value into the classes that use it, and a change here only takes effect
 * once those classes are recompiled.
 */
package com.gardatia.buyer.utils;

/** 常量类 **/
public class Constants {
    /**
     * A fixed JSON text with an empty data object and a state object whose code is 0 and whose msg
     * is null.
     */
    public final static String ERROR = "{\"data\":{},\"state\":{\"code\":0,\"msg\":null}}";
    public final static int DEBUGLEVEL = 7;
    /**
     * Unlike the other members, this is neither final nor a compile-time constant, so it can be
     * reassigned at run time and every reader sees the current value; the string is used exactly
     * as spelled.
     */
    public static String ARGUMENT = "argment";

    /**
     * Holds only endpoint addresses, each built as BASEURL followed by a path; for example, LOGIN
     * becomes the base plus /userapi/user/login. Because these are constant expressions, editing
     * BASEURL and recompiling moves every endpoint together.
     */
    public final static class URLS {
        /**
         * Scheme and host with no trailing slash; every path below starts with a slash, so each
         * concatenation yields exactly one separator.
         */
        public final static String BASEURL = "https://www.shop-backend.example";
        public final static String LOGIN = BASEURL + "/userapi/user/login";
        public final static String CHANGEPASSWORD = BASEURL + "/userapi/user/changePass";
        public final static String REGISTER = BASEURL + "/userapi/user/register";
        public final static String ME = BASEURL + "/userapi/user/getMyCount";
        /**
         * COMMENT and EVALUATE both resolve to /userapi/user/comment, so either name reaches the
         * same endpoint.
         */
        public final static String COMMENT = BASEURL + "/userapi/user/comment";
        public final static String PAYPASS = BASEURL + "/userapi/user/paypass";
        public final static String ADDRESS = BASEURL + "/userapi/user/address";
        public final static String ORDERING = BASEURL + "/userapi/user/ordering";
        public final static String CANCEL = BASEURL + "/userapi/user/cancel";
        public final static String BULLETIN = BASEURL + "/userapi/user/getBulletin";
        public final static String BULLETIN_DETAIL = BASEURL + "/userapi/user/getBulletindetail";

        /**
         * CODE sits under /api/api rather than /userapi/user, as do GETPROTOCOL and SET_SCHOOL, so
         * changing one prefix leaves the others untouched.
         */
        public final static String CODE = BASEURL + "/api/api/sendMsg";
        public final static String PRODUCTLIST = BASEURL + "/userapi/user/productList";
        public final static String GETALIPAY = BASEURL + "/userapi/user/get_alipay_account";
        public final static String EVALUATE = BASEURL + "/userapi/user/comment";
        public final static String TOPCATEGORY = BASEURL + "/userapi/user/TopCategory";
        public final static String INTEGRATED = BASEURL + "/userapi/user/getIntegrated";
        public final static String REDBAGLIST = BASEURL + "/userapi/user/redbagList";
        public final static String HOMESHOP = BASEURL + "/userapi/user/getHomeShop";
        public final static String GETPROTOCOL = BASEURL + "/api/api/getProtocol";
        public final static String HOMEBANNER = BASEURL + "/userapi/user/getHomeBanner";
        /**
         * FINDPASS and FINDAGAIN differ only in the trailing step number, findStep1 versus
         * findStep2.
         */
        public final static String FINDPASS = BASEURL + "/userapi/user/findStep1";
        public final static String FIRMOEDER = BASEURL + "/userapi/user/firmOrder";
        public final static String DEALCART = BASEURL + "/userapi/user/dealCart";
        public final static String SHOPCOUNT = BASEURL + "/userapi/user/getShopCount";
        public final static String CATEGORY = BASEURL + "/userapi/user/category";
        public final static String DEFAULT = BASEURL + "/userapi/user/setDefault";
        public final static String KEEPSHOP = BASEURL + "/userapi/user/keepShop";
        public final static String ORDERPS = BASEURL + "/userapi/user/orderPs";
        public final static String SHOPPS = BASEURL + "/userapi/user/shopPs";
        public final static String CASH = BASEURL + "/userapi/user/cash";
        public final static String ORDERPAY = BASEURL + "/userapi/user/orderPay";
        public final static String ORDERDETAIL = BASEURL + "/userapi/user/orderDetail";
        public final static String FINDAGAIN = BASEURL + "/userapi/user/findStep2";
        public final static String ALIPAY = BASEURL + "/userapi/user/alipay_account";
        public final static String RECHARGE = BASEURL + "/userapi/user/recharge";
        public final static String REDPACKET = BASEURL + "/userapi/user/getMyRedbag";
        public final static String VOUVHER = BASEURL + "/userapi/user/getMyCoupon";
        public final static String SHOPINFO = BASEURL + "/userapi/user/getShopInfo";
        /**
         * SHOPCOUPON and GETDJQ both end in /userapi/user/getShopCoupon and so point at one
         * endpoint.
         */
        public final static String SHOPCOUPON = BASEURL + "/userapi/user/getShopCoupon";
        public final static String SHOPCOMMENT = BASEURL + "/userapi/user/getShopComment";
        public final static String UPLOAD = BASEURL + "/userapi/user/upload";
        public final static String ACCOUNT = BASEURL + "/userapi/user/getPartInfo";
        public final static String CUI = BASEURL + "/userapi/user/cui";
        public final static String REFUND = BASEURL + "/userapi/user/refund";
        public final static String CONFIRM = BASEURL + "/userapi/user/confirm";
        public final static String CHANGE_NAME = BASEURL + "/userapi/user/changeName";
        public final static String HELP = BASEURL + "/userapi/user/feedback";
        public final static String INTSHOP = BASEURL + "/userapi/user/intShop";
        public final static String SHOPSCORE = BASEURL + "/userapi/user/getShopScore";
        public final static String CONFIRMED = BASEURL + "/userapi/user/obligations";
        public final static String MEEVALUATE = BASEURL + "/userapi/user/getMyComment";
        public final static String MYADDRESS = BASEURL + "/userapi/user/getMyAddress" ;
        public final static String MECOLLECT = BASEURL + "/userapi/user/getMyCollect" ;
        public final static String SET_SCHOOL = BASEURL + "/api/api/setschool" ;
        /**
         * LQDJQ and GETCOUPON share the path /userapi/user/getCoupon.
         */
        public final static String LQDJQ = BASEURL + "/userapi/user/getCoupon" ;
        public final static String SEARCHSHOP = BASEURL + "/userapi/user/searchShop" ;
        public final static String TOPGROUP = BASEURL + "/userapi/user/group_buy" ;
        public final static String PinDan = BASEURL + "/userapi/user/pindan" ;
        public final static String GROUPDEATIL = BASEURL + "/userapi/user/group_details" ;
        public final static String ConfrimOrderGroup = BASEURL + "/userapi/user/confrim_order_group" ;
        public final static String GroupOrder = BASEURL + "/userapi/user/group_order" ;
        public final static String GETCOUPON = BASEURL + "/userapi/user/getCoupon" ;
        public final static String GETDJQ = BASEURL + "/userapi/user/getShopCoupon" ;
        public final static String GETREDBAG = BASEURL + "/userapi/user/getRedbag" ;
        public final static String ORDERSTATUS = BASEURL + "/userapi/user/orderStatus" ;

        public final static String GROUPMEM = BASEURL + "/userapi/user/pindan_num" ;
        /**
         * From here most endpoints use the /userapi/Voucher prefix with a capital V, while
         * GROUPMEM above and GETTIME below stay under /userapi/user.
         */
        public final static String HASRECEIVE = BASEURL + "/userapi/Voucher/getReceived" ;
        public final static String GETSHARE = BASEURL + "/userapi/Voucher/shareReceive" ;
        public final static String SHARECOUNT = BASEURL + "/userapi/Voucher/shareTime" ;
        public final static String VOUCHERLIST = BASEURL + "/userapi/Voucher/voucherlist" ;
        public final static String GETTIME = BASEURL + "/userapi/user/getTime" ;
        public final static String RECEIVEVOUCHER = BASEURL + "/userapi/Voucher/receivevoucher" ;
    }
}
