/*
 * Drives the app's background work end to end under Robolectric. Before each test, AppHost starts
 * the two socket services against the loopback test server and waits until the app is on the app
 * server. Tests then act on the app through broadcasts, server pushes, observer calls and screens.
 * They check the command ids the server recorded, stored settings, overlay windows, toasts and
 * notifications. Each command check reads only the commands received after a count noted just
 * before the action, so earlier traffic is ignored. tearDown stops the host, which empties the
 * app's static state so the next test starts afresh.
 */
package com.galtefen.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galtefen.socket.util.DataWrapper;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.AppHost;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.app.AppStart;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;
import com.galtefen.watch.app.AppContext;
import com.galtefen.watch.database.model.CustomizeBean;
import com.galtefen.watch.ui.CustomizeActivity;
import com.galtefen.watch.ui.LoginActivity;
import com.galtefen.watch.ui.google.GoogleMainActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.After;
import org.litepal.crud.DataSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    /**
     * Account name that signUp registers and bind attaches the watch to; the server also keys
     * login state and assistant replies by it.
     */
    private static final String PHONE = "5550100";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost().area("1").startServices().waitConnected();
        // Four received commands mark the end of the startup exchange that the first test asserts;
        // counts taken later in a test then start after it.
        host.waitFor("app server handshake answered", () -> received() >= 4);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * from is a count taken earlier with received(); with 10 commands received and from = 4, this
     * returns the last six in arrival order.
     */
    private List<Integer> since(int from) {
        List<Integer> all = host.server.getReceivedCommands();
        return all.subList(from, all.size());
    }

    /** Waits until the app is on the app server and has sent nothing for half a second. */
    private void quiet() throws InterruptedException {
        // n is sampled before the half-second sleep and compared after it, so the loop ends only
        // when a whole pass added nothing and the socket is still connected.
        int n;
        do {
            n = received();
            Thread.sleep(500);
            // Draining the main looper lets posted work send its requests before the count is
            // compared again.
            host.idle();
        } while (n != received() || !host.connected());
    }

    /** The app's timer may slip a heartbeat in between while a request is unanswered. */
    private List<Integer> withoutHeartbeats(List<Integer> ids) {
        // 0x4d is the heartbeat command, as the heartbeat test waits for it; dropping it makes
        // order checks independent of when the timer fires.
        return ids.stream().filter(id -> id != 0x4d).collect(Collectors.toList());
    }

    private int received() {
        return host.server.getReceivedCommands().size();
    }

    private List<View> windows() {
        // The shadow window manager lists views added as their own windows, which is how the
        // floating bubble and the foreground message float appear.
        ShadowWindowManagerImpl wm = Shadow.extract(host.app.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    private View bubble() {
        // The bubble is the window that contains floatview_dot; null when no such window is shown.
        return windows().stream().filter(v -> v.findViewById(R.id.floatview_dot) != null).findFirst().orElse(null);
    }

    @Test
    public void connectsThroughDispatchThenAutoLogsInAndLoads() {
        // Startup as recorded from the first command: the first id goes to the dispatch server
        // that area("1") pointed at, the rest to the app server.
        assertEquals(Arrays.asList(0x01, 0x02, 0x0a, 0x09), withoutHeartbeats(since(0)));
        host.signUp(PHONE, "secret1").bind("W100", PHONE);
        // A function flag the server sends during the load after login; the last line checks it
        // arrived under APP_FUNCTION_WATCH_CHARGES.
        host.server.setFunction("WATCH_CHARGES", "1");
        int before = received();
        // Dropping every connection makes the app reconnect; with an account now stored, the
        // reconnect includes an automatic login and the loads ending in 0x5f.
        host.server.disconnectAll();
        host.waitFor("load after autoLogin", () -> since(before).contains(0x5f));
        // The reconnect begins at 0x02 with no 0x01, so the dispatch step is not repeated.
        assertEquals(Arrays.asList(0x02, 0x0a, 0x09, 0x03, 0x36, 0x3e, 0x5a, 0x74, 0x4b, 0x5d, 0x7c, 0x5f),
                withoutHeartbeats(since(before)));
        host.waitConnected();
        assertTrue(host.server.isLoggedIn(PHONE));
        host.waitFor("functions stored", () -> "1".equals(AppSP.getString("APP_FUNCTION_WATCH_CHARGES")));
    }

    @Test
    public void heartbeatsOnTheTimerOnScreenOnWhenTheAppOpensAndOnNetworkChange() throws Exception {
        host.signUp(PHONE, "secret1");
        quiet();
        int before = received();
        // Fires the HEARTBEAT observer directly instead of waiting for the service's timer.
        ObserverUtil.notifyObserver(ObserverUtil.HEARTBEAT, 300);
        host.waitFor("timer heartbeat", () -> since(before).contains(0x4d));
        quiet();
        int screenOn = received();
        host.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        host.waitFor("heartbeat on screen on", () -> since(screenOn).contains(0x4d));
        quiet();
        int opened = received();
        // Cleared so that starting a screen counts as the app coming to the foreground.
        BaseActivity.isActive = false;
        host.start(LoginActivity.class);
        host.waitFor("heartbeat on app open", () -> since(opened).contains(0x4d));
        quiet();
        int network = received();
        // Clearing mobile network info and broadcasting CONNECTIVITY_ACTION runs the app's
        // connectivity receiver.
        shadowOf((android.net.ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE, null); // no mobile radio
        host.app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        host.waitFor("heartbeat on a network change", () -> since(network).contains(0x4d));
    }

    @Test
    public void areaListIsFetchedWhenNoneIsStored() {
        // An empty stored area list makes initArea fetch it from INIT_AREA_URL, which AppHost
        // pointed at the test server.
        AppSP.setString(AppSP.KEY_GLOBAL_AREA, "");
        ((AppContext) host.app).initArea();
        host.waitFor("area list stored", () -> host.server.getAreaJson().equals(AppSP.getString(AppSP.KEY_GLOBAL_AREA)));
    }

    @Test
    public void floatingBubbleOnMainOpensTheAssistantAndCanBeClosed() {
        host.signUp(PHONE, "secret1").bind("W100", PHONE);
        GoogleMainActivity main = host.start(GoogleMainActivity.class);
        View bubble = bubble();
        assertNotNull(bubble);
        // DOWN then UP at the same point is a tap, not a drag, so the bubble opens the assistant
        // screen.
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(CustomizeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // data false asks the app to hide the bubble; once the looper is drained its window is
        // gone.
        host.app.sendBroadcast(new Intent(AppConstant.BROADCAST_IS_SHOW_FLOAT).putExtra("data", false));
        host.idle();
        assertNull(bubble());
    }

    @Test
    public void errorTextsComeFromTheServerAndFollowTheLanguage() throws Exception {
        // The error table is fetched after connecting; the test relies on entry 2 being the
        // wrong-password text.
        host.waitFor("error table", () -> "Wrong password".equals(AppConstant.self().mErrorMap.get(2)));
        host.signUp(PHONE, "secret1");
        quiet();
        // 0x04 is the login request built by getLoginData, sent straight through the service with
        // a wrong password.
        host.send(0x04, DataWrapper.getLoginData(host.app, PHONE, "wrong", "1", "1.0"), null);
        host.waitFor("error toast", () -> ShadowToast.getLatestToast() != null);
        // The error appears in a custom toast view, so the text is read from progress_text.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.progress_text);
        assertEquals("Wrong password", text.getText().toString());

        // Changing qualifiers and then broadcasting the locale change makes the app fetch the
        // table again, now in Chinese.
        RuntimeEnvironment.setQualifiers("zh-rCN");
        host.app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        host.waitFor("chinese error table", () -> "密码错误".equals(AppConstant.self().mErrorMap.get(2)));
    }

    @Test
    public void crashReportIsUploadedOnTheNextConnection() throws Exception {
        host.start(AppStart.class);
        // The uncaught exception ends up stored under APP_ERROR_INFO, as the next assertion
        // checks.
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("boom in the background");
        });
        crash.start();
        crash.join();
        assertTrue(AppSP.getString(AppSP.APP_ERROR_INFO).contains("boom in the background"));
        // Reconnecting uploads the stored report; once it is sent the stored text is emptied.
        host.server.disconnectAll();
        host.waitFor("report uploaded", () -> host.server.getUploadedErrors().size() == 1);
        assertTrue(host.server.getUploadedErrors().get(0).contains("IllegalStateException: boom in the background"));
        host.waitFor("report cleared", () -> AppSP.getString(AppSP.APP_ERROR_INFO).isEmpty());
    }

    @Test
    public void newMessageNotifiesInTheBackgroundAndFloatsInTheForeground() {
        host.signUp(PHONE, "secret1").bind("W100", PHONE);
        // Window count before the push; the new float is then at index windows.
        int windows = windows().size();
        host.server.newMessage("W100", 1, "Settings", "Volume changed");
        host.waitFor("float view", () -> windows().size() == windows + 1);
        TextView floating = windows().get(windows).findViewById(R.id.toast_content);
        assertEquals("Volume changed", floating.getText().toString());
        assertTrue(shadowOf((Vibrator) host.app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // With another app's activity on top of the task list, the app treats itself as in the
        // background and posts a notification instead of a float.
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("com.other.app", "com.other.app.Main");
        shadowOf((ActivityManager) host.app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(other));
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        host.server.newMessage("W100", 1, "Settings", "Alarm added");
        host.waitFor("notification", () -> shadowOf(nm).size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Alarm added", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(n.vibrate);
        assertTrue((n.defaults & Notification.DEFAULT_SOUND) != 0);

        // With vibration and sound off, the next notification must have neither.
        AppSP.set("KEY_NOTIFICATION_VIBRATION", false);
        AppSP.set("KEY_NOTIFICATION_SOUND", false);
        host.server.newMessage("W100", 1, "Settings", "Alarm removed");
        // The wait is on the text, not the count, because the new notification leaves the count at
        // one.
        host.waitFor("quiet notification", () -> "Alarm removed".equals(shadowOf(nm).getAllNotifications().get(0)
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        n = shadowOf(nm).getAllNotifications().get(0);
        assertNull(n.vibrate);
        assertEquals(0, n.defaults & Notification.DEFAULT_SOUND);
    }

    @Test
    public void messageAndAssistantPushesLightMainDotsExceptWhileTheAssistantIsOpen() {
        host.signUp(PHONE, "secret1").bind("W100", PHONE);
        GoogleMainActivity main = host.start(GoogleMainActivity.class);
        host.server.newMessage("W100", 1, "Settings", "Volume changed");
        host.waitFor("message dots", () -> main.findViewById(R.id.home_more_reddot).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.msg_reddot).getVisibility() == View.VISIBLE);
        host.server.assistantReply(PHONE, "Hello");
        host.waitFor("assistant dots", () -> main.findViewById(R.id.navigation_customize_dot).getVisibility() == View.VISIBLE
                && bubble().findViewById(R.id.floatview_dot).getVisibility() == View.VISIBLE);

        // Opening the assistant tab clears its dot at once.
        main.findViewById(R.id.navigation_customize).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.navigation_customize_dot).getVisibility());
        // follow starts the assistant screen the tab asked for, so it is open when the next reply
        // arrives.
        host.follow(main);
        host.server.assistantReply(PHONE, "Again");
        host.waitFor("reply stored", () -> !DataSupport.where("content=?", "Again").find(CustomizeBean.class).isEmpty());
        // Gives posted UI updates half a second to run; the dot must still be hidden afterwards.
        host.idleFor(500);
        assertEquals(View.GONE, main.findViewById(R.id.navigation_customize_dot).getVisibility());
    }

    @Test
    public void aDestroyedServiceStopsItsHeartbeatTimer() {
        AppSP.setString("SOCKET_MAIN_IP", "");
        // Timer threads are taken before and after create and the difference kept, so the host's
        // own services' timers are not counted.
        Set<Thread> before = timerThreads();
        ServiceController<SocketServiceImpl> again = Robolectric.buildService(SocketServiceImpl.class).create();
        Set<Thread> started = timerThreads();
        started.removeAll(before);
        assertEquals(1, started.size());
        again.destroy();
        host.waitFor("its timer thread ended", () -> !started.iterator().next().isAlive());
    }

    /**
     * Timer threads are found by the JDK class name java.util.TimerThread, since the thread gives
     * no other mark.
     */
    private static Set<Thread> timerThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().equals("java.util.TimerThread")).collect(Collectors.toSet());
    }

    @Test
    public void watchdogPairRestartsEachOther() {
        // Cleared so the next getNextStartedService sees only what the destroy requested.
        shadowOf(host.app).clearStartedServices();
        // Destroying the sub service makes it ask to start itself again.
        Robolectric.buildService(SocketServiceSub.class).create().destroy();
        host.idle();
        assertEquals(SocketServiceSub.class.getName(), shadowOf(host.app).getNextStartedService().getComponent().getClassName());

        // With no running services reported, a time tick starts both services; their order is not
        // fixed, so they are compared as a set and nothing else may follow.
        host.app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        host.idle();
        List<String> started = Arrays.asList(shadowOf(host.app).getNextStartedService().getComponent().getClassName(),
                shadowOf(host.app).getNextStartedService().getComponent().getClassName());
        assertTrue(started.containsAll(Arrays.asList(SocketServiceSub.class.getName(), SocketServiceImpl.class.getName())));
        assertNull(shadowOf(host.app).getNextStartedService());

        ActivityManager.RunningServiceInfo impl = new ActivityManager.RunningServiceInfo();
        impl.service = new ComponentName(host.app, SocketServiceImpl.class);
        ActivityManager.RunningServiceInfo sub = new ActivityManager.RunningServiceInfo();
        sub.service = new ComponentName(host.app, SocketServiceSub.class);
        // Once ActivityManager reports both services running, a time tick starts neither.
        shadowOf((ActivityManager) host.app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(impl, sub));
        host.app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        host.idle();
        assertNull(shadowOf(host.app).getNextStartedService());
    }
}
