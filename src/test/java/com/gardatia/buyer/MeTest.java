/*
 * Exercises the me tab and the screens it leads to against the shop server, reading results both
 * from the screens and directly from server.store. Most tests make their own user with newUser, so
 * their store changes stay with one phone number, and every store edit is made inside a
 * synchronized (server.store) block. Each screen is built on its own with Robolectric and clicked
 * through its views. Results are handed between screens by hand with receiveResult. Outcomes are
 * checked through the latest toast, waiting with waitUntil where a server answer is involved and
 * reading it at once otherwise.
 */
package com.gardatia.buyer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatia.buyer.mvp.views.activity.AccountActivity;
import com.gardatia.buyer.mvp.views.activity.AddAddressActivity;
import com.gardatia.buyer.mvp.views.activity.AddressActivity;
import com.gardatia.buyer.mvp.views.activity.BuyerShopActivity;
import com.gardatia.buyer.mvp.views.activity.ChangeNameActivity;
import com.gardatia.buyer.mvp.views.activity.ChangePassActivity;
import com.gardatia.buyer.mvp.views.activity.CollectActivity;
import com.gardatia.buyer.mvp.views.activity.HelpActivity;
import com.gardatia.buyer.mvp.views.activity.HomeActivity;
import com.gardatia.buyer.mvp.views.activity.LoginActivity;
import com.gardatia.buyer.mvp.views.activity.MeEvaluateActivity;
import com.gardatia.buyer.mvp.views.activity.MyChatActivity;
import com.gardatia.buyer.mvp.views.activity.SelectPositionActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.Utils;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import cn.sharesdk.onekeyshare.OnekeyShare;
import server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8, jobs 6.1-6.14: the me tab, profile, password, addresses, collects, reviews, feedback, check-in, share, chat. */
public class MeTest extends AppTest {

    /** A fresh user of this test alone, signed in. */
    private static Store.User newUser(String phone) {
        Store.User u = new Store.User();
        // The id, phone, nickname and the MD5 of 123456 are set, and the user is added, while
        // holding the store's monitor. The password tests below compare u.pwd with this same hash.
        synchronized (server.store) {
            u.uid = server.store.id();
            u.phone = phone;
            u.nickname = phone;
            u.pwd = Utils.toMD5("123456");
            server.store.users.add(u);
        }
        return signIn(phone);
    }

    /**
     * Also works for EditText fields, since EditText extends TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) { ((TextView) a.findViewById(id)).setText(s); }

    private static void click(Activity a, int id) { a.findViewById(id).performClick(); }

    private static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /**
     * text.equals(null) is false, so waiting can begin before any toast has been shown.
     */
    private static void waitToast(String text) throws InterruptedException { waitUntil(() -> text.equals(toast())); }

    /**
     * setup drives the activity through create, start and resume, so it is resumed and visible
     * when this returns.
     */
    private static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static <T extends Activity> T open(Class<T> c) {
        return open(c, new Intent(app(), c));
    }

    /** Taps row `pos` of a list built with the adapter library's item touch listener. */
    private static void tapRow(RecyclerView rv, int pos) {
        // getChildAt counts laid-out children, so pos is a position on screen, not in the adapter.
        // A row's left and top are relative to the list, which is the frame the list's own touch
        // events use: a row with top 120 and height 80 is tapped at y = 160. The up event comes 50
        // ms after the down, at the same point, so it reads as a tap rather than a drag.
        View row = rv.getChildAt(pos);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Home screen with the 我的 tab chosen. */
    private static HomeActivity homeOnMeTab() {
        // The idle runs the tab switch's pending fragment work, so meView then finds the me
        // fragment in fl_home.
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.ib_home_me);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return home;
    }

