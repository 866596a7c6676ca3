/*
 * Stores and reads chat messages per watch through LitePal's DataSupport, keyed by watch id, user
 * id and either a server item id or the message's chat time. The first add upserts on the
 * (watchId, userId, itemId) triple, while the shorter add always inserts. Later calls find a
 * message again by its chat time to change its read flag or send status, or, through update, to
 * attach an item id and a new time. The paged query takes a row id such as the one query(watchId)
 * returns as an upper bound, which leaves out rows with higher ids.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.Chat;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ChatMessageManager {
    public void add(int watchId, String userId, long itemId, boolean read, int status, String content, String audioPath, int audioDuration, long chatTime, int direction, int msgType) {
        // Looks for an existing row with the same watch, user and item id; the numeric keys are
        // bound as strings because LitePal's where arguments are strings.
        List<Chat> items = DataSupport.where("watchId=? and userId=? and itemId=?", String.valueOf(watchId), userId, String.valueOf(itemId)).find(Chat.class);
        Chat item = new Chat();
        item.setWatchId(watchId);

        item.setUserId(userId);
        item.setItemId(itemId);
        item.setRead(read);
        item.setStatus(status);
        item.setContent(content);
        item.setAudioPath(audioPath);
        item.setAudioDuration(audioDuration);
        item.setChatTime(chatTime);
        item.setDirection(direction);
        item.setMessageType(msgType);
        // A match is updated in place by its row id, so a second delivery of the same item
        // rewrites the first matching row instead of adding a duplicate. LitePal's update skips
        // fields still at their Java default (false, 0, null), so read=false or status 0 leaves
        // the stored value as it was.
        if (items != null && items.size() > 0) {
            int id = items.get(0).getId();
            item.update(id);
        } else {
            item.save();
        }
    }


    public void delete(int watchId) {
        DataSupport.deleteAll(Chat.class, "watchId=?", String.valueOf(watchId));
    }

    /**
     * Returns the id of the last row in the list LitePal returns for the watch, or 0 when the
     * watch has no messages.
     */
    public int query(int watchId) {
        List<Chat> items = DataSupport.where("watchId=?", String.valueOf(watchId)).find(Chat.class);
        int result = 0;
        if (items != null && items.size() > 0) {
            result = items.get(items.size() - 1).getId();
        }
        return result;
    }

    /**
     * Inserts with no duplicate check and without item id or read flag, so those columns keep
     * their defaults until update or updateReadMarker changes them.
     */
    public void add(int watchId, String userId, int status, String content, String audioPath, int audioDuration, long chatTime, int direction, int msgType) {
        Chat item = new Chat();
        item.setWatchId(watchId);
        item.setStatus(status);
        item.setUserId(userId);
        item.setContent(content);
        item.setAudioPath(audioPath);
        item.setAudioDuration(audioDuration);
        item.setChatTime(chatTime);
        item.setDirection(direction);
        item.setMessageType(msgType);
        item.save();
    }

    /**
     * One page of at most 10 messages whose row id is not above id, newest chat time first; offset
     * counts rows, so the third page is offset 20.
     */
    public List<Chat> query(int watchId, int id, int offset) {
        List<Chat> items = DataSupport.where("id <= ? and watchId=?", String.valueOf(id), String.valueOf(watchId)).order("chatTime desc")
                .limit(10).offset(offset).find(Chat.class);
        return items;
    }

    /**
     * Finds the message by chat time, the one key that rows from the short add also carry; only
     * the first match changes, and nothing happens when there is none.
     */
    public void updateReadMarker(int watchId, String userId, long time, boolean read) {
        List<Chat> items = DataSupport.where("watchId=? and userId=? and chatTime=?", String.valueOf(watchId), userId, String.valueOf(time))
                .limit(1).find(Chat.class);
        if (items != null && items.size() > 0) {
            Chat item = items.get(0);
            int id = item.getId();
            item.setRead(read);
            item.save();
        }
    }

    /**
     * Same lookup as updateReadMarker, but writes the send status.
     */
    public void updateSentStatus(int watchId, String userId, long time, int status) {
        List<Chat> items = DataSupport.where("watchId=? and userId=? and chatTime=?", String.valueOf(watchId), userId, String.valueOf(time))
                .limit(1).find(Chat.class);
        if (items != null && items.size() > 0) {
            Chat item = items.get(0);
            int id = item.getId();
            item.setStatus(status);
            item.save();
        }
    }

    /**
     * Matches on the old chat time and writes the item id, new chat time and status onto the first
     * match, which lets the upsert add find that row later by item id. Only non-default fields of
     * the fresh Chat are written, so a status of 0 leaves the stored status unchanged.
     */
    public void update(int watchId, String userId, long oldChatTime, long itemId, long newChatTime, int status) {
        List<Chat> items = DataSupport.where("watchId=? and userId=? and chatTime=?", String.valueOf(watchId), userId, String.valueOf(oldChatTime)).find(Chat.class);
        if (items != null && items.size() > 0) {
            Chat item = new Chat();

            item.setItemId(itemId);

            item.setChatTime(newChatTime);
            item.setStatus(status);
            item.update(items.get(0).getId());
        }
    }
}
