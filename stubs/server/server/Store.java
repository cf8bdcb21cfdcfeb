// Stand-in for the shop's server: its in-memory data model, filled from server/seed.json on the class path.
// Shared rules live here (order pricing and states, shop rows and distances, hashes); the *Api classes answer the paths.
package server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;

public class Store {
    public static class Region { public int id; public String province, city, area; }
    public static class Category { public int id; public String name, icon; }
    public static class Product { public int id, shop_id, ycnt, min_buy_num = 1; public String cat, title, headsmall, unit = "份", weight = ""; public double price, y_price; }
    public static class CouponTpl { public int id, shop_id; public double money, decmoney; public String deadline; }
    public static class Shop {
        public int id, sales, self_delivery; public String title, headsmall, phone, position, school_name, time = "30分钟", describ = "";
        public String ps, tj, coupon, invoice, seven_security; public double lat, lng, start_price, ps_price, box_price;
        public List<Integer> categories = new ArrayList<>(); public List<Product> products = new ArrayList<>(); public List<CouponTpl> coupons = new ArrayList<>();
    }
    public static class Comment {
        public int id, order_id, shop_id, uid; public double shop_score, shop_server, ps_score, ps_server; public String shop_content = "", ps_content = "", createtime, nickname, headsmall;
        public List<Integer> tags = new ArrayList<>();
    }
    public static class Promo { public int id; public String title, img; public List<Integer> shops = new ArrayList<>(); }
    public static class Bulletin { public int id; public String title, content, createtime; }
    public static class GroupGoods { public int id, shop_id, size = 2, top, group_nums; public String title, headsmall, details, validity_time; public double price, org_price, ps_price; }
    public static class Pindan { public int id, gid, uid; public List<Integer> members = new ArrayList<>(); public List<Integer> orders = new ArrayList<>(); }
    public static class Tpl { public int id; public String title, deadline = "2030-12-31"; public double money, decmoney; }
    public static class User {
        public int uid, school_id; public String phone, nickname, pwd, birthday = "", salesman = "", headsmall = "", qq = "", wechat = "", city = "";
        public String paypass, alipay = "", token; public double money;
    }
    public static class SeedUser extends User {
        public List<Integer> redbags = new ArrayList<>(), coupons = new ArrayList<>(), vouchers = new ArrayList<>(), collects = new ArrayList<>();
        public List<Address> addresses = new ArrayList<>(); public List<SeedOrder> orders = new ArrayList<>();
    }
    public static class SeedOrder { public int shop_id, type; public List<int[]> items = new ArrayList<>(); public String s_reason = ""; }
    public static class Address { public int id, uid, sex, is_default; public String consignee, mobile, province, city, area, address; public double lat, lng; }
    public static class Owned { public int id, uid, tpl, shop_id; public String title, deadline; public double money, decmoney; public boolean used; }
    public static class Ledger { public int uid; public long at; public double money; public String typeText; }
    public static class Item { public int product_id, quantity; public String product_title; public double price; }
    public static class Order {
        public int id, uid, shop_id, type, is_comment, gid, pindan_id, pay_type, redbag_id, coupon_id, vid, is_invoice, cui;
        public String order_no, type_text, s_reason = "", appeal = "", message = "", send_time = "", ps_phone = "";
        public String consignee = "", mobile = "", province = "", city = "", area = "", address = "";
        public List<Item> items = new ArrayList<>(); public double goods, box, ps, q, youhui, price, redbagAmt, couponAmt, voucherAmt;
        public long created, paid, completed; public List<String[]> log = new ArrayList<>();
    }
    public static class Seed {
        public List<Region> regions; public List<Category> categories; public List<Shop> shops; public List<Comment> comments; public List<Promo> banners, integrated;
        public List<Bulletin> bulletins; public List<GroupGoods> groups; public List<Tpl> vouchers, redbags; public List<SeedUser> users; public Map<String, String> protocol;
    }

