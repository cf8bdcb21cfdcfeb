/*
 * Exercises the home screen and the screens it opens, under Robolectric, against the seeded store.
 * home() signs in a fixed seeded phone and waits for the four shops in BY_SALES order, so each
 * test starts from a loaded feed. Helpers read TextViews by id, list the shop names of laid-out
 * rows, and tap a row with a down/up touch pair through its RecyclerView followed by an idle main
 * looper. Distances are checked against Store.distanceText of Store.distance from the point
 * 30.2741, 120.1551, and system properties point the app at a closed port or at a QR image file
 * where a test needs them.
 */
package com.gardatia.buyer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.gardatia.buyer.mvp.model.bean.HomeShopBean;
import com.gardatia.buyer.mvp.precenter.HomeShopPresenter;
import com.gardatia.buyer.mvp.views.activity.BuyerShopActivity;
import com.gardatia.buyer.mvp.views.activity.ClassifyActivity;
import com.gardatia.buyer.mvp.views.activity.HomeActivity;
import com.gardatia.buyer.mvp.views.activity.IntShopActivity;
import com.gardatia.buyer.mvp.views.activity.NoticeDetailActivity;
import com.gardatia.buyer.mvp.views.activity.SerachHistoryActivity;
import com.gardatia.buyer.mvp.views.fragment.HomeFragment;
import com.gardatia.buyer.mvp.views.view.saoyisao.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import server.Store;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2.1-2.7: home feed, shop filters, promotion list, notice, categories, search, QR scan. */
public class HomeTest extends AppTest {

    /**
     * The default home order; filterAndSortNearbyShops checks the other orders against it.
     */
    private static final List<String> BY_SALES = Arrays.asList("校园超市", "湖畔小厨", "西湖面馆", "鲜果时光");

    private HomeActivity home() throws Exception {
        signIn("13800000000");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for this exact order, then for outstanding replies, so no late answer changes the
        // feed mid-test.
        waitUntil(() -> titles(home.findViewById(R.id.rv_shoplist)).equals(BY_SALES));
        waitForAnswers();
        return home;
    }

