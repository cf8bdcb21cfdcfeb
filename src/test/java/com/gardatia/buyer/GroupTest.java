/*
 * Drives the group-buy screens under Robolectric against the in-process store. Helpers seed a
 * signed-in user and group-buy goods straight into server.store under its lock, then open
 * activities, click views and wait on what they show. confirm and payFromBalance chain the goods
 * detail into the confirm screen, the pay dialog and the pay-password pad, so most tests start
 * from a paid order. lastOrder and the store's pindans then let each test check balance, order
 * type and group membership on the store side. The cleared top flags and the WeChat answerPaid
 * switch are put back in finally blocks so later tests see them unchanged.
 */
package com.gardatia.buyer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.gardatia.buyer.mvp.views.activity.AllGruopActivity;
import com.gardatia.buyer.mvp.views.activity.ConfirmGroupOrderActivity;
import com.gardatia.buyer.mvp.views.activity.EvaluateActivity;
import com.gardatia.buyer.mvp.views.activity.GroupDetailActivity;
import com.gardatia.buyer.mvp.views.activity.GroupMemActivity;
import com.gardatia.buyer.mvp.views.activity.GroupOrderActivity;
import com.gardatia.buyer.mvp.views.activity.GroupOrderDetailActivity;
import com.gardatia.buyer.mvp.views.activity.HomeActivity;
import com.gardatia.buyer.mvp.views.adapter.MyVpAdapter;
import com.gardatia.buyer.mvp.views.view.PayPassDialog;
import com.gardatia.buyer.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, jobs 8.1-8.9: group buys, starting and joining groups, my group orders, leaving, rating. */
public class GroupTest extends AppTest {

    /** A fresh signed-in user with `money`, pay password 123456 and (if wanted) one address. */
    static Store.User newUser(double money, boolean address) {
        // Holding the store's monitor keeps the user and its address from being seen half-added by
        // other code that locks the same object.
        synchronized (server.store) {
            Store.User u = new Store.User();
            // Every field that must be unique comes from store.id(); for example uid 42 gives
            // phone 157042 and nickname 团员42, and signIn later finds the user by that phone.
            u.uid = server.store.id(); u.phone = "1570" + u.uid; u.nickname = "团员" + u.uid; u.money = money; u.city = "西湖区";
            // The hash is of 123456, the digits payFromBalance taps on the pay-password pad.
            u.paypass = Store.payHash("123456"); u.school_id = 1;
            server.store.users.add(u);
            // Without an address the confirm screen refuses to pay with 请选择地址, as
            // startGroupAndPayFromBalance checks.
            if (address) {
                Store.Address a = new Store.Address();
                a.id = server.store.id(); a.uid = u.uid; a.consignee = u.nickname; a.mobile = u.phone; a.is_default = 1;
                a.province = "浙江省"; a.city = "杭州市"; a.area = "西湖区"; a.address = "文三路1号";
                server.store.addresses.add(a);
            }
            // Signs in while still holding the lock and returns what signIn gives back for this
            // phone.
            return signIn(u.phone);
        }
    }

