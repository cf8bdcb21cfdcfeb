/*
 * Drives the order confirmation screen through checkout with WeChat, Alipay and the wallet
 * balance, checking both the app's dialogs and the records in the in-memory server store. The
 * static helpers script the two dialogs: pay opens the method dialog from the ll_shop row and
 * confirms it, and typePass waits for the keypad dialog before tapping digits. ShopTest's helpers
 * supply the users, orders, screens and view lookups. WXAPIFactory.answerPaid and
 * PayTask.answerPaid are static switches that outlive a test, so each test that turns one on
 * resets it in a finally block.
 */
package com.gardatia.buyer;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.gardatia.buyer.mvp.views.activity.BuyerShopActivity;
import com.gardatia.buyer.mvp.views.activity.ConfirmOrderActivity;
import com.gardatia.buyer.mvp.views.activity.HomeActivity;
import com.gardatia.buyer.utils.Md5Yan;
import com.gardatia.buyer.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static com.gardatia.buyer.ShopTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: payment (jobs 4.1-4.6). */
public class PaymentTest extends AppTest {

    /** Opens the pay dialog, picks a method (null keeps 余额) and confirms. */
    static void pay(ConfirmOrderActivity a, String method) {
        // The row opens the method dialog, and its decor view is read right after the click, so
        // the dialog has to be showing by then.
        a.findViewById(R.id.ll_shop).performClick();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Without a method the dialog's default stays checked; picksMethodAndSubmits shows that
        // default is rb_pay_money.
        if (method != null) click(d, method);
        d.findViewById(R.id.img_dialog_ok2).performClick();
    }

    /** Types six digits into the pay password dialog that shows. */
    static void typePass(String digits) throws InterruptedException {
        // The "删除" key marks the keypad as drawn; tapping earlier would hit an older dialog or
        // find no keys.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Each character is clicked by its shown label, so the digits must match the keypad labels
        // exactly; click settles the looper after every tap.
        for (char c : digits.toCharArray()) click(d, String.valueOf(c));
    }

    static Store.User withPass(Store.User u, String pass) {
        // Stores the password the way the set-password flow leaves it
        // (setsPayPasswordAtCheckoutAndLandsOnPaidOrders asserts the same value), under the store
        // lock like the other store writes in these tests.
        synchronized (server.store) { u.paypass = Store.payHash(Md5Yan.stringToMD5(pass)); }
        return u;
    }

    @Test
    public void picksMethodAndSubmits() throws Exception {
        Store.User u = ShopTest.newUser(true);
        Store.Owned coupon;
        // Claims the shop's first coupon up front so its id can be handed back as the picker's
        // result.
        synchronized (server.store) { coupon = server.store.claimCoupon(u, server.store.shop(1), server.store.shop(1).coupons.get(0)); }
        Store.Order o = order(u, 1, new int[]{101, 1}, new int[]{103, 2});
        ConfirmOrderActivity a = openConfirm(o);
        a.findViewById(R.id.rl_getVoucher).performClick();
        // Feeds the voucher picker's reply straight in under request code 12 with a 5.00 discount:
        // 32.00 (18 + 2 x 5 goods, box 1, delivery 3) less 5 gives the 27.00 checked below.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 12, new Intent().putExtra("id", coupon.id).putExtra("decmoney", "5.00"));
        ((EditText) a.findViewById(R.id.et_message)).setText("不要辣");
        // Ticking cb_rg is what sets is_invoice to 1 below.
        a.findViewById(R.id.cb_rg).performClick();
        a.findViewById(R.id.ll_shop).performClick();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(d, "余额支付(500.00元)") && shows(d, "共计 ¥27.00"));
        assertTrue(((CheckBox) d.findViewById(R.id.rb_pay_money)).isChecked());
        d.findViewById(R.id.img_dialog_ok2).performClick();
        // A non-empty consignee marks that the submit has reached the store, so the other fields
        // can be read after it.
        waitUntil(() -> !o.consignee.isEmpty());
        assertEquals(27.0, o.price, 0.001);
        assertEquals(coupon.id, o.coupon_id);
        assertEquals("不要辣", o.message);
        assertEquals(1, o.is_invoice);
        assertEquals("文三路1号", o.address);
        assertFalse(o.send_time.isEmpty());
        // the balance branch asks for a pay password next (this user has none yet)
        waitUntil(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置支付密码"));
        // type stays 0 after submitting; paysFromWalletWithPayPassword shows it turning 1 once a
        // payment goes through.
        assertEquals(0, o.type);
    }

