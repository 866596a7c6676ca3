/*
 * Robolectric tests of the input checks on binding and watch screens. The tests check that an
 * empty code starts nothing and that BindStep2 finishes without a serial. They also check the
 * order in which BindStep2 rejects its fields, how the profile's authority value picks the unbind
 * text and the edit button, and that the watch number must be seven characters long. Each test
 * gets a freshly connected AppHost, which is stopped afterwards.
 */
package com.galtefen.watch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtefen.watch.AppHost;
import com.galtefen.watch.database.model.Account;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.babyinfo.BabyInfoActivity;
import com.galtefen.watch.ui.watchinfo.WatchInfoActivity;
import com.galtefen.watch.ui.watchinfo.WatchNumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WatchBindingChecksTest {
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
     * Reads the latest toast; this throws if no toast has been shown yet.
     */
    private String toast() {
        return ShadowToast.getTextOfLatestToast().toString();
    }

    @Test
    public void bindInputsCheckedInOrder() {
        host.signUp("5550101", "pw");
        host.server.addWatch("W800");
        Activity input = host.start(InputActivity.class);
        // The code field is left empty, so after a second of idling no screen must have been
        // started.
        input.findViewById(R.id.babyguard_set_ok).performClick();
        host.idleFor(1000);
        assertNull(shadowOf(input).getNextStartedActivity());

        // Without the INTENT_KEY_BIND_SN extra the screen finishes at once.
        assertTrue(Robolectric.buildActivity(BindStep2Activity.class).setup().get().isFinishing());
        Intent it = new Intent(host.app, BindStep2Activity.class).putExtra("INTENT_KEY_BIND_SN", "W800");
        Activity step2 = Robolectric.buildActivity(BindStep2Activity.class, it).setup().get();
        TextView relation = step2.findViewById(R.id.contact_edit_releation);
        EditText phone = step2.findViewById(R.id.contact_edit_phone);
        // The phone field is filled in advance with the signed-up number, and the relation starts
        // as uncle.
        assertEquals("5550101", phone.getText().toString());
        assertEquals(step2.getString(R.string.releation_uncle), relation.getText().toString());
        View save = step2.findViewById(R.id.title_edit);
        // The phone is emptied and the name is left blank, yet the first error is about the name,
        // which shows that the name is checked first.
        phone.setText("");
        save.performClick();
        assertEquals(step2.getString(R.string.bindstep2_nickerror), toast());
        ((EditText) step2.findViewById(R.id.contact_edit_name)).setText("Tom");
        relation.setText(""); // the picker always returns one; the check stays
        save.performClick();
        assertEquals(step2.getString(R.string.bindstep2_releationerror), toast());
        // With the name and relation valid, the still-empty phone gives the third error.
        relation.setText(R.string.releation_uncle);
        save.performClick();
        assertEquals(step2.getString(R.string.bindstep2_phoneerror), toast());
        host.idleFor(1000);
        // None of the failed saves reached the server, so no watch is bound.
        assertTrue(host.server.getBoundWatches("5550101").isEmpty());
        ((BindStep2Activity) step2).onCompleted("{\"status\":0,\"msg\":\"file too big\"}"); // the uploader's answer
        // The toast is posted, so the looper must run before it can be read.
        host.idle();
        assertEquals("file too big", toast());
    }

    @Test
    public void authorityChoosesButtonsAndWarning() {
        host.signUp("5550102", "pw").bind("W801", "5550102");
        Account account = ManagerFactory.getAccountManger().getAliveAccount();
        // With 1 as the second argument, the unbind dialog shows the normal text and the baby info
        // edit button is visible; with 0 the button is gone.
        ManagerFactory.getProfileManager().update(account.getId(), 1, "W801", "0");
        Activity info = host.start(WatchInfoActivity.class);
        info.findViewById(R.id.title_edit).performClick();
        assertEquals(info.getString(R.string.cancel_bindwatch_normal),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
        assertEquals(View.VISIBLE, host.start(BabyInfoActivity.class).findViewById(R.id.title_edit).getVisibility());
        ManagerFactory.getProfileManager().update(account.getId(), 0, "W801", "0");
        assertEquals(View.GONE, host.start(BabyInfoActivity.class).findViewById(R.id.title_edit).getVisibility());
    }

    @Test
    public void watchNumberNeedsSevenCharacters() {
        host.signUp("5550103", "pw").bind("W802", "5550103");
        Activity num = host.start(WatchNumActivity.class);
        // The refresh button is hidden here, before any number has been saved.
        assertEquals(View.GONE, num.findViewById(R.id.watch_num_refresh).getVisibility());
        EditText et = num.findViewById(R.id.watch_num_et);
        View confirm = num.findViewById(R.id.watch_num_confirm);
        assertFalse(confirm.isEnabled());
        // Six characters keep the confirm button disabled, and the seventh enables it.
        et.setText("123456");
        assertFalse(confirm.isEnabled());
        et.setText("1234567");
        assertTrue(confirm.isEnabled());
    }
}
