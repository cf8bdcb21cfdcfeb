/*
 * Exercises the shop page, its cart, the shop info and review tabs, coupon claiming and the order
 * confirmation screen under Robolectric against an in-memory server store. The static helpers at
 * the top find views by their shown text, click or tap them and then settle the main looper, and
 * they create users, orders and screens; PaymentTest reuses them. Writes to server.store are made
 * inside synchronized (server.store). The waitUntil calls poll until the app has drawn the
 * server's answer, so assertions run only after that reply has landed.
 */
package com.gardatia.buyer;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.gardatia.buyer.mvp.views.activity.AddressActivity;
import com.gardatia.buyer.mvp.views.activity.BuyerShopActivity;
import com.gardatia.buyer.mvp.views.activity.ConfirmOrderActivity;
import com.gardatia.buyer.mvp.views.activity.EvaluationActivity;
import com.gardatia.buyer.mvp.views.activity.HomeActivity;
import com.gardatia.buyer.mvp.views.activity.MyPsActivity;
import com.gardatia.buyer.mvp.views.activity.QuanActivity;
import com.gardatia.buyer.mvp.views.activity.RedPackageActivity;
import com.gardatia.buyer.mvp.views.activity.VouvherActivity;
import com.gardatia.buyer.mvp.views.fragment.CommodityFragment;
import com.gardatia.buyer.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import server.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: shop page, cart and order confirmation (jobs 3.1-3.10). */
public class ShopTest extends AppTest {