    public String origin = "";
    public final Seed seed;
    public final List<User> users = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<Owned> coupons = new ArrayList<>(), redbags = new ArrayList<>(), vouchers = new ArrayList<>();
    public final List<Ledger> ledger = new ArrayList<>();
    public final List<int[]> collects = new ArrayList<>();
    public final List<Pindan> pindans = new ArrayList<>();
    public final List<String[]> feedback = new ArrayList<>();
    public final Map<String, String[]> sms = new HashMap<>();      // phone -> {code, sent at millis}
    public final Map<String, Long> verified = new HashMap<>();     // phone -> findStep1 valid until
    public final Map<Integer, byte[]> uploads = new HashMap<>();
    public final Map<Integer, Long> shared = new HashMap<>();      // uid -> last shareReceive
    public final Map<String, Object[]> recharges = new HashMap<>(); // order_no -> {uid, money}
    private int next = 1000;

    public Store() {
        seed = new Gson().fromJson(new InputStreamReader(Store.class.getClassLoader().getResourceAsStream("server/seed.json"), StandardCharsets.UTF_8), Seed.class);
        for (Shop s : seed.shops) {
            for (Product p : s.products) p.shop_id = s.id;
            for (CouponTpl c : s.coupons) c.shop_id = s.id;
        }
        for (SeedUser su : seed.users) {
            users.add(su);
            if (su.money > 0) addLedger(su, su.money, "充值");
            for (int t : su.redbags) claim(redbags, su, tpl(seed.redbags, t), 0);
            for (int t : su.vouchers) claim(vouchers, su, tpl(seed.vouchers, t), 0);
            for (int t : su.coupons) for (Shop s : seed.shops) for (CouponTpl c : s.coupons) if (c.id == t) claimCoupon(su, s, c);
            for (int s : su.collects) collects.add(new int[]{su.uid, s});
            for (Address a : su.addresses) { a.id = id(); a.uid = su.uid; addresses.add(a); }
            for (SeedOrder so : su.orders) {
                Order o = newOrder(su, shop(so.shop_id), so.items);
                Address a = defaultAddress(su.uid);
                if (a != null) setAddress(o, a.consignee, a.mobile, a.province, a.city, a.area, a.address);
                if (so.type != 0 && so.type != 7) { o.paid = o.created; o.pay_type = 3; }
                if (so.type >= 9) o.completed = o.created + 28 * 60000L;
                if (so.type == 5) o.ps_phone = "13700000000";
                o.s_reason = so.s_reason;
                setType(o, so.type);
            }
        }
        sms.clear();
    }

    public int id() { return ++next; }