    @Test
    public void paysWithWeChat() throws Exception {
        Store.User u = ShopTest.newUser(true);
        Store.Order o = order(u, 1, new int[]{101, 1});
        ConfirmOrderActivity a = openConfirm(o);
        pay(a, "微信支付");
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The entry activity is built from the very intent the app started, so it sees what the
        // app sent; with answerPaid off it reports a cancel.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // A cancelled payment leaves the screen open and the order at type 0, so the same screen
        // can pay again.
        assertFalse(a.isFinishing());
        assertEquals(0, o.type);
        try {
            // Left on, this static switch would make WeChat payments in later tests succeed, hence
            // the reset in finally.
            WXAPIFactory.answerPaid = true;
            pay(a, "微信支付");
            waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
            Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(a).getNextStartedActivity()).setup();
            // The screen finishes with result code 1172, the code the shop page gets back in
            // setsPayPasswordAtCheckoutAndLandsOnPaidOrders.
            assertEquals(1172, shadowOf(a).getResultCode());
            assertTrue(a.isFinishing());
        } finally {
            WXAPIFactory.answerPaid = false;
        }
    }

    @Test
    public void paysWithAlipay() throws Exception {
        Store.User u = ShopTest.newUser(true);
        Store.Order o = order(u, 1, new int[]{101, 1});
        ConfirmOrderActivity a = openConfirm(o);
        // Records the list size first so the new request is read at index sent, whatever earlier
        // tests left there.
        int sent = PayTask.ORDERS.size();
        pay(a, "支付宝支付");
        waitUntil(() -> PayTask.ORDERS.size() > sent);
        // Lets the declined reply be handled before checking that the screen is still open.
        settle();
        // The request string handed to PayTask must carry this order's number.
        assertTrue(PayTask.ORDERS.get(sent).contains(o.order_no));
        assertFalse(a.isFinishing());
        assertEquals(0, o.type);
        try {
            PayTask.answerPaid = true;
            pay(a, "支付宝支付");
            // With answerPaid on, the screen finishes by itself once the reply is handled.
            waitUntil(a::isFinishing);
            assertEquals(1172, shadowOf(a).getResultCode());
        } finally {
            PayTask.answerPaid = false;
        }
    }

    @Test
    public void paysFromWalletWithPayPassword() throws Exception {
        Store.User u = withPass(ShopTest.newUser(true), "246810");
        Store.Order o = order(u, 1, new int[]{101, 1}, new int[]{103, 2});
        ConfirmOrderActivity a = openConfirm(o);
        pay(a, null);
        // A wrong password is refused with a toast and leaves the 500.00 balance untouched.
        typePass("111111");
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(500.0, u.money, 0.001);
        pay(a, null);
        typePass("246810");
        waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1172, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // 500.00 less the 32.00 total is 468.00.
        assertEquals(468.0, u.money, 0.001);
        assertEquals(1, o.type);
        // too small a balance
        Store.Order big = order(u, 1, new int[]{101, 30});
        ConfirmOrderActivity b = openConfirm(big);
        pay(b, null);
        typePass("246810");
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, big.type);
    }

    @Test
    public void setsPayPasswordAtCheckoutAndLandsOnPaidOrders() throws Exception {
        Store.User u = ShopTest.newUser(true);
        // Home is built before checkout so it is alive to switch to the paid orders when the shop
        // page closes.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BuyerShopActivity shop = openShop(1, "红烧肉饭").get();
        View root = root(shop);
        // Two taps put two portions in the cart: 36.00 of goods, 40.00 with box and delivery as
        // asserted below.
        inRow(root, "红烧肉饭", R.id.tianjia).performClick();
        inRow(root, "红烧肉饭", R.id.tianjia).performClick();
        root.findViewById(R.id.bt_cartQiSobtng).performClick();
        waitUntil(() -> shadowOf(shop).peekNextStartedActivityForResult() != null);
        Intent confirmIntent = shadowOf(shop).getNextStartedActivityForResult().intent;
        // The order id travels as a string extra, so the order the app created can be looked up.
        Store.Order o = server.store.order(Integer.parseInt(confirmIntent.getStringExtra("orderId")));
        ConfirmOrderActivity a = openConfirm(confirmIntent);
        // no pay password yet: the dialog sets one
        pay(a, null);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置支付密码"));
        typePass("135790");
        waitUntil(() -> "设置支付密码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The set-password dialog leaves the user holding the same value withPass writes.
        assertEquals(Store.payHash(Md5Yan.stringToMD5("135790")), u.paypass);
        // paying again asks for it and takes the total from the balance
        pay(a, null);
        typePass("135790");
        waitUntil(a::isFinishing);
        assertEquals(500 - o.price, u.money, 0.001);
        assertEquals(40.0, o.price, 0.001);
        // back on the shop page: cart cleared, shop closed, home shows the paid orders with this one
        shadowOf(shop).receiveResult(confirmIntent, shadowOf(a).getResultCode(), null);
        assertTrue(ShopTest.commodity(shop).bottomSheetList.isEmpty());
        assertTrue(shop.isFinishing());
        settle();
        ViewPager pager = home.findViewById(R.id.vp_fragmentorder);
        // Home's order pager moves to page 2, which then shows this order's 40.00 total.
        waitUntil(() -> pager != null && pager.getCurrentItem() == 2);
        waitUntil(() -> shows(home.getWindow().getDecorView(), "合计：￥40.00"));
    }
}