    // ---------- helpers (PaymentTest uses them too) ----------
    static List<View> all(View root, Predicate<View> p) {
        // Walks depth first, a parent before its children and the root itself included; callers
        // take get(0), so the first match in layout order wins.
        List<View> out = new ArrayList<>();
        if (p.test(root)) out.add(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), p));
        return out;
    }

    static boolean shows(View root, String text) {
        // Only TextViews that are shown, with every ancestor visible, count, and the text must
        // match whole, so a label on a hidden tab or with extra characters does not match.
        return !all(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)).isEmpty();
    }

    /**
     * Runs 200 ms of main-looper time so posted work and short delays fire, then calls
     * waitForAnswers.
     */
    static void settle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); waitForAnswers(); }

    /** Clicks the shown text, or the nearest ancestor that listens for clicks. */
    static void click(View root, String text) {
        // The text must be shown or get(0) throws on the empty list; the first match in layout
        // order is clicked.
        View v = all(root, x -> x instanceof TextView && x.isShown() && ((TextView) x).getText().toString().equals(text)).get(0);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // A TextView inside a row often has no listener of its own, so the walk above climbs to
        // the nearest ancestor that has one.
        v.performClick();
        // Settling after each click lets the click's posted work run before the caller asserts.
        settle();
    }

    /** The view `id` in the row that shows `text`. */
    static View inRow(View root, String text, int id) {
        View v = all(root, x -> x instanceof TextView && x.isShown() && ((TextView) x).getText().toString().equals(text)).get(0);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** A finger tap on a row of a RecyclerView. */
    static void tap(View row) {
        // Starts at the row's centre in the row's own coordinates.
        float x = row.getWidth() / 2f, y = row.getHeight() / 2f;
        View v = row;
        // Adds each view's left and top up to, but not including, the RecyclerView, turning the
        // centre into the list's coordinates; a row 40 px tall at top 80 gives y = 20 + 80 = 100.
        for (; !(v instanceof RecyclerView); v = (View) v.getParent()) { x += v.getLeft(); y += v.getTop(); }
        long t = SystemClock.uptimeMillis();
        // The down and, 20 ms later, the up go through dispatchTouchEvent, so touch listeners on
        // the list see the tap, which performClick would bypass.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    static View root(android.app.Activity a) { return a.getWindow().getDecorView(); }

    /**
     * Casts to TextView, so id must name one.
     */
    static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    /** A fresh signed-in user with region, balance 500 and, if asked, a default address. */
    static Store.User newUser(boolean address) {
        // The phone is 136 followed by a store id padded to eight digits, so id 42 gives
        // 13600000042; it comes from its own id() call, separate from the uid's.
        String phone = "136" + String.format("%08d", server.store.id());
        synchronized (server.store) {
            Store.User u = new Store.User();
            // The 500 balance is what the payment tests count down from.
            u.uid = server.store.id(); u.phone = phone; u.nickname = "新用户"; u.school_id = 1; u.money = 500;
            server.store.users.add(u);
            if (address) {
                Store.Address a = new Store.Address();
                // The address is marked default and uses the user's phone, so the confirmation
                // screen shows it without picking.
                a.id = server.store.id(); a.uid = u.uid; a.is_default = 1; a.consignee = "王五"; a.mobile = phone;
                a.province = "浙江省"; a.city = "杭州市"; a.area = "西湖区"; a.address = "文三路1号";
                server.store.addresses.add(a);
            }
        }
        // Signs in after the lock is released, once the user and the address are in the store.
        return signIn(phone);
    }

    /** Opens a shop as a shop row does. */
    static ActivityController<BuyerShopActivity> openShop(int id, String product) throws InterruptedException {
        // The shop id goes as the int extra "bussnessId", the same extra
        // submitsCartAndReachesConfirmation reads back from a home row's intent.
        return openShop(new Intent(app(), BuyerShopActivity.class).putExtra("bussnessId", id), product);
    }

    static ActivityController<BuyerShopActivity> openShop(Intent intent, String product) throws InterruptedException {
        ActivityController<BuyerShopActivity> c = Robolectric.buildActivity(BuyerShopActivity.class, intent).setup();
        View root = root(c.get());
        // Waiting for a product name shows that the goods list has loaded.
        waitUntil(() -> shows(root, product));
        // The cart label ends in "起送" once the start price is known, such as "15.00起送" for shop 1.
        waitUntil(() -> text(root, R.id.tv_cartQiSong).endsWith("起送"));
        return c;
    }

    static CommodityFragment commodity(BuyerShopActivity a) {
        // Returns null until the pager has made the product fragment, which
        // gatesCartOnStartPriceWhenShopInfoAnswersFirst relies on.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof CommodityFragment) return (CommodityFragment) f;
        return null;
    }

    static Store.Order order(Store.User u, int shop, int[]... items) {
        // Each array is a product id and a quantity, so {103, 2} is two of product 103; the order
        // is made straight in the store without going through the cart.
        synchronized (server.store) { return server.store.newOrder(u, server.store.shop(shop), Arrays.asList(items)); }
    }

    static ConfirmOrderActivity openConfirm(Intent intent) throws InterruptedException {
        ConfirmOrderActivity a = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // The total label ends in "元" once the order has loaded; waitForAnswers then runs before
        // the screen is handed back.
        waitUntil(() -> text(root(a), R.id.tv_tongji).endsWith("元"));
        waitForAnswers();
        return a;
    }

    static ConfirmOrderActivity openConfirm(Store.Order o) throws InterruptedException {
        // Both extras go as strings, the way the shop page sends them.
        return openConfirm(new Intent(app(), ConfirmOrderActivity.class).putExtra("orderId", o.id + "").putExtra("shop_id", o.shop_id + ""));
    }

    // ---------- jobs ----------
    @Test
    public void opensShopPage() throws Exception {
        Store.User u = newUser(false);
        // Collecting shop 2 beforehand makes the keep button draw the shoucang image on open.
        synchronized (server.store) { server.store.collects.add(new int[]{u.uid, 2}); }
        BuyerShopActivity a = openShop(2, "牛肉拉面").get();
        View root = root(a);
        waitUntil(() -> shows(root, "西湖面馆  西湖区"));
        assertTrue(shows(root, "起送：¥20.00") && shows(root, "配送：¥4.00") && shows(root, "20.00起送"));
        // Opening a shop stores its name in SPUtils under "shopName".
        assertEquals("西湖面馆", SPUtils.get(app(), "shopName", ""));
        ImageButton keep = root.findViewById(R.id.ib_shoucang);
        assertEquals(R.mipmap.shoucang, shadowOf(keep.getDrawable()).getCreatedFromResId());
        assertTrue(shows(root, "商品") && shows(root, "商家信息") && shows(root, "评价"));
    }

    @Test
    public void browsesProductsAndAddsToCart() throws Exception {
        newUser(false);
        ActivityController<BuyerShopActivity> c = openShop(1, "红烧肉饭");
        View root = root(c.get());
        CommodityFragment f = commodity(c.get());
        // Categories live in rv_commoditySort; clicking one moves the goods list to that category.
        click(root.findViewById(R.id.rv_commoditySort), "汤品");
        inRow(root, "紫菜蛋花汤", R.id.tianjia).performClick();
        assertEquals("￥ 5.00", text(root, R.id.tv_count));
        // Shop 1's start price is 15.00, so one 5.00 soup leaves 10 short.
        assertEquals("差¥10起送", text(root, R.id.tv_cartQiSong));
        // a category tap shows that category's first product
        click(root.findViewById(R.id.rv_commoditySort), "饮料");
        assertTrue(shows(root, "酸梅汤"));
        inRow(root, "酸梅汤", R.id.tianjia).performClick();
        // the page is left and shown again: the list reloads and its rows are bound anew
        Object shown = f.mShlvGoods.getAdapter();
        c.pause().resume();
        // A new adapter instance shows the list was bound again.
        waitUntil(() -> f.mShlvGoods.getAdapter() != shown);
        settle();
        click(root.findViewById(R.id.rv_commoditySort), "饮料");
        inRow(root, "酸梅汤", R.id.tianjia).performClick();
        // The tap after the reload raises the existing drink's count rather than adding a line, so
        // the cart still has two lines.
        assertEquals(2, f.bottomSheetList.size());
        assertEquals("酸梅汤", f.bottomSheetList.get(1).getGoodname());
        assertEquals(2, f.bottomSheetList.get(1).getCount());
        // The 5.00 soup plus two drinks make 13.00, so each drink is 4.00; the 18.00 rice below
        // then brings it to 31.00.
        assertEquals("￥ 13.00", text(root, R.id.tv_count));
        click(root.findViewById(R.id.rv_commoditySort), "热销");
        inRow(root, "红烧肉饭", R.id.tianjia).performClick();
        assertEquals("￥ 31.00", text(root, R.id.tv_count));
        // 31.00 is over the 15.00 start price, so the submit button shows.
        assertTrue(root.findViewById(R.id.bt_cartQiSobtng).isShown());
        // logged out: "+" asks to log in
        SPUtils.put(app(), "token", "");
        inRow(root, "红烧肉饭", R.id.tianjia).performClick();
        // Still three lines, so the signed-out tap added nothing.
        assertEquals(3, f.bottomSheetList.size());
        assertEquals("登录之后才能添加商品", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void gatesCartOnStartPriceWhenShopInfoAnswersFirst() throws Exception {
        newUser(false);
        // the shop info answers before the pager makes the product tab
        ActivityController<BuyerShopActivity> c = Robolectric.buildActivity(BuyerShopActivity.class,
                new Intent(app(), BuyerShopActivity.class).putExtra("bussnessId", 1)).create();
        // Only create() has run, so the shop info arrives while no product fragment exists yet, as
        // the null check confirms.
        waitUntil(() -> "起送：¥15.00".equals(text(root(c.get()), R.id.tv_qisong)));
        assertNull(commodity(c.get()));
        // Starting and showing the activity now makes the pager build the product tab, which has
        // to take the start price received earlier.
        View root = root(c.start().resume().visible().get());
        waitUntil(() -> shows(root, "红烧肉饭"));
        assertEquals("15.00起送", text(root, R.id.tv_cartQiSong));
        click(root.findViewById(R.id.rv_commoditySort), "汤品");
        inRow(root, "紫菜蛋花汤", R.id.tianjia).performClick();
        // 15.00 less the 5.00 soup is 10 short, so the submit button stays hidden.
        assertEquals("差¥10起送", text(root, R.id.tv_cartQiSong));
        assertFalse(root.findViewById(R.id.bt_cartQiSobtng).isShown());
        // a second shop gates on its own price
        View second = root(openShop(2, "牛肉拉面").get());
        // The second page shows shop 2's 20.00, not shop 1's 15.00.
        waitUntil(() -> "20.00起送".equals(text(second, R.id.tv_cartQiSong)));
    }

    @Test
    public void editsCart() throws Exception {
        newUser(false);
        BuyerShopActivity a = openShop(1, "红烧肉饭").get();
        View root = root(a);
        inRow(root, "红烧肉饭", R.id.tianjia).performClick();
        click(root.findViewById(R.id.rv_commoditySort), "汤品");
        inRow(root, "紫菜蛋花汤", R.id.tianjia).performClick();
        // Opens the cart sheet, whose rows live in rv_cartview.
        root.findViewById(R.id.rl_cart).performClick();
        settle();
        inRow(root.findViewById(R.id.rv_cartview), "紫菜蛋花汤", R.id.ib_addcount).performClick();
        settle();
        assertEquals("2", ((TextView) inRow(root.findViewById(R.id.rv_cartview), "紫菜蛋花汤", R.id.tv_bottomcount)).getText().toString());
        // Two soups and one rice: 2 x 5.00 + 18.00 = 28.00.
        assertEquals("￥ 28.00", text(root, R.id.tv_count));
        inRow(root.findViewById(R.id.rv_cartview), "紫菜蛋花汤", R.id.ib_delete).performClick();
        settle();
        // Two deletes take the soup from a count of 2 to gone, leaving the 18.00 rice.
        inRow(root.findViewById(R.id.rv_cartview), "紫菜蛋花汤", R.id.ib_delete).performClick();
        settle();
        assertFalse(shows(root.findViewById(R.id.rv_cartview), "紫菜蛋花汤"));
        assertEquals("￥ 18.00", text(root, R.id.tv_count));
        // The clear action asks first; the cart empties only after the positive button.
        click(root, "清空");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("清空购物车", shadowOf(d).getMessage());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, commodity(a).bottomSheetList.size());
        assertEquals("￥ 0.00", text(root, R.id.tv_count));
    }

    @Test
    public void submitsCartAndReachesConfirmation() throws Exception {
        Store.User u = newUser(true);
        // from the home feed's shop row
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> shows(root(home), "湖畔小厨"));
        click(root(home), "湖畔小厨");
        Intent shopIntent = shadowOf(home).getNextStartedActivity();
        // Clears the queue after taking the shop intent, so nothing left over from home counts
        // later.
        shadowOf(home).clearNextStartedActivities();
        assertEquals(1, shopIntent.getIntExtra("bussnessId", 0));
        // Opening from the row's own intent checks the extras a shop row really sends.
        BuyerShopActivity a = openShop(shopIntent, "红烧肉饭").get();
        View root = root(a);
        inRow(root, "红烧肉饭", R.id.tianjia).performClick();
        click(root.findViewById(R.id.rv_commoditySort), "汤品");
        inRow(root, "紫菜蛋花汤", R.id.tianjia).performClick();
        root.findViewById(R.id.rl_cart).performClick();
        settle();
        inRow(root.findViewById(R.id.rv_cartview), "紫菜蛋花汤", R.id.ib_addcount).performClick();
        // 28.00 of goods meets the 15.00 start price, so submit goes on to confirmation.
        root.findViewById(R.id.bt_cartQiSobtng).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The confirmation intent carries the new order's id as a string, so the order the app
        // created can be looked up.
        Store.Order o = server.store.order(Integer.parseInt(next.getStringExtra("orderId")));
        assertEquals(u.uid, o.uid);
        assertEquals("1", next.getStringExtra("shop_id"));
        assertEquals(2, o.items.size());
        assertEquals(2, o.items.get(1).quantity);
        assertEquals(32.0, o.q, 0.001); // 18 + 2 x 5 goods, box 1, delivery 3
        ConfirmOrderActivity confirm = openConfirm(next);
        assertEquals("共计 ¥32.00元", text(root(confirm), R.id.tv_tongji));
        // logged out: submitting asks to log in
        shadowOf(a).getNextStartedActivity();
        SPUtils.put(app(), "token", "");
        root.findViewById(R.id.bt_cartQiSobtng).performClick();
        settle();
        // A signed-out submit shows a dialog holding bt_switch_confirm instead of opening
        // confirmation.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.bt_switch_confirm));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void showsShopInfoAndCalls() throws Exception {
        newUser(false);
        BuyerShopActivity a = openShop(1, "红烧肉饭").get();
        View info = a.findViewById(R.id.rv_businessmen);
        // The info tab loads on its own, so the test waits for the phone line before reading the
        // rest.
        waitUntil(() -> shows(info, "0571-88000001"));
        assertTrue(shows(info, "杭州市西湖区文三路100号") && shows(info, "满30减5,满50减10") && shows(info, "本店可开发票"));
        info.findViewById(R.id.CallPhone).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        // The call button dials at once with ACTION_CALL and a tel: URI built from the shown
        // phone.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-88000001", call.getDataString());
    }

    @Test
    public void readsShopReviews() throws Exception {
        newUser(false);
        BuyerShopActivity a = openShop(1, "红烧肉饭").get();
        View list = a.findViewById(R.id.lv_ecluationList);
        GridView grid = a.findViewById(R.id.gv_evalutinList);
        // The expected counts come from the seeded comments of shop 1: all of them, mid for a
        // score from 3 up to below 4, and withText for non-empty text.
        int all = 0, mid = 0, withText = 0;
        synchronized (server.store) {
            for (Store.Comment c : server.store.seed.comments) if (c.shop_id == 1) { all++; if (c.shop_score >= 3 && c.shop_score < 4) mid++; if (!c.shop_content.isEmpty()) withText++; }
        }
        int n = all;
        // At first the list holds every review of the shop.
        waitUntil(() -> ((RecyclerView) list).getAdapter() != null && ((RecyclerView) list).getAdapter().getItemCount() == n);
        assertTrue(shows(grid, "全部(" + all + ")") && shows(grid, "中评(" + mid + ")"));
        assertTrue(shows(list, "送得有点慢") && shows(list, "红烧肉很好吃,份量足"));
        // The grid cell at position 7 is the filter that the next wait checks against the mid
        // count.
        grid.performItemClick(grid.getChildAt(7), 7, 7);
        int m = mid;
        waitUntil(() -> ((RecyclerView) list).getAdapter().getItemCount() == m);
        // The slow-delivery review stays and the praising one goes, so the filter drops reviews
        // outside the mid range.
        assertTrue(shows(list, "送得有点慢") && !shows(list, "红烧肉很好吃,份量足"));
        // The checkBox then keeps only reviews with text.
        a.findViewById(R.id.checkBox).performClick();
        int w = withText;
        waitUntil(() -> ((RecyclerView) list).getAdapter().getItemCount() == w);
    }

    @Test
    public void collectsAndUncollectsShop() throws Exception {
        Store.User u = newUser(false);
        BuyerShopActivity a = openShop(3, "薯片").get();
        View keep = a.findViewById(R.id.ib_shoucang);
        // The first tap collects and the second uncollects; each change shows in
        // server.store.collects as a {uid, shopId} pair.
        keep.performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.collects.stream().anyMatch(c -> c[0] == u.uid && c[1] == 3));
        keep.performClick();
        waitUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.store.collects.stream().anyMatch(c -> c[0] == u.uid && c[1] == 3));
        // Signed out, the same tap asks to log in instead.
        SPUtils.put(app(), "token", "");
        keep.performClick();
        assertEquals("登录之后才能收藏商品", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void claimsShopCoupon() throws Exception {
        Store.User u = newUser(false);
        BuyerShopActivity a = openShop(1, "红烧肉饭").get();
        waitUntil(() -> shows(root(a), "湖畔小厨  西湖区"));
        // The coupon label opens QuanActivity with the shop id as the string extra "shopId".
        a.findViewById(R.id.tv_evalution_quan).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("shopId"));
        QuanActivity q = Robolectric.buildActivity(QuanActivity.class, next).setup().get();
        waitUntil(() -> shows(root(q), "满30.00使用"));
        // Tapping the coupon row's state image claims that coupon.
        inRow(root(q), "满30.00使用", R.id.img_quan_state).performClick();
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.coupons.stream().anyMatch(c -> c.uid == u.uid && c.shop_id == 1 && c.money == 30));
        // Settles so the row shows its claimed state before the second tap.
        settle();
        inRow(root(q), "满30.00使用", R.id.img_quan_state).performClick();
        // A second claim of the same coupon is answered with "已领取".
        waitUntil(() -> "已领取".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tapsCouponLabelAndShareBeforeShopInfoArrives() throws Exception {
        newUser(false);
        BuyerShopActivity a;
        EvaluationActivity e;
        synchronized (server.store) { // the server answers once the taps are done
            a = Robolectric.buildActivity(BuyerShopActivity.class, new Intent(app(), BuyerShopActivity.class).putExtra("bussnessId", 1)).setup().get();
            // Both taps run before any shop info exists, yet the coupon page still gets shop id
            // "1", which the assertion below the block checks.
            a.findViewById(R.id.tv_evalution_quan).performClick();
            // the older shop page's share button
            e = Robolectric.buildActivity(EvaluationActivity.class, new Intent(app(), EvaluationActivity.class).putExtra("bussnessId", 1)).setup().get();
            // The share tap before the info arrives must not throw; the tap after it shares with
            // the shop's name as title.
            e.findViewById(R.id.ib_fenxiang).performClick();
        }
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("shopId"));
        waitUntil(() -> shows(root(e), "湖畔小厨"));
        // Records OnekeyShare.SHARED's size so the new entry is read at that index.
        int shared = OnekeyShare.SHARED.size();
        e.findViewById(R.id.ib_fenxiang).performClick();
        assertEquals("湖畔小厨", OnekeyShare.SHARED.get(shared).get("title"));
    }

    @Test
    public void confirmsOrder() throws Exception {
        Store.User u = newUser(true);
        Store.Order o = order(u, 1, new int[]{101, 1}, new int[]{103, 2});
        ConfirmOrderActivity a = openConfirm(o);
        View root = root(a);
        // The default address from newUser(true) fills both rows without picking.
        assertEquals("浙江省 杭州市 西湖区 文三路1号", text(root, R.id.tv_address1));
        assertEquals("王五 " + u.phone, text(root, R.id.tv_addressname));
        waitUntil(() -> shows(root, "紫菜蛋花汤"));
        assertEquals("共计 ¥32.00元", text(root, R.id.tv_tongji));
        // Box 1.00 and delivery 3.0 join 28.00 of goods to make the 32.00 total.
        assertEquals("￥ 1.00元", text(root, R.id.tv_confirm_box));
        assertTrue(text(root, R.id.tv_confirm_ps).startsWith("￥ 3.0"));
        // delivery time from the bottom dialog
        root.findViewById(R.id.rl_confirm_order_time).performClick();
        settle();
        // The time picker is a fragment tagged "bottom_dialog".
        View times = a.getSupportFragmentManager().findFragmentByTag("bottom_dialog").getView();
        waitUntil(() -> all(times, v -> v.getId() == R.id.tv_time && v.isShown()).size() > 1);
        // Takes the second time slot; the time label then quotes its text.
        TextView slot = (TextView) all(times, v -> v.getId() == R.id.tv_time).get(1);
        slot.performClick();
        settle();
        assertEquals("立即送出（大约" + slot.getText() + "送达）", text(root, R.id.tv_orderinfo_firm_time));
        // the address row picks another address; its street and consignee hold spaces and reach the order whole
        root.findViewById(R.id.rl_addAddress).performClick();
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddressActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals("confirm", r.intent.getStringExtra("type"));
        // AddressActivity is opened for a result with request code 10 and type "confirm".
        assertEquals(10, r.requestCode);
        shadowOf(a).receiveResult(r.intent, 10, new Intent().putExtra("province", "浙江省").putExtra("city", "杭州市").putExtra("area", "滨江区")
                .putExtra("address", "江南大道5号 3幢201").putExtra("consignee", "Anna Li").putExtra("mobile", "13600000009"));
        // The returned extras replace the shown address at once, province, city, area and street
        // joined by spaces.
        assertEquals("浙江省 杭州市 滨江区 江南大道5号 3幢201", text(root, R.id.tv_address1));
        PaymentTest.pay(a, null);
        // Reaching the pay-password dialog shows the order was submitted with the picked address.
        waitUntil(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置支付密码"));
        assertEquals("江南大道5号 3幢201", o.address);
        assertEquals("Anna Li", o.consignee);
        assertEquals("13600000009", o.mobile);
        // without an address, paying asks for one
        Store.User other = newUser(false);
        ConfirmOrderActivity b = openConfirm(order(other, 1, new int[]{101, 1}));
        // This user has no address, so confirming the pay dialog stops at a toast.
        b.findViewById(R.id.ll_shop).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_dialog_ok2).performClick();
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turnedDownVoucherLeavesTotal() throws Exception {
        Store.User u = newUser(true);
        ConfirmOrderActivity a = openConfirm(order(u, 1, new int[]{101, 1}));
        View root = root(a);
        // a voucher worth more than the 22.00 order is turned down
        a.findViewById(R.id.rl_getVoucher).performClick();
        // 25.00 off a 22.00 order (18.00 goods, 1.00 box, 3.00 delivery) would leave nothing, so
        // it is refused and the total stays 22.00.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 12, new Intent().putExtra("id", 1).putExtra("decmoney", "25.00"));
        assertEquals("优惠后,商品价格为0,不能使用该优惠券", ShadowToast.getTextOfLatestToast());
        // a delivery voucher then takes off the delivery fee alone
        a.findViewById(R.id.rl_ps_voucher).performClick();
        // Request code 110 returns psid and money; 22.00 less 3.00 is 19.00.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 110, new Intent().putExtra("psid", 1).putExtra("money", "3.00"));
        assertEquals("共计 ¥19.00", text(root, R.id.tv_tongji));
    }

    @Test
    public void appliesVoucherRedPacketAndDeliveryVoucher() throws Exception {
        Store.User u = PaymentTest.withPass(newUser(true), "246810");
        Store.Owned coupon, redbag, voucher;
        synchronized (server.store) {
            coupon = server.store.claimCoupon(u, server.store.shop(1), server.store.shop(1).coupons.get(0)); // 满30减5
            redbag = server.store.claim(server.store.redbags, u, server.store.seed.redbags.get(0), 0);      // 满20减3
            voucher = server.store.claim(server.store.vouchers, u, server.store.seed.vouchers.get(0), 0);   // 3
        }
        Store.Order o = order(u, 1, new int[]{101, 1}, new int[]{103, 2});
        ConfirmOrderActivity a = openConfirm(o);
        View root = root(a);
        // red packet: the picker reads the total label "共计 ¥32.00元"
        a.findViewById(R.id.rl_getredpackage).performClick();
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // The red packet picker gets the whole label text, while the voucher picker below gets
        // only the number.
        assertEquals("共计 ¥32.00元", r.intent.getStringExtra("totalprice"));
        RedPackageActivity red = Robolectric.buildActivity(RedPackageActivity.class, r.intent).setup().get();
        waitUntil(() -> ((RecyclerView) red.findViewById(R.id.rv_redpackageR)).getChildCount() > 0);
        // The row is tapped with touch events; the picker then holds result code 13 and the picked
        // packet's id.
        tap(((RecyclerView) red.findViewById(R.id.rv_redpackageR)).getChildAt(0));
        assertEquals(13, shadowOf(red).getResultCode());
        assertEquals(redbag.id, shadowOf(red).getResultIntent().getIntExtra("id", 0));
        shadowOf(a).receiveResult(r.intent, 13, shadowOf(red).getResultIntent());
        assertEquals("3.00元红包", text(root, R.id.tv_redpackageNum));
        // 32.00 less the 3.00 packet is 29.00.
        assertEquals("共计 ¥29.00", text(root, R.id.tv_tongji));
        // voucher: total reduced
        a.findViewById(R.id.rl_getVoucher).performClick();
        r = shadowOf(a).getNextStartedActivityForResult();
        // The voucher picker still gets 32.00, the total before the red packet.
        assertEquals("32.00", r.intent.getStringExtra("totalprice"));
        VouvherActivity vou = Robolectric.buildActivity(VouvherActivity.class, r.intent).setup().get();
        waitUntil(() -> ((RecyclerView) vou.findViewById(R.id.rv_voucher)).getChildCount() > 0);
        tap(((RecyclerView) vou.findViewById(R.id.rv_voucher)).getChildAt(0));
        assertEquals(coupon.id, shadowOf(vou).getResultIntent().getIntExtra("id", 0));
        shadowOf(a).receiveResult(r.intent, 12, shadowOf(vou).getResultIntent());
        // The 5.00 coupon takes 29.00 to 24.00.
        assertEquals("共计 ¥24.00", text(root, R.id.tv_tongji));
        // delivery voucher: delivery fee taken off
        a.findViewById(R.id.rl_ps_voucher).performClick();
        r = shadowOf(a).getNextStartedActivityForResult();
        MyPsActivity ps = Robolectric.buildActivity(MyPsActivity.class, r.intent).setup().get();
        // The state image exists and shows only once the delivery voucher list has loaded.
        waitUntil(() -> ps.findViewById(R.id.img_my_ps_state) != null && ps.findViewById(R.id.img_my_ps_state).isShown());
        ps.findViewById(R.id.img_my_ps_state).performClick();
        assertEquals(110, shadowOf(ps).getResultCode());
        assertEquals(voucher.id, shadowOf(ps).getResultIntent().getIntExtra("psid", 0));
        shadowOf(a).receiveResult(r.intent, 110, shadowOf(ps).getResultIntent());
        // The 3.00 delivery voucher takes 24.00 to 21.00.
        assertEquals("共计 ¥21.00", text(root, R.id.tv_tongji));
        // the pay dialog, the pay password dialog and the order's charge give the same figure
        a.findViewById(R.id.ll_shop).performClick();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("共计 ¥21.00", text(d, R.id.tv_dialog_money));
        d.findViewById(R.id.img_dialog_ok2).performClick();
        // The password dialog shows the amount as "￥：21.00", and the order's price is set to the
        // same figure.
        waitUntil(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "￥：21.00"));
        assertEquals(21.0, o.price, 0.001);
    }
}