    /** Group-buy goods of our own (shop 4), so other tests' groups do not mix in. */
    static Store.GroupGoods newGoods(int size) {
        synchronized (server.store) {
            Store.GroupGoods g = new Store.GroupGoods();
            // size is the group size: with 2 a second member completes the group, while with 3 a
            // lone starter's order stays waiting.
            g.id = server.store.id(); g.shop_id = 4; g.size = size; g.title = "测试团" + g.id; g.headsmall = "/img/g1.png";
            // price 10 plus ps_price 2 matches the 12.00 total the tests assert, so a balance of
            // 100 drops to 88 after one order.
            g.details = "两人成团"; g.price = 10; g.org_price = 16; g.ps_price = 2; g.validity_time = "2030-12-31 23:59:59";
            server.store.seed.groups.add(g);
            return g;
        }
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if it is
     * absent.
     */
    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /**
     * Returns -1 without an adapter, so a wait for 0 rows cannot pass before the list is set up.
     */
    static int rows(RecyclerView rv) { return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount(); }

    /** A clickable view showing `t` (the pay password keys). */
    static View key(View v, String t) {
        // Only views with a click listener match, so a plain label showing the same digit is
        // skipped; the search is depth-first in child order and the first match wins.
        if (v instanceof TextView && t.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View k = key(((ViewGroup) v).getChildAt(i), t);
            if (k != null) return k;
        }
        // null when nothing matches, which makes the caller's performClick throw.
        return null;
    }

    static GroupDetailActivity detail(Store.GroupGoods g) throws Exception {
        // The id goes in as a String extra, as the detail screen reads it.
        GroupDetailActivity d = Robolectric.buildActivity(GroupDetailActivity.class, new Intent(app(), GroupDetailActivity.class).putExtra("id", "" + g.id)).setup().get();
        // A matching title shows the detail reply has been applied.
        waitUntil(() -> text(d, R.id.tv_group_title).equals(g.title));
        return d;
    }

    /** From the goods' detail: starts a group, or (join) taps the first open group's button; the confirm screen loaded. */
    static ConfirmGroupOrderActivity confirm(Store.GroupGoods g, boolean join) throws Exception {
        GroupDetailActivity d = detail(g);
        RecyclerView rv = (RecyclerView) d.findViewById(R.id.recyclerView);
        if (join) {
            // Joining needs at least one open-group row laid out before its button can be tapped.
            waitUntil(() -> rv.getChildCount() > 0);
            rv.getChildAt(0).findViewById(R.id.tv_group_cant).performClick();
        } else {
            d.findViewById(R.id.tv_group_detail_join).performClick();
        }
        // getNextStartedActivity consumes the intent the detail started, so the confirm screen is
        // built from exactly that request.
        ConfirmGroupOrderActivity c = Robolectric.buildActivity(ConfirmGroupOrderActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        // The total label starting with 共计 marks the confirm screen as loaded.
        waitUntil(() -> text(c, R.id.tv_confirm_group_price).startsWith("共计"));
        return c;
    }

    /** Pay dialog, pay type (ll_pay_ali/ll_pay_wx/ll_pay_money), ok. */
    static void choosePay(ConfirmGroupOrderActivity c, int payRow) {
        // The ll_shop row opens the pay-type dialog, read back as the latest dialog.
        c.findViewById(R.id.ll_shop).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(payRow).performClick();
        // img_dialog_ok2 confirms the chosen pay type.
        d.findViewById(R.id.img_dialog_ok2).performClick();
    }

    /** Starts (or joins) a group on g and pays from the balance with the pay password; the screen it opens then. */
    static Intent payFromBalance(Store.GroupGoods g, boolean join) throws Exception {
        ConfirmGroupOrderActivity c = confirm(g, join);
        // Paying waits for tv_gone to be hidden; the no-address case in
        // startGroupAndPayFromBalance pays without this wait.
        waitUntil(() -> c.findViewById(R.id.tv_gone).getVisibility() == View.GONE);
        choosePay(c, R.id.ll_pay_money);
        // Balance payment shows a PayPassDialog; the keys are looked up in its window's decor
        // view.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PayPassDialog);
        View pad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (char ch : "123456".toCharArray()) key(pad, "" + ch).performClick();
        // The confirm screen finishing ends the payment; the intent it started (GroupOrderActivity
        // on success) is returned.
        waitUntil(c::isFinishing);
        return shadowOf(c).getNextStartedActivity();
    }

    static Store.Order lastOrder(Store.User u) {
        // Keeps the last of the user's orders in store order; get throws NoSuchElementException if
        // the user has none.
        return server.store.orders.stream().filter(o -> o.uid == u.uid).reduce((x, y) -> y).get();
    }

    /** My group orders, showing tab `tab`; its list once loaded. */
    static RecyclerView tab(GroupOrderActivity a, int tab, int rows) throws Exception {
        ViewPager vp = (ViewPager) a.findViewById(R.id.vp_group_order);
        // Selecting the page and idling the main looper lets its fragment create the view searched
        // next.
        vp.setCurrentItem(tab);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View page = ((MyVpAdapter) vp.getAdapter()).getItem(tab).getView();
        RecyclerView rv = (RecyclerView) page.findViewById(R.id.recyclerView);
        // Both the adapter count and the laid-out children must equal rows, so a check of 0 rows
        // waits for an empty but attached adapter.
        waitUntil(() -> rows(rv) == rows && rv.getChildCount() == rows);
        return rv;
    }

    @Test
    public void browseGroupBuys() throws Exception {
        // A user with no money and no address is enough for browsing.
        newUser(0, false);
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView teaser = (RecyclerView) h.findViewById(R.id.ll_group).findViewById(R.id.recyclerView);
        waitUntil(() -> rows(teaser) > 0);
        assertEquals(View.VISIBLE, h.findViewById(R.id.tv_group_more).getVisibility());
        h.findViewById(R.id.tv_group_more).performClick();
        assertEquals(AllGruopActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());

        // The goods are added after the seeded ones; the first row checked below and the id 1 it
        // opens belong to a seeded entry, not to g.
        Store.GroupGoods g = newGoods(2);
        AllGruopActivity a = Robolectric.buildActivity(AllGruopActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(rv) > 2 && rv.getChildCount() > 0);
        View first = rv.getChildAt(0);
        assertEquals("团购价：¥ 9.90", text(first, R.id.tv_group_price));
        assertEquals("原价：¥ 15.00", text(first, R.id.tv_group_old_price));
        assertEquals("截止时间：2030-12-31 23:59:59", text(first, R.id.tv_group_time));
        first.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));

        // no featured group buy: the home page hides "more"
        int[] top = new int[server.store.seed.groups.size()];
        // Every seeded group's top is saved and zeroed so no group counts as featured.
        synchronized (server.store) { for (int i = 0; i < top.length; i++) { top[i] = server.store.seed.groups.get(i).top; server.store.seed.groups.get(i).top = 0; } }
        try {
            HomeActivity e = Robolectric.buildActivity(HomeActivity.class).setup().get();
            waitUntil(() -> e.findViewById(R.id.tv_group_more).getVisibility() == View.GONE);
        } finally {
            // Restoring in finally leaves the flags as they were even if the wait above fails.
            synchronized (server.store) { for (int i = 0; i < top.length; i++) server.store.seed.groups.get(i).top = top[i]; }
        }
    }

