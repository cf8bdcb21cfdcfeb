/*
 * Walks the home screen's order tab through each order state, using orders made directly in
 * server.store for a new user in each test. freshUser creates the user and the orders. openOrders
 * opens the tab and a child page, and rows waits until that page's list holds the expected number
 * of rows and its last row is laid out. row, tap and next then read a row, press it and collect
 * the screen it starts. The h2000dp qualifier gives a tall screen, so more rows are laid out at
 * once. The @After step unregisters the order fragment from EventBus.
 */
package com.gardatia.buyer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardatia.buyer.mvp.views.OrderDetails2Activity;
import com.gardatia.buyer.mvp.views.activity.BuyerShopActivity;
import com.gardatia.buyer.mvp.views.activity.ConfirmOrderActivity;
import com.gardatia.buyer.mvp.views.activity.EvaluateActivity;
import com.gardatia.buyer.mvp.views.activity.HomeActivity;
import com.gardatia.buyer.mvp.views.activity.OrderDetailsConfirmActivity;
import com.gardatia.buyer.mvp.views.activity.OrderInfoActivity;
import com.gardatia.buyer.mvp.views.activity.OrderReportActivity;
import com.gardatia.buyer.mvp.views.base.BaseChildFragment;
import com.gardatia.buyer.mvp.views.fragment.OrderFragment;

import com.amap.api.maps.MapView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5.1-5.9: the order tabs, an order's detail and the order actions, each for a fresh user's own orders. */
@Config(qualifiers = "h2000dp")
public class OrderTest extends AppTest {

    /**
     * Orders are kept in creation order, oldest first: index 0 is the first state passed to
     * freshUser and appears as the last row in the list.
     */
    private final List<Store.Order> orders = new ArrayList<>();
    private HomeActivity home;
    /**
     * Set by openOrders. orderTab is also what dropOrderTab unregisters.
     */
    private OrderFragment orderTab;

    /** Signs in a fresh user holding one order of shop 1 (湖畔小厨) in each given state, oldest first; the list shows them newest first. */
    private void freshUser(int... types) {
        Store.User user = new Store.User();
        user.uid = server.store.id();
        // The phone is derived from the id, so each user gets a distinct number: uid 42 gives
        // 13710000042.
        user.phone = "137" + (10000000 + user.uid);
        user.school_id = 1;
        server.store.users.add(user);
        for (int t : types) {
            // Every order is at shop 1 with one line for product 101, as the product_id check in
            // reorder confirms.
            Store.Order o = server.store.newOrder(user, server.store.shop(1), Arrays.asList(new int[]{101, 1}));
            Store.setAddress(o, "张三", "13712345678", "浙江省", "杭州市", "西湖区", "一号楼");
            // State 0 stays unpaid. Any other state first gets a paid time equal to its creation
            // time, then is advanced to that state.
            if (t != 0) { o.paid = o.created; server.store.advance(o.id, t); }
            orders.add(o);
        }
        signIn(user.phone);
    }

