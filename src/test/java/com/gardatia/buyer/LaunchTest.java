/*
 * Checks where the splash screen sends the user as the saved session grows: first nothing, then a
 * signed-in user, then a stored school_id.
 */
package com.gardatia.buyer;

import android.os.Looper;

import com.gardatia.buyer.mvp.views.activity.FirstActivity;
import com.gardatia.buyer.mvp.views.activity.HomeActivity;
import com.gardatia.buyer.mvp.views.activity.LoginActivity;
import com.gardatia.buyer.mvp.views.activity.SelectProvinceActivity;
import com.gardatia.buyer.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 1.1: the launcher routes after the splash by the saved session. */
public class LaunchTest extends AppTest {

    /**
     * Advancing three simulated seconds lets the splash's delayed step run. The class name of the
     * activity it started is the route.
     */
    private static String routeAfterSplash() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(first).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void routesByTokenAndRegion() {
        // Order matters here, because each step adds to the saved state that the next route is
        // read from.
        assertEquals(LoginActivity.class.getName(), routeAfterSplash());
        signIn("13900000000");
        assertEquals(SelectProvinceActivity.class.getName(), routeAfterSplash());
        SPUtils.put(app(), "school_id", 1);
        assertEquals(HomeActivity.class.getName(), routeAfterSplash());
    }
}
