/*
 * Robolectric tests that drive the app through AppHost and its in-process server and check what
 * the screens, local database, window manager, vibrator and notification manager show afterwards.
 * The tests cover message groups and their deletion, the choice between an in-app float and a
 * notification, fee queries with operator SMS, and SMS paging. setUp builds a connected host for
 * each test and tearDown stops it. Each test signs up with its own phone and serial, derived from
 * a static counter, so accounts and watches from earlier tests do not clash.
 */
package com.galtefen.watch.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galtefen.watch.AppHost;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.google.GoogleMainActivity;
import com.galtefen.watch.view.PullToRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {
    /**
     * Static so that it survives the new instance JUnit creates for each test; the first test gets
     * phone "13900000001" and serial "M101", the second "13900000002" and "M102".
     */
    private static int run;
    private AppHost host;
    private String phone;
    private String sn;

    @Before
    public void setUp() throws Exception {
        run++;
        phone = "1390000000" + run;
        sn = "M10" + run;
        // The host is connected before any test step runs, so sign-up and binding go straight to
        // the server.
        host = new AppHost().area("1").startServices().waitConnected();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Only meaningful after a bind, since it reads the primary watch of the logged-in account.
     */
    private int watchId() {
        return ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
    }

    @Test
    public void messageGroupsOpenedMarkedReadAndDeleted() {
        host.signUp(phone, "123456").bind(sn, phone);
        // Two type-1 messages and one type-4 message are sent, so two groups should appear, with
        // the type-1 group holding two rows.
        host.server.newMessage(sn, 1, "Settings", "volume changed");
        host.server.newMessage(sn, 1, "Settings", "alarm changed");
        host.server.newMessage(sn, 4, "Friends", "Tom is a friend");
        MsgRecordActivity record = host.start(MsgRecordActivity.class);
        host.idleFor(500);
        host.waitFor("groups shown", () -> record.findViewById(R.id.mr_linear4).getVisibility() == View.VISIBLE
                && record.findViewById(R.id.mr_linear2).getVisibility() == View.VISIBLE);
        // The group preview shows the later of its two messages.
        assertEquals("alarm changed", ((TextView) record.findViewById(R.id.message_record_set)).getText().toString());
        assertEquals(View.VISIBLE, record.findViewById(R.id.message_record_reddot2).getVisibility());
        // Group 1 stays hidden because no message of that type was sent.
        assertEquals(View.GONE, record.findViewById(R.id.mr_linear1).getVisibility());
        // Opening a group clears its red dot and marks each of its stored messages read, as the
        // loop below checks in the database.
        record.findViewById(R.id.mr_layout2).performClick();
        assertEquals(View.INVISIBLE, record.findViewById(R.id.message_record_reddot2).getVisibility());
        for (com.galtefen.watch.database.model.PushMessage m : ManagerFactory.getPushMessageManager().query(watchId(), 1)) {
            assertTrue(m.getIsRead());
        }
        // follow opens the screen that the group click started.
        MsgListActivity list = (MsgListActivity) host.follow(record);
        ListView lv = list.findViewById(R.id.message_list_listview);
        assertEquals(2, lv.getAdapter().getCount());
        // The listener is called directly with a null view; only the position matters, and
        // position 0 is the first row.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // Confirming the dialog removes the row from both the adapter and the database, so the
        // count goes from 2 to 1.
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(1, ManagerFactory.getPushMessageManager().query(watchId(), 1).size());
        // A long press on the group row, rather than on a list item, deletes every message of type
        // 4 and hides the group.
        record.findViewById(R.id.mr_layout4).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertEquals(View.GONE, record.findViewById(R.id.mr_linear4).getVisibility());
        assertTrue(ManagerFactory.getPushMessageManager().query(watchId(), 4).isEmpty());
    }

    @Test
    public void newMessageFloatsInAppOrNotifiesInBackgroundWithSavedSettings() {
        host.signUp(phone, "123456").bind(sn, phone);
        MsgNotifyActivity settings = host.start(MsgNotifyActivity.class);
        ((ToggleButton) settings.findViewById(R.id.msg_notify_sound)).setChecked(false);
        ((ToggleButton) settings.findViewById(R.id.msg_notify_vibrate)).setChecked(true);
        // Saving writes both toggles to AppSP and closes the settings screen.
        settings.findViewById(R.id.title_edit).performClick();
        assertFalse(AppSP.get("KEY_NOTIFICATION_SOUND"));
        assertTrue(AppSP.get("KEY_NOTIFICATION_VIBRATION"));
        assertTrue(settings.isFinishing());

        host.server.newMessage(sn, 3, "Phone", "watch number changed");
        ShadowWindowManagerImpl windows = Shadow.extract(host.app.getSystemService(Context.WINDOW_SERVICE));
        // The app is in the foreground here, so the message appears as a view added to the window
        // manager rather than as a notification.
        host.waitFor("in-app float", () -> floatText(windows, "watch number changed"));
        Vibrator vibrator = (Vibrator) host.app.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern only appears because vibration was saved as on.
        assertArrayEquals(new long[] {0, 30, 20, 50}, shadowOf(vibrator).getPattern());

        // Reporting a running task whose top activity belongs to another package makes the app
        // count as being in the background for the next message.
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("com.other.app", "com.other.app.Main");
        shadowOf((ActivityManager) host.app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(other));
        host.server.newMessage(sn, 6, "Guard", "left school");
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        host.waitFor("notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("left school", shadowOf(n).getContentText().toString());
        assertArrayEquals(new long[] {0, 30, 20, 50}, n.vibrate);
        // Sound was saved as off, so the DEFAULT_SOUND bit must be clear.
        assertEquals(0, n.defaults & Notification.DEFAULT_SOUND);
    }

    @Test
    public void feeQueryFromDrawerWithOperatorSmsListed() throws Exception {
        // The flag is set before sign-up so that the client can pick it up; the drawer shows the
        // bill entry only when it reads "1".
        host.server.setFunction("WATCH_CHARGES", "1");
        host.signUp(phone, "123456").bind(sn, phone);
        // The wait below expects the flag to reach AppSP after this disconnect, through the login
        // that follows it.
        host.server.disconnect(phone);
        host.waitFor("functions fetched at login", () -> "1".equals(AppSP.getString("APP_FUNCTION_WATCH_CHARGES")));
        GoogleMainActivity main = host.start(GoogleMainActivity.class);
        View bill = main.findViewById(R.id.navigation_watch_bill);
        assertEquals(View.VISIBLE, bill.getVisibility());
        bill.performClick();
        FeeQueryActivity fee = (FeeQueryActivity) host.follow(main);
        // The connection is awaited again, because the disconnect above dropped it.
        host.waitConnected();
        ListView lv = fee.findViewById(R.id.query_fee_listview);
        fee.findViewById(R.id.query_fee_leftlayout).performClick();
        host.waitFor("data query at the watch", () -> host.server.getWatchCommands(sn).size() == 1);
        // The left button asks the watch for a query of type 1; the regex accepts the type with or
        // without quotes.
        assertTrue(host.server.getWatchCommands(sn).get(0).matches("queryFlowFee .*\"type\":\"?1\"?.*"));
        host.waitFor("success toast", () -> ShadowToast.getLatestToast() != null && fee.getString(R.string.query_success).equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.progress_text)).getText().toString()));
        fee.findViewById(R.id.query_fee_rightlayout).performClick();
        host.waitFor("credit query at the watch", () -> host.server.getWatchCommands(sn).size() == 2);
        assertTrue(host.server.getWatchCommands(sn).get(1).matches("queryFlowFee .*\"type\":\"?0\"?.*"));
        // After the two queries the list holds two rows, and the SMS reported later becomes the
        // third.
        assertEquals(2, lv.getAdapter().getCount());
        Thread.sleep(1000); // the operator answers later (the stand-in stamps whole seconds)
        host.server.reportSms(sn, "10086", "Balance 12.50");
        host.waitFor("sms listed", () -> {
            // Each poll idles the main looper, so the list can refresh between checks.
            host.idleFor(100);
            return lv.getAdapter().getCount() == 3;
        });
        assertEquals("Balance 12.50", ((com.galtefen.watch.database.model.WatchSms) lv.getAdapter().getItem(2)).getContent());
    }

    @Test
    public void operatorSmsPagedByTen() {
        host.signUp(phone, "123456").bind(sn, phone);
        for (int i = 0; i < 12; i++) {
            host.server.reportSms(sn, "10086", "sms " + i);
        }
        // This asks for page 1 with no time bound, which has 2 rows only once all 12 are stored in
        // pages of ten.
        host.waitFor("sms stored", () -> ManagerFactory.getSmsManager().query(watchId(), Integer.MAX_VALUE, 1).size() == 2);
        FeeQueryActivity fee = host.start(FeeQueryActivity.class);
        ListView lv = fee.findViewById(R.id.query_fee_listview);
        // The first screen loads one page of ten.
        assertEquals(10, lv.getAdapter().getCount());
        PullToRefreshView pull = fee.findViewById(R.id.query_fee_pull_refresh);
        // A header refresh loads the next page, which brings the count to 12.
        fee.onHeaderRefresh(pull);
        host.idleFor(300);
        assertEquals(12, lv.getAdapter().getCount());
    }

    /**
     * Returns true if any window-manager view holds a toast_content TextView with exactly this
     * text; views without that child are skipped.
     */
    private static boolean floatText(ShadowWindowManagerImpl windows, String text) {
        for (View v : windows.getViews()) {
            TextView t = v.findViewById(R.id.toast_content);
            if (t != null && text.equals(t.getText().toString())) {
                return true;
            }
        }
        return false;
    }
}
