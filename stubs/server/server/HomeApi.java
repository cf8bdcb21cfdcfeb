// Stand-in for the shop's server: home page paths (categories, banners, notices, promotion tiles, shop lists, search).
package server;

import java.util.*;

import static server.ShopServer.fail;
import static server.ShopServer.m;
import static server.ShopServer.msg;

/**
 * Registers handlers on a ShopServer that build replies from the Store's seed data as maps and
 * lists made with m. Every shop-list path goes through rows. rows filters by category and
 * self-delivery, sorts by the chosen key with shop id as tie-break, and turns each shop into a row
 * with shopRow. The distance sorts apply only when the request's lat/lng give a non-negative
 * distance to an empty Shop; otherwise the id order stays. A lookup that finds nothing throws fail
 * with a message.
 */
class HomeApi {
    static void register(ShopServer s) {
        s.on("/userapi/user/TopCategory", true, q -> {
            List<Object> out = new ArrayList<>();
            for (Store.Category c : q.st.seed.categories) out.add(m("id", c.id, "name", c.name, "img", q.st.img(c.icon)));
            return out;
        });

        s.on("/userapi/user/getHomeBanner", true, q -> {
            List<Object> out = new ArrayList<>();
            for (Store.Promo p : q.st.seed.banners) out.add(m("id", p.id, "img", q.st.img(p.img)));
            return out;
        });

        s.on("/userapi/user/getIntegrated", true, q -> {
            List<Object> out = new ArrayList<>();
            for (Store.Promo p : q.st.seed.integrated) out.add(m("id", p.id, "title", p.title, "img", q.st.img(p.img)));
            return out;
        });

        s.on("/userapi/user/getBulletin", true, q -> {
            List<Object> out = new ArrayList<>();
            for (Store.Bulletin b : q.st.seed.bulletins) out.add(m("id", b.id, "title", b.title));
            return out;
        });

        s.on("/userapi/user/getBulletindetail", false, q -> {
            for (Store.Bulletin b : q.st.seed.bulletins)
                if (b.id == q.i("id")) return m("id", b.id, "title", b.title, "content", b.content, "createtime", b.createtime);
            throw fail("公告不存在");
        });

        // category: 0 = all, else a TopCategory id;
        // type: 0 default, 1 sales, 2 price desc, 3 price asc, 4 nearest, 5 farthest; self: 1 = self-delivering shops only.
        s.on("/userapi/user/ordering", true, q -> rows(q, q.st.seed.shops, q.i("category"), q.i("type"), q.i("self")));
        s.on("/userapi/user/getHomeShop", true, q -> rows(q, q.st.seed.shops, 0, 0, 0));
        s.on("/userapi/user/shopPs", true, q -> rows(q, q.st.seed.shops, q.i("category"), q.i(q.has("type") ? "type" : "ordertype"), 1));

        s.on("/userapi/user/intShop", true, q -> {
            List<Store.Promo> all = new ArrayList<>(q.st.seed.banners);
            all.addAll(q.st.seed.integrated);
            for (Store.Promo p : all) {
                if (p.id != q.i("intId")) continue;
                List<Store.Shop> shops = new ArrayList<>();
                for (int id : p.shops) shops.add(q.st.shop(id));
                return rows(q, shops, 0, 0, 0);
            }
            throw fail("活动不存在");
        });

        s.on("/userapi/user/category", true, q -> {
            List<Object> out = new ArrayList<>();
            for (Store.Category c : q.st.seed.categories) {
                List<Object> list = new ArrayList<>();
                for (Store.Shop sh : q.st.seed.shops) if (sh.categories.contains(c.id)) list.add(q.st.shopRow(sh, q.s("lat"), q.s("lng")));
                out.add(m("category_id", c.id, "name", c.name, "list", list));
            }
            return out;
        });

        s.on("/userapi/user/searchShop", true, q -> {
            String word = q.s("content");
            if (word.isEmpty()) throw fail("请输入搜索内容");
            List<Store.Shop> found = new ArrayList<>();
            for (Store.Shop sh : q.st.seed.shops) {
                boolean hit = sh.title.contains(word);
                for (Store.Product p : sh.products) hit |= p.title.contains(word);
                if (hit) found.add(sh);
            }
            List<Object> out = rows(q, found, 0, 0, 0);
            return msg(out.isEmpty() ? "没有找到相关商家" : "", out);
        });
    }

    static List<Object> rows(ShopServer.Req q, List<Store.Shop> shops, int category, int sort, int self) {
        String lat = q.s("lat"), lng = q.s("lng");
        List<Store.Shop> list = new ArrayList<>();
        for (Store.Shop sh : shops)
            if ((category == 0 || sh.categories.contains(category)) && (self != 1 || sh.self_delivery == 1)) list.add(sh);
        Comparator<Store.Shop> byId = Comparator.comparingInt(sh -> sh.id);
        Comparator<Store.Shop> c = byId;
        boolean located = Store.distance(lat, lng, new Store.Shop()) >= 0;
        if (sort == 1) c = Comparator.comparingInt((Store.Shop sh) -> -q.st.monthOrders(sh)).thenComparing(byId);
        if (sort == 2) c = Comparator.comparingDouble((Store.Shop sh) -> -sh.start_price).thenComparing(byId);
        if (sort == 3) c = Comparator.comparingDouble((Store.Shop sh) -> sh.start_price).thenComparing(byId);
        if (sort == 4 && located) c = Comparator.comparingDouble((Store.Shop sh) -> Store.distance(lat, lng, sh));
        if (sort == 5 && located) c = Comparator.comparingDouble((Store.Shop sh) -> -Store.distance(lat, lng, sh));
        list.sort(c);
        List<Object> out = new ArrayList<>();
        for (Store.Shop sh : list) out.add(q.st.shopRow(sh, lat, lng));
        return out;
    }
}
