/*
 * Robolectric tests for the account screens, run against the test server set up in AppTest. Tests
 * that need an account make their own in server.store with a distinct phone, so no two tests touch
 * the same user. Each test drives the real activities by typing into fields and clicking, then
 * checks toasts, the next started activity, saved SPUtils values and the server's records. Server
 * answers arrive asynchronously, so any click that reaches the server is followed by waitUntil or
 * clickForToast before asserting.
 */
package com.gardatia.buyer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatia.buyer.mvp.views.activity.AccountActivity;
import com.gardatia.buyer.mvp.views.activity.FindPassActivity;
import com.gardatia.buyer.mvp.views.activity.HomeActivity;
import com.gardatia.buyer.mvp.views.activity.LoginActivity;
import com.gardatia.buyer.mvp.views.activity.ProtocolActivity;
import com.gardatia.buyer.mvp.views.activity.RegisterActivity;
import com.gardatia.buyer.mvp.views.activity.RetrievePassActivity;
import com.gardatia.buyer.mvp.views.activity.SelectAreaActivity;
import com.gardatia.buyer.mvp.views.activity.SelectCityActivity;
import com.gardatia.buyer.mvp.views.activity.SelectProvinceActivity;
import com.gardatia.buyer.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1.2-1.9: log in, SMS login, register, agreement, reset password, choose region, log out, logged-out prompt. */
public class AccountTest extends AppTest {

    /** A user of this test's own, with a password and a region (0 = none). */
    private static Store.User newUser(String phone, String pass, int school) {
        Store.User u = new Store.User();
        // Assigns the id and adds the user under the store's lock. The nickname is 用户 plus the
        // last four digits (13300000301 gives 用户0301), and the password is kept as
        // Store.md5(pass).
        synchronized (server.store) {
            u.uid = server.store.id();
            u.phone = phone;
            u.nickname = "用户" + phone.substring(7);
            u.pwd = Store.md5(pass);
            u.school_id = school;
            server.store.users.add(u);
        }
        return u;
    }

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        // setup runs create, start, resume and visible, so the views exist and any requests sent
        // from onCreate are already out before the test types.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view and waits for the next toast. */
    private static void clickForToast(Activity a, int id) throws InterruptedException {
        // Resetting first keeps an earlier toast from satisfying the wait, so the wait ends on the
        // toast this click causes.
        ShadowToast.reset();
        click(a, id);
        waitUntil(() -> toast() != null);
    }

    private static Intent next(Activity a) {
        // Pops the next started intent from the shadow, so each call consumes one; a later call
        // sees the next one, or null.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String nextName(Activity a) {
        Intent i = next(a);
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Password login on LoginActivity; returns the screen after the answer came. */
    private static LoginActivity login(String phone, String pass) throws InterruptedException {
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_pass_login, pass);
        click(a, R.id.tv_login);
        // The progress dialog hides once the login answer is handled, whether or not the login
        // succeeded.
        waitUntil(() -> !a.progressDialog.isShowing());
        return a;
    }