    @Test
    public void groupDetailShowsGoodsAndOpenGroups() throws Exception {
        Store.User starter = newUser(0, false);
        Store.GroupGoods g = newGoods(2);
        synchronized (server.store) {
            // One open group started by starter with only starter as a member, so the detail lists
            // one row; no order exists, hence 已团购0件.
            Store.Pindan p = new Store.Pindan(); p.id = server.store.id(); p.gid = g.id; p.uid = starter.uid; p.members.add(starter.uid);
            server.store.pindans.add(p);
        }
        GroupDetailActivity d = detail(g);
        assertEquals("团购价：¥ 10.00", text(d, R.id.tv_group_price));
        assertEquals("原价：¥ 16.00", text(d, R.id.tv_group_old_price));
        assertEquals("已团购0件", text(d, R.id.tv_group_num));
        assertEquals("截止时间：2030-12-31 23:59:59", text(d, R.id.tv_group_time));
        assertEquals(server.store.shop(4).title, text(d, R.id.tv_shop_title));
        RecyclerView rv = (RecyclerView) d.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getChildCount() == 1);
        assertEquals(starter.nickname + " 发起拼团", text(rv.getChildAt(0), R.id.tv_name));

        // An id with no goods makes the detail screen finish with a toast.
        GroupDetailActivity bad = Robolectric.buildActivity(GroupDetailActivity.class, new Intent(app(), GroupDetailActivity.class).putExtra("id", "999999")).setup().get();
        waitUntil(bad::isFinishing);
        assertEquals("拼团商品不存在", ShadowToast.getTextOfLatestToast());

