package com.gardatia.buyer;

import android.app.Application;
import android.os.Looper;

import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import server.ShopServer;
import server.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the server stand-in the app talks to, a bounded wait, and a saved session. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ShopServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) server = ShopServer.start();
        System.setProperty("buyer.server", server.origin());
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper run until the condition holds once the app's requests are answered; fails after 10 s. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                waitForAnswers();
                if (condition.getAsBoolean()) return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    /** Lets the main looper run until no request of the app is in flight and its answers are handled (10 s at most). */
    protected static void waitForAnswers() {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0) return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("requests still in flight");
    }

    /** Saves the session that a login of this user leaves behind (token, uid, phone, school_id). */
    protected static Store.User signIn(String phone) {
        Store.User user = server.store.byPhone(phone);
        if (user.token == null) user.token = UUID.randomUUID().toString();
        SPUtils.put(app(), "token", user.token);
        SPUtils.put(app(), "uid", user.uid);
        SPUtils.put(app(), "phone", user.phone);
        SPUtils.put(app(), "school_id", user.school_id);
        BuyerApplaction.token = user.token;
        return user;
    }
}