    private static void pickRow(Activity a, int listId, String name) {
        ListView lv = (ListView) a.findViewById(listId);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (name.equals(lv.getAdapter().getItem(i))) {
                // The position is passed as the id as well; the view argument is null.
                lv.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void logInWithPassword() throws Exception {
        Store.User u = newUser("13300000301", "pass301", 1);
        LoginActivity a = open(LoginActivity.class, null);
        TextView button = (TextView) a.findViewById(R.id.tv_login);
        // A four-digit phone with a short password keeps the button off; only the full phone turns
        // it on.
        type(a, R.id.et_phone, "1330");
        type(a, R.id.et_pass_login, "x");
        assertFalse(button.isEnabled());
        type(a, R.id.et_pass_login, "xy");   // retyping the whole password is no second password
        assertFalse(button.isEnabled());
        type(a, R.id.et_phone, u.phone);
        assertTrue(button.isEnabled());

        // The password field still holds xy, so the server rejects it; the screen then empties the
        // field, which turns the button off again.
        clickForToast(a, R.id.tv_login);
        assertEquals("密码错误", toast());
        assertEquals("", a.etpass.getText().toString());
        assertFalse(button.isEnabled());

        type(a, R.id.et_pass_login, "pass301");
        click(a, R.id.tv_login);
        // Success finishes the login screen and opens HomeActivity for this region-1 user, saving
        // token, uid and school_id and adding the phone as a push tag.
        waitUntil(() -> a.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextName(a));
        assertEquals(u.token, SPUtils.get(a, "token", ""));
        assertEquals(u.uid, SPUtils.get(a, "uid", 0));
        assertEquals(1, SPUtils.get(a, "school_id", 0));
        assertTrue(JPushInterface.tags.contains(u.phone));
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        Store.User u = newUser("13300000302", "pass302", 0);
        LoginActivity a = open(LoginActivity.class, null);
        // Switches to code login, where et_pass_login holds the SMS code.
        click(a, R.id.phone_login);
        // Ten digits is one short, so even a six-digit code keeps the button off.
        type(a, R.id.et_phone, "1330000030");
        type(a, R.id.et_pass_login, "123456");
        assertFalse(a.tvLogin.isEnabled());
        type(a, R.id.et_phone, u.phone);
        clickForToast(a, R.id.ib_auth);
        assertEquals("消息已经发送请注意查收验证码!", toast());

        // lastCode reads the code the server issued for this phone.
        type(a, R.id.et_pass_login, server.store.lastCode(u.phone));
        assertTrue(a.tvLogin.isEnabled());
        click(a, R.id.tv_login);
        waitUntil(() -> a.isFinishing());
        // With region 0, the next screen is province choice rather than HomeActivity.
        assertEquals(SelectProvinceActivity.class.getName(), nextName(a));
        assertEquals(u.token, SPUtils.get(a, "token", ""));
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        String phone = "13300000303";
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_login_lg);
        // The register link's started intent is used to open RegisterActivity.
        RegisterActivity a = open(RegisterActivity.class, next(login));
        // Asking for a code with an empty phone is refused on the screen.
        clickForToast(a, R.id.ib_code_rg);
        assertEquals("请输入手机号", toast());

        type(a, R.id.et_accout_rg, "新用户303");
        type(a, R.id.et_accout_bir, "2001-2-3");
        type(a, R.id.et_phone_rg, phone);
        clickForToast(a, R.id.ib_code_rg);
        assertEquals("消息已经发送请注意查收验证码!", toast());
        type(a, R.id.et_code_rg, server.store.lastCode(phone));
        type(a, R.id.et_pass_rg, "pass303");
        type(a, R.id.et_repass_rg, "pass303");
        // Every field is filled but the agreement box is unticked, so registration is refused and
        // the server holds no such user.
        clickForToast(a, R.id.tv_login);
        assertEquals("如果您同意用户协议请勾选,然后注册!", toast());
        assertEquals(null, server.store.byPhone(phone));

        a.cbRg.setChecked(true);
        clickForToast(a, R.id.tv_login);
        assertEquals("注册成功", toast());
        // Success returns to LoginActivity, and the server record keeps the nickname and birthday
        // as typed.
        assertEquals(LoginActivity.class.getName(), nextName(a));
        Store.User u = server.store.byPhone(phone);
        assertEquals("新用户303", u.nickname);
        assertEquals("2001-2-3", u.birthday);

        // The new password works at once; the fresh account has no region, so province choice
        // follows.
        assertEquals(SelectProvinceActivity.class.getName(), nextName(login("13300000303", "pass303")));
    }

    @Test
    public void readAgreement() throws Exception {
        RegisterActivity register = open(RegisterActivity.class, null);
        click(register, R.id.et_user_rg);
        // ProtocolActivity fills its title, time and content from the server, hence the wait for a
        // non-empty title.
        ProtocolActivity a = open(ProtocolActivity.class, next(register));
        TextView title = (TextView) a.findViewById(R.id.tv_title);
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("用户协议", title.getText().toString());
        assertEquals("2024-01-01 00:00:00", ((TextView) a.findViewById(R.id.tv_time)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_content)).getText().toString().contains("欢迎使用本平台"));
    }

