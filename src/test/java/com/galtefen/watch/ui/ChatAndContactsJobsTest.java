/*
 * Drives the chat, voice, contacts, baby friends and assistant screens against the loopback test
 * server under Robolectric. Each test signs up a fresh account and binds a watch, using a phone
 * and serial built from a static run counter. It then clicks views or sends touch events and
 * checks what reached the server and what the app stored through ManagerFactory. A 50 ms server
 * latency set in setUp gives the screens time to store a sent message before its answer. PhoneBook
 * gives the phone-book picker one contact, and small helpers find list rows, dialogs and sheet
 * items by their text.
 */
package com.galtefen.watch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galtefen.watch.AppHost;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.database.model.ChatBean;
import com.galtefen.watch.database.model.CustomizeBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.google.GoogleMainActivity;
import com.galtefen.po.record.AudioRecordButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatAndContactsJobsTest {
    /**
     * Shared by every test in the JVM, so each one gets its own PHONE and SN; the third run gets
     * 13800000003 and W103.
     */
    private static int run;
    private AppHost host;
    private String PHONE;
    private String SN;

    @Before
    public void setUp() {
        try {
            run++;
            PHONE = "1380000000" + run;
            SN = "W10" + run;
            // setUp declares no checked exception, so failures from AppHost are wrapped in an
            // AssertionError.
            host = new AppHost().area("1").startServices().waitConnected();
            // the chat screens store a sent message just after handing it to the socket
            host.server.setLatency(50);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Primary watch of the logged-in account; valid only after signUp and bind.
     */
    private int watchId() {
        return ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
    }

    private List<ChatBean> chats() {
        // The second argument is an offset: the offline test reads the rows from 0 and from 20 and
        // adds the counts.
        return ManagerFactory.getChatManager().queryChatByWatchId(watchId(), 0);
    }

    @Test
    public void chatTextSentAndPushArrives() throws Exception {
        host.signUp(PHONE, "123456").bind(SN, PHONE);
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class).setup();
        ChatActivity chat = screen.get();
        // Switches to text input; sending with an empty box only shows the chat_content_null
        // toast.
        chat.findViewById(R.id.chat_keyboard).performClick();
        chat.findViewById(R.id.chat_send).performClick();
        assertEquals(chat.getString(R.string.chat_content_null), ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.chat_input)).setText("hello");
        chat.findViewById(R.id.chat_send).performClick();
        host.waitFor("text at the stand-in", () -> host.server.getChats(SN).size() == 1);
        assertEquals("hello", host.server.getChats(SN).get(0).getContent());
        // Status 3 is the value the chat and assistant tests wait for once the server has the
        // message.
        host.waitFor("marked sent", () -> chats().size() == 1 && chats().get(0).getSentStatus() == 3);
        Thread.sleep(1000); // a push is listed when it is newer (in seconds) than the last row
        // A text push from the watch; it is expected at adapter position 2, with the count
        // reaching 3.
        host.server.watchChat(SN, "hi mum", null);
        ListView lv = chat.findViewById(R.id.chat_lv);
        host.waitFor("push listed", () -> lv.getAdapter().getCount() == 3);
        String watchName = ManagerFactory.getWatchManager().queryWatchInfoById(watchId()).getNickName();
        // A watch push is labelled with the watch's nickname followed by the baby string.
        assertEquals(watchName + chat.getString(R.string.baby), ((TextView) lv.getAdapter().getView(2, null, lv)
                .findViewById(R.id.chat_tv_name)).getText().toString());
        // Leaving and destroying the chat screen means the next push reaches the main screen,
        // which shows the red dot.
        chat.findViewById(R.id.title_back).performClick();
        screen.pause().stop().destroy();
        AppConstant.isUnreadChat = false; // left set by an earlier test in this process
        GoogleMainActivity main = host.start(GoogleMainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.home_wechat_reddot).getVisibility());
        host.server.watchChat(SN, "again", null);
        host.waitFor("red dot", () -> main.findViewById(R.id.home_wechat_reddot).getVisibility() == View.VISIBLE);
    }

    @Test
    public void chatVoiceRecordedSentAndPlayed() throws Exception {
        host.signUp(PHONE, "123456").bind(SN, PHONE);
        ChatActivity chat = host.start(ChatActivity.class);
        AudioRecordButton record = chat.findViewById(R.id.chat_record);
        // Uses the current uptime so the button measures how long it is held from now.
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The recording path is read by reflection so a valid AMR file can be written there before
        // release.
        java.lang.reflect.Field f = AudioRecordButton.class.getDeclaredField("mFilePath");
        f.setAccessible(true);
        // 100 frames at AMR's 20 ms each make 2 s, the duration the stored row must show.
        writeAmr((String) f.get(record), 100);
        // Held for over a second; with the file written this is kept as a real recording.
        Thread.sleep(1100);
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        host.waitFor("voice at the stand-in", () -> host.server.getChats(SN).size() == 1);
        // 100 frames of 32 bytes plus the 6-byte header make 3206 bytes, well over 600.
        assertTrue(host.server.getChats(SN).get(0).getVoice().size() > 600);
        host.waitFor("marked sent", () -> chats().size() == 1 && chats().get(0).getSentStatus() == 3);
        assertEquals(2, chats().get(0).getAudioDuration());
        File amr = File.createTempFile("voice", ".amr");
        // 150 frames make 3 s, matching the duration 3 asserted for the incoming voice.
        writeAmr(amr.getPath(), 150);
        // Waits a second so the push is newer, in seconds, than the last row.
        Thread.sleep(1000);
        host.server.watchChat(SN, null, java.nio.file.Files.readAllBytes(amr.toPath()));
        ListView lv = chat.findViewById(R.id.chat_lv);
        host.waitFor("voice listed", () -> lv.getAdapter().getCount() == 3);
        // The first row of the query is the incoming voice: direction 1, unread, 3 s long.
        ChatBean in = chats().get(0);
        assertEquals(1, (int) in.getDirection());
        assertFalse(in.getIsRead());
        assertEquals(3, in.getAudioDuration());
        String path = ((ChatBean) lv.getAdapter().getItem(2)).getAudioPath();
        // Gives the downloaded file 3000 ms of media so ShadowMediaPlayer can play it when the row
        // is clicked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        lv.getAdapter().getView(2, null, lv).findViewById(R.id.chat_ll_content).performClick();
        host.idle();
        // Play status 2 is set once playback starts, and the row is marked read in the database.
        assertEquals(2, ((ChatBean) lv.getAdapter().getItem(2)).getPlayStatus());
        assertTrue(ManagerFactory.getChatManager().queryChatByItemId(in.getItemId()).getIsRead());
    }

    @Test
    public void offlineChatsAndAnswersFetchedPageByPageAfterLogin() {
        AppConstant.isChatLock = AppConstant.isCustomizeLock = false; // left set by an earlier test in this process
        host.signUp(PHONE, "123456").bind(SN, PHONE);
        GoogleMainActivity main = host.start(GoogleMainActivity.class);
        // While the account is disconnected, 30 chats and 15 assistant replies pile up on the
        // server for the app to fetch once it logs in again.
        host.server.disconnect(PHONE);
        for (int i = 0; i < 30; i++) {
            host.server.watchChat(SN, "offline " + i, null);
        }
        for (int i = 0; i < 15; i++) {
            host.server.assistantReply(PHONE, "answer " + i);
        }
        host.waitFor("red dots", () -> main.findViewById(R.id.home_wechat_reddot).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.navigation_customize_dot).getVisibility() == View.VISIBLE);
        // Offsets 0 and 20 together must hold all 30 rows, for example 20 plus 10.
        host.waitFor("every page stored", () -> 30 == ManagerFactory.getChatManager().queryChatByWatchId(watchId(), 0).size()
                + ManagerFactory.getChatManager().queryChatByWatchId(watchId(), 20).size());
    }

    @Test
    public void secondFailedRecordingWithinTwoMinutesAsksForPermission() throws Exception {
        host.signUp(PHONE, "123456").bind(SN, PHONE);
        // A last failure 200 s ago is beyond two minutes, so the first failure below shows no
        // dialog and the second one does.
        AppSP.setLong("LAST_FAIL_TIME", System.currentTimeMillis() - 200000);
        ChatActivity chat = host.start(ChatActivity.class);
        AudioRecordButton record = chat.findViewById(R.id.chat_record);
        // No audio is written, so holding for 1.1 s ends in a failed recording.
        failedRecording(record);
        assertNull(noAuthorityDialog(chat));
        failedRecording(record);
        android.app.Dialog d = noAuthorityDialog(chat);
        assertTrue(d.isShowing());
        // The positive button sends the user to the system settings.
        d.findViewById(R.id.btn_pos).performClick();
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(chat).getNextStartedActivity().getAction());
        // Failed recordings store no chat row.
        assertTrue(chats().isEmpty());
    }

    @Test
    public void recordingTimeTurnsOrangeAgainAfterTheDialogWasClosedWithBack() throws Exception {
        host.signUp(PHONE, "123456").bind(SN, PHONE);
        ChatActivity chat = host.start(ChatActivity.class);
        AudioRecordButton record = chat.findViewById(R.id.chat_record);
        // Colour expected on the recording time label after six seconds of holding.
        int orange = chat.getResources().getColor(R.color.fontcolor_ff5400);
        // Two rounds: the second checks that the time turns orange again after the first dialog
        // was closed with Back.
        for (int i = 0; i < 2; i++) {
            record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            host.idleFor(6000);
            assertEquals(orange, ((TextView) dialog.findViewById(R.id.record_dialog_time)).getCurrentTextColor());
            dialog.onBackPressed();
            record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
            // Lets the released recording finish before the next press.
            host.idleFor(1500);
        }
    }

    @Test
    public void contactsListedAddedEditedAndDeletedBySwipe() {
        host.signUp(PHONE, "123456").bind(SN, PHONE);
        // The server reports the watch's phone number; the contacts screen reads it from the
        // database, so the test waits until it is stored.
        host.server.reportWatchPhone(SN, "15500001111");
        host.waitFor("watch phone", () -> "15500001111".equals(ManagerFactory.getManager().getWatchInfo().getPhone()));
        ContactActivity contacts = host.start(ContactActivity.class);
        assertEquals("15500001111", ((TextView) contacts.findViewById(R.id.contact_watch_num)).getText().toString());
        ListView lv = contacts.findViewById(R.id.contact_lv);
        // The list starts with a single entry, the account's own.
        host.waitFor("own entry listed", () -> lv.getAdapter().getCount() == 1);
        // title_more opens the add screen, and follow starts it as the system would.
        contacts.findViewById(R.id.title_more).performClick();
        ContactEditActivity add = (ContactEditActivity) host.follow(contacts);
        ((EditText) add.findViewById(R.id.contact_edit_name)).setText("Grandpa");
        ((EditText) add.findViewById(R.id.contact_edit_phone)).setText("13911112222");
        add.findViewById(R.id.title_edit).performClick();
        host.waitFor("added and listed", () -> lv.getAdapter().getCount() == 2);
        // The add screen finishes after the server has added the contact.
        assertTrue(add.isFinishing());
        int row = rowOf(lv, "Grandpa");
        // contact_item_next opens the person screen, and its title_edit opens the edit screen with
        // the phone filled in.
        lv.getAdapter().getView(row, null, lv).findViewById(R.id.contact_item_next).performClick();
        ContactPersonActivity person = (ContactPersonActivity) host.follow(contacts);
        person.findViewById(R.id.title_edit).performClick();
        ContactEditActivity edit = (ContactEditActivity) host.follow(person);
        assertEquals("13911112222", ((EditText) edit.findViewById(R.id.contact_edit_phone)).getText().toString());
        ((EditText) edit.findViewById(R.id.contact_edit_name)).setText("Grandad");
        edit.findViewById(R.id.title_edit).performClick();
        // Index 1 on the server is the added contact; index 0 is the own entry.
        host.waitFor("renamed at the stand-in", () -> host.server.getContacts(SN).get(1).getNickName().equals("Grandad"));
        host.waitFor("renamed in the list", () -> rowOf(lv, "Grandad") >= 0);
        // contact_item_right is the swipe-revealed delete button; clicking it deletes at the
        // server and in the list.
        lv.getAdapter().getView(rowOf(lv, "Grandad"), null, lv).findViewById(R.id.contact_item_right).performClick();
        host.waitFor("deleted", () -> lv.getAdapter().getCount() == 1);
        assertEquals(1, host.server.getContacts(SN).size());
    }

    @Test
    public void contactSaveChecksAndAdminToggle() {
        host.signUp(PHONE, "123456").bind(SN, PHONE);
        ContactActivity contacts = host.start(ContactActivity.class);
        contacts.findViewById(R.id.title_more).performClick();
        ContactEditActivity add = (ContactEditActivity) host.follow(contacts);
        // The admin toggle group is shown when adding a new contact.
        assertEquals(View.VISIBLE, add.findViewById(R.id.contact_edit_auth_group).getVisibility());
        EditText name = add.findViewById(R.id.contact_edit_name);
        EditText phone = add.findViewById(R.id.contact_edit_phone);
        // Empty name gives hint1; 11 letters gives hint3; 10 letters passes the name check, and
        // the still empty phone gives hint2.
        add.findViewById(R.id.title_edit).performClick();
        assertEquals(add.getString(R.string.contact_edit_hint1), ShadowToast.getTextOfLatestToast());
        name.setText("Abcdefghijk");
        add.findViewById(R.id.title_edit).performClick();
        assertEquals(add.getString(R.string.contact_edit_hint3), ShadowToast.getTextOfLatestToast());
        name.setText("Abcdefghij");
        add.findViewById(R.id.title_edit).performClick();
        assertEquals(add.getString(R.string.contact_edit_hint2), ShadowToast.getTextOfLatestToast());
        phone.setText("13911112222");
        ((android.widget.ToggleButton) add.findViewById(R.id.contact_edit_auth)).setChecked(true);
        add.findViewById(R.id.title_edit).performClick();
        host.waitFor("added", () -> host.server.getContacts(SN).size() == 2);
        assertEquals("Abcdefghij", host.server.getContacts(SN).get(1).getNickName());
        assertEquals(1, host.server.getContacts(SN).get(1).getAuthority());
        // Opens the edit screen for the account's own profile, where the admin toggle group must
        // be hidden.
        android.content.Intent own = new android.content.Intent(host.app, ContactEditActivity.class)
                .putExtra("INTENT_KEY_CONTACT_CMD", 2)
                .putExtra("INTENT_KEY_CONTACT_PERSONID", ManagerFactory.getManager().queryUserIdProfile());
        ContactEditActivity self = Robolectric.buildActivity(ContactEditActivity.class, own).setup().get();
        assertEquals(View.GONE, self.findViewById(R.id.contact_edit_auth_group).getVisibility());
    }

    @Test
    public void babyFriendsListedAndDeletedByLongPress() {
        host.signUp(PHONE, "123456").bind(SN, PHONE);
        // A second watch is made and added as the bound watch's friend.
        host.server.addWatch("F" + SN);
        host.server.addFriend(SN, "F" + SN);
        BabyFriendActivity friends = host.start(BabyFriendActivity.class);
        ListView lv = friends.findViewById(R.id.baby_firend_lv);
        host.waitFor("friend listed", () -> lv.getAdapter().getCount() == 1);
        // The long-press listener is called directly; the confirm dialog's positive button then
        // deletes at the server and in the database.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(0, null, lv), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        host.waitFor("friend deleted", () -> lv.getAdapter().getCount() == 0);
        assertTrue(host.server.getFriends(SN).isEmpty());
        assertTrue(ManagerFactory.getBabyFriendManager().queryAll(watchId()).isEmpty());
    }

    @Test
    public void assistantChatAndFloatingBubble() throws Exception {
        host.signUp(PHONE, "123456").bind(SN, PHONE);
        GoogleMainActivity main = host.start(GoogleMainActivity.class);
        CustomizeActivity chat = host.start(CustomizeActivity.class);
        // An empty send shows customize_content_empty in a custom toast view.
        chat.findViewById(R.id.customize_send).performClick();
        assertEquals(chat.getString(R.string.customize_content_empty),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.progress_text)).getText().toString());
        ((EditText) chat.findViewById(R.id.customize_input)).setText("where is my order");
        chat.findViewById(R.id.customize_send).performClick();
        host.waitFor("sent", () -> host.server.getAssistantMessages(PHONE).contains("where is my order"));
        ListView lv = chat.findViewById(R.id.customize_lv);
        host.waitFor("marked sent", () -> ((CustomizeBean) lv.getAdapter().getItem(1)).getStatus() == 3);
        // Waits a second so the reply is newer, in seconds, than the sent message.
        Thread.sleep(1000);
        host.server.assistantReply(PHONE, "on its way");
        host.waitFor("reply listed", () -> lv.getAdapter().getCount() == 3);
        assertEquals("on its way", ((CustomizeBean) lv.getAdapter().getItem(2)).getContent());
        // The sheet items switch the bubble on and off; both the stored IS_SHOW_FLOATVIEW flag and
        // the application's showing state follow.
        sheetItem(chat, R.string.customize_show_float_view).performClick();
        host.idle();
        assertTrue(AppSP.get("IS_SHOW_FLOATVIEW"));
        assertTrue(((com.galtefen.watch.app.AppContext) host.app).getIsFloatViewShowing());
        sheetItem(chat, R.string.customize_close_float_view).performClick();
        host.idle();
        assertFalse(AppSP.get("IS_SHOW_FLOATVIEW"));
        assertFalse(((com.galtefen.watch.app.AppContext) host.app).getIsFloatViewShowing());
    }

    private static View sheetItem(CustomizeActivity chat, int text) {
        // Each call opens the sheet anew and returns the first view with exactly this text; if
        // none is found, get(0) throws.
        chat.findViewById(R.id.title_more).performClick();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, chat.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void phoneBookPickerFillsNameAndPhone() {
        host.signUp(PHONE, "123456").bind(SN, PHONE);
        // Registers PhoneBook under the contacts authority and grants READ_CONTACTS, so the picker
        // can query it.
        Robolectric.setupContentProvider(PhoneBook.class, android.provider.ContactsContract.AUTHORITY);
        shadowOf(host.app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        ContactEditActivity add = host.start(ContactEditActivity.class);
        add.findViewById(R.id.contact_edit_phone_add).performClick();
        // The request intent is peeked and kept, so the picker's result can be delivered against
        // it later.
        android.content.Intent asked = shadowOf(add).peekNextStartedActivityForResult().intent;
        com.allero.sdk.contact.ContactsActivity picker = (com.allero.sdk.contact.ContactsActivity) host.follow(add);
        ListView lv = picker.findViewById(R.id.contacts_pick_lv);
        assertEquals(1, lv.getAdapter().getCount());
        lv.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        // Delivers the picker's result to the add screen by hand, as the system would on return.
        shadowOf(add).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Aunt May", ((EditText) add.findViewById(R.id.contact_edit_name)).getText().toString());
        // The stored number 139 5555-6666 comes back as 13955556666, without space or dash.
        assertEquals("13955556666", ((EditText) add.findViewById(R.id.contact_edit_phone)).getText().toString());
    }

    /** The device's phone book. */
    public static class PhoneBook extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // addRow needs exactly one value for each projected column, so the picker's projection
            // must ask for two columns, name first.
            android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
            c.addRow(new Object[] {"Aunt May", "139 5555-6666"});
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Linear search by nickname; -1 when absent, which the waits treat as not yet listed.
     */
    private static int rowOf(ListView lv, String nick) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (nick.equals(((com.galtefen.watch.database.model.ContactBean) lv.getAdapter().getItem(i)).getNickName())) {
                return i;
            }
        }
        return -1;
    }

    private void failedRecording(AudioRecordButton record) throws Exception {
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Held for 1.1 s with no audio written, so the recording fails.
        Thread.sleep(1100);
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        host.idle();
    }

    private static android.app.Dialog noAuthorityDialog(ChatActivity chat) {
        // Finds a shown dialog whose txt_msg is the chat_no_authority text; null if none.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            android.widget.TextView msg = d.findViewById(R.id.txt_msg);
            if (msg != null && chat.getString(R.string.chat_no_authority).equals(msg.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    /**
     * Writes the AMR header and then frames of 32 bytes each, one header byte and 31 zeros; 100
     * frames make 3206 bytes.
     */
    private static void writeAmr(String path, int frames) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
            for (int i = 0; i < frames; i++) {
                out.write(0x3c);
                out.write(new byte[31]);
            }
        }
    }
}
