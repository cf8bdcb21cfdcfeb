// Stand-in for the shop's server: group buys (拼团): goods, open groups (pindan), joining/opening with payment, group orders.
// A group order is an order row with gid/pindan_id; its status_txt: 待付款, 待拼团 (group not full), 拼团成功, 配送中,
// 待评价, 已评价, 退款中, 已退款, 已取消. group_order `type`: 1 待拼团, 2 拼团成功/配送中, 3 待评价, 4 已评价,
// 5 退款中/已退款/已取消, anything else all.
package server;

import java.util.*;

import static server.ShopServer.fail;
import static server.ShopServer.m;
import static server.ShopServer.msg;

/**
 * Registers the group-buy routes on the given ShopServer, sharing the Store's pindans and orders.
 * pindan either opens a new group, with the caller as opener, or joins one that is neither full
 * nor already joined by the caller. It then adds one order priced at the goods price plus
 * delivery, rounded. With pay_type 3, OrderApi.checkPay runs before anything is stored, so a
 * failed check leaves no group or order behind. statusText compares a group's member count with
 * the goods' size: for example, 2 of 3 shows 待拼团. When the opener leaves, leave hands the group to
 * the first remaining member.
 */
class GroupApi {
    static final String[][] TABS = {{}, {"待拼团"}, {"拼团成功", "配送中"}, {"待评价"}, {"已评价"}, {"退款中", "已退款", "已取消"}};

