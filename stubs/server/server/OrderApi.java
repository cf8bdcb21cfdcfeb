// Stand-in for the shop's server: cart, checkout, payment and order paths, and comments.
// Order states (type / type_text): 0 待付款, 1 已支付, 3 退款中, 4 卖家已接单, 5 配送中, 6 已退款, 7 已取消,
// 8 拒绝退款 (申诉中 once appealed), 9 待评价, 10 已评价. The seller's steps (4, 5, 9, 6, 8) go through Store.advance.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.*;

import static server.ShopServer.fail;
import static server.ShopServer.m;
import static server.ShopServer.msg;

/**
 * Registers handlers that move an order through the states listed above. dealCart merges cart
 * lines by product id, checks the shop's start price and creates the order. orderPay resets the
 * coupon, red packet and delivery voucher, applies them again, and stores the address.
 * balancePayOrder checks the pay-password hash and the balance, debits the user and calls paid.
 * cancel, refund, confirm, comment and appeal check the current type first and move it with
 * setType, while cui only counts and logs. own looks an order up by id and rejects one that
 * belongs to another user. The paypass and shensu replies also copy code and message into the
 * reply's top map; shensu puts 1 there on success.
 */
class OrderApi {
    static void register(ShopServer s) {
        s.on("/userapi/user/dealCart", false, q -> {
            Store.User u = q.user();
            Store.Shop sh = ShopApi.shop(q, "shop_id");
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (JsonElement e : JsonParser.parseString(q.s("arr").isEmpty() ? "[]" : q.s("arr")).getAsJsonArray()) {
                JsonObject it = e.getAsJsonObject();
                counts.merge(it.get("product_id").getAsInt(), it.get("num").getAsInt(), Integer::sum);
            }
            if (counts.isEmpty()) throw fail("购物车是空的");
            List<int[]> items = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : counts.entrySet()) items.add(new int[]{e.getKey(), e.getValue()});
            double goods = 0;
            for (int[] it : items) { Store.Product p = q.st.product(it[0]); goods += p == null ? 0 : p.price * it[1]; }
            if (goods < sh.start_price) throw fail("未达到起送价" + Store.money(sh.start_price) + "元");
            Store.Order o = q.st.newOrder(u, sh, items);
            return m("orderId", String.valueOf(o.id), "shop_id", String.valueOf(sh.id));
        });