        // taps before the detail has arrived (the server holds its answer): the shop row does nothing,
        // joining opens the confirm screen
        synchronized (server.store) {
            // Built inside the lock, so the taps below happen before the detail reply is applied.
            GroupDetailActivity early = Robolectric.buildActivity(GroupDetailActivity.class, new Intent(app(), GroupDetailActivity.class).putExtra("id", "" + g.id)).setup().get();
            early.findViewById(R.id.ll_shop).performClick();
            assertNull(shadowOf(early).getNextStartedActivity());
            // Idling the main looper before joining runs whatever the first tap posted.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            early.findViewById(R.id.tv_group_detail_join).performClick();
            assertEquals(ConfirmGroupOrderActivity.class.getName(), shadowOf(early).getNextStartedActivity().getComponent().getClassName());
        }
        // Outside the lock the held reply can be delivered; waiting for it keeps it from landing
        // in a later test.
        waitForAnswers();
    }

    @Test
    public void startGroupAndPayFromBalance() throws Exception {
        Store.User a = newUser(100, true);
        Store.GroupGoods g = newGoods(2);
        // false starts a new group rather than joining one.
        Intent next = payFromBalance(g, false);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(GroupOrderActivity.class.getName(), next.getComponent().getClassName());
        // The static GroupDetailActivity.activity is finished once payment succeeds.
        assertTrue(GroupDetailActivity.activity.isFinishing());
        // 100 minus the 12 total leaves 88.
        assertEquals(88.0, a.money, 0.001);
        Store.Order o = lastOrder(a);
        // Type 1 marks a paid order; the unpaid Alipay order below stays at 0 and a rated one
        // reaches 10.
        assertEquals(1, o.type);
        assertEquals(a.uid, server.store.pindan(o.pindan_id).uid);

        // Alipay answers unpaid: no money moves, no order list
        int sent = PayTask.ORDERS.size();
        ConfirmGroupOrderActivity ali = confirm(g, false);
        waitUntil(() -> ali.findViewById(R.id.tv_gone).getVisibility() == View.GONE);
        choosePay(ali, R.id.ll_pay_ali);
        waitUntil(() -> PayTask.ORDERS.size() > sent);
        assertEquals(0, lastOrder(a).type);
        assertEquals(88.0, a.money, 0.001);
        assertNull(shadowOf(ali).getNextStartedActivity());

        // a confirm screen left with back takes no part in a later WeChat payment
        GroupDetailActivity d = detail(g);
        d.findViewById(R.id.tv_group_detail_join).performClick();
        // This confirm screen is kept as a controller so its lifecycle can be driven to destroy.
        ActivityController<ConfirmGroupOrderActivity> left = Robolectric.buildActivity(ConfirmGroupOrderActivity.class, shadowOf(d).getNextStartedActivity()).setup();
        waitForAnswers();
        // ib_title_view is the back button; the screen is then paused, stopped and destroyed.
        left.get().findViewById(R.id.ib_title_view).performClick();
        left.pause().stop().destroy();
        ConfirmGroupOrderActivity wx = confirm(g, false);
        waitUntil(() -> wx.findViewById(R.id.tv_gone).getVisibility() == View.GONE);
        try {
            // answerPaid is set only around the WeChat payment and reset in finally.
            WXAPIFactory.answerPaid = true;
            choosePay(wx, R.id.ll_pay_wx);
            waitUntil(() -> shadowOf(wx).peekNextStartedActivity() != null);
            // Building WXPayEntryActivity from the intent the wx screen started delivers the paid
            // answer.
            Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(wx).getNextStartedActivity()).setup();
        } finally {
            WXAPIFactory.answerPaid = false;
        }
        // Only the live confirm screen gets result code 1172; the one left with back keeps
        // RESULT_CANCELED.
        assertEquals(1172, shadowOf(wx).getResultCode());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left.get()).getResultCode());

        // no address yet
        newUser(100, false);
        ConfirmGroupOrderActivity none = confirm(g, false);
        choosePay(none, R.id.ll_pay_money);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinOpenGroupAndBothSeeIt() throws Exception {
        Store.User a = newUser(100, true);
        Store.GroupGoods g = newGoods(2);
        payFromBalance(g, false);
        // Reopening the detail lists the group a just started.
        GroupDetailActivity own = detail(g);
        RecyclerView rv = (RecyclerView) own.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getChildCount() == 1);
        // The starter tapping join on their own group gets a toast and no screen.
        rv.getChildAt(0).findViewById(R.id.tv_group_cant).performClick();
        assertEquals("不能参与自己发起的拼团", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(own).getNextStartedActivity());

        // b starts with 50; joining costs 12, leaving 38.
        Store.User b = newUser(50, true);
        payFromBalance(g, true);
        assertEquals(38.0, b.money, 0.001);
        Store.Pindan p = server.store.pindan(lastOrder(b).pindan_id);
        // Members are kept in join order, starter first.
        assertEquals(java.util.Arrays.asList(a.uid, b.uid), p.members);
        // Each user is signed in in turn and sees the now full group of two in the third tab
        // (index 2).
        for (Store.User u : new Store.User[]{b, a}) {
            signIn(u.phone);
            GroupOrderActivity list = Robolectric.buildActivity(GroupOrderActivity.class).setup().get();
            RecyclerView done = tab(list, 2, 1);
            assertEquals(g.title, text(done.getChildAt(0), R.id.tv_group_title));
            assertEquals("拼团成功", text(done.getChildAt(0), R.id.tv_group_status));
        }
    }

    @Test
    public void groupMembersAndJoinFromThere() throws Exception {
        Store.User a = newUser(100, true);
        // Size 3 keeps a's group open after a alone has paid.
        Store.GroupGoods g = newGoods(3);
        payFromBalance(g, false);
        GroupDetailActivity d = detail(g);
        RecyclerView rv = (RecyclerView) d.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getChildCount() == 1);
        // Tapping the open-group row opens the member list; its intent is reused for a second user
        // below.
        rv.getChildAt(0).performClick();
        Intent members = shadowOf(d).getNextStartedActivity();
        GroupMemActivity m = Robolectric.buildActivity(GroupMemActivity.class, members).setup().get();
        RecyclerView list = (RecyclerView) m.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals(a.nickname, text(list.getChildAt(0), R.id.tv_name));
        // pull to refresh: the spinner stops once the members are back
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) m.findViewById(R.id.refresh);
        // The spinner is set by hand and onRefresh called directly, so the wait checks that the
        // reply turns it off.
        refresh.setRefreshing(true);
        m.onRefresh();
        waitUntil(() -> !refresh.isRefreshing() && list.getChildCount() == 1);
        // tv_title acts as the join button here.
        m.findViewById(R.id.tv_title).performClick();
        assertEquals("不能参与自己发起的拼团", ShadowToast.getTextOfLatestToast());

        // A second signed-in user with an address may join; the confirm intent carries pin_type 2
        // and a's pindan id.
        newUser(0, true);
        GroupMemActivity other = Robolectric.buildActivity(GroupMemActivity.class, members).setup().get();
        other.findViewById(R.id.tv_title).performClick();
        Intent join = shadowOf(other).getNextStartedActivity();
        assertEquals(ConfirmGroupOrderActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("2", join.getStringExtra("pin_type"));
        assertEquals("" + lastOrder(a).pindan_id, join.getStringExtra("pin_id"));
    }

    @Test
    public void myGroupOrdersInTabsAndDetail() throws Exception {
        Store.User a = newUser(100, true);
        Store.GroupGoods g = newGoods(3);
        payFromBalance(g, false);
        Store.Order waiting = lastOrder(a);
        // Two orders for a; advance moves the second to 9, which shows as 待评价.
        payFromBalance(g, false);
        Store.Order received = lastOrder(a);
        server.store.advance(received.id, 9);
        ActivityController<GroupOrderActivity> open = Robolectric.buildActivity(GroupOrderActivity.class).setup();
        GroupOrderActivity list = open.get();
        TabLayout tabs = (TabLayout) list.findViewById(R.id.tab_group_order);
        // Four tabs, the last labelled 待评价.
        assertEquals(4, tabs.getTabCount());
        assertEquals("待评价", tabs.getTabAt(3).getText().toString());
        // Row 0 is the second, advanced order and row 1 the first, so this list puts the newer
        // order on top.
        RecyclerView all = tab(list, 0, 2);
        assertEquals("待评价", text(all.getChildAt(0), R.id.tv_group_status));
        assertEquals("总价：12.00", text(all.getChildAt(0), R.id.tv_group_price));
        // The rating button shows on the received order and the leave button on the waiting one.
        assertEquals(View.VISIBLE, all.getChildAt(0).findViewById(R.id.tv_wait_ping).getVisibility());
        assertEquals(View.VISIBLE, all.getChildAt(1).findViewById(R.id.tv_wait_exit).getVisibility());
        assertEquals("待拼团", text(tab(list, 1, 1).getChildAt(0), R.id.tv_group_status));
        // With size 3 neither group is complete, so the third tab stays empty.
        tab(list, 2, 0);
        assertEquals("待评价", text(tab(list, 3, 1).getChildAt(0), R.id.tv_group_status));
        all = tab(list, 0, 2);   // back to the first tab

        all.getChildAt(1).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(GroupOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        GroupOrderDetailActivity d = Robolectric.buildActivity(GroupOrderDetailActivity.class, next).setup().get();
        // The detail shows the waiting order's number once loaded.
        waitUntil(() -> text(d, R.id.tv_fodetails_num).equals(waiting.order_no));
        d.findViewById(R.id.rl_confirmOrd_shop).performClick();
        // The shop row opens the shop by bussnessId, here the goods' shop_id 4.
        assertEquals(4, shadowOf(d).getNextStartedActivity().getIntExtra("bussnessId", 0));

        // a tap on the shop row before the detail has arrived (the server holds its answer) does nothing
        synchronized (server.store) {
            // Built inside the lock, so the shop-row tap comes before the detail reply.
            GroupOrderDetailActivity early = Robolectric.buildActivity(GroupOrderDetailActivity.class, next).setup().get();
            early.findViewById(R.id.rl_confirmOrd_shop).performClick();
            assertNull(shadowOf(early).getNextStartedActivity());
        }
        waitForAnswers();

        // closing my group orders releases its pages' event subscriptions
        list.findViewById(R.id.ib_title_view).performClick();
        // Back is tapped and the controller destroyed before checking each of the four pages.
        open.pause().stop().destroy();
        for (int i = 0; i < 4; i++) assertFalse(EventBus.getDefault().isRegistered(((MyVpAdapter) ((ViewPager) list.findViewById(R.id.vp_group_order)).getAdapter()).getItem(i)));
    }

    @Test
    public void leaveWaitingGroupRefundsToBalance() throws Exception {
        Store.User a = newUser(100, true);
        // Size 3 keeps the order waiting, so it appears in the second tab (index 1) with a leave
        // button.
        Store.GroupGoods g = newGoods(3);
        payFromBalance(g, false);
        Store.Order o = lastOrder(a);
        assertEquals(88.0, a.money, 0.001);
        GroupOrderActivity list = Robolectric.buildActivity(GroupOrderActivity.class).setup().get();
        RecyclerView waiting = tab(list, 1, 1);
        waiting.getChildAt(0).findViewById(R.id.tv_wait_exit).performClick();
        // The row disappears once the leave is answered.
        waitUntil(() -> rows(waiting) == 0);
        assertEquals("退款已经申请,请稍等...", ShadowToast.getTextOfLatestToast());
        // The 12 paid goes back to the balance, the order reads 已退款 and the group is removed from
        // the store.
        assertEquals(100.0, a.money, 0.001);
        assertEquals("已退款", o.type_text);
        assertNull(server.store.pindan(o.pindan_id));
    }

    @Test
    public void rateReceivedGroupOrder() throws Exception {
        Store.User a = newUser(100, true);
        Store.GroupGoods g = newGoods(3);
        payFromBalance(g, false);
        Store.Order o = lastOrder(a);
        // Advancing to 9 puts the order in the fourth tab with a rating button.
        server.store.advance(o.id, 9);
        GroupOrderActivity list = Robolectric.buildActivity(GroupOrderActivity.class).setup().get();
        RecyclerView rv = tab(list, 3, 1);
        rv.getChildAt(0).findViewById(R.id.tv_wait_ping).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), next.getComponent().getClassName());
        EvaluateActivity e = Robolectric.buildActivity(EvaluateActivity.class, next).setup().get();
        ((TextView) e.findViewById(R.id.et_evaluate_shop)).setText("西瓜很甜");
        // tv_title submits the rating; the screen finishes and the order reaches type 10.
        e.findViewById(R.id.tv_title).performClick();
        waitUntil(e::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, o.type);
    }
}