    private static View meView(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_home).getView();
    }

    private static String meText(HomeActivity home, int id) {
        return ((TextView) meView(home).findViewById(id)).getText().toString();
    }

    @Test
    public void meTabShowsSummaryFromServer() throws Exception {
        Store.User u = signIn("13800000000");
        HomeActivity home = homeOnMeTab();
        // The nickname appearing shows that the server's summary has been applied, so the counts
        // are read only after it.
        waitUntil(() -> u.nickname.equals(meText(home, R.id.tv_myName)));
        // The expected counts come from the store: this user's red bags and coupons that are
        // neither used nor expired. They are shown with 张 after the number, so 2 unused coupons
        // read "2张".
        long redbags = server.store.redbags.stream().filter(o -> o.uid == u.uid && !o.used && !Store.expired(o.deadline)).count();
        long coupons = server.store.coupons.stream().filter(o -> o.uid == u.uid && !o.used && !Store.expired(o.deadline)).count();
        assertEquals(redbags + "张", meText(home, R.id.tv_hongbao));
        assertEquals(coupons + "张", meText(home, R.id.tv_daijinquan));
    }

    @Test
    public void accountShowsInfoAndBackReturnsNickname() throws Exception {
        Store.User u = newUser("13700080001");
        HomeActivity home = homeOnMeTab();
        meView(home).findViewById(R.id.ib_myImage).performClick();
        Intent toAccount = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), toAccount.getComponent().getClassName());
        AccountActivity account = open(AccountActivity.class, toAccount);
        waitUntil(() -> u.nickname.equals(text(account, R.id.tv_accountName)));
        assertEquals(u.phone, text(account, R.id.accountNum));

        // Back goes through onKeyDown, where the screen sets result code 3 and puts the nickname
        // in an extra.
        account.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(3, shadowOf(account).getResultCode());
        Intent back = shadowOf(account).getResultIntent();
        assertEquals(u.nickname, back.getStringExtra("nickname"));
        // Robolectric does not pass results between activities built separately, so the account
        // screen's result is handed to home by hand, the way onActivityResult would receive it.
        shadowOf(home).receiveResult(toAccount, 3, back);
        assertEquals(u.nickname, meText(home, R.id.tv_myName));
    }

    @Test
    public void changeAvatarUploadsPickedPicture() throws Exception {
        Store.User u = newUser("13700080002");
        // A picture file in the public Pictures directory gives the image picker's grid one item
        // to show. Only its bytes matter, since they are compared with the upload.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(new File(dir, "me.jpg").toPath(), picture);

        AccountActivity account = open(AccountActivity.class);
        click(account, R.id.iv_accountImage);
        Intent toPicker = shadowOf(account).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), toPicker.getComponent().getClassName());
        ImageGridActivity picker = open(ImageGridActivity.class, toPicker);
        // The grid is the first child of the picker's content view. Clicking position 0 selects
        // the file written above and sets the picker's result.
        ListView grid = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(null, 0, 0);

        // The picker's result is passed back with RESULT_CODE_ITEMS, after which the upload's
        // toast is awaited.
        shadowOf(account).receiveResult(toPicker, ImagePicker.RESULT_CODE_ITEMS, shadowOf(picker).getResultIntent());
        waitToast("上传成功");
        assertTrue(u.headsmall.startsWith("/upload/"));
        // Stripping every non-digit from headsmall leaves the upload's number, which is used as
        // the key into uploads; a path like /upload/7.jpg gives 7.
        assertArrayEquals(picture, server.store.uploads.get(Integer.parseInt(u.headsmall.replaceAll("\\D", ""))));
    }

    @Test
    public void changeNickname() throws Exception {
        Store.User u = newUser("13700080003");
        AccountActivity account = open(AccountActivity.class);
        waitUntil(() -> u.nickname.equals(text(account, R.id.tv_accountName)));
        click(account, R.id.rl_change);
        Intent toChange = shadowOf(account).getNextStartedActivity();
        assertEquals(u.phone, toChange.getStringExtra("name"));
        ChangeNameActivity change = open(ChangeNameActivity.class, toChange);
        type(change, R.id.et_name, "小明同学");
        click(change, R.id.tv_gathering);
        // Waiting for the screen to finish means the server has answered, so the toast and
        // u.nickname can be read straight after.
        waitUntil(change::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("小明同学", u.nickname);
        // Result code 1 carries the new name back, and the account label is checked at once,
        // without waiting.
        shadowOf(account).receiveResult(toChange, 1, shadowOf(change).getResultIntent());
        assertEquals("小明同学", text(account, R.id.tv_accountName));
    }

    @Test
    public void bindQqId() throws Exception {
        Store.User u = newUser("13700080004");
        AccountActivity account = open(AccountActivity.class);
        click(account, R.id.rlQq);
        Intent toBind = shadowOf(account).getNextStartedActivity();
        assertEquals("QQ", toBind.getStringExtra("type"));
        ChangeNameActivity bind = open(ChangeNameActivity.class, toBind);
        // With nothing typed, the save is refused at once with a toast.
        click(bind, R.id.tv_gathering);
        assertEquals("请输入账号", toast());

        type(bind, R.id.et_name, "10086123");
        click(bind, R.id.tv_gathering);
        waitUntil(bind::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("10086123", u.qq);
        // Binding returns with result code 2, which the account screen turns into the QQ label.
        shadowOf(account).receiveResult(toBind, 2, shadowOf(bind).getResultIntent());
        assertEquals("10086123", text(account, R.id.tvQQ));
    }

    /** Logs in through the login screen and returns the toast or the next screen. */
    private static String login(String phone, String pass) throws InterruptedException {
        // Resetting first keeps a toast from an earlier step from being taken as this login's
        // answer.
        ShadowToast.reset();
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pass_login, pass);
        click(login, R.id.tv_login);
        waitUntil(() -> login.isFinishing() || toast() != null);
        // A login ends either by finishing the screen, in which case the started screen's short
        // class name is returned, or with a toast, whose text is returned.
        return login.isFinishing() ? shadowOf(login).getNextStartedActivity().getComponent().getShortClassName() : toast();
    }

    @Test
    public void changePasswordThenOnlyTheNewOneLogsIn() throws Exception {
        Store.User u = newUser("13700080005");
        ChangePassActivity pass = open(ChangePassActivity.class);
        type(pass, R.id.et_password, "newpass1");
        type(pass, R.id.et_secondpassword, "newpass1");
        click(pass, R.id.tv_gathering);
        waitUntil(pass::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals(Utils.toMD5("newpass1"), u.pwd);

        assertEquals("密码错误", login(u.phone, "123456"));
        // The short class name can carry a leading dot and part of the package, so only its end is
        // compared.
        assertTrue(login(u.phone, "newpass1").endsWith("SelectProvinceActivity"));
    }

    @Test
    public void changePasswordChecksEntries() {
        Store.User u = newUser("13700080006");
        ChangePassActivity pass = open(ChangePassActivity.class);
        type(pass, R.id.et_password, "ab!@#");
        type(pass, R.id.et_secondpassword, "ab!@#");
        click(pass, R.id.tv_gathering);
        // The toast is read straight after the click, without waiting, and neither refusal changes
        // u.pwd.
        assertEquals("密码中不能含有特殊字符", toast());
        type(pass, R.id.et_password, "newpass1");
        type(pass, R.id.et_secondpassword, "newpass2");
        click(pass, R.id.tv_gathering);
        assertEquals("两次输入不一致", toast());
        assertEquals(Utils.toMD5("123456"), u.pwd);
    }

    /**
     * Adds an address for u while holding the store's monitor. Sex 1 shows as 男士 in the list, and
     * the street is the consignee's name followed by 的宿舍.
     */
    private static Store.Address address(Store.User u, String consignee, int isDefault) {
        Store.Address a = new Store.Address();
        synchronized (server.store) {
            a.id = server.store.id(); a.uid = u.uid; a.consignee = consignee; a.sex = 1; a.mobile = "13700000000";
            a.province = "浙江省"; a.city = "杭州市"; a.area = "西湖区"; a.address = consignee + "的宿舍"; a.is_default = isDefault;
            server.store.addresses.add(a);
        }
        return a;
    }

    @Test
    public void manageAddressesSetDefaultDeleteAndPick() throws Exception {
        Store.User u = newUser("13700080007");
        Store.Address first = address(u, "张三", 1), second = address(u, "李四", 0);
        // The controller is kept so this same screen can be paused and resumed at the end.
        ActivityController<AddressActivity> lc = Robolectric.buildActivity(AddressActivity.class, new Intent(app(), AddressActivity.class)).setup();
        AddressActivity list = lc.get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_addressList);
        waitUntil(() -> rv.getChildCount() == 2);
        // A row reads the consignee, the title for the sex and the mobile number, separated by
        // spaces.
        assertEquals("李四 男士 13700000000", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_shouhuoren)).getText().toString());

        // Ticking 李四's checkbox moves the default: second becomes 1, first becomes 0, and the list
        // reloads with the default on top.
        rv.getChildAt(1).findViewById(R.id.cb_address).performClick();
        waitToast("设为默认地址");
        assertEquals(1, second.is_default);
        assertEquals(0, first.is_default);
        waitUntil(() -> ((TextView) rv.getChildAt(0).findViewById(R.id.tv_shouhuoren)).getText().toString().startsWith("李四"));

        rv.getChildAt(1).performLongClick();
        // After the reload, row 1 is 张三, so the long press and the dialog's positive button delete
        // first.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitToast("删除成功");
        waitUntil(() -> rv.getChildCount() == 1);
        assertTrue(!server.store.addresses.contains(first) && server.store.addresses.contains(second));

        // With type confirm, the list acts as a picker: tapping a row ends with result code 10 and
        // the address id as the rec_id string.
        AddressActivity picker = open(AddressActivity.class, new Intent(app(), AddressActivity.class).putExtra("type", "confirm"));
        RecyclerView prv = (RecyclerView) picker.findViewById(R.id.rv_addressList);
        waitUntil(() -> prv.getChildCount() == 1);
        tapRow(prv, 0);
        assertEquals(10, shadowOf(picker).getResultCode());
        assertEquals(second.id + "", shadowOf(picker).getResultIntent().getStringExtra("rec_id"));

        // the last address, deleted elsewhere, leaves the list when it shows again
        synchronized (server.store) { server.store.addresses.remove(second); }
        // Pausing and resuming reloads the list, so the address removed from the store disappears
        // and the list reaches zero rows.
        lc.pause().resume();
        waitUntil(() -> rv.getChildCount() == 0);
    }

    @Test
    public void addAddressChecksFieldsInOrderThenSaves() throws Exception {
        Store.User u = newUser("13700080008");
        AddressActivity list = open(AddressActivity.class);
        click(list, R.id.ll_addAddress);
        AddAddressActivity add = open(AddAddressActivity.class, shadowOf(list).getNextStartedActivity());
        // Each save reports the first missing field, in this order: name, sex, phone, area, then
        // the detailed address. Each toast comes at once after the click.
        click(add, R.id.tv_gathering);
        assertEquals("请输入收货人姓名", toast());
        type(add, R.id.et_Consigneename, "王五");
        click(add, R.id.tv_gathering);
        assertEquals("请选择性别", toast());
        // rn_nv is saved as sex 0, as the final check shows.
        click(add, R.id.rn_nv);
        click(add, R.id.tv_gathering);
        assertEquals("请输入手机号", toast());
        type(add, R.id.rt_phone, "13711112222");
        click(add, R.id.tv_gathering);
        assertEquals("请选择收货地址", toast());

        click(add, R.id.select_address_tv);
        Intent toMap = shadowOf(add).getNextStartedActivity();
        assertEquals(SelectPositionActivity.class.getName(), toMap.getComponent().getClassName());
        SelectPositionActivity map = open(SelectPositionActivity.class, toMap);
        type(map, R.id.et_position_detail, "文三路");
        click(map, R.id.bt_position_sure);
        // The map screen's result is passed in by hand with code 1. The label then joins province,
        // city, area and the typed street with spaces.
        shadowOf(add).receiveResult(toMap, 1, shadowOf(map).getResultIntent());
        assertEquals("浙江省 杭州市 西湖区 文三路", text(add, R.id.select_address_tv));
        click(add, R.id.tv_gathering);
        assertEquals("请填写具体收货地址", toast());

        type(add, R.id.et_address, "3号楼201");
        click(add, R.id.tv_gathering);
        waitUntil(add::isFinishing);
        // The saved address is looked up as the user's default, and both of its coordinates must
        // be non-zero.
        Store.Address a = server.store.defaultAddress(u.uid);
        assertEquals(Arrays.asList("王五", 0, "13711112222", "浙江省", "杭州市", "西湖区", "3号楼201"),
                Arrays.asList(a.consignee, a.sex, a.mobile, a.province, a.city, a.area, a.address));
        assertTrue(a.lat != 0 && a.lng != 0);
    }

    @Test
    public void collectedShopsOpenTheShop() throws Exception {
        Store.User u = newUser("13700080009");
        Store.Shop shop = server.store.seed.shops.get(0);
        // A collect is stored as a pair of user id and shop id.
        synchronized (server.store) { server.store.collects.add(new int[]{u.uid, shop.id}); }
        CollectActivity collect = open(CollectActivity.class);
        RecyclerView rv = (RecyclerView) collect.findViewById(R.id.rv_collectList);
        waitUntil(() -> rv.getChildCount() == 1);
        assertEquals(shop.title, ((TextView) rv.getChildAt(0).findViewById(R.id.tv_listname)).getText().toString());
        tapRow(rv, 0);
        Intent toShop = shadowOf(collect).getNextStartedActivity();
        assertEquals(BuyerShopActivity.class.getName(), toShop.getComponent().getClassName());
        assertEquals(shop.id, toShop.getIntExtra("bussnessId", 0));
    }

    @Test
    public void myReviewsAreListed() throws Exception {
        Store.User u = newUser("13700080010");
        Store.Shop shop = server.store.seed.shops.get(0);
        Store.Comment c = new Store.Comment();
        synchronized (server.store) {
            // The comment goes into seed.comments with the current time formatted by Store.time.
            // The row shows its text and the shop's title.
            c.id = server.store.id(); c.uid = u.uid; c.shop_id = shop.id; c.shop_server = 4; c.shop_content = "味道很好";
            c.createtime = Store.time(System.currentTimeMillis());
            server.store.seed.comments.add(c);
        }
        MeEvaluateActivity reviews = open(MeEvaluateActivity.class);
        RecyclerView rv = (RecyclerView) reviews.findViewById(R.id.rv_meevaluatelist);
        waitUntil(() -> rv.getChildCount() == 1);
        View row = rv.getChildAt(0);
        assertEquals("味道很好", ((TextView) row.findViewById(R.id.tv_evaluateTitle)).getText().toString());
        assertEquals(shop.title, ((TextView) row.findViewById(R.id.tv_meaccountName)).getText().toString());
    }

    @Test
    public void feedbackChecksFieldsThenSends() throws Exception {
        Store.User u = newUser("13700080011");
        HelpActivity help = open(HelpActivity.class);
        click(help, R.id.bt_post);
        assertEquals("请输入您的意见", toast());
        type(help, R.id.et_helpText, "希望多些夜宵店");
        click(help, R.id.bt_post);
        assertEquals("请输入手机号", toast());
        type(help, R.id.et_phoneNum, u.phone);
        click(help, R.id.bt_post);
        waitUntil(help::isFinishing);
        assertEquals("提交成功", toast());
        // A feedback entry is a string array whose first item is the user id as text and whose
        // third item is the message.
        assertTrue(server.store.feedback.stream().anyMatch(f -> f[0].equals(u.uid + "") && f[2].equals("希望多些夜宵店")));
    }

    @Test
    public void dailyCheckInOncePerDay() {
        signIn("13800000000");
        HomeActivity home = homeOnMeTab();
        meView(home).findViewById(R.id.ib_qiandao).performClick();
        // Check-in answers at once, so the toast is read right after each click. A second tap on
        // the same day is refused.
        assertEquals("签到成功", toast());
        meView(home).findViewById(R.id.ib_qiandao).performClick();
        assertEquals("今日已经签到", toast());

        // Overwriting the saved time value in MY_JIFEN lets the next tap succeed again, as the
        // following asserts show. commit writes synchronously, so that tap already sees the new
        // value.
        home.getSharedPreferences("MY_JIFEN", 0).edit().putInt("time", 20000101).commit();
        meView(home).findViewById(R.id.ib_qiandao).performClick();
        assertEquals("签到成功", toast());
        // A successful check-in after the overwrite also leaves a dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareGoesThroughShareSdkAndAnswers() {
        signIn("13800000000");
        HomeActivity home = homeOnMeTab();
        // OnekeyShare.SHARED records each share, so taking the count first keeps shares from other
        // tests out of the check.
        int before = OnekeyShare.SHARED.size();
        meView(home).findViewById(R.id.ib_share).performClick();
        // The idle lets work posted by the share run before the list and the toast are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before + 1, OnekeyShare.SHARED.size());
        assertEquals("便家", OnekeyShare.SHARED.get(before).get("title"));
        assertEquals("分享成功", toast());
    }

    @Test
    public void chatOpens() {
        signIn("13800000000");
        HomeActivity home = homeOnMeTab();
        meView(home).findViewById(R.id.rl_my_chat).performClick();
        Intent toChat = shadowOf(home).getNextStartedActivity();
        assertEquals(MyChatActivity.class.getName(), toChat.getComponent().getClassName());
        MyChatActivity chat = open(MyChatActivity.class, toChat);
        ViewGroup content = (ViewGroup) chat.findViewById(android.R.id.content);
        // The chat screen's title is the first child of the first view under content.
        assertEquals("我的消息", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
