// Stand-in for the shop's server: wallet (ledger, withdrawal, Alipay account), coupons, red packets,
// delivery vouchers (/userapi/Voucher/*, string code "200") and delivery addresses.
package server;

import java.util.*;

import static server.ShopServer.fail;
import static server.ShopServer.m;
import static server.ShopServer.msg;

class WalletApi {
    static void register(ShopServer s) {
        s.on("/userapi/user/moneyDetail", true, q -> {
            Store.User u = q.user();
            List<Object> out = new ArrayList<>();
            for (int i = q.st.ledger.size() - 1; i >= 0; i--) {
                Store.Ledger l = q.st.ledger.get(i);
                if (l.uid == u.uid) out.add(m("createtime", Store.time(l.at), "money", (l.money >= 0 ? "+" : "-") + Store.money(Math.abs(l.money)), "typeText", l.typeText));
            }
            return out;
        });

        s.on("/userapi/user/cash", false, q -> {
            Store.User u = q.user();
            double money = Store.round(q.d("money"));
            if (money <= 0) throw fail("请输入提现金额");
            if (money > u.money) throw fail("余额不足");
            String account = q.s("pay_account").isEmpty() ? u.alipay : q.s("pay_account");
            if (account.isEmpty()) throw fail("请先绑定支付宝账号");
            u.money = Store.round(u.money - money);
            q.st.addLedger(u, -money, "提现");
            return msg("提现成功", m());
        });

        s.on("/userapi/user/alipay_account", false, q -> {
            Store.User u = q.user();
            if (q.s("account").isEmpty()) throw fail("请输入支付宝账号");
            u.alipay = q.s("account");
            return msg("绑定成功", m());
        });

        s.on("/userapi/user/get_alipay_account", false, q -> m("account", q.user().alipay));

        s.on("/userapi/user/getMyCoupon", true, q -> {
            Store.User u = q.user();
            List<Object> out = new ArrayList<>();
            for (Store.Owned c : AccountApi.usableList(q.st.coupons, u, q.has("shop_id") ? q.i("shop_id") : -1))
                out.add(m("id", c.id, "shop_name", c.title, "money", Store.money(c.money), "decmoney", Store.money(c.decmoney), "deadline", c.deadline));
            return out;
        });

        s.on("/userapi/user/getMyRedbag", true, q -> {
            Store.User u = q.user();
            List<Object> out = new ArrayList<>();
            for (Store.Owned r : AccountApi.usableList(q.st.redbags, u, -1))
                out.add(m("id", r.id, "title", r.title, "money", Store.money(r.money), "decmoney", Store.money(r.decmoney), "deadline", r.deadline, "phone", u.phone));
            return out;
        });

        s.on("/userapi/user/redbagList", true, q -> {
            Store.User u = q.user();
            List<Object> out = new ArrayList<>();
            for (Store.Tpl t : q.st.seed.redbags)
                if (!Store.expired(t.deadline) && !holds(q.st.redbags, u, t.id))
                    out.add(m("id", t.id, "title", t.title, "money", Store.money(t.money), "decmoney", Store.money(t.decmoney), "deadline", t.deadline));
            return out;
        });

        s.on("/userapi/user/getRedbag", false, q -> {
            Store.User u = q.user();
            Store.Tpl t = Store.tpl(q.st.seed.redbags, q.i("id"));
            if (t == null || Store.expired(t.deadline)) throw fail("红包不存在");
            if (holds(q.st.redbags, u, t.id)) throw fail("已领取");
            q.st.claim(q.st.redbags, u, t, 0);
            return msg("领取成功", m());
        });

        s.on("/userapi/Voucher/voucherlist", true, q -> {
            Store.User u = q.st.byToken(q.s("token"));
            List<Object> out = new ArrayList<>();
            for (Store.Tpl t : q.st.seed.vouchers)
                if (u == null || !holds(q.st.vouchers, u, t.id)) out.add(m("id", String.valueOf(t.id), "money", Store.money(t.money)));
            return out;
        });

        s.on("/userapi/Voucher/receivevoucher", false, q -> {
            Store.User u = q.user();
            Store.Tpl t = Store.tpl(q.st.seed.vouchers, q.i("vid"));
            if (t == null) throw fail("配送抵用券不存在");
            if (holds(q.st.vouchers, u, t.id)) throw fail("已领取");
            q.st.claim(q.st.vouchers, u, t, 0);
            return msg("领取成功", m());
        });

        s.on("/userapi/Voucher/getReceived", true, q -> {
            Store.User u = q.user();
            List<Object> out = new ArrayList<>();
            for (Store.Owned v : q.st.vouchers) if (v.uid == u.uid && !v.used) out.add(m("id", v.id, "money", Store.money(v.money)));
            return out;
        });

        s.on("/userapi/Voucher/shareReceive", false, q -> {
            Store.User u = q.user();
            Long last = q.st.shared.get(u.uid);
            if (last != null && Store.time(last).substring(0, 10).equals(Store.time(System.currentTimeMillis()).substring(0, 10))) throw fail("今天已领取过分享奖励");
            q.st.shared.put(u.uid, System.currentTimeMillis());
            Store.Owned v = q.st.claim(q.st.vouchers, u, q.st.seed.vouchers.get(0), 0);
            return msg("分享成功,获得" + Store.money(v.money) + "元配送抵用券", m());
        });

        s.on("/userapi/user/address", false, q -> {
            Store.User u = q.user();
            if (q.s("consignee").isEmpty() || q.s("mobile").isEmpty() || q.s("address").isEmpty() || q.s("province").isEmpty()) throw fail("请填写完整的地址信息");
            Store.Address a = new Store.Address();
            a.id = q.st.id(); a.uid = u.uid; a.consignee = q.s("consignee"); a.sex = q.i("sex"); a.mobile = q.s("mobile");
            a.province = q.s("province"); a.city = q.s("city").isEmpty() ? a.province : q.s("city"); a.area = q.s("area").isEmpty() ? a.city : q.s("area");
            a.address = q.s("address"); a.lat = q.d("lat"); a.lng = q.d("lng");
            a.is_default = q.st.defaultAddress(u.uid) == null ? 1 : 0;
            q.st.addresses.add(a);
            return msg("添加成功", m());
        });

        s.on("/userapi/user/getMyAddress", true, q -> {
            Store.User u = q.user();
            List<Object> out = new ArrayList<>();
            for (int pass = 1; pass >= 0; pass--)
                for (Store.Address a : q.st.addresses)
                    if (a.uid == u.uid && a.is_default == pass)
                        out.add(m("id", a.id, "consignee", a.consignee, "sex", a.sex, "mobile", a.mobile, "province", a.province,
                                "city", a.city, "area", a.area, "address", a.address, "is_default", a.is_default));
            return out;
        });

        s.on("/userapi/user/setDefault", false, q -> {
            Store.User u = q.user();
            Store.Address a = q.st.address(u.uid, q.i("addressId"));
            if (a == null) throw fail("地址不存在");
            for (Store.Address x : q.st.addresses) if (x.uid == u.uid) x.is_default = x == a ? 1 : 0;
            return msg("设置成功", m());
        });

        s.on("/userapi/user/delAddress", false, q -> {
            Store.User u = q.user();
            Store.Address a = q.st.address(u.uid, q.i("addressId"));
            if (a == null) throw fail("地址不存在");
            q.st.addresses.remove(a);
            Store.Address next = q.st.defaultAddress(u.uid);
            if (a.is_default == 1 && next != null) next.is_default = 1;
            return msg("删除成功", m());
        });
    }

    /** Whether the user holds an unused one from template t. */
    static boolean holds(List<Store.Owned> list, Store.User u, int t) {
        for (Store.Owned o : list) if (o.uid == u.uid && o.tpl == t && !o.used) return true;
        return false;
    }
}