    @Test
    public void resetPasswordViaSms() throws Exception {
        Store.User u = newUser("13300000304", "old304", 1);
        FindPassActivity a = open(FindPassActivity.class, null);
        type(a, R.id.et_findps_account, u.phone);
        clickForToast(a, R.id.ib_findps_code);
        String code = server.store.lastCode(u.phone);
        // Picks a code that surely differs from the issued one: 000000 unless the issued code was
        // 000000, in which case 111111.
        type(a, R.id.et_findps, code.equals("000000") ? "111111" : "000000");
        clickForToast(a, R.id.tv_login);
        assertEquals("验证码错误", toast());

        type(a, R.id.et_findps, code);
        clickForToast(a, R.id.tv_login);
        assertEquals("成功", toast());
        Intent toRetrieve = next(a);
        assertEquals(RetrievePassActivity.class.getName(), toRetrieve.getComponent().getClassName());

        // RetrievePassActivity is opened with the intent FindPassActivity started, so it gets
        // whatever extras that screen set.
        RetrievePassActivity r = open(RetrievePassActivity.class, toRetrieve);
        type(r, R.id.et_new_retrieve, "new304");
        type(r, R.id.et_ensure_retrieve, "new304");
        clickForToast(r, R.id.tv_login);
        assertEquals("修改成功!", toast());
        assertEquals(LoginActivity.class.getName(), nextName(r));

        // Reset so the toast checked next comes from the old-password attempt, which must start no
        // screen.
        ShadowToast.reset();
        assertEquals(null, nextName(login(u.phone, "old304")));
        assertEquals("密码错误", toast());
        assertEquals(HomeActivity.class.getName(), nextName(login(u.phone, "new304")));
    }

    @Test
    public void chooseRegion() throws Exception {
        Store.User u = newUser("13300000305", "pass305", 0);
        // signIn saves a session for this user without going through the login screen.
        signIn(u.phone);
        SelectProvinceActivity p = open(SelectProvinceActivity.class, null);
        // The server offers exactly two provinces.
        assertEquals(2, ((ListView) p.findViewById(R.id.lv_province)).getAdapter().getCount());
        pickRow(p, R.id.lv_province, "江苏省");
        SelectCityActivity c = open(SelectCityActivity.class, next(p));
        pickRow(c, R.id.lv_city, "南京市");
        SelectAreaActivity a = open(SelectAreaActivity.class, next(c));
        pickRow(a, R.id.lv_city, "鼓楼区");
        // Picking the district leads to a 定位成功 toast; only then are the saved values checked.
        waitUntil(() -> "定位成功".equals(toast()));
        assertEquals(HomeActivity.class.getName(), nextName(a));
        // All three region screens close on the way to HomeActivity.
        assertTrue(p.isFinishing() && c.isFinishing() && a.isFinishing());
        // The local school_id reads 1, while the server record now holds region 10 and city 鼓楼区,
        // which is also saved locally under school.
        assertEquals(1, SPUtils.get(a, "school_id", 0));
        assertEquals(10, u.school_id);
        assertEquals("鼓楼区", u.city);
        assertEquals("鼓楼区", SPUtils.get(a, "school", ""));
    }

    @Test
    public void logOutFromMeTabAndAccount() throws Exception {
        Store.User u = newUser("13300000306", "pass306", 1);
        signIn(u.phone);
        HomeActivity home = open(HomeActivity.class, null);
        click(home, R.id.ib_home_me);
        // The me tab shows 退出登录 in tv_gathering only once its content has loaded, hence the wait
        // for that text.
        waitUntil(() -> "退出登录".equals(((TextView) home.findViewById(R.id.tv_gathering)).getText().toString()));
        click(home, R.id.tv_gathering);
        // The default x makes this pass only if the token entry is present and set to empty, not
        // removed.
        assertEquals("", SPUtils.get(home, "token", "x"));
        assertEquals(LoginActivity.class.getName(), nextName(home));
        assertTrue(home.isFinishing());

        signIn(u.phone);
        AccountActivity account = open(AccountActivity.class, null);
        click(account, R.id.tv_backAccount);
        assertEquals("", SPUtils.get(account, "token", "x"));
        Intent i = next(account);
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        // CLEAR_TOP means an existing login screen in the task is reused and the screens above it
        // are closed.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void loggedOutPromptSendsToOtherAppsLogin() throws Exception {
        // An empty token makes AccountActivity treat the user as logged out.
        SPUtils.put(app(), "token", "");
        AccountActivity a = open(AccountActivity.class, null);
        click(a, R.id.rl_change);
        // The tap starts nothing and shows a dialog instead; confirming it starts another app's
        // login screen by component name and closes the dialog.
        assertEquals(null, next(a));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_switch_confirm).performClick();
        assertEquals(new ComponentName("com.jzbwlkj.compusmall", "com.android.juzbao.activity.account.LoginActivity_"),
                next(a).getComponent());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
