/*
 * Drives the account screens through their input checks and failure paths, on a Robolectric
 * runtime connected to the test server in host.server. Each test starts from a connected AppHost,
 * reuses the static helpers of AccountJobsTest to type, click, read toasts and follow screen
 * starts, and then checks that bad input is refused on the screen or rejected by the server. After
 * each refusal the screen must stay open and no account or login state may change. AppHost is
 * stopped after every test, so no state is carried between them.
 */
package com.galtefen.watch.ui;

import static com.galtefen.watch.ui.AccountJobsTest.PHONE;
import static com.galtefen.watch.ui.AccountJobsTest.PWD;
import static com.galtefen.watch.ui.AccountJobsTest.click;
import static com.galtefen.watch.ui.AccountJobsTest.next;
import static com.galtefen.watch.ui.AccountJobsTest.registered;
import static com.galtefen.watch.ui.AccountJobsTest.toast;
import static com.galtefen.watch.ui.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.galtefen.watch.AppHost;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.bean.AreaBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.google.GoogleMainActivity;
import com.allero.sdk.contact.SideBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The checks and error paths of the account jobs (JOBS.md J1-J5, J34). */
@RunWith(RobolectricTestRunner.class)
public class AccountChecksTest {
    AppHost host;

    @Before
    public void setUp() throws Exception {
        // waitConnected blocks setUp until the app's connection is up, so every test starts
        // online.
        host = new AppHost().area("1").startServices().waitConnected();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void areaListSortedSideBarAndNoNetwork() {
        // The server's area list is stored back in reverse order, so the sorted first entry can
        // only come from the area screen sorting it itself.
        JsonArray served = JsonParser.parseString(host.server.getAreaJson()).getAsJsonArray();
        JsonArray reversed = new JsonArray();
        for (int i = served.size() - 1; i >= 0; i--) {
            reversed.add(served.get(i));
        }
        AppSP.setString(AppSP.KEY_GLOBAL_AREA, reversed.toString());
        Activity area = host.start(AreaActivity.class);
        ListView list = area.findViewById(R.id.area_listview);
        assertEquals("China", ((AreaBean) list.getAdapter().getItem(0)).getTitle());
        assertEquals("U", ((AreaBean) list.getAdapter().getItem(1)).getSortLetters());
        SideBar bar = area.findViewById(R.id.area_sidrbar);
        // Touch height for the middle of the 21st of 27 equal slices of the bar's padded height
        // (index 20, hence 20.5); the test expects this to select list position 1, the entry
        // sorted under U.
        float y = bar.getPaddingTop() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) * 20.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        host.idle();
        assertEquals(1, list.getSelectedItemPosition());
        // With no active network, the refresh button must show the no-network toast and leave the
        // two loaded entries in place.
        shadowOf((ConnectivityManager) area.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(area, R.id.title_more);
        assertEquals(area.getString(R.string.no_network), toast());
        assertEquals(2, list.getCount());
    }

    @Test
    public void loginHistoryAndDoubleBack() {
        // The account must exist and be logged out, so the login screen has one history entry for
        // it.
        registered(host, PHONE, null);
        Activity login = host.start(LoginActivity.class);
        click(login, R.id.login_input_pull);
        // The history dropdown is a popup window, so its list is found through the latest popup of
        // the application rather than the activity.
        ListView history = shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.login_lv);
        history.performItemClick(null, 0, 0);
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.login_user_et)).getText().toString());
        assertEquals(PWD, ((EditText) login.findViewById(R.id.login_passwd_et)).getText().toString());
        assertTrue(login.findViewById(R.id.login_login).isEnabled());
        // The first back press only warns with the exit toast; the second, sent straight after,
        // finishes the screen.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(login.getString(R.string.app_exit), toast());
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerChecks() {
        registered(host, "5550009999", null);
        Activity reg = host.start(Register1Activity.class);
        Button getCode = reg.findViewById(R.id.register_get_code);
        // A six-digit number is too short, so the get-code button stays disabled.
        type(reg, R.id.register_phone, "555000");
        assertFalse(getCode.isEnabled());
        type(reg, R.id.register_phone, "5550009999");
        click(reg, R.id.register_get_code);
        // 5550009999 was registered just above, so asking for a code must fail on the server side.
        host.waitFor("already registered", () -> "This phone number is already registered".equals(toast()));
        type(reg, R.id.register_phone, PHONE);
        click(reg, R.id.register_get_code);
        host.waitFor("code sent", () -> host.server.getVerifyCode(PHONE) != null);
        // Types whichever of the two codes differs from the one the server sent, so the code is
        // always wrong.
        type(reg, R.id.register_code, "000000".equals(host.server.getVerifyCode(PHONE)) ? "111111" : "000000");
        type(reg, R.id.register_pwd, PWD);
        // Mismatching passwords are caught on the screen before any server call.
        type(reg, R.id.register_pwd_again, "other");
        click(reg, R.id.register_ok);
        assertEquals(reg.getString(R.string.register_pwd_differ), toast());
        type(reg, R.id.register_pwd_again, PWD);
        click(reg, R.id.register_ok);
        host.waitFor("wrong code", () -> "Wrong verification code".equals(toast()));
        assertFalse(host.server.hasAccount(PHONE));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void forgottenPasswordChecks() {
        registered(host, PHONE, null);
        Activity f1 = host.start(ForgetPwd1Activity.class);
        // Too short a number leaves the next button disabled.
        type(f1, R.id.validate_input_phone, "555000");
        assertFalse(f1.findViewById(R.id.validate_next).isEnabled());
        // A well-formed number that was never registered is rejected by the server and the screen
        // stays open.
        type(f1, R.id.validate_input_phone, "5550007777");
        click(f1, R.id.validate_next);
        host.waitFor("unknown phone", () -> "This phone number is not registered".equals(toast()));
        assertFalse(f1.isFinishing());
        type(f1, R.id.validate_input_phone, PHONE);
        click(f1, R.id.validate_next);
        Activity f2 = next(host, f1);
        String first = host.server.getVerifyCode(PHONE);
        Button reset = f2.findViewById(R.id.reset_pwd_input_send);
        Button again = f2.findViewById(R.id.reset_pwd_input_again);
        type(f2, R.id.reset_pwd_input_password, "newpass");
        // A new password alone, with no code typed, is not enough to enable the reset button.
        assertFalse(reset.isEnabled());
        // Advancing the clock 61 seconds runs the resend countdown out, so the resend button shows
        // its resend text.
        host.idleFor(61000);
        assertEquals(f2.getString(R.string.verify_resend_msg), again.getText().toString());
        click(f2, R.id.reset_pwd_input_again);
        host.waitFor("code sent again", () -> !first.equals(host.server.getVerifyCode(PHONE)));
        // After the resend the countdown restarts from 60s.
        host.waitFor("countdown again", () -> again.getText().toString().equals("60s"));
        // The first code has been replaced by the resend, so sending it must fail and leave the
        // account logged out.
        type(f2, R.id.reset_pwd_input_validcode, first);
        assertTrue(reset.isEnabled());
        click(f2, R.id.reset_pwd_input_send);
        host.waitFor("wrong code", () -> "Wrong verification code".equals(toast()));
        assertFalse(host.server.isLoggedIn(PHONE));
        assertFalse(f2.isFinishing());
    }

    @Test
    public void changePasswordChecks() {
        host.signUp(PHONE, PWD);
        Activity mod = host.start(ModifyPasswordActivity.class);
        int[] hints = {R.string.modify_pwd_hint1, R.string.modify_pwd_hint2, R.string.modify_pwd_hint3, R.string.modify_pwd_hint4};
        // Each row leaves one field empty, or, in the last row, gives a confirmation that differs,
        // and must produce the hint at the same index; hints are read as plain toast text, not
        // through toast().
        String[][] inputs = {{"", "a", "a"}, {"x", "", "a"}, {"x", "a", ""}, {"x", "a", "b"}};
        for (int i = 0; i < hints.length; i++) {
            type(mod, R.id.modify_pwd_old_et, inputs[i][0]);
            type(mod, R.id.modify_pwd_new_et, inputs[i][1]);
            type(mod, R.id.modify_pwd_newnew_et, inputs[i][2]);
            click(mod, R.id.modify_password_send);
            assertEquals(mod.getString(hints[i]), ShadowToast.getTextOfLatestToast());
        }
        type(mod, R.id.modify_pwd_old_et, "notmine");
        // The new-password field keeps "a" from the last loop pass, so new and confirmation match
        // and only the old password is wrong.
        type(mod, R.id.modify_pwd_newnew_et, "a");
        click(mod, R.id.modify_password_send);
        host.waitFor("wrong old password", () -> "Wrong password".equals(toast()));
        assertFalse(mod.isFinishing());
        // The stored password of the alive account is unchanged after the server refused.
        assertEquals(PWD, ManagerFactory.getAccountManger().getAliveAccount().getPwd());
    }

    @Test
    public void logOutFromDrawerAndSettings() {
        host.signUp(PHONE, PWD).bind("860000000000001", PHONE);
        Activity main = host.start(GoogleMainActivity.class);
        click(main, R.id.navigation_exit);
        // Leaving from the drawer must open the login screen, log the phone out on the server and
        // clear the alive account.
        Activity login = next(host, main);
        assertTrue(login instanceof LoginActivity);
        host.waitFor("logged out", () -> !host.server.isLoggedIn(PHONE));
        assertNull(ManagerFactory.getAccountManger().getAliveAccount());
        host.signUp("5550002222", PWD);
        // next waits for and follows the screen the login screen starts after the second sign-up,
        // then destroys finished screens, before the settings screen is tried.
        next(host, login);
        Activity set = host.start(AppSetActivity.class);
        click(set, R.id.appset_exit);
        assertTrue(next(host, set) instanceof LoginActivity);
        host.waitFor("logged out", () -> !host.server.isLoggedIn("5550002222"));
        assertNull(ManagerFactory.getAccountManger().getAliveAccount());
    }
}
