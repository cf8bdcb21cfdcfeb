/*
 * Runs the app once from outside. It starts the shop server, puts the server's origin in the
 * buyer.server system property, builds the activity named by the manifest's launch intent and
 * prints the texts that activity shows. After three simulated seconds, if the first activity
 * started another one, that activity is built, given about a second of real time, and printed too.
 */
package com.gardatia.buyer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part only. Starts the shop server stand-in, points the app at it
 * (buyer.server), starts the launcher from the manifest, lets the splash pass and prints the
 * screen the app shows. Run with {@code mvn -B test -Dtest=LaunchApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // This is set before any activity exists, so the address is already in place when the
        // launcher starts.
        System.setProperty("buyer.server", ShopServer.start().origin());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity first = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        print(first);
        // Advancing the looper's clock by three seconds runs delayed posts that fall due in that
        // span. If nothing started another activity by then, next is null and only the first
        // screen is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(first).getNextStartedActivity();
        if (next != null) {
            Activity shown = Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // A hundred real 10 ms sleeps give other threads about one second to post back to the
            // main looper. Each idle runs whatever has arrived.
            for (int i = 0; i < 100; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            print(shown);
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("SCREEN " + activity.getClass().getName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is hidden, so the whole subtree of a
        // hidden group is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
