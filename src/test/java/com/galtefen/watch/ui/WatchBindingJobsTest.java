/*
 * End-to-end Robolectric tests of binding and watch management that walk through the real screens
 * against AppHost's server. The tests cover binding a free watch with a photo, waiting for an
 * admin's approval, an admin answering join requests, listing and switching watches, setting and
 * fetching the watch number, showing and unbinding a watch, editing baby info, and switching
 * watches from the main header. Instead of host.start, the tests open screens through open, which
 * keeps every controller in screens. follow and started open the next screen from a started intent
 * and then call reap, which destroys screens that have finished so that the screen below resumes
 * and reloads. started waits for an intent that may arrive late, and follow takes one that is
 * already there.
 */
package com.galtefen.watch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galtefen.watch.AppHost;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.database.model.WatchInfoBean;
import com.galtefen.watch.ui.babyinfo.BabyInfoActivity;
import com.galtefen.watch.ui.babyinfo.BabyinfoEditActivity;
import com.galtefen.watch.ui.contact.ReleationShipActivity;
import com.galtefen.watch.ui.watchinfo.WatchInfoActivity;
import com.galtefen.watch.ui.watchinfo.WatchNumActivity;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WatchBindingJobsTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost().area("1").startServices().waitConnected();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Controllers of the screens opened by this test that have not yet been destroyed; open adds
     * to it and reap removes from it.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** Starts a screen as host.start does, keeping it so that it can be destroyed once finished. */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup takes the screen through create, start and resume, and the idle afterwards lets
        // posted work run before the screen is used.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        host.idle();
        return c.get();
    }

    private <T extends Activity> T start(Class<T> cls) {
        return open(cls, new Intent(host.app, cls));
    }

    /** Destroys the finished screens, as the system does. */
    private void reap() {
        // The loop walks over a copy, because finished controllers are removed from the list while
        // it is being traversed.
        for (ActivityController<? extends Activity> c : new ArrayList<>(screens)) {
            if (c.get().isFinishing()) {
                // Pausing and stopping before destroy follows the system's lifecycle order, so the
                // screen's teardown callbacks run as they would on a device.
                c.pause().stop().destroy();
                screens.remove(c);
            }
        }
        host.idle();
    }

    private Activity follow(Activity from) {
        // The intent is taken from the activity first and then from the application, for screens
        // started with the application context; taking it removes it, so a second follow needs a
        // new start.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(host.app).getNextStartedActivity();
        }
        assertNotNull("no screen was started from " + from, next);
        try {
            // The class named in the intent is loaded and opened with that same intent, so its
            // extras reach the new screen.
            Activity a = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            reap();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Activity started(Activity from) {
        // peek waits without removing the intent, which leaves it for follow to take.
        host.waitFor("a screen started from " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null || shadowOf(host.app).peekNextStartedActivity() != null);
        return follow(from);
    }

    /**
     * Valid only while the account has a primary watch; the serial is read from the local watch
     * table.
     */
    private String watchSn() {
        int id = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
        return ManagerFactory.getWatchManager().queryWatchInfoById(id).getSn();
    }

    /** Prepare -> scanner -> typed code -> BindStep2 (name, relation) -> bindWatch. */
    private Activity bindThroughScreens(String sn, String nick) {
        return bindThroughScreens(sn, nick, false);
    }

    private Activity bindThroughScreens(String sn, String nick, boolean photo) {
        Activity prepare = start(PrepareActivity.class);
        prepare.findViewById(R.id.prepare_bind_bt).performClick();
        Activity capture = follow(prepare);
        ViewGroup root = capture.findViewById(android.R.id.content);
        ((ViewGroup) root.getChildAt(0)).getChildAt(0).performClick();
        Activity input = follow(capture);
        ((EditText) input.findViewById(R.id.babyguard_set_edit_title)).setText(sn);
        input.findViewById(R.id.babyguard_set_ok).performClick();
        // started is used rather than follow, because BindStep2 opens only after the entered code
        // has been handled, which can take time.
        Activity step2 = started(input);
        assertTrue(step2 instanceof BindStep2Activity);
        ((EditText) step2.findViewById(R.id.contact_edit_name)).setText(nick);
        step2.findViewById(R.id.contact_edit_releationlayout).performClick();
        Activity relation = follow(step2);
        assertTrue(relation instanceof ReleationShipActivity);
        // releation_ship2 sets the relation to mother, as checked after the result comes back.
        relation.findViewById(R.id.releation_ship2).performClick();
        relation.findViewById(R.id.titlebar_back).performClick();
        // The relation screen's result is handed to BindStep2 by hand, since Robolectric does not
        // pass results between activities built separately.
        shadowOf(step2).receiveResult(relation.getIntent(), shadowOf(relation).getResultCode(),
                shadowOf(relation).getResultIntent());
        reap();
        assertEquals(step2.getString(R.string.releation_mother),
                ((TextView) step2.findViewById(R.id.contact_edit_releation)).getText().toString());
        if (photo) {
            step2.findViewById(R.id.contact_edit_headicon).performClick();
            // Item 0 of the chooser starts the camera, whose bitmap is then passed to a crop
            // request; both are answered with the same 40x40 picture.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            ShadowActivity.IntentForResult camera = shadowOf(step2).getNextStartedActivityForResult();
            shadowOf(step2).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
            ShadowActivity.IntentForResult crop = shadowOf(step2).getNextStartedActivityForResult();
            assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
            shadowOf(step2).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
            host.waitFor("photo uploaded", () -> { // the screen keeps the uploaded picture's address in headPath
                java.lang.reflect.Field f = BindStep2Activity.class.getDeclaredField("headPath");
                f.setAccessible(true);
                return f.get(step2) != null;
            });
            // Both answered intents are also queued as plain starts, so they are removed here;
            // otherwise started(step2) would open the camera instead of the next screen.
            shadowOf(step2).getNextStartedActivity(); // camera and crop, answered above
            shadowOf(step2).getNextStartedActivity();
        }
        // Saving sends the bind request, and the caller decides which screen should follow.
        step2.findViewById(R.id.title_edit).performClick();
        return step2;
    }

    @Test
    public void bindFreeWatchOpensMain() {
        host.signUp("5550001", "pw");
        host.server.addWatch("W100");
        Activity step2 = bindThroughScreens("W100", "Tom", true);
        // The primary watch becomes non-zero only once the bound watch has been stored for the
        // account.
        host.waitFor("watch stored", () -> ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch() > 0);
        assertEquals("W100", watchSn());
        assertTrue(host.server.getBoundWatches("5550001").contains("W100"));
        Activity main = started(step2);
        assertTrue(main.getClass().getSimpleName().endsWith("MainActivity"));
        main.findViewById(R.id.navigation_add_watch).performClick();
        // The add-watch drawer entry goes back to the scanner.
        assertTrue(follow(main) instanceof cn.hugo.android.scanner.CaptureActivity);
        // After this push the wait expects the guardian contact with the chosen nickname to have
        // an icon path containing "/file/", which is the uploaded photo.
        host.send(0x3e, null, null);
        host.waitFor("guardian's photo stored", () -> {
            for (com.galtefen.watch.database.model.ContactBean c : ManagerFactory.getContactManager()
                    .query(ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch())) {
                if ("Tom".equals(c.getNickName()) && c.getIcon() != null && c.getIcon().contains("/file/")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void bindWatchWithAdminWaitsThenSwitchesOnApproval() {
        // The first account binds W200, so the second account's bind must be approved by it.
        host.signUp("5550011", "pw").bind("W200", "5550011");
        Activity prepare = start(PrepareActivity.class);
        // The exit button on the prepare screen leads back to login, which frees the way for
        // signing up a second account.
        prepare.findViewById(R.id.prepare_bind_exit).performClick();
        assertTrue(started(prepare) instanceof LoginActivity);
        host.signUp("5550012", "pw");
        host.idleFor(500);
        // Every pending application-level start is removed, so that later calls to started cannot
        // pick a stale login or main screen.
        while (shadowOf(host.app).getNextStartedActivity() != null) {
            host.idle();
        }
        Activity step2 = bindThroughScreens("W200", "Ann");
        Activity wait = started(step2);
        // A watch that already has an admin sends the new user to the waiting screen instead of
        // the main one.
        assertTrue(wait.getClass().getName(), wait instanceof BindStep3Activity);
        host.server.answerJoin("W200", "5550012", true);
        // Approval from the server brings up a dialog offering to switch, and its positive button
        // stores the watch as primary.
        host.waitFor("switch dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        host.waitFor("switched", () -> ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch() > 0);
        assertEquals("W200", watchSn());
        assertTrue(started(wait).getClass().getSimpleName().endsWith("MainActivity"));
    }

    @Test
    public void adminAgreesAndRefusesJoinRequests() {
        host.signUp("5550021", "pw").bind("W300", "5550021");
        start(WatchInfoActivity.class);
        host.server.requestJoin("W300", "5550022", "Grandma", "3");
        host.server.requestJoin("W300", "5550023", "Grandpa", "2");
        // Two requests are queued, but a single OnJoinDialog shows them one at a time, first the
        // earlier one.
        host.waitFor("join dialog", () -> ShadowDialog.getLatestDialog() instanceof com.galtefen.watch.view.OnJoinDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString().startsWith("Grandma"));
        dialog.findViewById(R.id.btn_pos).performClick();
        host.waitFor("Grandma joined", () -> host.server.getBoundWatches("5550022").contains("W300"));
        host.idle();
        // After the first answer, the same dialog object is reused for the next request, so its
        // text changes in place.
        assertTrue(((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString().startsWith("Grandpa"));
        // The negative button refuses the request; the dialog closes once no request is left, and
        // the refused number is never bound.
        dialog.findViewById(R.id.btn_neg).performClick();
        host.idleFor(1000);
        host.waitFor("request answered", () -> !dialog.isShowing());
        assertFalse(host.server.getBoundWatches("5550023").contains("W300"));
    }

    @Test
    public void boundWatchesListedAndSwitched() {
        host.signUp("5550031", "pw").bind("W401", "5550031").bind("W402", "5550031");
        Activity set = start(AppSetActivity.class);
        set.findViewById(R.id.appset_watch_account).performClick();
        Activity list = follow(set);
        ListView lv = list.findViewById(R.id.accountlist_listview);
        host.waitFor("two watches listed", () -> lv.getAdapter().getCount() == 2);
        // The watch bound last is listed first.
        assertEquals("W402", ((com.galtefen.watch.database.model.BindedWatchBean) lv.getAdapter().getItem(0)).getSn());
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(lv).performItemClick(0);
        // Tapping the current watch opens no dialog, so the latest dialog is still the same object
        // as before.
        assertEquals(before, ShadowDialog.getLatestDialog());
        shadowOf(lv).performItemClick(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        host.waitFor("switched to W401", () -> "W401".equals(watchSn()));
        // After the switch, the server lists W401 first for this account.
        assertEquals("W401", host.server.getBoundWatches("5550031").get(0));
        assertTrue(started(list).getClass().getSimpleName().endsWith("MainActivity"));
    }

    private WatchInfoBean watch() {
        int id = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
        return ManagerFactory.getWatchManager().queryWatchInfoById(id);
    }

    @Test
    public void watchNumberSetAndFetched() {
        // The number entry on the info screen is only active when this function flag is "1"; the
        // push below leads the client to store the flag in AppSP.
        host.server.setFunction("WATCHES_NUMBERS", "1");
        host.signUp("5550041", "pw").bind("W500", "5550041");
        host.send(0x7c, null, null);
        host.waitFor("functions stored", () -> "1".equals(AppSP.getString("APP_FUNCTION_WATCHES_NUMBERS")));
        Activity info = start(WatchInfoActivity.class);
        info.findViewById(R.id.watchinfo_phone).performClick();
        Activity num = follow(info);
        ((EditText) num.findViewById(R.id.watch_num_et)).setText("1234567");
        num.findViewById(R.id.watch_num_confirm).performClick();
        // The number screen finishes once the save succeeds, and reap destroys it so the info
        // screen resumes.
        host.waitFor("number saved", () -> num.isFinishing());
        reap();
        assertEquals("1234567", watch().getPhone());
        info.findViewById(R.id.watchinfo_phone).performClick();
        Activity again = follow(info);
        assertEquals("1234567", ((EditText) again.findViewById(R.id.watch_num_et)).getText().toString());
        // Refresh is shown now that a number is stored.
        assertEquals(View.VISIBLE, again.findViewById(R.id.watch_num_refresh).getVisibility());
        again.findViewById(R.id.watch_num_refresh).performClick();
        // Refresh sends getWatchPhone to the watch; the watch's report then updates the stored
        // number and closes the screen.
        host.waitFor("asked the watch", () -> host.server.getWatchCommands("W500").toString().contains("getWatchPhone"));
        host.server.reportWatchPhone("W500", "7654321");
        host.waitFor("number fetched", () -> again.isFinishing());
        assertEquals("7654321", watch().getPhone());
    }

    @Test
    public void watchInfoShownAndUnbound() {
        host.signUp("5550051", "pw").bind("W600", "5550051");
        Activity info = start(WatchInfoActivity.class);
        host.server.reportWatchInfo("W600", "K9", "OpNet", "v1.2");
        // The info fields fill only after the watch reports, so the wait polls the first of them.
        host.waitFor("info shown", () -> "K9".equals(((TextView) info.findViewById(R.id.watchinfo_bindmode)).getText().toString()));
        assertEquals("OpNet", ((TextView) info.findViewById(R.id.watchinfo_bindop)).getText().toString());
        assertEquals("v1.2", ((TextView) info.findViewById(R.id.watchinfo_version)).getText().toString());
        // The bind-code text ends with the serial, and the QR image has a drawable.
        assertTrue(((TextView) info.findViewById(R.id.watchinfo_bindcode)).getText().toString().endsWith("W600"));
        assertNotNull(((android.widget.ImageView) info.findViewById(R.id.watchinfo_qrcode)).getDrawable());
        info.findViewById(R.id.title_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(info.getString(R.string.cancel_bindwatch_super), ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        // In this dialog the negative button is the one that carries out the unbind, as the server
        // check below shows.
        dialog.findViewById(R.id.btn_neg).performClick();
        host.waitFor("unbound", () -> host.server.getBoundWatches("5550051").isEmpty());
        host.server.disconnect("5550051"); // nothing answers removeWatch; the next autoLogin leads on
        assertTrue(started(info) instanceof PrepareActivity);
    }

    @Test
    public void babyInfoShownAndEdited() {
        host.signUp("5550061", "pw").bind("W700", "5550061");
        Activity baby = start(BabyInfoActivity.class);
        // host.bind gives the relation father, and the edit button is visible for this account.
        assertEquals(baby.getString(R.string.releation_father), ((TextView) baby.findViewById(R.id.babyinfo_relation)).getText().toString());
        assertEquals(View.VISIBLE, baby.findViewById(R.id.title_edit).getVisibility());
        baby.findViewById(R.id.title_edit).performClick();
        Activity edit = follow(baby);
        assertTrue(edit instanceof BabyinfoEditActivity);
        ((EditText) edit.findViewById(R.id.babyinfo_edit_name)).setText("Lily");
        ((EditText) edit.findViewById(R.id.babyinfo_edit_height)).setText("120");
        edit.findViewById(R.id.title_edit).performClick();
        host.waitFor("saved", () -> edit.isFinishing());
        // Destroying the finished edit screen lets the baby info screen resume and show the saved
        // values.
        reap();
        host.waitFor("new data shown", () -> "Lily".equals(((TextView) baby.findViewById(R.id.babyinfo_name)).getText().toString()));
        assertTrue(((TextView) baby.findViewById(R.id.babyinfo_height)).getText().toString().startsWith("120"));
    }

    @Test
    public void mainHeaderPagesAndSwitchesWatch() {
        host.signUp("5550071", "pw").bind("W411", "5550071").bind("W412", "5550071");
        Activity main = start(com.galtefen.watch.ui.google.GoogleMainActivity.class);
        ViewGroup pager = main.findViewById(R.id.navigation_vp);
        // Pages are created by the pager adapter and may not exist yet, so the wait polls until
        // both serials are found.
        host.waitFor("two watch pages", () -> page(pager, "W411") != null && page(pager, "W412") != null);
        Dialog before = ShadowDialog.getLatestDialog();
        page(pager, "W412").findViewById(R.id.viewpager_watch_head).performClick();
        // The head of the current watch opens no dialog; only the other watch's head asks for
        // confirmation.
        assertEquals(before, ShadowDialog.getLatestDialog());
        page(pager, "W411").findViewById(R.id.viewpager_watch_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        host.waitFor("switched to W411", () -> "W411".equals(watchSn()));
        assertEquals("W411", host.server.getBoundWatches("5550071").get(0));
    }

    /**
     * Only pages the pager has already created as children are searched; the page whose serial
     * text ends with sn is returned, or null if there is none.
     */
    private View page(ViewGroup pager, String sn) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView t = pager.getChildAt(i).findViewById(R.id.viewpager_watch_sn);
            if (t != null && t.getText().toString().endsWith(sn)) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }
}
