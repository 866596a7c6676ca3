/*
 * Tests where the splash screen AppStart leads: the guide at once on first start, then the login
 * screen after at least four seconds, the prepare screen for a logged-in account without a watch,
 * and the Google or AMap main screen by area code once a watch is bound. Each test builds its own
 * AppHost, and tearDown stops it so the static state it clears does not leak into the next test.
 */
package com.galtefen.watch.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;

import com.galtefen.watch.AppHost;
import com.galtefen.watch.ui.LoginActivity;
import com.galtefen.watch.ui.PrepareActivity;
import com.galtefen.watch.ui.gaode.GaodeMainActivity;
import com.galtefen.watch.ui.google.GoogleMainActivity;
import com.galtefen.watch.ui.kuyu.KuyuIndicatorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private AppHost host;

    @After
    public void tearDown() {
        if (host != null) {
            host.stop();
        }
    }

    private Activity splashRoute(long millis) {
        // getNextStartedActivity removes each intent it returns, so the empty loop drains them all
        // and follow then sees only the splash's.
        while (shadowOf(host.app).getNextStartedActivity() != null) {
            // screens that the login/bind events opened before the splash are not its route
        }
        Activity splash = host.start(AppStart.class);
        // 4100 ms is past the splash delay, which the first test shows to be at least 4000 ms.
        host.idleFor(millis);
        assertTrue(splash.isFinishing());
        return host.follow(splash);
    }

    @Test
    public void firstStartShowsGuideAtOnceThenLoginAfterTheDelay() throws Exception {
        host = new AppHost().area("1").startServices().waitConnected();
        // On first start the guide opens with no clock advance, and the indicator flag is stored
        // so later starts skip the guide.
        assertEquals(KuyuIndicatorActivity.class, host.follow(host.start(AppStart.class)).getClass());
        assertEquals("indicator", AppSP.getString("indicator"));

        long t0 = SystemClock.uptimeMillis();
        Activity splash = host.start(AppStart.class);
        // Advances the clock 50 ms at a time until the splash asks for a screen, up to 5 s, and
        // the splash must not finish before then.
        while (shadowOf(splash).peekNextStartedActivity() == null && SystemClock.uptimeMillis() - t0 < 5000) {
            assertTrue(!splash.isFinishing());
            host.idleFor(50);
        }
        assertTrue(SystemClock.uptimeMillis() - t0 >= 4000);
        assertEquals(LoginActivity.class, host.follow(splash).getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInGoesToPrepareWithoutWatchAndToGoogleMainWithOne() throws Exception {
        host = new AppHost().area("1").startServices().waitConnected();
        // Setting the flag by hand skips the guide, so the route goes by login and watch state
        // only.
        AppSP.setString("indicator", "indicator");
        host.signUp("5551230001", "secret");
        assertEquals(PrepareActivity.class, splashRoute(4100).getClass());

        host.bind("SN-START-1", "5551230001");
        assertEquals(GoogleMainActivity.class, splashRoute(4100).getClass());
    }

    @Test
    public void loggedInWithWatchInChinaGoesToAmapMain() throws Exception {
        // Area code "86" makes the app choose the AMap screens.
        host = new AppHost().area("86").startServices().waitConnected();
        AppSP.setString("indicator", "indicator");
        host.signUp("5551230002", "secret").bind("SN-START-2", "5551230002");
        assertEquals(GaodeMainActivity.class, splashRoute(4100).getClass());
    }

    @Test
    public void secondInstanceOfAScreenFinishesTheFirst() throws Exception {
        host = new AppHost().area("1").startServices().waitConnected();
        Activity first = host.start(LoginActivity.class);
        Activity second = host.start(LoginActivity.class);
        // Starting a second LoginActivity finishes the first, and AppManager then returns only the
        // second.
        assertTrue(first.isFinishing());
        assertSame(second, AppManager.getAppManager().getActivity(LoginActivity.class));
        assertSame(second, host.current());
    }
}
