/*
 * Runs the account jobs end to end on a Robolectric runtime against the test server in
 * host.server: choosing a region, logging in, registering, resetting and changing a password, and
 * logging out. Tests move between screens with host.start and host.follow, or with next when the
 * start happens asynchronously, and check both the screen reached and the alive account stored by
 * ManagerFactory. The static helpers are shared with AccountChecksTest, so changing their
 * behaviour changes both classes.
 */
package com.galtefen.watch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galtefen.watch.AppHost;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.app.AppStart;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.google.GoogleMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs (J1-J5, J34) from the login screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Shared with AccountChecksTest; both tests sign up and log in with this number and password.
     */
    static final String PHONE = "5550001234";
    static final String PWD = "secret1";

    AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost().area("1").startServices().waitConnected();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        // Fails the test if the view had no click listener to run.
        assertTrue(a.findViewById(id).performClick());
    }

    /** Text of the latest toast: the app's custom toasts carry it in progress_text. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // Falls back to the plain toast text when the toast has no custom view or the view lacks
        // progress_text.
        if (t.getView() != null && t.getView().findViewById(R.id.progress_text) != null) {
            return ((TextView) t.getView().findViewById(R.id.progress_text)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    Activity next(Activity from) {
        return next(host, from);
    }

    /**
     * Waits until a start is queued on either the activity or the application, since some screens
     * are started from the application context; peek leaves the start queued for follow, and
     * destroyFinished then tears down screens that finished on the way.
     */
    static Activity next(AppHost host, Activity from) {
        host.waitFor("a screen started from " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null || shadowOf(host.app).peekNextStartedActivity() != null);
        Activity to = host.follow(from);
        host.destroyFinished();
        return to;
    }

    Activity login(String phone, String pwd) {
        Activity login = host.start(LoginActivity.class);
        type(login, R.id.login_user_et, phone);
        type(login, R.id.login_passwd_et, pwd);
        click(login, R.id.login_login);
        return login;
    }

    /** An account registered earlier and logged out, as a user who comes back to the login screen. */
    void registered(String phone, String sn) {
        registered(host, phone, sn);
    }

    /**
     * Signs the phone up, optionally binds watch sn to it, sends command 0x32 and then waits until
     * the server no longer reports the phone as logged in.
     */
    static void registered(AppHost host, String phone, String sn) {
        host.signUp(phone, PWD);
        if (sn != null) {
            host.bind(sn, phone);
        }
        host.send(0x32, null, null);
        host.waitFor("logged out", () -> !host.server.isLoggedIn(phone));
    }

    @Test
    public void chooseRegion() {
        // Clearing the stored area list makes the area screen load it from the server.
        AppSP.setString(AppSP.KEY_GLOBAL_AREA, "");
        Activity login = host.start(LoginActivity.class);
        click(login, R.id.login_code);
        Activity area = host.follow(login);
        ListView list = area.findViewById(R.id.area_listview);
        host.waitFor("area list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("China", ((com.galtefen.watch.bean.AreaBean) list.getAdapter().getItem(0)).getTitle());
        // Cleared again so the wait below proves the refresh button fetched the list anew and
        // stored the server's exact JSON.
        AppSP.setString(AppSP.KEY_GLOBAL_AREA, "");
        click(area, R.id.title_more);
        host.waitFor("area list again", () -> host.server.getAreaJson().equals(AppSP.getString(AppSP.KEY_GLOBAL_AREA)));
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertTrue(area.isFinishing());
        // Robolectric does not hand a finished screen's result back on its own, so the area
        // screen's result intent is fed to the login screen here.
        shadowOf(login).receiveResult(area.getIntent(), Activity.RESULT_OK, shadowOf(area).getResultIntent());
        assertEquals("+86", ((TextView) login.findViewById(R.id.login_code)).getText().toString());
        // Picking China stores its code 86 both on the login button, with a plus sign, and under
        // SOCKET_MAIN_CODE.
        assertEquals("86", AppSP.getString("SOCKET_MAIN_CODE"));
        host.waitConnected();
    }

    @Test
    public void logIn() {
        registered(PHONE, null);
        Activity login = host.start(LoginActivity.class);
        Button bt = login.findViewById(R.id.login_login);
        type(login, R.id.login_user_et, PHONE);
        // With a phone and no password the login button stays disabled; any password enables it.
        assertFalse(bt.isEnabled());
        type(login, R.id.login_passwd_et, "wrong");
        assertTrue(bt.isEnabled());
        click(login, R.id.login_login);
        host.waitFor("error toast", () -> "Wrong password".equals(toast()));
        assertFalse(login.isFinishing());
        // After the error the progress dialog must be gone, not left over the screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(login, R.id.login_passwd_et, PWD);
        click(login, R.id.login_login);
        // An account with no watch bound lands on PrepareActivity.
        assertTrue(next(login) instanceof PrepareActivity);
        String token = ManagerFactory.getAccountManger().getAliveAccount().getToken();
        AppSP.setString("indicator", "indicator");
        // The token of this login is kept; after the splash the app must reach PrepareActivity
        // again and, once the server drops every connection, log in on its own with the same
        // token.
        Activity splash = host.start(AppStart.class);
        host.idleFor(4500);
        assertTrue(next(splash) instanceof PrepareActivity);
        host.server.disconnectAll();
        host.waitFor("auto login", () -> host.server.isLoggedIn(PHONE));
        assertEquals(token, ManagerFactory.getAccountManger().getAliveAccount().getToken());
    }

    @Test
    public void logInWithWatch() {
        registered(PHONE, "860000000000001");
        Activity login = login(PHONE, PWD);
        // With a watch bound, the same login lands on the main screen instead of PrepareActivity.
        assertTrue(next(login) instanceof GoogleMainActivity);
    }

    @Test
    public void register() {
        Activity login = host.start(LoginActivity.class);
        click(login, R.id.login_register);
        Activity reg = host.follow(login);
        type(reg, R.id.register_phone, PHONE);
        click(reg, R.id.register_get_code);
        host.waitFor("code sent", () -> host.server.getVerifyCode(PHONE) != null);
        type(reg, R.id.register_code, host.server.getVerifyCode(PHONE));
        type(reg, R.id.register_pwd, PWD);
        type(reg, R.id.register_pwd_again, PWD);
        click(reg, R.id.register_ok);
        assertTrue(next(reg) instanceof PrepareActivity);
        assertTrue(host.server.isLoggedIn(PHONE));
        assertEquals(PHONE, ManagerFactory.getAccountManger().getAliveAccount().getName());
    }

    @Test
    public void resetForgottenPassword() {
        registered(PHONE, null);
        Activity login = host.start(LoginActivity.class);
        click(login, R.id.login_foget);
        Activity f1 = host.follow(login);
        type(f1, R.id.validate_input_phone, PHONE);
        click(f1, R.id.validate_next);
        Activity f2 = next(f1);
        assertTrue(f2 instanceof ForgetPwd2Activity);
        Button again = f2.findViewById(R.id.reset_pwd_input_again);
        // The resend button is disabled while the countdown runs and enabled 61 seconds later.
        assertFalse(again.isEnabled());
        host.idleFor(61000);
        assertTrue(again.isEnabled());
        // The code is still the first one sent, since no resend was asked for.
        type(f2, R.id.reset_pwd_input_validcode, host.server.getVerifyCode(PHONE));
        type(f2, R.id.reset_pwd_input_password, "newpass");
        click(f2, R.id.reset_pwd_input_send);
        assertTrue(next(f2) instanceof PrepareActivity);
        assertEquals("newpass", ManagerFactory.getAccountManger().getAliveAccount().getPwd());
    }

    @Test
    public void changePassword() {
        host.signUp(PHONE, PWD).bind("860000000000001", PHONE);
        Activity main = host.start(GoogleMainActivity.class);
        click(main, R.id.navigation_mod_passwd);
        Activity mod = host.follow(main);
        type(mod, R.id.modify_pwd_old_et, PWD);
        type(mod, R.id.modify_pwd_new_et, "newpass");
        type(mod, R.id.modify_pwd_newnew_et, "newpass");
        click(mod, R.id.modify_password_send);
        // The screen finishes only after the server accepted the change, and the alive account
        // then stores the new password.
        host.waitFor("password changed", mod::isFinishing);
        assertEquals("newpass", ManagerFactory.getAccountManger().getAliveAccount().getPwd());
    }

    @Test
    public void logOut() {
        host.signUp(PHONE, PWD);
        Activity prepare = host.start(PrepareActivity.class);
        click(prepare, R.id.prepare_bind_exit);
        // Leaving from PrepareActivity logs out on the server and clears the alive account, so the
        // next splash leads to the login screen.
        assertTrue(next(prepare) instanceof LoginActivity);
        host.waitFor("logged out", () -> !host.server.isLoggedIn(PHONE));
        assertNull(ManagerFactory.getAccountManger().getAliveAccount());
        AppSP.setString("indicator", "indicator");
        Activity splash = host.start(AppStart.class);
        host.idleFor(4500);
        assertTrue(next(splash) instanceof LoginActivity);
    }
}
