/*
 * Robolectric tests that drive the buyer's wallet, recharge, withdraw, red-packet, voucher and
 * delivery-voucher screens against the shared in-process `server.store`. Each test makes a
 * signed-in user with `newUser`, edits the store under its lock, then builds an activity and polls
 * with the inherited `waitUntil` until the screen's asynchronous loads land. After that it checks
 * views, toasts, activity results and the store's balances. The helpers `text`, `rows` and
 * `tapRow` read views and simulate finger taps, and `PayTask.ORDERS`, `PayTask.answerPaid` and
 * SPUtils preferences carry state between the app and the tests.
 */
package com.gardatia.buyer;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.gardatia.buyer.mvp.views.activity.BuyerRechargeActivity;
import com.gardatia.buyer.mvp.views.activity.BuyerWalletActivity;
import com.gardatia.buyer.mvp.views.activity.BuyerWithDrawActivity;
import com.gardatia.buyer.mvp.views.activity.PsVoucherActivity;
import com.gardatia.buyer.mvp.views.activity.ReceiveSuccessActivity;
import com.gardatia.buyer.mvp.views.activity.RedPackageActivity;
import com.gardatia.buyer.mvp.views.activity.VouvherActivity;
import com.gardatia.buyer.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URLDecoder;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9, jobs 7.1-7.6: wallet, recharge, withdraw, red packets, vouchers, delivery vouchers. */
public class WalletTest extends AppTest {

    /** A fresh signed-in user holding `money` (recorded as a recharge). */
    static Store.User newUser(double money) {
        // Uses the same store lock the tests take for every other store edit, so the user and its
        // opening ledger entry are added together.
        synchronized (server.store) {
            Store.User u = new Store.User();
            // The phone number is built from the fresh id, so distinct ids give distinct phones;
            // for example, id 7 gives "15607", which also serves as the nickname.
            u.uid = server.store.id(); u.phone = "1560" + u.uid; u.nickname = u.phone; u.money = money;
            server.store.users.add(u);
            // A ledger row is written only for a positive amount, so `newUser(0)` starts with an
            // empty history and `newUser(80)` starts with one recharge row.
            if (money > 0) server.store.addLedger(u, money, "充值");
            return signIn(u.phone);
        }
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static String text(View row, int id) { return ((TextView) row.findViewById(id)).getText().toString(); }

    /**
     * Returns -1 rather than 0 when no adapter is set yet, so a wait on `rows(...) == 0` passes
     * only after an empty list has actually loaded.
     */
    static int rows(RecyclerView rv) { return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount(); }

    /** A finger tap in the middle of row `pos`. */
    static void tapRow(RecyclerView rv, int pos) {
        // `findViewByPosition` returns null for a row that is not laid out, so callers first wait
        // until `getChildCount` shows the rows.
        View row = rv.getLayoutManager().findViewByPosition(pos);
        // `getLeft` and `getTop` are relative to the RecyclerView, which is the coordinate space
        // `dispatchTouchEvent` expects.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a short tap. It goes through the
        // RecyclerView's touch handling rather than `performClick`, so item touch listeners see
        // it.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void walletShowsBalanceAndHistory() throws Exception {
        Store.User u = newUser(80);
        // The balance is set by hand next to the -12 ledger row, so the screen should show 80 − 12
        // = 68.00 with two history rows.
        synchronized (server.store) { u.money = 68; server.store.addLedger(u, -12, "订单支付"); }
        ActivityController<BuyerWalletActivity> c = Robolectric.buildActivity(BuyerWalletActivity.class).setup();
        BuyerWalletActivity a = c.get();
        ListView list = (ListView) a.findViewById(R.id.lv_resume_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 && text(a, R.id.tv_wallet_money).equals("68.00"));
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("-12.00", text(newest, R.id.tv_money));
        assertEquals("订单支付", text(newest, R.id.tv_type));
        // The day column is expected to hold exactly ten characters.
        assertEquals(10, text(newest, R.id.tv_time_day).length());
        // coming back to the screen reloads both
        synchronized (server.store) { u.money = 168; server.store.addLedger(u, 100, "充值"); }
        // Cycling the controller through pause, stop, restart, start and resume mimics coming back
        // to the screen, so the reload must happen in one of those callbacks.
        c.pause().stop().restart().start().resume();
        waitUntil(() -> list.getAdapter().getCount() == 3 && text(a, R.id.tv_wallet_money).equals("168.00"));
        // a pull to refresh that cannot reach the server stops spinning
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) a.findViewById(R.id.refresh_layout);
        // `setRefreshing(true)` alone does not call the refresh listener, so the private listener
        // is read by reflection and invoked to stand in for the pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Binding port 0 picks a free port, and closing it at the end of the try leaves a port
        // with nothing listening, so requests to `buyer.server` fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("buyer.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Passes only if the failure path also turns the spinner off.
        waitUntil(() -> !refresh.isRefreshing());
    }