        s.on("/userapi/user/firmOrder", false, q -> {
            Store.User u = q.user();
            Store.Order o = own(q, u, "orderId");
            if (o.type != 0) throw fail("订单状态已变更");
            Store.Address a = q.st.defaultAddress(u.uid);
            List<Object> products = new ArrayList<>();
            for (Store.Item it : o.items) products.add(m("product_title", it.product_title, "quantity", it.quantity, "price", Store.money(it.price)));
            SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.US);
            long first = System.currentTimeMillis() + ShopApi.minutes(q.st.shop(o.shop_id)) * 60000L;
            List<String> slots = new ArrayList<>();
            long slot = (first / 1800000L + 1) * 1800000L;
            for (int i = 0; i < 6; i++) slots.add(hm.format(new Date(slot + i * 1800000L)));
            return m("address", a == null ? null : m("province", nospace(a.province), "city", nospace(a.city), "area", nospace(a.area),
                            "address", nospace(a.address), "consignee", nospace(a.consignee), "mobile", nospace(a.mobile)),
                    "product", products, "ps_money", o.ps, "q_price", Store.money(o.q), "box_price", Store.money(o.box),
                    "date", hm.format(new Date(first)), "time", slots);
        });

        s.on("/userapi/user/orderPay", false, q -> {
            Store.User u = q.user();
            Store.Order o = own(q, u, "orderId");
            if (o.type != 0) throw fail("订单状态已变更");
            if (q.s("address").isEmpty() || q.s("consignee").isEmpty() || q.s("mobile").isEmpty()) throw fail("请填写收货地址");
            o.coupon_id = 0; o.redbag_id = 0; o.vid = 0; o.couponAmt = 0; o.redbagAmt = 0; o.voucherAmt = 0;
            Store.Owned c = discount(q, u, q.st.coupons, "coupon_id", "代金券");
            if (c != null) {
                if (c.shop_id != o.shop_id || o.q <= c.money) throw fail("该代金券不能用于此订单");
                o.coupon_id = c.id; o.couponAmt = c.decmoney;
            }
            Store.Owned r = discount(q, u, q.st.redbags, "redbag_id", "红包");
            if (r != null) {
                if (o.q < r.money) throw fail("未满足红包使用条件");
                o.redbag_id = r.id; o.redbagAmt = r.decmoney;
            }
            Store.Owned v = discount(q, u, q.st.vouchers, "vid", "配送抵用券");
            if (v != null) { o.vid = v.id; o.voucherAmt = Math.min(v.money, o.ps); }
            o.youhui = Store.round(o.couponAmt + o.redbagAmt + o.voucherAmt);
            o.price = Math.max(0, Store.round(o.q - o.youhui));
            Store.setAddress(o, q.s("consignee"), q.s("mobile"), q.s("province"), q.s("city"), q.s("area"), q.s("address"));
            o.is_invoice = q.i("is_invoice"); o.message = q.s("message"); o.send_time = q.s("send_time");
            return m("order_no", o.order_no);
        });

        s.on("/userapi/user/is_paypass", false, q -> {
            Store.User u = q.user();
            return u.paypass != null ? new ShopServer.Reply(-1, "已设置支付密码", m()) : new ShopServer.Reply(-2, "未设置支付密码", m());
        });

        s.on("/userapi/user/paypass", false, q -> {
            Store.User u = q.st.byToken(q.s("token"));
            String error = u == null ? "请先登录" : q.s("paypass").isEmpty() ? "请输入支付密码"
                    : q.has("repaypass") && !q.s("repaypass").equals(q.s("paypass")) ? "两次密码不一致" : null;
            if (error == null) u.paypass = Store.payHash(q.s("paypass"));
            ShopServer.Reply r = new ShopServer.Reply(error == null ? 0 : 1, error == null ? "设置成功" : error, m());
            r.top.put("code", error == null ? "0" : "1");
            r.top.put("message", r.msg);
            return r;
        });

        s.on("/api/api/balancePayOrder", false, q -> {
            Store.User u = q.user();
            Store.Order o = q.st.orderByNo(q.s("orderno"));
            if (o == null || o.uid != u.uid) throw fail("订单不存在");
            if (o.type != 0) throw fail("订单状态已变更");
            checkPay(u, q.s("paypass"), o.price);
            u.money = Store.round(u.money - o.price);
            q.st.addLedger(u, -o.price, "订单支付");
            o.pay_type = 3;
            q.st.paid(o);
            return msg("支付成功", m());
        });

        s.on("/userapi/user/recharge", false, q -> {
            Store.User u = q.user();
            if (q.d("money") <= 0) throw fail("请输入充值金额");
            String no = "CZ" + System.currentTimeMillis() + q.st.id();
            q.st.recharges.put(no, new Object[]{u.uid, Store.round(q.d("money"))});
            return m("order_no", no);
        });

        s.on("/api/api/wxnotify", false, q -> {
            if (!q.st.markPaid(q.has("out_trade_no") ? q.s("out_trade_no") : q.s("order_no"))) throw fail("订单不存在");
            return m();
        });

        // tab codes: 10 all, 8 待付款, 1 paid / refund states, 4 accepted / delivering, 6 delivered (待评价 / 已评价)
        s.on("/userapi/user/obligations", true, q -> {
            Store.User u = q.user();
            List<Integer> types = tab(q.i("type"));
            List<Object> out = new ArrayList<>();
            for (int i = q.st.orders.size() - 1; i >= 0; i--) {
                Store.Order o = q.st.orders.get(i);
                if (o.uid != u.uid || o.gid != 0 || (types != null && !types.contains(o.type))) continue;
                Store.Shop sh = q.st.shop(o.shop_id);
                out.add(m("id", o.id, "shop_id", o.shop_id, "title", sh.title, "headsmall", q.st.img(sh.headsmall), "time", Store.time(o.created),
                        "price", Store.money(o.price), "type", o.type, "type_text", o.type_text, "is_comment", String.valueOf(o.is_comment)));
            }
            return out;
        });

        s.on("/userapi/user/orderDetail", false, q -> {
            Store.Order o = own(q, q.user(), "orderId");
            Store.Shop sh = q.st.shop(o.shop_id);
            List<Object> products = new ArrayList<>();
            for (Store.Item it : o.items) products.add(m("product_title", it.product_title, "quantity", it.quantity, "price", Store.money(it.price)));
            boolean riding = o.type == 5;
            return m("id", o.id, "shop_id", String.valueOf(o.shop_id), "title", sh.title, "headsmall", q.st.img(sh.headsmall),
                    "order_no", o.order_no, "createtime", Store.time(o.created), "price", Store.money(o.price), "q_price", Store.money(o.q),
                    "youhui", Store.money(o.youhui), "ps_price", Store.money(o.ps), "box_price", Store.money(o.box),
                    "ps", sh.self_delivery == 1 ? "商家配送" : "平台专送", "ps_phone", o.ps_phone, "wish_ps_time", o.send_time,
                    "complate_time", Store.time(o.completed), "consignee", o.consignee, "mobile", o.mobile, "province", o.province,
                    "city", o.city, "area", o.area, "address", o.address, "s_reason", o.s_reason, "type", o.type, "type_text", o.type_text,
                    "shensu_status", o.voucherAmt > 0 ? Store.money(o.voucherAmt) : "", "redbag_id", o.couponAmt > 0 ? Store.money(o.couponAmt) : "",
                    "shop_latitude", sh.lat, "shop_longitude", sh.lng,
                    "ps_lat", riding ? (sh.lat + 0.002) : 0.0, "ps_lnt", riding ? (sh.lng + 0.002) : 0.0,
                    "seller", m("shop_name", sh.title, "shop_address", sh.position, "phone", sh.phone), "product", products);
        });

        s.on("/userapi/user/cancel", false, q -> {
            Store.Order o = own(q, q.user(), "orderId");
            if (o.type != 0) throw fail("该订单不能取消");
            GroupApi.leave(q.st, o);
            q.st.setType(o, 7);
            return msg("取消订单成功", m());
        });

        s.on("/userapi/user/cui", false, q -> {
            Store.Order o = own(q, q.user(), "orderId");
            if (o.type != 1 && o.type != 2 && o.type != 4) throw fail("当前订单不能催单");
            o.cui++;
            o.log.add(new String[]{"催单", "买家催单", Store.time(System.currentTimeMillis())});
            return msg("催单成功", m());
        });

        s.on("/userapi/user/refund", false, q -> {
            Store.Order o = own(q, q.user(), "orderId");
            if (o.gid != 0 && "待拼团".equals(GroupApi.statusText(q.st, o))) {
                GroupApi.leave(q.st, o);
                q.st.refund(o);
                return msg("已退出拼团", m());
            }
            if (o.type != 1 && o.type != 2 && o.type != 4) throw fail("当前订单不能退款");
            q.st.setType(o, 3);
            return msg("退款已经申请", m());
        });

        s.on("/userapi/user/confirm", false, q -> {
            Store.Order o = own(q, q.user(), "orderId");
            if (o.type != 5) throw fail("订单还未配送");
            q.st.setType(o, 9);
            return msg("确认收货成功", m());
        });

        s.on("/userapi/user/orderStatus", false, q -> {
            Store.Order o = own(q, q.user(), "orderId");
            List<Object> list = new ArrayList<>();
            for (String[] l : o.log) list.add(m("title", l[0], "content", l[1], "createtime", l[2]));
            return m("orderstatus", list);
        });

        s.on("/userapi/user/orderPs", false, q -> {
            Store.Order o = own(q, q.user(), "orderId");
            return msg(o.type_text, m("type", o.type, "ps_phone", o.ps_phone));
        });

        s.on("/userapi/user/appeal", false, q -> appeal(q));

        s.on("/api/shop/shensu", false, q -> {
            ShopServer.Reply r;
            try { appeal(q); r = new ShopServer.Reply(0, "申诉成功", m()); } catch (ShopServer.Fail f) { r = new ShopServer.Reply(f.code, f.getMessage(), m()); }
            r.top.put("code", r.code == 0 ? 1 : 0);
            r.top.put("message", r.msg);
            return r;
        });

        s.on("/userapi/user/againOrder", false, q -> {
            Store.Order src = q.st.order(q.i("order_id"));
            if (src == null) throw fail("订单不存在");
            List<int[]> items = new ArrayList<>();
            for (Store.Item it : src.items) items.add(new int[]{it.product_id, it.quantity});
            Store.Order o = q.st.newOrder(q.st.byUid(src.uid), q.st.shop(src.shop_id), items);
            return m("orderId", String.valueOf(o.id), "shop_id", String.valueOf(o.shop_id));
        });

        s.on("/userapi/user/comment", false, q -> {
            Store.User u = q.user();
            Store.Order o = own(q, u, "order_id");
            if (o.type != 9 || o.is_comment != 0) throw fail("该订单不能评价");
            Store.Comment c = new Store.Comment();
            c.id = q.st.id(); c.order_id = o.id; c.shop_id = o.shop_id; c.uid = u.uid; c.createtime = Store.time(System.currentTimeMillis());
            c.shop_score = q.d("shop_score"); c.shop_server = q.d("shop_server"); c.ps_score = q.d("ps_score"); c.ps_server = q.d("ps_server");
            c.shop_content = q.s("shop_content"); c.ps_content = q.s("ps_content");
            q.st.seed.comments.add(c);
            q.st.setType(o, 10);
            return msg("评论成功", m());
        });

        s.on("/userapi/user/getMyComment", true, q -> {
            Store.User u = q.user();
            List<Object> out = new ArrayList<>();
            for (int i = q.st.seed.comments.size() - 1; i >= 0; i--) {
                Store.Comment c = q.st.seed.comments.get(i);
                if (c.uid != u.uid) continue;
                Store.Shop sh = q.st.shop(c.shop_id);
                Store.Order o = q.st.order(c.order_id);
                long min = o != null && o.paid != 0 && o.completed > o.paid ? (o.completed - o.paid) / 60000 : ShopApi.minutes(sh);
                out.add(m("title", sh.title, "headsmall", q.st.img(sh.headsmall), "shop_content", c.shop_content,
                        "shop_server", c.shop_server, "time", String.valueOf(min), "createtime", c.createtime));
            }
            return out;
        });
    }

    static Object appeal(ShopServer.Req q) {
        Store.Order o = own(q, q.user(), "order_id");
        if (o.type != 8 || !o.appeal.isEmpty()) throw fail("该订单不能申诉");
        if (q.s("reason").isEmpty()) throw fail("请填写申诉理由");
        o.appeal = q.s("reason");
        q.st.setType(o, 8);
        return msg("申诉成功", m());
    }

    /** The order `key` of user u, or Fail. */
    static Store.Order own(ShopServer.Req q, Store.User u, String key) {
        Store.Order o = q.st.order(q.i(key));
        if (o == null || o.uid != u.uid) throw fail("订单不存在");
        return o;
    }

    /** Checks the pay password and the balance for a balance payment. */
    static void checkPay(Store.User u, String paypass, double price) {
        if (u.paypass == null) throw new ShopServer.Fail(-2, "请先设置支付密码");
        if (!u.paypass.equalsIgnoreCase(Store.payHash(paypass))) throw fail("支付密码错误");
        if (u.money < price) throw fail("余额不足");
    }

    /** The discount (coupon, red packet, delivery voucher) named by `key`: owned, unused and unexpired; null for "0"/"". */
    static Store.Owned discount(ShopServer.Req q, Store.User u, List<Store.Owned> list, String key, String name) {
        if (q.i(key) == 0) return null;
        Store.Owned o = q.st.owned(list, u.uid, q.i(key));
        if (o == null || o.used || Store.expired(o.deadline)) throw fail(name + "不可用");
        return o;
    }

    static List<Integer> tab(int code) {
        switch (code) {
            case 8: return Arrays.asList(0);
            case 1: return Arrays.asList(1, 2, 3, 6, 8);
            case 4: return Arrays.asList(4, 5);
            case 6: return Arrays.asList(9, 10);
            default: return null;
        }
    }

    static String nospace(String s) { return s == null ? "" : s.replace(" ", ""); }
}