    // ---------- lookups ----------
    public User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }
    public User byPhone(String phone) { for (User u : users) if (u.phone.equals(phone)) return u; return null; }
    public User byUid(int uid) { for (User u : users) if (u.uid == uid) return u; return null; }
    public Shop shop(int id) { for (Shop s : seed.shops) if (s.id == id) return s; return null; }
    public Order order(int id) { for (Order o : orders) if (o.id == id) return o; return null; }
    public Order orderByNo(String no) { for (Order o : orders) if (o.order_no.equals(no)) return o; return null; }
    public Product product(int id) { for (Shop s : seed.shops) for (Product p : s.products) if (p.id == id) return p; return null; }
    public GroupGoods group(int id) { for (GroupGoods g : seed.groups) if (g.id == id) return g; return null; }
    public Pindan pindan(int id) { for (Pindan p : pindans) if (p.id == id) return p; return null; }
    public Address address(int uid, int id) { for (Address a : addresses) if (a.id == id && a.uid == uid) return a; return null; }
    public Address defaultAddress(int uid) {
        Address first = null;
        for (Address a : addresses) if (a.uid == uid) { if (a.is_default == 1) return a; if (first == null) first = a; }
        return first;
    }
    static Tpl tpl(List<Tpl> list, int id) { for (Tpl t : list) if (t.id == id) return t; return null; }
    public Owned owned(List<Owned> list, int uid, int id) { for (Owned o : list) if (o.uid == uid && o.id == id) return o; return null; }

    // ---------- hashes, money, time ----------
    public static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x & 0xff));
            return b.toString();
        } catch (Exception e) { throw new RuntimeException(e); }
    }
    /** The pay password as the order screens send it (Md5Yan); plain digits (PayPassPresenter) get hashed the same way. */
    public static String payHash(String p) {
        return p.matches("[0-9a-fA-F]{32}") ? p.toUpperCase() : md5(p + "YOUR_MD5_SALT").toUpperCase();
    }
    public static String money(double d) { return String.format(Locale.US, "%.2f", d); }
    public static double round(double d) { return Math.round(d * 100) / 100.0; }
    public static String time(long t) { return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t)); }
    public static boolean expired(String deadline) { return deadline != null && deadline.compareTo(time(System.currentTimeMillis()).substring(0, 10)) < 0; }
    public String img(String path) { return path == null || !path.startsWith("/") ? path : origin + path; }

    public void addLedger(User u, double amount, String text) {
        Ledger l = new Ledger(); l.uid = u.uid; l.at = System.currentTimeMillis(); l.money = amount; l.typeText = text; ledger.add(l);
    }
    public Owned claim(List<Owned> list, User u, Tpl t, int shopId) {
        Owned o = new Owned(); o.id = id(); o.uid = u.uid; o.tpl = t.id; o.title = t.title; o.money = t.money; o.decmoney = t.decmoney; o.deadline = t.deadline; o.shop_id = shopId;
        list.add(o); return o;
    }
    public Owned claimCoupon(User u, Shop s, CouponTpl c) {
        Owned o = new Owned(); o.id = id(); o.uid = u.uid; o.tpl = c.id; o.shop_id = s.id; o.title = s.title; o.money = c.money; o.decmoney = c.decmoney; o.deadline = c.deadline;
        coupons.add(o); return o;
    }

    // ---------- orders ----------
    static final String[] TYPE_TEXT = {"待付款", "已支付", "已支付", "退款中", "卖家已接单", "配送中", "已退款", "已取消", "拒绝退款", "待评价", "已评价"};

    /** A new unpaid order (type 0) priced from the product table: goods + box fee + delivery fee. items = {product_id, quantity}. */
    public Order newOrder(User u, Shop s, List<int[]> items) {
        Order o = new Order(); o.id = id(); o.uid = u.uid; o.shop_id = s.id; o.created = System.currentTimeMillis();
        o.order_no = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(o.created)) + o.id;
        for (int[] it : items) {
            Product p = product(it[0]);
            if (p == null || p.shop_id != s.id || it[1] <= 0) throw new ShopServer.Fail(1, "商品不存在");
            if (p.price <= 0) throw new ShopServer.Fail(1, p.title + "暂不能购买");
            Item i = new Item(); i.product_id = p.id; i.product_title = p.title; i.quantity = it[1]; i.price = p.price; o.items.add(i);
            o.goods += p.price * it[1];
        }
        o.goods = round(o.goods); o.box = s.box_price; o.ps = s.ps_price;
        o.q = round(o.goods + o.box + o.ps); o.price = o.q;
        orders.add(o); setType(o, 0);
        return o;
    }
    public static void setAddress(Order o, String consignee, String mobile, String province, String city, String area, String address) {
        o.consignee = consignee; o.mobile = mobile; o.province = province; o.city = city; o.area = area; o.address = address;
    }
    /** Sets an order's state; type_text follows TYPE_TEXT (8 shows 申诉中 once appealed). Also the hook for the seller's steps in tests. */
    public void setType(Order o, int type) {
        o.type = type;
        o.type_text = type == 8 && !o.appeal.isEmpty() ? "申诉中" : TYPE_TEXT[type];
        o.is_comment = type == 10 ? 1 : 0;
        if (type == 9 && o.completed == 0) o.completed = System.currentTimeMillis();
        if (type == 5 && o.ps_phone.isEmpty()) o.ps_phone = "13700000000";
        o.log.add(new String[]{o.type_text, "订单" + o.type_text, time(System.currentTimeMillis())});
    }
    /** Test/seller hook: move an order to a state by id (e.g. 4 accepted, 5 delivering, 9 delivered, 6 refund approved, 8 refund rejected). */
    public synchronized void advance(int orderId, int type) {
        Order o = order(orderId);
        if (type == 6 && o.type != 6) refund(o);
        else setType(o, type);
    }
    void refund(Order o) {
        User u = byUid(o.uid);
        if (o.paid != 0) { u.money = round(u.money + o.price); addLedger(u, o.price, "退款"); }
        setType(o, 6);
    }
    /** Marks an order (or a recharge) paid, as the payment provider's callback would; test hook for WeChat/Alipay payments. */
    public synchronized boolean markPaid(String orderNo) {
        Object[] r = recharges.remove(orderNo);
        if (r != null) { User u = byUid((Integer) r[0]); u.money = round(u.money + (Double) r[1]); addLedger(u, (Double) r[1], "充值"); return true; }
        Order o = orderByNo(orderNo);
        if (o == null || o.type != 0) return false;
        paid(o);
        return true;
    }
    void paid(Order o) {
        o.paid = System.currentTimeMillis();
        Owned c;
        if ((c = owned(coupons, o.uid, o.coupon_id)) != null) c.used = true;
        if ((c = owned(redbags, o.uid, o.redbag_id)) != null) c.used = true;
        if ((c = owned(vouchers, o.uid, o.vid)) != null) c.used = true;
        Shop s = shop(o.shop_id);
        s.sales++;
        GroupGoods g = group(o.gid);
        if (g != null) g.group_nums++;
        setType(o, 1);
    }
    /** The last SMS code sent to a phone (tests read it here as a user would from the message). */
    public synchronized String lastCode(String phone) { String[] c = sms.get(phone); return c == null ? null : c[0]; }
    public boolean codeOk(String phone, String code) {
        String[] c = sms.get(phone);
        return c != null && c[0].equals(code) && System.currentTimeMillis() - Long.parseLong(c[1]) < 10 * 60000L;
    }

    // ---------- shops ----------
    public double score(Shop s) {
        double sum = 0; int n = 0;
        for (Comment c : seed.comments) if (c.shop_id == s.id) { sum += c.shop_score; n++; }
        return n == 0 ? 5.0 : Math.round(sum / n * 10) / 10.0;
    }
    public int monthOrders(Shop s) {
        int n = 0; long since = System.currentTimeMillis() - 30L * 86400000L;
        for (Order o : orders) if (o.shop_id == s.id && o.paid > since) n++;
        return s.sales + n;
    }
    /** Metres between the request position and the shop, or -1 when the position is unknown (empty or 0.0). */
    public static double distance(String lat, String lng, Shop s) {
        double la, ln;
        try { la = Double.parseDouble(lat); ln = Double.parseDouble(lng); } catch (Exception e) { return -1; }
        if (la == 0 && ln == 0) return -1;
        double r = Math.PI / 180, dLa = (s.lat - la) * r, dLn = (s.lng - ln) * r;
        double a = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la * r) * Math.cos(s.lat * r) * Math.sin(dLn / 2) * Math.sin(dLn / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
    public static String distanceText(double m) {
        return m < 0 ? "" : m < 1000 ? Math.round(m) + "m" : String.format(Locale.US, "%.1fkm", m / 1000);
    }
    /** The shop row shared by ordering, intShop, searchShop, shopPs, getHomeShop and category. */
    public Map<String, Object> shopRow(Shop s, String lat, String lng) {
        return ShopServer.m("id", s.id, "title", s.title, "headsmall", img(s.headsmall), "score", String.valueOf(score(s)),
                "start_price", money(s.start_price), "ps_price", money(s.ps_price), "order_month_number", String.valueOf(monthOrders(s)),
                "distance", distanceText(distance(lat, lng, s)), "time", s.time);
    }
}
