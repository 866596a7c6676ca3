/*
 * Tests the database managers that ManagerFactory hands out, on a Robolectric runtime, by writing
 * rows through the managers or straight through model save() calls and reading them back through
 * the manager queries. Each test checks the keying rules a manager keeps: which writes update an
 * existing row and which add one, and that deletes and queries stay inside one watch id. The last
 * test checks that zero values overwrite stored non-zero ones.
 */
package com.galtefen.watch.database.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galtefen.watch.database.model.Account;
import com.galtefen.watch.database.model.AlarmInfo;
import com.galtefen.watch.database.model.ChatBean;
import com.galtefen.watch.database.model.ContactBean;
import com.galtefen.watch.database.model.WatchStatusBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManagersTest {

    @Test
    public void alarmAddedTwiceForOneItemUpdatesItsRowAndDeleteKeepsOtherWatches() {
        AlarmManager alarms = ManagerFactory.getAlarmManager();
        // The first two adds share watch 1 and item 7, so the second is expected to replace the
        // first row rather than add one; item 8 makes a second row on watch 1, and the last add
        // goes to watch 2.
        alarms.add(1, 7L, "07:00", "1,2,3", "school", 1);
        alarms.add(1, 7L, "07:30", "1,2,3,4,5", "school", 1);
        alarms.add(1, 8L, "20:00", "6", "sleep", 1);
        alarms.add(2, 7L, "09:00", "7", "other", 1);

        // Two rows, not three, proves the repeated watch and item pair was merged.
        List<AlarmInfo> first = alarms.query(1);
        assertEquals(2, first.size());
        // Row order from query is not assumed, so the item-7 row is picked by its item id.
        AlarmInfo item7 = first.get(0).getItemId() == 7L ? first.get(0) : first.get(1);
        assertEquals("07:30", item7.getClockTime());
        assertEquals("1,2,3,4,5", item7.getWeekDate());

        // delete takes a watch id; watch 2's row with the same item id 7 must survive it.
        alarms.delete(1);
        assertTrue(alarms.query(1).isEmpty());
        assertEquals("09:00", alarms.query(2).get(0).getClockTime());
    }

    @Test
    public void contactsAreFoundPerWatchAndClearedPerWatch() {
        contact(1, "u1", "Mum");
        contact(1, "u2", "Dad");
        contact(2, "u1", "Grandma");
        ContactManager contacts = ManagerFactory.getContactManager();

        // Contact id u1 exists on both watches, so this lookup only returns Grandma if it matches
        // on watch id and contact id together.
        assertEquals("Grandma", contacts.query(2, "u1").getNickName());
        assertEquals("Dad", contacts.query(1, "u2").getNickName());
        // u2 exists only on watch 1, so asking watch 2 for it gives null rather than another
        // watch's row.
        assertNull(contacts.query(2, "u2"));

        contacts.deleteAll(1);
        assertTrue(contacts.query(1).isEmpty());
        assertEquals(1, contacts.query(2).size());
    }

    @Test
    public void watchStatusKeepsOneRowPerWatchAndUpdatesOnlyWhatIsSet() {
        WatchStatusManager status = ManagerFactory.getWatchStatusManager();
        status.updateLocation(1, 1000L, "22.5", "114.0", "School", 2, 30);
        status.updateStatus(1, 80, 3, 0, 1);
        status.updateLocation(2, 1000L, "40.0", "-74.0", "Park", 1, 10);
        // A second location for watch 1 after a status update must overwrite the same row, not add
        // one.
        status.updateLocation(1, 2000L, "22.6", "114.1", "Home", 0, 50);
        status.updateStatus(1, 60, 2, 0, 0);

        WatchStatusBean one = status.query(1);
        // Location Home, written before the last status update, is still there, so updateStatus
        // leaves the location fields alone.
        assertEquals("Home", one.getLocation());
        assertEquals(2000L, one.getTime());
        assertEquals(0, one.getType());
        assertEquals(60, one.getPower());
        assertEquals(0, one.getPowerStatus());
        assertEquals("Park", status.query(2).getLocation());
        // A watch with no row at all gives null.
        assertNull(status.query(3));
    }

    @Test
    public void chatPagesAreNewestFirstAndDeleteKeepsOtherWatches() {
        // Twenty-five chats on watch 1 at times 1000 to 25000 ms, plus one on watch 2 that no
        // watch-1 query may return.
        for (int i = 1; i <= 25; i++) {
            chat(1, i, 1000L * i);
        }
        chat(2, 100, 99000L);
        ChatManager chats = ManagerFactory.getChatManager();

        List<ChatBean> page0 = chats.queryChatByWatchId(1, 0);
        // Pages hold 20 rows from the given offset, newest first: page 0 runs from 25000 down to
        // 6000, that is 25 minus 19 thousand.
        assertEquals(20, page0.size());
        assertEquals(Long.valueOf(25000L), page0.get(0).getChatTime());
        assertEquals(Long.valueOf(6000L), page0.get(19).getChatTime());
        // Offset 20 leaves the last five rows, ending at the oldest, 1000.
        List<ChatBean> page1 = chats.queryChatByWatchId(1, 20);
        assertEquals(5, page1.size());
        assertEquals(Long.valueOf(1000L), page1.get(4).getChatTime());

        // Only 24000 and 25000 come back, so queryNewChat keeps times strictly after 23000, newest
        // first.
        List<ChatBean> fresh = chats.queryNewChat(23000L, 1);
        assertEquals(2, fresh.size());
        assertEquals(Long.valueOf(25000L), fresh.get(0).getChatTime());

        // Marks the u1 chat on watch 1 at time 3000 as read; the lookup by that time checks the
        // flag was stored.
        chats.updateReadMarker(1, "u1", 3000L, true);
        assertTrue(chats.queryChatByChatTime(3000L).getIsRead());
        assertEquals(100L, chats.queryChatByItemId(100L).getItemId());

        chats.delete(1);
        assertTrue(chats.queryChatByWatchId(1, 0).isEmpty());
        assertEquals(1, chats.queryChatByWatchId(2, 0).size());
    }

    /**
     * Also checks that activating a second account leaves it, not the first, as the alive one.
     */
    @Test
    public void zeroValuesAreWrittenOverStoredOnes() {
        AccountManger accounts = ManagerFactory.getAccountManger();
        int first = account("mum"), second = account("dad");
        accounts.active(first);
        accounts.active(second);
        assertEquals(second, accounts.getAliveAccount().getId());

        AlarmManager alarms = ManagerFactory.getAlarmManager();
        alarms.add(1, 7L, "07:00", "1", "school", 1);
        // Same watch and item as the line before with status 0, which must replace the stored 1.
        alarms.add(1, 7L, "07:00", "1", "school", 0);
        assertEquals(0, alarms.query(1).get(0).getStatus());

        WatchStatusManager status = ManagerFactory.getWatchStatusManager();
        status.updateStatus(1, 80, 3, 0, 1);
        // Power and signal go from 80 and 3 to 0; the check is that a zero is stored, not skipped
        // as unset.
        status.updateStatus(1, 0, 0, 0, 1);
        assertEquals(0, status.query(1).getPower());
        assertEquals(Integer.valueOf(0), status.query(1).getSignal());
    }

    /**
     * Saves a bare account and returns the id the save assigned.
     */
    private static int account(String name) {
        Account a = new Account();
        a.setName(name);
        a.save();
        return a.getId();
    }

    private static void contact(int watchId, String id, String nick) {
        ContactBean c = new ContactBean();
        c.setWatchId(watchId);
        c.setContactId(id);
        c.setNickName(nick);
        c.setPhone("555" + id);
        c.save();
    }

    /**
     * Every chat is from user u1, which the read-marker check above relies on.
     */
    private static void chat(int watchId, long itemId, long time) {
        ChatBean c = new ChatBean();
        c.setWatchId(watchId);
        c.setItemId(itemId);
        c.setUserId("u1");
        c.setChatTime(time);
        c.setContent("hi " + itemId);
        c.save();
    }
}
