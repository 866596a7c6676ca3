/*
 * Robolectric tests for the settings screens: watch settings, timed shutdown, alarms, the
 * app-settings list, shutdown and cache clearing from the drawer, About, the guides, feedback, and
 * the web download hook. setUp gives each test a fresh AppHost with one signed-up, bound watch,
 * choosing the area from the test name. The sub helper drives startActivityForResult round trips
 * by hand: it follows into a sub-screen, acts there, waits for it to finish, and feeds its result
 * back to the caller. Results are checked in host.server's stored commands and settings, in the
 * local database managers and in the visible views.
 */
package com.galtefen.watch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galtefen.watch.AppHost;
import com.galtefen.watch.database.model.AlarmInfo;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.alarm.AlarmActivity;
import com.galtefen.watch.ui.alarm.AlarmAddActivity;
import com.galtefen.watch.ui.watchset.LowPowerActivity;
import com.galtefen.watch.ui.watchset.RingActivity;
import com.galtefen.watch.ui.watchset.ShutdownActivity;
import com.galtefen.watch.ui.watchset.WatchSetActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Serial of the one watch each test binds to phone 5550700.
     */
    private static final String SN = "SN700";
    private AppHost host;
    /**
     * JUnit fills this before setUp runs, so setUp can read the running test's name.
     */
    @Rule
    public TestName name = new TestName();

    @Before
    public void setUp() throws Exception {
        // Only gaodeDrawerShutdownAndClearCache starts with "gaode" and gets area "86"; every
        // other test gets "1".
        host = new AppHost().area(name.getMethodName().startsWith("gaode") ? "86" : "1").startServices().waitConnected();
        host.signUp("5550700", "secret1").bind(SN, "5550700");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Starts the sub-screen the screen asked for, and hands its result back when it closes. */
    private Activity sub(Activity from, Runnable inSub) {
        // Peeks rather than takes the queued intent, so it stays queued for host.follow. It is
        // kept for receiveResult, which matches the result to the request.
        Intent next = shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity s = host.follow(from);
        inSub.run();
        // inSub must end by closing the sub-screen; otherwise this wait fails.
        host.waitFor("sub-screen closed", s::isFinishing);
        // Robolectric does not return results on its own, so the sub-screen's result code and
        // intent are passed to the caller here. The idle after it lets onActivityResult work
        // finish before the caller is checked.
        shadowOf(from).receiveResult(next, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        host.idle();
        return s;
    }

    private void pickTime(int hour, int minute) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The picker's first child is taken as the hour and its second as the minute, so
        // pickTime(22, 30) sets 22 and 30 in that order.
        ViewGroup picker = d.findViewById(R.id.dialog_time_picker);
        ((NumberPicker) picker.getChildAt(0)).setValue(hour);
        ((NumberPicker) picker.getChildAt(1)).setValue(minute);
        d.findViewById(R.id.dialog_time_submit).performClick();
        host.idle();
    }

    private String tipText() {
        // The app's toasts carry their text in progress_text. This throws if no toast has been
        // shown yet.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.progress_text)).getText().toString();
    }

    @Test
    public void watchSettingsSendChangedKeysAndReopen() {
        WatchSetActivity set = host.start(WatchSetActivity.class);
        ((ToggleButton) set.findViewById(R.id.watchset_toggle_auto_answering)).setChecked(true);
        set.findViewById(R.id.watchset_lowpower_alert).performClick();
        // Each sub call follows the sub-screen the last click opened and returns its choice to the
        // settings screen.
        sub(set, () -> host.current().findViewById(R.id.lowpower_20).performClick());
        set.findViewById(R.id.watchset_timing_shutdown).performClick();
        sub(set, () -> {
            ShutdownActivity sd = host.current();
            ((ToggleButton) sd.findViewById(R.id.shutdown_toggle)).setChecked(true);
            sd.findViewById(R.id.shutdown_time_turnon).performClick();
            pickTime(7, 0);
            sd.findViewById(R.id.shutdown_time_turnoff).performClick();
            pickTime(22, 30);
            // title_edit confirms the sub-screen and closes it, which is what sub waits for.
            sd.findViewById(R.id.title_edit).performClick();
        });
        set.findViewById(R.id.watchset_time_to_screen_off).performClick();
        sub(set, () -> host.current().findViewById(R.id.auto_lock_30).performClick());
        set.findViewById(R.id.watchset_ring).performClick();
        sub(set, () -> {
            RingActivity ring = host.current();
            ((ToggleButton) ring.findViewById(R.id.ring_calls)).setChecked(true);
            ring.findViewById(R.id.title_edit).performClick();
        });
        set.findViewById(R.id.title_edit).performClick();
        host.waitFor("saved", set::isFinishing);
        assertEquals(host.app.getString(R.string.app_save_success), tipText());
        Map<String, String> saved = host.server.getWatchSettings(SN);
        // Only changed keys are sent. The toggle on with 07:00 and 22:30 becomes START_CLOSE 1
        // followed by the two HHmm times, and ring_calls on with the second switch off becomes
        // ["1","0"].
        assertEquals(5, saved.size());
        assertEquals("30", saved.get("AUTO_LOCK"));
        assertEquals("1", saved.get("AUTO_ANSWER"));
        assertEquals("20", saved.get("POWER_LIMIT"));
        assertEquals("1,[\"0700\",\"2230\"]", saved.get("START_CLOSE"));
        assertEquals("[\"1\",\"0\"]", saved.get("SOUND_SHOCK"));

        WatchSetActivity again = host.start(WatchSetActivity.class);
        ToggleButton answer = again.findViewById(R.id.watchset_toggle_auto_answering);
        // The reopened screen fills in from stored settings after it starts, so the test waits
        // until auto-answer shows checked.
        host.waitFor("settings shown", answer::isChecked);
        again.findViewById(R.id.watchset_timing_shutdown).performClick();
        ShutdownActivity sd = (ShutdownActivity) host.follow(again);
        assertEquals("07:00", ((TextView) sd.findViewById(R.id.shutdown_time_turnon_tv)).getText().toString());
        assertEquals("22:30", ((TextView) sd.findViewById(R.id.shutdown_time_turnoff_tv)).getText().toString());
        assertTrue(((ToggleButton) sd.findViewById(R.id.shutdown_toggle)).isChecked());
        // Each picker screen marks the stored choice by showing its check image, such as
        // lowpower_iv20 for 20.
        assertEquals(View.VISIBLE, host.start(LowPowerActivity.class).findViewById(R.id.lowpower_iv20).getVisibility());
        assertEquals(View.VISIBLE, host.start(com.galtefen.watch.ui.watchset.AutoLockActivity.class).findViewById(R.id.auto_lock_iv30).getVisibility());
    }

    @Test
    public void watchSettingsUnchangedCloseAndEqualTimesRefused() {
        WatchSetActivity set = host.start(WatchSetActivity.class);
        set.findViewById(R.id.title_edit).performClick();
        host.idle();
        assertTrue(set.isFinishing());
        assertTrue(host.server.getWatchCommands(SN).isEmpty());

        ShutdownActivity sd = host.start(ShutdownActivity.class);
        sd.findViewById(R.id.title_edit).performClick(); // no time stored or picked
        host.idle();
        // Saving shutdown times with no time set shows a dialog instead of closing the screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        sd.findViewById(R.id.shutdown_time_turnon).performClick();
        pickTime(8, 15);
        sd.findViewById(R.id.shutdown_time_turnoff).performClick();
        // Equal turn-on and turn-off times, 08:15 for both, are refused with the
        // shutdown_time_error dialog, and the screen stays open.
        pickTime(8, 15);
        sd.findViewById(R.id.title_edit).performClick();
        host.idle();
        assertFalse(sd.isFinishing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(host.app.getString(R.string.shutdown_time_error),
                ((TextView) d.findViewById(R.id.txt_msg)).getText().toString());
    }

    @Test
    public void alarmsAddSwitchDelete() {
        AppSetActivity appSet = host.start(AppSetActivity.class);
        appSet.findViewById(R.id.appset_alarm).performClick();
        AlarmActivity alarms = (AlarmActivity) host.follow(appSet);
        ListView list = alarms.findViewById(R.id.alarmset_listview);
        assertEquals(0, list.getCount());
        alarms.findViewById(R.id.titlebar_add).performClick();
        sub(alarms, () -> {
            AlarmAddActivity add = host.current();
            add.findViewById(R.id.alarmadd_name_layout).performClick();
            host.idle();
            Dialog d = ShadowDialog.getLatestDialog();
            EditText edit = d.findViewById(R.id.babyguard_set_edit_title);
            edit.setText("School");
            // The title dialog takes its value on IME done rather than on a button.
            edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
            add.findViewById(R.id.alarmadd_time_layout).performClick();
            host.idle();
            pickTime(6, 45);
            add.findViewById(R.id.alarmadd_mode_layout).performClick();
            // A sub call nested inside another: the weekday screen returns to the add screen,
            // which is itself a sub-screen of the alarm list.
            sub(add, () -> {
                Activity week = host.current();
                week.findViewById(R.id.repeat_1).performClick();
                week.findViewById(R.id.repeat_5).performClick();
                week.findViewById(R.id.title_back).performClick();
            });
            // Picking repeat_1 and repeat_5 shows both days joined by a comma and stores weekDate
            // ["1","5"].
            assertEquals("一,五", ((TextView) add.findViewById(R.id.alarmadd_mode_tv)).getText().toString());
            add.findViewById(R.id.titlebar_edit).performClick();
        });
        host.waitFor("alarm listed", () -> list.getCount() == 1);
        AlarmInfo alarm = (AlarmInfo) list.getItemAtPosition(0);
        assertEquals("06:45", alarm.getClockTime());
        assertEquals("School", alarm.getTitle());
        assertEquals("[\"1\",\"5\"]", alarm.getWeekDate());
        // A newly added alarm starts switched on, with status 1.
        assertEquals(1, alarm.getStatus());

        // Lets the list lay out its rows so that getChildAt(0) returns a view.
        host.idleFor(100);
        list.getChildAt(0).findViewById(R.id.alarmset_toggle).performClick();
        int watchId = ManagerFactory.getManager().getCurrentWatchId();
        // The row toggle writes status 0 straight to the alarm table for the current watch.
        host.waitFor("switched off", () -> ManagerFactory.getAlarmManager().query(watchId).get(0).getStatus() == 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The item dialog's first entry opens the alarm for editing.
        ShadowDialog.getLatestDialog().findViewById(R.id.simpledialog_layout1).performClick();
        sub(alarms, () -> {
            AlarmAddActivity edit = host.current();
            edit.findViewById(R.id.alarmadd_mode_layout).performClick();
            sub(edit, () -> host.current().findViewById(R.id.title_back).performClick());
            // Reopening the weekday screen and backing out keeps the stored days, and the add
            // screen's back button leaves without saving.
            assertEquals("一,五", ((TextView) edit.findViewById(R.id.alarmadd_mode_tv)).getText().toString());
            edit.findViewById(R.id.titlebar_back).performClick();
        });

        host.idleFor(100);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The item dialog's second entry deletes the alarm from the list and from the database.
        ShadowDialog.getLatestDialog().findViewById(R.id.simpledialog_layout2).performClick();
        host.waitFor("deleted", () -> list.getCount() == 0);
        assertTrue(ManagerFactory.getAlarmManager().query(watchId).isEmpty());
    }

    @Test
    public void alarmTitleRequiredAndDefaults() {
        AlarmAddActivity add = host.start(AlarmAddActivity.class);
        add.findViewById(R.id.alarmadd_name_layout).performClick();
        host.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText edit = d.findViewById(R.id.babyguard_set_edit_title);
        edit.setText("");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(host.app.getString(R.string.alarm_add_namenull), ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        d.dismiss();
        add.findViewById(R.id.titlebar_edit).performClick();
        host.waitFor("saved", add::isFinishing);

        AlarmActivity alarms = host.start(AlarmActivity.class);
        ListView list = alarms.findViewById(R.id.alarmset_listview);
        host.waitFor("alarm listed", () -> list.getCount() == 1);
        host.idleFor(100);
        View row = list.getChildAt(0);
        assertEquals("08:00", ((TextView) row.findViewById(R.id.alarmset_time)).getText().toString());
        assertEquals(host.app.getString(R.string.alarm_title), ((TextView) row.findViewById(R.id.alarmset_item_name)).getText().toString());
        assertEquals(host.app.getString(R.string.dialog_only_once), ((TextView) row.findViewById(R.id.alarmset_item_week)).getText().toString());
    }

    @Test
    public void appSetRowsOpenTheirScreensAndAskForSettings() {
        AppSetActivity appSet = host.start(AppSetActivity.class);
        int watchId = ManagerFactory.getManager().getCurrentWatchId();
        // Opening app settings asks the watch for its settings. The test waits until a record with
        // that proto id is stored for the current watch.
        host.waitFor("watch settings asked", () -> ManagerFactory.getProtoManager().query(watchId, 0x37) != null);
        // rows and screens are parallel arrays: the row at each index must open the screen at the
        // same index.
        int[] rows = { R.id.appset_msg_notify, R.id.appset_watch_info, R.id.appset_watch_set, R.id.appset_modify_password,
                R.id.appset_about, R.id.appset_ble_protect, R.id.appset_watch_account, R.id.appset_alarm };
        Class<?>[] screens = { MsgNotifyActivity.class, com.galtefen.watch.ui.watchinfo.WatchInfoActivity.class,
                WatchSetActivity.class, ModifyPasswordActivity.class, AboutActivity.class, BluetoothActivity.class,
                BindedWatchActivity.class, AlarmActivity.class };
        for (int i = 0; i < rows.length; i++) {
            appSet.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(appSet).getNextStartedActivity().getComponent().getClassName());
        }
        appSet.findViewById(R.id.appset_help).performClick();
        // The help row starts no activity.
        assertNull(shadowOf(appSet).getNextStartedActivity());
        appSet.findViewById(R.id.appset_ble_protect).performClick();
        Activity ble = host.follow(appSet);
        assertEquals(0, ((ListView) ble.findViewById(R.id.ble_device_listview)).getCount());
        appSet.findViewById(R.id.appset_msg_notify).performClick();
        Activity notify = host.follow(appSet);
        ((ToggleButton) notify.findViewById(R.id.msg_notify_sound)).setChecked(false);
        notify.findViewById(R.id.title_edit).performClick();
        // Saving turns only the sound flag off in AppSP; vibration keeps its true default, and a
        // new notify screen reads the saved value back.
        assertFalse(com.galtefen.watch.app.AppSP.get("KEY_NOTIFICATION_SOUND"));
        assertTrue(com.galtefen.watch.app.AppSP.get("KEY_NOTIFICATION_VIBRATION"));
        assertFalse(((ToggleButton) host.start(MsgNotifyActivity.class).findViewById(R.id.msg_notify_sound)).isChecked());
    }

    @Test
    public void shutdownFromDrawerAndAppSet() {
        Activity main = host.start(com.galtefen.watch.ui.google.GoogleMainActivity.class);
        main.findViewById(R.id.navigation_shutdown).performClick();
        host.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(host.app.getString(R.string.home_shutdown_title), ((TextView) d.findViewById(R.id.txt_msg)).getText().toString());
        d.findViewById(R.id.btn_pos).performClick();
        // The wait for exactly one command shows the confirm sent a single shutdown.
        host.waitFor("shutdown sent", () -> host.server.getWatchCommands(SN).size() == 1);
        assertTrue(host.server.getWatchCommands(SN).get(0).startsWith("shutdown"));

        AppSetActivity appSet = host.start(AppSetActivity.class);
        appSet.findViewById(R.id.appset_shutdown).performClick();
        host.idle();
        // Cancelling sends nothing, so only the later confirm takes the count from 1 to 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        appSet.findViewById(R.id.appset_shutdown).performClick();
        host.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        host.waitFor("second shutdown sent", () -> host.server.getWatchCommands(SN).size() == 2);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string. It returns
     * null when none matches, which callers turn into a NullPointerException on click. The
     * drawer's clear sheet is searched by text because its button is not looked up by id.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void seedCache(int watchId) {
        // Puts one SMS row into the local table and has the server push one chat message, so both
        // stores hold data before a clear.
        ManagerFactory.getSmsManager().add(watchId, "10086", "fee", System.currentTimeMillis(), false);
        host.server.watchChat(SN, "hello", null);
        // The chat message arrives asynchronously, so the test waits for it to be stored before
        // clearing.
        host.waitFor("chat stored", () -> ManagerFactory.getChatManager().query(watchId) > 0);
    }

    @Test
    public void clearCacheFromDrawerAndAppSet() {
        int watchId = ManagerFactory.getManager().getCurrentWatchId();
        seedCache(watchId);
        Activity main = host.start(com.galtefen.watch.ui.google.GoogleMainActivity.class);
        main.findViewById(R.id.navigation_clear_cache).performClick();
        host.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        withText(sheet.getWindow().getDecorView(), host.app.getString(R.string.clear_cache_clear)).performClick();
        host.waitFor("cleared from the drawer", () -> ManagerFactory.getChatManager().query(watchId) == 0
                && ManagerFactory.getSmsManager().queryLastId(watchId) == 0);

        seedCache(watchId);
        AppSetActivity appSet = host.start(AppSetActivity.class);
        appSet.findViewById(R.id.appset_clear_cache).performClick();
        host.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.clear_cache_clear).performClick();
        host.waitFor("cleared from app settings", () -> ManagerFactory.getChatManager().query(watchId) == 0
                && ManagerFactory.getSmsManager().queryLastId(watchId) == 0);
    }

    @Test
    public void gaodeDrawerShutdownAndClearCache() throws Exception {
        int watchId = ManagerFactory.getManager().getCurrentWatchId();
        seedCache(watchId);
        Activity main = host.start(com.galtefen.watch.ui.gaode.GaodeMainActivity.class);
        main.findViewById(R.id.navigation_shutdown).performClick();
        host.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        host.waitFor("shutdown sent", () -> host.server.getWatchCommands(SN).size() == 1);
        main.findViewById(R.id.navigation_clear_cache).performClick();
        host.idle();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), host.app.getString(R.string.clear_cache_clear)).performClick();
        host.waitFor("cleared", () -> ManagerFactory.getChatManager().query(watchId) == 0
                && ManagerFactory.getSmsManager().queryLastId(watchId) == 0);
    }

    @Test
    public void aboutVersionCheckQrGuideHelp() {
        AboutActivity about = host.start(AboutActivity.class);
        about.findViewById(R.id.about_version_check).performClick();
        host.waitFor("up to date", () -> ShadowToast.getLatestToast() != null
                && host.app.getString(R.string.about_version_ok).equals(tipText()));
        host.server.announceVersion("99.0");
        about.findViewById(R.id.about_version_check).performClick();
        host.waitFor("update offered", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();
        Activity web = host.follow(about);
        assertEquals(WebActivity.class, web.getClass());
        assertEquals(com.galtefen.watch.app.AppConstant.DOWNLOAD_GOOGLE,
                shadowOf((android.webkit.WebView) web.findViewById(R.id.app_webview)).getLastLoadedUrl());

        about.findViewById(R.id.about_qrcode).performClick();
        Activity qr = host.follow(about);
        assertNotNull(((android.widget.ImageView) qr.findViewById(R.id.qrcode_iv)).getDrawable());

        about.findViewById(R.id.about_new_function).performClick();
        Activity guide = host.follow(about);
        assertEquals(com.galtefen.watch.ui.kuyu.KuyuIndicatorActivity.class, guide.getClass());
        // Reached from About, the guide's last page closes the guide and starts nothing, unlike
        // the first-start guide.
        lastGuidePage(guide).performClick();
        assertTrue(guide.isFinishing());
        assertNull(shadowOf(guide).getNextStartedActivity());

        about.findViewById(R.id.about_help).performClick();
        Activity help = host.follow(about);
        String url = shadowOf((android.webkit.WebView) help.findViewById(R.id.help_wv)).getLastLoadedUrl();
        // The help page URL is built on the local server's HTTP port and carries the app's package
        // name.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + host.server.getHttpPort() + "/H5/appHelp.action?package=" + host.app.getPackageName()));
    }

    private View lastGuidePage(Activity guide) {
        // Jumps to page index 3 without animation, then idles so the pager lays out its pages.
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.indicator_vp);
        pager.setCurrentItem(3, false);
        host.idleFor(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pager children need not be in page order, so the page on screen is the child whose
            // left edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("last guide page not shown");
    }

    @Test
    public void firstStartGuides() {
        Activity guide = host.start(com.galtefen.watch.ui.kuyu.KuyuIndicatorActivity.class);
        lastGuidePage(guide).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        Activity main = host.start(com.galtefen.watch.ui.google.GoogleMainActivity.class);
        View overlay = main.findViewById(R.id.guide);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        main.finish();
        host.idle();
        Activity again = host.start(com.galtefen.watch.ui.google.GoogleMainActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.guide).getVisibility());
    }

    @Test
    public void feedbackChecksAndDownloadPage() {
        FeedbackActivity feedback = host.start(FeedbackActivity.class);
        feedback.findViewById(R.id.feedback_send).performClick();
        assertEquals(host.app.getString(R.string.feedback_type_error), ShadowToast.getTextOfLatestToast());
        feedback.findViewById(R.id.feedback_type_2).performClick();
        feedback.findViewById(R.id.feedback_send).performClick();
        assertEquals(host.app.getString(R.string.feedback_content_error), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("The map is slow");
        feedback.findViewById(R.id.feedback_send).performClick();
        assertEquals(host.app.getString(R.string.feedback_send_success), ShadowToast.getTextOfLatestToast());

        WebActivity web = host.start(WebActivity.class);
        android.webkit.WebView view = web.findViewById(R.id.app_webview);
        // Simulates the WebView starting an APK download, which must start DownloadService with
        // the URL in APK_DOWNLOAD_URL.
        shadowOf(view).getDownloadListener().onDownloadStart("http://127.0.0.1/app.apk", "", "", "application/vnd.android.package-archive", 1);
        Intent download = shadowOf(web).getNextStartedService();
        // Other services may start first, so the queue is drained until DownloadService turns up
        // or the queue is empty.
        while (download != null && !download.getComponent().getClassName().endsWith("DownloadService")) {
            download = shadowOf(web).getNextStartedService();
        }
        assertNotNull(download);
        assertEquals(com.allero.sdk.update.DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://127.0.0.1/app.apk", download.getStringExtra("APK_DOWNLOAD_URL"));
    }
}