    /** Shop names of the rows shown. */
    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Reads only laid-out children, not the adapter count, so rows not yet bound are not
        // listed.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(text(rv.getChildAt(i), R.id.tv_listname));
        return out;
    }

    private static String text(Activity a, int id) {
        // Searches the window's decor view, so views anywhere in the window are found.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void tap(RecyclerView rv, int i) {
        View row = rv.getChildAt(i);
        // getLeft and getTop are relative to the RecyclerView, so this is the row's centre in the
        // coordinates the RecyclerView receives.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down at the same spot; idling then runs the click the pair
        // produces.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity a) {
        // Consumes the intent, so a second call returns the next start or null.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void homeFeedShowsServerDataAndRefreshes() throws Exception {
        HomeActivity home = home();
        assertTrue(text(home, R.id.tv_adress).startsWith("杭州市上城区"));
        RecyclerView shops = home.findViewById(R.id.rv_shoplist);
        // The first row, shop 3, shows its distance from the fixed point.
        assertEquals(Store.distanceText(Store.distance("30.2741", "120.1551", server.store.shop(3))), text(shops.getChildAt(0), R.id.tv_distance));
        RecyclerView sections = home.findViewById(R.id.rv_homeList);
        // Waits for two sections with their text bound before reading it.
        waitUntil(() -> sections.getChildCount() == 2 && text(sections.getChildAt(0), R.id.tv_text1).length() > 0);
        assertEquals("今日特价", text(sections.getChildAt(0), R.id.tv_text1));
        assertEquals("超市", text(sections.getChildAt(0), R.id.tv_taojingyan4));
        assertEquals("新用户注册即送红包", ((TextView) ((ViewGroup) home.findViewById(R.id.vt_gonggao)).getChildAt(0)).getText().toString());
        ViewGroup banner = (ViewGroup) ((ViewGroup) home.findViewById(R.id.vp_homePager)).getChildAt(0);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        // The second row opens shop 1.
        shops.getChildAt(1).performClick();
        Intent shop = next(home);
        assertEquals(BuyerShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, shop.getIntExtra("bussnessId", 0));

        // filter to one category, then pull to refresh: the refresh reloads all shops
        ((Spinner) home.findViewById(R.id.sp_fenlei)).setSelection(2);
        waitUntil(() -> titles(shops).size() == 2);
        // The refresh listener is read from SwipeRefreshLayout's private mListener and invoked
        // directly.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(home.findViewById(R.id.srl_refresh))).onRefresh();
        // Refresh drops the category filter, bringing back all four shops.
        waitUntil(() -> titles(shops).size() == 4);

        // the home shop presenter sends the fragment's position, so its rows carry the distance
        List<HomeShopBean> got = new ArrayList<>();
        // The presenter gets null as its first argument and got::add as the receiver, and reads
        // the position from the home fragment.
        new HomeShopPresenter(null, got::add, (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_home)).transmitData();
        waitUntil(() -> got.size() == 1);
        HomeShopBean.DataBean first = got.get(0).getData().get(0);
        assertEquals(Store.distanceText(Store.distance("30.2741", "120.1551", server.store.shop(first.getId()))), first.getDistance());
    }

    @Test
    public void refreshWithServerGoneWarnsAfterLeaving() throws Exception {
        signIn("13800000000");
        // Binding port 0 on loopback and closing it yields a port with no listener, which
        // buyer.server then points to.
        ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        free.close();
        System.setProperty("buyer.server", "http://127.0.0.1:" + free.getLocalPort());
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        waitForAnswers();
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(c.get().findViewById(R.id.srl_refresh))).onRefresh();
        waitForAnswers();
        // The activity is destroyed before idling five seconds, so the warning comes after leaving
        // the screen.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("服务器被外星人带走了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filterAndSortNearbyShops() throws Exception {
        HomeActivity home = home();
        RecyclerView shops = home.findViewById(R.id.rv_shoplist);
        ((Spinner) home.findViewById(R.id.sp_paixu)).setSelection(2);
        // Sort position 2 reorders all four shops.
        waitUntil(() -> titles(shops).equals(Arrays.asList("校园超市", "鲜果时光", "湖畔小厨", "西湖面馆")));
        ((Spinner) home.findViewById(R.id.sp_fenlei)).setSelection(3);
        // Category position 3 keeps two shops.
        waitUntil(() -> titles(shops).equals(Arrays.asList("校园超市", "鲜果时光")));
        ((Spinner) home.findViewById(R.id.sp_paixu)).setSelection(1);
        waitUntil(() -> titles(shops).equals(Arrays.asList("鲜果时光", "校园超市")));
        // The self-delivery switch leaves only 校园超市 in that category.
        home.findViewById(R.id.sb_zisong).performClick();
        waitUntil(() -> titles(shops).equals(Arrays.asList("校园超市")));
        // self-delivery stays on when the category or the sort changes
        ((Spinner) home.findViewById(R.id.sp_fenlei)).setSelection(0);
        waitUntil(() -> titles(shops).equals(Arrays.asList("湖畔小厨", "校园超市")));
        ((Spinner) home.findViewById(R.id.sp_paixu)).setSelection(2);
        waitUntil(() -> titles(shops).equals(Arrays.asList("校园超市", "湖畔小厨")));
    }

    @Test
    public void promotionTileOpensItsShopList() throws Exception {
        HomeActivity home = home();
        RecyclerView sections = home.findViewById(R.id.rv_homeList);
        waitUntil(() -> sections.getChildCount() == 2 && text(sections.getChildAt(0), R.id.tv_text1).length() > 0);
        sections.getChildAt(0).findViewById(R.id.iv_newproductimage).performClick();
        Intent open = next(home);
        // The first section's tile opens the promotion list with intshopid 11.
        assertEquals(11, open.getIntExtra("intshopid", 0));
        IntShopActivity list = Robolectric.buildActivity(IntShopActivity.class, open).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_intshoplist);
        waitUntil(() -> titles(rv).size() > 0);
        assertEquals(Arrays.asList("湖畔小厨", "校园超市"), titles(rv));
        // A real touch on the second row opens shop 3.
        tap(rv, 1);
        assertEquals(3, next(list).getIntExtra("bussnessId", 0));
    }

    @Test
    public void tickerOpensNotice() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.vt_gonggao).performClick();
        Intent open = next(home);
        // The ticker opens notice 1, whose body is loaded into the web view as data with a base
        // URL.
        assertEquals("1", open.getStringExtra("id"));
        NoticeDetailActivity notice = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        waitUntil(() -> text(notice, R.id.tv_title).length() > 0);
        assertEquals("新用户注册即送红包", text(notice, R.id.tv_title));
        assertEquals("2024-05-01 09:00:00", text(notice, R.id.tv_time));
        assertTrue(shadowOf((WebView) notice.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("我的红包"));
    }

    @Test
    public void categoryGridOpensClassify() throws Exception {
        HomeActivity home = home();
        ViewPager grid = home.findViewById(R.id.vp_homeGrid);
        waitUntil(() -> grid.getChildCount() > 0);
        ((GridView) grid.getChildAt(0)).performItemClick(null, 2, 2);
        Intent open = next(home);
        assertEquals(2, open.getIntExtra("classifyID", 0));
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class, open).setup().get();
        RecyclerView left = classify.findViewById(R.id.rv_selecte_menu), right = classify.findViewById(R.id.rv_select_product);
        waitUntil(() -> right.getChildCount() > 0);
        assertEquals("超市便利", text(left.getChildAt(2), R.id.tv_classifyname));
        assertEquals(Arrays.asList("校园超市", "鲜果时光"), titles(right));
        // Choosing the second menu entry swaps the shops on the right.
        left.getChildAt(1).performClick();
        waitUntil(() -> titles(right).equals(Arrays.asList("湖畔小厨", "西湖面馆")));
        right.getChildAt(1).findViewById(R.id.rl_classify).performClick();
        // This row starts the shop from the application context, so the start is read from the
        // app's shadow.
        assertEquals(2, shadowOf(app()).getNextStartedActivity().getIntExtra("bussnessId", 0));
    }

    @Test
    public void searchShopsKeepsHistory() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.rl_search).performClick();
        Intent open = next(home);
        SerachHistoryActivity search = Robolectric.buildActivity(SerachHistoryActivity.class, open).setup().get();
        RecyclerView results = search.findViewById(R.id.searchlist);
        ((EditText) search.findViewById(R.id.et_content)).setText("拉面");
        search.findViewById(R.id.bt_serach).performClick();
        waitUntil(() -> titles(results).size() > 0);
        assertEquals(Arrays.asList("西湖面馆"), titles(results));
        // The result row shows shop 2's distance from the fixed point.
        assertEquals(Store.distanceText(Store.distance("30.2741", "120.1551", server.store.shop(2))), text(results.getChildAt(0), R.id.tv_qianmi1));
        tap(results, 0);
        assertEquals(2, next(search).getIntExtra("bussnessId", 0));
        // a second search: a tap opens only the shop shown
        ((EditText) search.findViewById(R.id.et_content)).setText("超市");
        search.findViewById(R.id.bt_serach).performClick();
        waitUntil(() -> titles(results).equals(Arrays.asList("校园超市")));
        tap(results, 0);
        assertEquals(3, next(search).getIntExtra("bussnessId", 0));
        // After the second search's tap no further start is queued.
        assertNull(next(search));

        // A fresh search screen shows the stored history, 拉面 in the first row.
        search = Robolectric.buildActivity(SerachHistoryActivity.class, open).setup().get();
        RecyclerView history = search.findViewById(R.id.rv_serachhistory);
        assertEquals("拉面", text(history.getChildAt(0), R.id.tempValue));
        search.findViewById(R.id.rl_deletehistory).performClick();
        // Deleting history empties the list at once.
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void searchChecksKeywordAndMisses() throws Exception {
        SerachHistoryActivity search = Robolectric.buildActivity(SerachHistoryActivity.class).setup().get();
        search.findViewById(R.id.bt_serach).performClick();
        // An empty keyword is refused with a toast and no request.
        assertEquals("您还没有输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_content)).setText("火锅");
        search.findViewById(R.id.bt_serach).performClick();
        // An unmatched keyword leaves the list empty and shows the no-result toast.
        waitUntil(() -> "没有找到相关商家".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.searchlist)).getAdapter().getItemCount());
    }

    @Test
    public void scanReadsQrCode() throws Exception {
        BitMatrix m = new QRCodeWriter().encode("shop:3", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // Each set module becomes a black pixel and every other pixel white, making a 200 by 200
        // image of the code for shop:3.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        File png = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", png);
        // buyer.camera.image points the scanner at this PNG; the property is cleared at the end.
        System.setProperty("buyer.camera.image", png.getPath());

        HomeActivity home = home();
        home.findViewById(R.id.ib_saoyisao).performClick();
        // Without the camera permission the first tap only requests it; the second, after
        // granting, opens the scanner.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(home).getAction());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.ib_saoyisao).performClick();
        Intent open = next(home);
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, open).setup().get();
        assertEquals("shop:3", text(scan, R.id.tv_capture_result));
        System.clearProperty("buyer.camera.image");
    }
}
