// Stand-in for the shop's server: shop page paths (info, products, delivery time, scores, comments, coupons, favourites).
package server;

import java.util.*;

import static server.ShopServer.fail;
import static server.ShopServer.m;
import static server.ShopServer.msg;

/**
 * Registers shop-page handlers. Each looks the shop up with shop, which fails for an unknown id,
 * and builds its reply from the shop's fields and the Store's comments, coupons and collects
 * lists. Comment lists and per-type counts share matches: types 1–6 test the tag list, 7–9 band
 * shop_score, and any other type matches all. With no comments, the scores default to 5 and the
 * good rate to 100. minutes reads the digits of the shop's time text, and getTime adds
 * round(d/1000*5) minutes to it when the request's location gives a distance d.
 */
class ShopApi {
    static final String[] TAGS = {"物美价廉", "品类齐全", "送货上门", "风雨无阻", "不准时", "货品错误"};

    static void register(ShopServer s) {
        s.on("/userapi/user/getShopInfo", false, q -> {
            Store.Shop sh = shop(q, "shop_id");
            StringBuilder coupon = new StringBuilder();
            for (Store.CouponTpl c : sh.coupons)
                if (!Store.expired(c.deadline)) coupon.append(coupon.length() == 0 ? "" : ",").append("满").append(num(c.money)).append("减").append(num(c.decmoney));
            return m("id", sh.id, "title", sh.title, "school_name", sh.school_name, "headsmall", q.st.img(sh.headsmall),
                    "start_price", Store.money(sh.start_price), "ps_price", Store.money(sh.ps_price), "box_price", Store.money(sh.box_price),
                    "order_month_count", String.valueOf(q.st.monthOrders(sh)), "comment", String.valueOf(q.st.score(sh)),
                    "phone", sh.phone, "position", sh.position, "time", sh.time, "describ", sh.describ,
                    "ps", sh.ps == null ? null : m("content", sh.ps), "tj", m("content", sh.tj),
                    "coupon", m("content", coupon.length() == 0 ? null : coupon.toString()),
                    "invoice", m("content", sh.invoice), "seven_security", m("content", sh.seven_security));
        });

        s.on("/userapi/user/productList", true, q -> {
            Store.Shop sh = shop(q, "shop_id");
            Map<String, List<Object>> cats = new LinkedHashMap<>();
            for (Store.Product p : sh.products) {
                List<Object> list = cats.computeIfAbsent(p.cat, k -> new ArrayList<>());
                list.add(m("id", String.valueOf(p.id), "name", p.cat, "title", p.title, "headsmall", q.st.img(p.headsmall),
                        "price", Store.money(p.price), "y_price", Store.money(p.y_price), "unit", p.unit, "weight", p.weight,
                        "ycnt", String.valueOf(p.ycnt), "min_buy_num", String.valueOf(p.min_buy_num), "option_ids", ""));
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : cats.entrySet()) out.add(m("title", e.getKey(), "list", e.getValue()));
            return out;
        });

        s.on("/userapi/user/getTime", false, q -> {
            Store.Shop sh = shop(q, "shopId");
            double d = Store.distance(q.s("lat"), q.s("lng"), sh);
            String time = d < 0 ? sh.time : (minutes(sh) + Math.round(d / 1000 * 5)) + "分钟";
            return m("time", time, "describ", sh.describ);
        });

        s.on("/userapi/user/getShopScore", false, q -> {
            Store.Shop sh = shop(q, "shop_id");
            double shop = 0, ps = 0; int n = 0, good = 0;
            for (Store.Comment c : q.st.seed.comments) {
                if (c.shop_id != sh.id) continue;
                n++; shop += (c.shop_score + c.shop_server) / 2; ps += (c.ps_score + c.ps_server) / 2;
                if (c.shop_score >= 4) good++;
            }
            return m("score", String.valueOf(q.st.score(sh)), "ps_score", one(n == 0 ? 5 : ps / n), "shop_score", one(n == 0 ? 5 : shop / n),
                    "good_comment", String.valueOf(n == 0 ? 100 : Math.round(good * 100.0 / n)));
        });

        s.on("/userapi/user/getShopCount", false, q -> {
            Store.Shop sh = shop(q, "shop_id");
            Map<String, Object> out = new LinkedHashMap<>();
            for (int t = 1; t <= 10; t++) {
                int n = 0;
                for (Store.Comment c : q.st.seed.comments) if (c.shop_id == sh.id && matches(c, t)) n++;
                out.put("value" + t, n);
            }
            return out;
        });

        // type 1..6 = the tags above, 7 好评 (>= 4), 8 中评 (3 to 4), 9 差评 (< 3), 10 all; status "1" = only comments with text.
        s.on("/userapi/user/getShopComment", true, q -> {
            Store.Shop sh = shop(q, "shopId");
            int type = q.has("type") ? q.i("type") : 10;
            List<Object> out = new ArrayList<>();
            for (int i = q.st.seed.comments.size() - 1; i >= 0; i--) {
                Store.Comment c = q.st.seed.comments.get(i);
                if (c.shop_id != sh.id || !matches(c, type) || ("1".equals(q.s("status")) && c.shop_content.isEmpty())) continue;
                Store.User u = q.st.byUid(c.uid);
                out.add(m("nickname", u != null ? u.nickname : c.nickname, "headsmall", q.st.img(u != null ? u.headsmall : c.headsmall),
                        "shop_content", c.shop_content, "shop_score", c.shop_score, "createtime", c.createtime));
            }
            return out;
        });

        s.on("/userapi/user/getShopCoupon", true, q -> {
            Store.Shop sh = shop(q, "shopId");
            Store.User u = q.st.byToken(q.s("token"));
            List<Object> out = new ArrayList<>();
            for (Store.CouponTpl c : sh.coupons) {
                if (Store.expired(c.deadline)) continue;
                out.add(m("id", String.valueOf(c.id), "money", Store.money(c.money), "decmoney", Store.money(c.decmoney),
                        "deadline", c.deadline, "received", u != null && claimed(q.st, u, c) ? 1 : 0));
            }
            return out;
        });

        s.on("/userapi/user/getCoupon", false, q -> {
            Store.User u = q.user();
            Store.Shop sh = shop(q, "shopId");
            for (Store.CouponTpl c : sh.coupons) {
                if (!String.valueOf(c.id).equals(q.s("couponId"))) continue;
                if (Store.expired(c.deadline)) throw fail("代金券已过期");
                if (claimed(q.st, u, c)) throw fail("已领取");
                q.st.claimCoupon(u, sh, c);
                return msg("领取成功", m());
            }
            throw fail("代金券不存在");
        });

        s.on("/userapi/user/keepShop", false, q -> {
            Store.User u = q.user();
            Store.Shop sh = shop(q, "shop_id");
            for (Iterator<int[]> it = q.st.collects.iterator(); it.hasNext(); ) {
                int[] c = it.next();
                if (c[0] == u.uid && c[1] == sh.id) { it.remove(); return msg("已取消收藏", m()); }
            }
            q.st.collects.add(new int[]{u.uid, sh.id});
            return msg("收藏成功", m());
        });

        s.on("/userapi/user/getMyCollect", true, q -> {
            Store.User u = q.st.byToken(q.s("token"));
            List<Object> out = new ArrayList<>();
            if (u == null) return out;
            for (int[] c : q.st.collects) {
                if (c[0] != u.uid) continue;
                Store.Shop sh = q.st.shop(c[1]);
                out.add(m("id", sh.id, "title", sh.title, "headsmall", q.st.img(sh.headsmall), "score", String.valueOf(q.st.score(sh)),
                        "sales", String.valueOf(q.st.monthOrders(sh)), "start_price", Store.money(sh.start_price), "ps_price", Store.money(sh.ps_price)));
            }
            return out;
        });
    }

    static Store.Shop shop(ShopServer.Req q, String key) {
        Store.Shop sh = q.st.shop(q.i(key));
        if (sh == null) throw fail("商家不存在");
        return sh;
    }

    static boolean claimed(Store st, Store.User u, Store.CouponTpl c) {
        for (Store.Owned o : st.coupons) if (o.uid == u.uid && o.tpl == c.id && o.shop_id == c.shop_id) return true;
        return false;
    }

    static boolean matches(Store.Comment c, int type) {
        if (type >= 1 && type <= 6) return c.tags.contains(type);
        if (type == 7) return c.shop_score >= 4;
        if (type == 8) return c.shop_score >= 3 && c.shop_score < 4;
        if (type == 9) return c.shop_score < 3;
        return true;
    }

    static int minutes(Store.Shop sh) { return Integer.parseInt(sh.time.replaceAll("\\D", "")); }

    static String one(double d) { return String.format(Locale.US, "%.1f", d); }

    static String num(double d) { return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d); }
}