    static void register(ShopServer s) {
        s.on("/userapi/user/group_buy", true, q -> {
            List<Object> out = new ArrayList<>();
            for (Store.GroupGoods g : q.st.seed.groups)
                if (!Store.expired(g.validity_time) && (!"top".equals(q.s("type")) || g.top == 1))
                    out.add(m("id", g.id, "title", g.title, "headsmall", q.st.img(g.headsmall), "price", Store.money(g.price),
                            "org_price", Store.money(g.org_price), "validity_time", g.validity_time));
            return out;
        });

        s.on("/userapi/user/group_details", false, q -> {
            Store.GroupGoods g = goods(q);
            Store.Shop sh = q.st.shop(g.shop_id);
            List<Object> open = new ArrayList<>();
            for (Store.Pindan p : q.st.pindans) {
                if (p.gid != g.id || p.members.size() >= g.size) continue;
                Store.User u = q.st.byUid(p.uid);
                open.add(m("id", p.id, "uid", u.uid, "nickname", u.nickname, "headsmall", q.st.img(u.headsmall), "area", u.city));
            }
            return m("shop_id", g.shop_id, "title", g.title, "headsmall", q.st.img(g.headsmall), "details", g.details,
                    "tuan_price", Store.money(g.price), "org_price", Store.money(g.org_price), "group_nums", String.valueOf(g.group_nums),
                    "tuan_time", g.validity_time, "size", g.size, "shop", m("title", sh.title, "headsmall", q.st.img(sh.headsmall)), "pindan_list", open);
        });

        s.on("/userapi/user/pindan_num", true, q -> {
            q.user();
            Store.Pindan p = q.st.pindan(q.i("pindan_id"));
            if (p == null) throw fail("拼团不存在");
            List<Object> out = new ArrayList<>();
            for (int uid : p.members) {
                Store.User u = q.st.byUid(uid);
                out.add(m("nickname", u.nickname, "headsmall", q.st.img(u.headsmall), "area", u.city));
            }
            return out;
        });

        s.on("/userapi/user/confrim_order_group", false, q -> {
            q.user();
            Store.GroupGoods g = goods(q);
            return m("shop_title", q.st.shop(g.shop_id).title, "product_title", g.title, "product_price", Store.money(g.price), "ps_price", Store.money(g.ps_price));
        });

        // pay_type 1 WeChat / 2 Alipay (order stays 待付款 until paid), 3 balance (paid here); pin_type 1 open, 2 join pin_id.
        s.on("/userapi/user/pindan", false, q -> {
            Store.User u = q.user();
            Store.GroupGoods g = goods(q);
            if (Store.expired(g.validity_time)) throw fail("拼团已结束");
            Store.Address a = q.st.address(u.uid, q.i("rec_id"));
            if (a == null) throw fail("请选择收货地址");
            Store.Pindan p = null;
            if (q.i("pin_type") == 2) {
                p = q.st.pindan(q.i("pin_id"));
                if (p == null || p.gid != g.id) throw fail("拼团不存在");
                if (p.members.contains(u.uid)) throw fail("您已在该拼团中");
                if (p.members.size() >= g.size) throw fail("该拼团已满");
            }
            int payType = q.i("pay_type");
            double price = Store.round(g.price + g.ps_price);
            if (payType == 3) OrderApi.checkPay(u, q.s("paypass"), price);
            if (p == null) {
                p = new Store.Pindan(); p.id = q.st.id(); p.gid = g.id; p.uid = u.uid;
                q.st.pindans.add(p);
            }
            Store.Order o = new Store.Order();
            o.id = q.st.id(); o.uid = u.uid; o.shop_id = g.shop_id; o.gid = g.id; o.pindan_id = p.id; o.pay_type = payType;
            o.created = System.currentTimeMillis(); o.order_no = "PT" + o.created + o.id; o.message = q.s("message");
            Store.Item it = new Store.Item(); it.product_title = g.title; it.quantity = 1; it.price = g.price; o.items.add(it);
            o.goods = g.price; o.ps = g.ps_price; o.q = price; o.price = price;
            Store.setAddress(o, a.consignee, a.mobile, a.province, a.city, a.area, a.address);
            q.st.orders.add(o);
            q.st.setType(o, 0);
            p.members.add(u.uid); p.orders.add(o.id);
            if (payType == 3) {
                u.money = Store.round(u.money - price);
                q.st.addLedger(u, -price, "拼团支付");
                q.st.paid(o);
            }
            return msg(payType == 3 ? "支付成功" : "下单成功", m("order_no", o.order_no));
        });

        s.on("/userapi/user/group_order", true, q -> {
            Store.User u = q.user();
            int type = q.i("type");
            List<String> want = Arrays.asList(type > 0 && type < TABS.length ? TABS[type] : new String[0]);
            List<Object> out = new ArrayList<>();
            for (int i = q.st.orders.size() - 1; i >= 0; i--) {
                Store.Order o = q.st.orders.get(i);
                String text = o.gid == 0 ? null : statusText(q.st, o);
                if (o.uid != u.uid || text == null || (!want.isEmpty() && !want.contains(text))) continue;
                Store.GroupGoods g = q.st.group(o.gid);
                out.add(m("id", o.id, "shop_id", o.shop_id, "title", g.title, "headsmall", q.st.img(g.headsmall), "price", Store.money(o.price),
                        "creat_time", Store.time(o.created), "validity_time", g.validity_time, "status_txt", text));
            }
            return out;
        });
    }

    static Store.GroupGoods goods(ShopServer.Req q) {
        Store.GroupGoods g = q.st.group(q.i("gid"));
        if (g == null) throw fail("拼团商品不存在");
        return g;
    }

    /** The group-order text: the order state, with paid orders shown as 待拼团 until their group is full. */
    static String statusText(Store st, Store.Order o) {
        if (o.type == 1 || o.type == 2 || o.type == 4) {
            Store.Pindan p = st.pindan(o.pindan_id);
            return p != null && p.members.size() >= st.group(o.gid).size ? "拼团成功" : "待拼团";
        }
        return o.type_text;
    }

    /** Takes a group order out of its group (cancel / exit); an empty group is closed. */
    static void leave(Store st, Store.Order o) {
        Store.Pindan p = st.pindan(o.pindan_id);
        if (p == null) return;
        p.members.remove((Integer) o.uid);
        p.orders.remove((Integer) o.id);
        if (p.members.isEmpty()) st.pindans.remove(p);
        else if (p.uid == o.uid) p.uid = p.members.get(0);
        o.pindan_id = 0;
    }
}