    /** Home → 订单 tab; returns the list of child tab `tab` once it shows `rows` rows. */
    private RecyclerView openOrders(int tab, int rows) throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ib_home_order).performClick();
        // The idle commits the tab switch, so findFragmentById returns the order fragment.
        shadowOf(getMainLooper()).idle();
        orderTab = (OrderFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_home);
        orderTab.viewPager.setCurrentItem(tab);
        return rows(tab, rows);
    }

    private RecyclerView rows(int tab, int rows) throws Exception {
        // The child is fetched from the pager adapter by index. Waiting for its view field covers
        // pages that have not yet made their view.
        BaseChildFragment child = (BaseChildFragment) ((FragmentPagerAdapter) orderTab.viewPager.getAdapter()).getItem(tab);
        waitUntil(() -> child.view != null);
        waitForAnswers();
        // Tabs 0 and 1 both use the list id rv_wait_pay; tabs 2 to 4 each have their own.
        RecyclerView rv = (RecyclerView) child.view.findViewById(new int[]{R.id.rv_wait_pay, R.id.rv_wait_pay, R.id.rv_confirm_pay,
                R.id.rv_wait_distribution, R.id.rv_confirm}[tab]);
        // The count alone is not enough: the last row must also have a view holder, or row and tap
        // would find null. With rows 0, only the count is checked.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows
                && (rows == 0 || rv.findViewHolderForAdapterPosition(rows - 1) != null));
        return rv;
    }

    @After
    public void dropOrderTab() {
        // EventBus.getDefault is shared by the whole run, so a fragment left registered would keep
        // receiving events posted in later tests.
        if (orderTab != null) EventBus.getDefault().unregister(orderTab);
    }

    /** A row as the user reads it: left button | status | right button (hidden buttons read ""). */
    private static String row(RecyclerView rv, int i) {
        View v = rv.findViewHolderForAdapterPosition(i).itemView;
        // The result looks like 催 单|已支付|退 款. A button that is not visible adds an empty part.
        return shown(v, R.id.tv_wait_cancel) + "|" + shown(v, R.id.tv_wait_distribution) + "|" + shown(v, R.id.tv_wait_pay);
    }

    private static String shown(View row, int id) {
        TextView v = (TextView) row.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
    }

    /** Taps row i of the list (id 0) or the view `id` inside it. */
    private static void tap(RecyclerView rv, int i, int id) {
        View v = rv.findViewHolderForAdapterPosition(i).itemView;
        if (id != 0) v = v.findViewById(id);
        // Both locations are window coordinates, so their difference places the view inside the
        // list even for a button nested in the row. For example, an 80 by 40 button at (100, 400)
        // in a list at (0, 300) is tapped at x 140, y 120. The idle then runs work the click
        // posted.
        int[] a = new int[2], b = new int[2];
        v.getLocationInWindow(a);
        rv.getLocationInWindow(b);
        float x = a[0] - b[0] + v.getWidth() / 2f, y = a[1] - b[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Pulls to refresh: the layout calls its listener when the spinner's animation ends, which needs drawing; call it as that end does. */
    private static void pull(View layout) throws Exception {
        // This depends on the support library's private mListener field; if that field were
        // renamed, getDeclaredField would throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private Intent next(Class<?> screen) throws Exception {
        // Peek waits without consuming the intent; get then takes it off, so the next call sees
        // the following start.
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void toast(String text) throws Exception {
        // Polls until the latest toast has this text. equals against a missing toast is simply
        // false.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void browseOrdersByStatus() throws Exception {
        freshUser(0, 1, 4, 8, 9, 10);
        RecyclerView all = openOrders(0, 6);
        // There are six orders, newest first: row 0 is the state 10 order and row 5 is the unpaid
        // state 0 one.
        assertEquals("再来一单|已评价|", row(all, 0));
        assertEquals("再来一单|待评价|评 价", row(all, 1));
        assertEquals("申诉|拒绝退款|", row(all, 2));
        assertEquals("|卖家已接单|", row(all, 3));
        assertEquals("催 单|已支付|退 款", row(all, 4));
        assertEquals("取消订单|待付款|去支付", row(all, 5));

        // Each child page filters by state, and its top row must read as that order did in the
        // full list. For example, page 2 holds two orders and shows the state 8 one first.
        orderTab.viewPager.setCurrentItem(1);
        RecyclerView waitPay = rows(1, 1);
        assertEquals("取消订单|待付款|去支付", row(waitPay, 0));
        orderTab.viewPager.setCurrentItem(2);
        assertEquals("申诉|拒绝退款|", row(rows(2, 2), 0));
        orderTab.viewPager.setCurrentItem(3);
        assertEquals("|卖家已接单|", row(rows(3, 1), 0));
        orderTab.viewPager.setCurrentItem(4);
        assertEquals("再来一单|已评价|", row(rows(4, 2), 0));

        // the unpaid order gets paid elsewhere; pulling to refresh on 待付款 drops it
        orderTab.viewPager.setCurrentItem(1);
        rows(1, 1);
        // After the store marks the order paid, the pull reloads page 1, and rows waits for the
        // list to be empty.
        server.store.markPaid(orders.get(0).order_no);
        pull(home.findViewById(R.id.refresh_layout));
        rows(1, 0);

        // leaving for 我的 lets the order page go: it takes no more order events
        home.findViewById(R.id.ib_home_me).performClick();
        waitForAnswers();
        // By now orderTab is unregistered, so dropOrderTab has nothing left to undo for this test.
        assertFalse(EventBus.getDefault().isRegistered(orderTab));
    }

    @Test
    public void viewOrderDetail() throws Exception {
        freshUser(0, 5);
        RecyclerView all = openOrders(0, 2);
        // Row 1 is the older, unpaid order. Tapping it opens OrderDetails2Activity with that
        // order's id as the orderId string.
        tap(all, 1, 0);
        Intent intent = next(OrderDetails2Activity.class);
        assertEquals(orders.get(0).id + "", intent.getStringExtra("orderId"));
        OrderDetails2Activity detail;
        synchronized (server.store) { // the detail is still on its way: a tap on the shop row does nothing yet
            detail = Robolectric.buildActivity(OrderDetails2Activity.class, intent).setup().get();
            detail.findViewById(R.id.rl_confirmOrd_shop).performClick();
        }
        assertNull(shadowOf(detail).getNextStartedActivity());
        waitUntil(() -> text(detail, R.id.tv_orderinfo_firm).equals("湖畔小厨"));
        assertEquals(orders.get(0).order_no, text(detail, R.id.tv_fodetails_num));
        // The total text wraps Store.money(price) in the screen's currency prefix and suffix.
        assertEquals("￥ " + Store.money(orders.get(0).price) + "元", text(detail, R.id.tv_confim_total));
        // The address parts are joined without spaces here, unlike on the add-address screen.
        assertEquals("浙江省杭州市西湖区一号楼", text(detail, R.id.tv_fodetails_address));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_confirmOrd_dish)).getAdapter().getItemCount());
        // The staff phone starts an ACTION_CALL intent with a tel: URI. Opening the shop then
        // passes shop id 1 as bussnessId and finishes the detail screen.
        detail.findViewById(R.id.tv_shop_phone_staff).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-88000001", call.getDataString());
        detail.findViewById(R.id.rl_confirmOrd_shop).performClick();
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(BuyerShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, shop.getExtras().get("bussnessId"));
        assertTrue(detail.isFinishing());

        // the delivering order opens the rider view
        tap(all, 0, 0);
        intent = next(OrderDetailsConfirmActivity.class);
        assertEquals("wait", intent.getStringExtra("type"));
        OrderDetailsConfirmActivity riding;
        synchronized (server.store) { // the detail is still on its way: the shop row and the rider's phone do nothing yet
            riding = Robolectric.buildActivity(OrderDetailsConfirmActivity.class, intent).setup().get();
            riding.findViewById(R.id.rl_confirmOrd_shop).performClick();
            riding.findViewById(R.id.tv_indent_staff).performClick();
        }
        assertNull(shadowOf(riding).getNextStartedActivity());
        // The rider's name field shows a phone number, and tapping the staff button then dials
        // that number.
        waitUntil(() -> text(riding, R.id.tv_indent_ps_name).equals("13700000000"));
        riding.findViewById(R.id.tv_indent_staff).performClick();
        assertEquals("tel:13700000000", shadowOf(riding).getNextStartedActivity().getDataString());
        // 刷新配送员位置 moves the rider's one marker
        riding.findViewById(R.id.tv_gathering).performClick();
        waitForAnswers();
        assertEquals(1, ((MapView) riding.findViewById(R.id.map_order_finish)).getMap().getMarkers().size());
    }

    @Test
    public void cancelUnpaidOrder() throws Exception {
        freshUser(0, 0);
        RecyclerView waitPay = openOrders(1, 2);
        // Row 0 is the newer order, orders[1]. The dialog's cancel button leaves its state at 0.
        tap(waitPay, 0, R.id.tv_wait_cancel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您是否取消该订单", ((TextView) dialog.findViewById(R.id.tv_dialog_bank)).getText().toString());
        dialog.findViewById(R.id.bt_dialogN_cancel).performClick();
        assertEquals(0, orders.get(1).type);

        tap(waitPay, 0, R.id.tv_wait_cancel);
        // Confirming cancels only orders[1]: its text becomes 已取消, the page keeps one row and
        // orders[0] stays unpaid.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialogN_confirm).performClick();
        toast("取消订单成功!");
        assertEquals(1, waitPay.getAdapter().getItemCount());
        assertEquals("已取消", orders.get(1).type_text);
        assertEquals(0, orders.get(0).type);
    }

    @Test
    public void payUnpaidOrderFromList() throws Exception {
        freshUser(0);
        // The right-hand button of an unpaid row opens ConfirmOrderActivity with the order id and
        // the shop id as strings.
        tap(openOrders(0, 1), 0, R.id.tv_wait_pay);
        Intent intent = next(ConfirmOrderActivity.class);
        assertEquals(orders.get(0).id + "", intent.getStringExtra("orderId"));
        assertEquals("1", intent.getStringExtra("shop_id"));
    }

    @Test
    public void urgeTheShop() throws Exception {
        freshUser(1, 1);
        // Both orders are paid and on page 2. Row 0 is orders[1], whose left button urges the shop
        // and sets cui to 1.
        RecyclerView paid = openOrders(2, 2);
        tap(paid, 0, R.id.tv_wait_cancel);
        toast("催单成功");
        assertEquals(1, orders.get(1).cui);
        // the other order was refunded meanwhile: the server's message shows
        server.store.advance(orders.get(0).id, 6);
        tap(paid, 1, R.id.tv_wait_cancel);
        toast("当前订单不能催单");
        assertEquals(0, orders.get(0).cui);
    }

    @Test
    public void requestRefund() throws Exception {
        freshUser(1);
        RecyclerView all = openOrders(0, 1);
        // On a paid row, the right button asks for a refund and sets state 3. The list then
        // reloads to a row with both buttons hidden.
        tap(all, 0, R.id.tv_wait_pay);
        toast("退款已经申请,请稍等...");
        assertEquals(3, orders.get(0).type);
        waitUntil(() -> all.getAdapter().getItemCount() == 1 && all.findViewHolderForAdapterPosition(0) != null
                && row(all, 0).equals("|退款中|"));
    }

    @Test
    public void appealRefusedRefund() throws Exception {
        freshUser(8);
        // The first appeal screen is only checked to start; the test continues from a rebuilt
        // list.
        tap(openOrders(0, 1), 0, R.id.tv_wait_cancel);
        next(OrderReportActivity.class);
        // 已付款, then 待配送 (as a finished swipe leaves it): the pager drops the 全部订单 page's view; coming back builds a new list
        orderTab.viewPager.setCurrentItem(2, false);
        rows(2, 1);
        orderTab.viewPager.setCurrentItem(3, false);
        rows(3, 0);
        orderTab.viewPager.setCurrentItem(0, false);
        // rows(0, 1) looks the list up again through the child's current view, so the tap reaches
        // the new list.
        tap(rows(0, 1), 0, R.id.tv_wait_cancel);
        Intent intent = next(OrderReportActivity.class);
        OrderReportActivity report = Robolectric.buildActivity(OrderReportActivity.class, intent).setup().get();
        report.findViewById(R.id.bt_cz_sure).performClick();
        // An empty reason is refused on the spot, so the toast is read without waiting.
        assertEquals("请填写申诉理由", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_withdraw_money)).setText("商品未送达");
        report.findViewById(R.id.bt_cz_sure).performClick();
        toast("申诉成功");
        assertTrue(report.isFinishing());
        assertEquals("商品未送达", orders.get(0).appeal);
        assertEquals("申诉中", orders.get(0).type_text);

        // a second appeal is refused, on the buyer's path and on the seller's: the screen stays with the reason
        for (Intent again : new Intent[]{intent, new Intent(intent).putExtra("type", "shop")}) {
            report = Robolectric.buildActivity(OrderReportActivity.class, again).setup().get();
            ((EditText) report.findViewById(R.id.et_withdraw_money)).setText("还是没送到");
            report.findViewById(R.id.bt_cz_sure).performClick();
            waitForAnswers();
            assertEquals("该订单不能申诉", ShadowToast.getTextOfLatestToast());
            assertFalse(report.isFinishing());
            assertEquals("还是没送到", text(report, R.id.et_withdraw_money));
        }
        assertEquals("商品未送达", orders.get(0).appeal);
    }

    @Test
    public void reorder() throws Exception {
        freshUser(10);
        tap(openOrders(4, 1), 0, R.id.tv_wait_cancel);
        Intent intent = next(ConfirmOrderActivity.class);
        // Reordering makes a new unpaid order for the same user with the same product, and passes
        // its id in orderId.
        Store.Order copy = server.store.order(Integer.parseInt(intent.getStringExtra("orderId")));
        assertEquals(0, copy.type);
        assertEquals(orders.get(0).uid, copy.uid);
        assertEquals(101, copy.items.get(0).product_id);
        assertEquals("1", intent.getStringExtra("shop_id"));

        // the order's detail: 再来一单 does nothing before the detail is there, then makes another copy
        OrderDetailsConfirmActivity detail;
        // The first click happens before the detail is shown and starts nothing. Once the order
        // number appears, the same button starts ConfirmOrderActivity with another unpaid copy.
        synchronized (server.store) {
            detail = Robolectric.buildActivity(OrderDetailsConfirmActivity.class,
                    new Intent().putExtra("orderId", orders.get(0).id + "")).setup().get();
            detail.findViewById(R.id.tv_gathering).performClick();
        }
        assertNull(shadowOf(detail).getNextStartedActivity());
        waitUntil(() -> text(detail, R.id.tv_fodetails_num).equals(orders.get(0).order_no));
        detail.findViewById(R.id.tv_gathering).performClick();
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, server.store.order(Integer.parseInt(intent.getStringExtra("orderId"))).type);
    }

    @Test
    public void leaveOrderInfo() throws Exception {
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class).setup().get();
        // The title's back button finishes the screen; no user or order is needed.
        info.findViewById(R.id.ib_title_view).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void rateOrder() throws Exception {
        freshUser(9);
        RecyclerView toRate = openOrders(4, 1);
        // On the state 9 row, the right button opens EvaluateActivity, where tv_title sends the
        // review.
        tap(toRate, 0, R.id.tv_wait_pay);
        Intent intent = next(EvaluateActivity.class);
        EvaluateActivity rate = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        ((EditText) rate.findViewById(R.id.et_evaluate_shop)).setText("很好吃");
        rate.findViewById(R.id.tv_title).performClick();
        toast("评论成功");
        assertTrue(rate.isFinishing());
        // Sending moves the order to state 10 and appends a comment to seed.comments with the text
        // and the order id.
        assertEquals(10, orders.get(0).type);
        Store.Comment c = server.store.seed.comments.get(server.store.seed.comments.size() - 1);
        assertEquals("很好吃", c.shop_content);
        assertEquals(orders.get(0).id, c.order_id);
        // Handing result code 1111 back by hand is followed by page 4 showing the row as rated.
        shadowOf(home).receiveResult(intent, 1111, null);
        waitUntil(() -> toRate.findViewHolderForAdapterPosition(0) != null && row(toRate, 0).equals("再来一单|已评价|"));

        // rating it again is refused with the server's message
        rate = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        rate.findViewById(R.id.tv_title).performClick();
        toast("该订单不能评价");
        assertEquals(1, server.store.seed.comments.stream().filter(x -> x.order_id == orders.get(0).id).count());
    }
}