    @Test
    public void rechargeCreditsOnlyWhenPaid() throws Exception {
        Store.User u = newUser(10);
        BuyerRechargeActivity a = Robolectric.buildActivity(BuyerRechargeActivity.class).setup().get();
        a.findViewById(R.id.bt_cz_sure).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        // The order count is snapshotted so the wait below detects this click's order, however
        // many orders earlier tests sent.
        int sent = PayTask.ORDERS.size();
        ((EditText) a.findViewById(R.id.et_recharge_money)).setText("50");
        a.findViewById(R.id.bt_cz_sure).performClick();
        waitUntil(() -> PayTask.ORDERS.size() > sent);
        // The sleep lets the unpaid answer arrive, and idling the main looper runs its callback
        // before the balance is checked.
        Thread.sleep(100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(10.0, u.money, 0.001);   // Alipay answered unpaid
        assertTrue(!a.isFinishing());
        // the user pays this time: the app reports it, the provider's notice credits the balance
        PayTask.answerPaid = true;
        try {
            a.findViewById(R.id.bt_cz_sure).performClick();
            waitUntil(a::isFinishing);
        } finally {
            PayTask.answerPaid = false;
        }
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        String order = URLDecoder.decode(PayTask.ORDERS.get(PayTask.ORDERS.size() - 1), "UTF-8");
        // The regex keeps only the `out_trade_no` value from the decoded order; for example,
        // `{"out_trade_no":"R9"}` yields `R9`.
        String no = order.replaceAll(".*\"out_trade_no\":\"([^\"]+)\".*", "$1");
        // The balance is checked only after `markPaid`, which stands for the provider's notice,
        // giving 10 + 50 = 60.
        assertTrue(server.store.markPaid(no));
        assertEquals(60.0, u.money, 0.001);
    }

    @Test
    public void withdrawTakesMoneyOffAndShowsInHistory() throws Exception {
        Store.User u = newUser(100);
        BuyerWithDrawActivity a = Robolectric.buildActivity(BuyerWithDrawActivity.class).setup().get();
        EditText account = (EditText) a.findViewById(R.id.et_withdraw_zfb), amount = (EditText) a.findViewById(R.id.et_withdraw_money);
        amount.setText("30");
        // The account is validated before the amount, so an empty account is reported even when an
        // amount is present.
        a.findViewById(R.id.bt_cz_sure).performClick();
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        account.setText("alice@pay.example");
        amount.setText("");
        a.findViewById(R.id.bt_cz_sure).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("30");
        a.findViewById(R.id.bt_cz_sure).performClick();
        waitUntil(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        // The successful withdrawal of 30 leaves 100 − 30 = 70.
        assertEquals(70.0, u.money, 0.001);

        BuyerWithDrawActivity b = Robolectric.buildActivity(BuyerWithDrawActivity.class).setup().get();
        ((EditText) b.findViewById(R.id.et_withdraw_zfb)).setText("alice@pay.example");
        ((EditText) b.findViewById(R.id.et_withdraw_money)).setText("70.01");
        b.findViewById(R.id.bt_cz_sure).performClick();
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(70.0, u.money, 0.001);
        assertFalse(b.isFinishing());   // the user can change the amount and try again

        BuyerWalletActivity w = Robolectric.buildActivity(BuyerWalletActivity.class).setup().get();
        ListView list = (ListView) w.findViewById(R.id.lv_resume_list);
        // Two rows are expected: the opening 100 recharge and the −30 withdrawal. The refused
        // attempt adds none.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 && text(w, R.id.tv_wallet_money).equals("70.00"));
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("-30.00", text(newest, R.id.tv_money));
        assertEquals("提现", text(newest, R.id.tv_type));
    }

    @Test
    public void redPacketsListedAndPickerChecksThreshold() throws Exception {
        Store.User u = newUser(0);
        // Claims each seeded red-packet template for the user; the wait below expects two of them.
        synchronized (server.store) { for (Store.Tpl t : server.store.seed.redbags) server.store.claim(server.store.redbags, u, t, 0); }
        RedPackageActivity a = Robolectric.buildActivity(RedPackageActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_redpackageR);
        waitUntil(() -> rows(rv) == 2 && rv.getChildCount() == 2);
        View row = rv.getChildAt(0);
        assertEquals("¥3.00", text(row, R.id.tv_moneynum));
        assertEquals("满 20.00元 可用", text(row, R.id.tv_tiaojian));
        assertEquals("有效期至2030-12-31", text(row, R.id.tv_time));
        tapRow(rv, 0);
        assertTrue(!a.isFinishing());   // from the me page a tap does nothing

        // picker mode, opened from order confirmation with its total label
        SPUtils.put(app(), "activity", "confirmRedpackage");
        Intent i = new Intent(app(), RedPackageActivity.class).putExtra("totalprice", "共计 ¥25.00元");
        RedPackageActivity p = Robolectric.buildActivity(RedPackageActivity.class, i).setup().get();
        RecyclerView prv = (RecyclerView) p.findViewById(R.id.rv_redpackageR);
        waitUntil(() -> prv.getChildCount() == 2);
        // This row's threshold of 40 is above 25, so the pick is refused with a toast.
        tapRow(prv, 1);   // needs 40
        assertEquals("订单价格未满足", ShadowToast.getTextOfLatestToast());
        // A fresh picker is built for the second tap.
        p = Robolectric.buildActivity(RedPackageActivity.class, i).setup().get();
        RecyclerView prv2 = (RecyclerView) p.findViewById(R.id.rv_redpackageR);
        waitUntil(() -> prv2.getChildCount() == 2);
        // This row's threshold of 20 is within 25, so the screen returns result code 13 with the
        // packet's discount "3.00".
        tapRow(prv2, 0);   // needs 20
        assertEquals(13, shadowOf(p).getResultCode());
        assertEquals("3.00", shadowOf(p).getResultIntent().getStringExtra("decmoney"));
    }

    @Test
    public void vouchersListedAndPickerChecksThreshold() throws Exception {
        Store.User u = newUser(0);
        // Claims the first coupon of shop 1; the newest entry in `coupons` is then taken as that
        // claim.
        synchronized (server.store) { Store.Shop s = server.store.shop(1); server.store.claimCoupon(u, s, s.coupons.get(0)); }
        Store.Owned c = server.store.coupons.get(server.store.coupons.size() - 1);
        VouvherActivity a = Robolectric.buildActivity(VouvherActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_voucher);
        waitUntil(() -> rows(rv) == 1 && rv.getChildCount() == 1);
        assertEquals(Store.money(c.decmoney), text(rv.getChildAt(0), R.id.tv_jiner));
        assertEquals("满" + Store.money(c.money) + "可用，仅限" + c.title + "可用", text(rv.getChildAt(0), R.id.tv_voucher_tiaojian));

        SPUtils.put(app(), "activity", "confirmVoucher");
        Intent i = new Intent(app(), VouvherActivity.class).putExtra("totalprice", Store.money(c.money)).putExtra("shop_id", "1");
        VouvherActivity p = Robolectric.buildActivity(VouvherActivity.class, i).setup().get();
        RecyclerView prv = (RecyclerView) p.findViewById(R.id.rv_voucher);
        waitUntil(() -> prv.getChildCount() == 1);
        // The total equals the coupon's threshold here, and that is refused.
        tapRow(prv, 0);   // total must exceed the threshold
        assertEquals("订单价格为满足条件", ShadowToast.getTextOfLatestToast());
        // The intent extra is changed in place to threshold + 1 before the second tap, so the
        // screen must read `totalprice` at tap time. It then returns code 12 with the coupon's id.
        p.getIntent().putExtra("totalprice", Store.money(c.money + 1));
        tapRow(prv, 0);
        assertEquals(12, shadowOf(p).getResultCode());
        assertEquals(c.id, shadowOf(p).getResultIntent().getIntExtra("id", 0));
    }

    @Test
    public void claimDeliveryVoucherMovesItToClaimed() throws Exception {
        Store.User u = newUser(0);
        PsVoucherActivity a = Robolectric.buildActivity(PsVoucherActivity.class).setup().get();
        ViewPager vp = (ViewPager) a.findViewById(R.id.vp_voucher);
        RecyclerView open = (RecyclerView) a.findViewById(R.id.rv_receive), held = (RecyclerView) a.findViewById(R.id.rv_has_receive);
        // Every seeded template should appear as claimable for a new user, and the claimed page
        // should load empty.
        int templates = server.store.seed.vouchers.size();
        waitUntil(() -> rows(open) == templates && open.getChildCount() == templates && rows(held) == 0);
        assertEquals("3.00", text(open.getChildAt(0), R.id.tv_receive_money));
        open.getChildAt(0).findViewById(R.id.img_receive_state).performClick();
        // A claim both opens the success screen and drops the voucher from the open list.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null && rows(open) == templates - 1);
        assertEquals(ReceiveSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, server.store.vouchers.stream().filter(v -> v.uid == u.uid).count());
        // Paging to the second tab shows the one claimed voucher.
        vp.setCurrentItem(1);
        waitUntil(() -> rows(held) == 1 && held.getChildCount() == 1);
        assertEquals("3.00", text(held.getChildAt(0), R.id.tv_has_receive_money));

        // a second claim of the same voucher (a list shown before the claim) is refused
        synchronized (server.store) { server.store.vouchers.removeIf(v -> v.uid == u.uid); }
        PsVoucherActivity b = Robolectric.buildActivity(PsVoucherActivity.class).setup().get();
        RecyclerView open2 = (RecyclerView) b.findViewById(R.id.rv_receive);
        waitUntil(() -> rows(open2) == templates && open2.getChildCount() == templates);
        synchronized (server.store) { server.store.claim(server.store.vouchers, u, server.store.seed.vouchers.get(0), 0); }
        open2.getChildAt(0).findViewById(R.id.img_receive_state).performClick();
        // The server's "已领取" refusal is toasted, and no success screen is started.
        waitUntil(() -> "已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(b).getNextStartedActivity());

        // leaving before the claimed list answers still shows the server's refusal
        SPUtils.put(app(), "token", "expired");
        synchronized (server.store) {   // the server answers once the screen is gone
            // The whole lifecycle runs to destroy while the store lock is held. The toast awaited
            // below must therefore come from a response handled after the activity is gone.
            Robolectric.buildActivity(PsVoucherActivity.class).setup().pause().stop().destroy();
        }
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
