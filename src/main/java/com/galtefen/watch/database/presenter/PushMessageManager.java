/*
 * Stores and reads push messages per watch through LitePal, with every query and bulk delete
 * scoped by the watchId column. Types 1 to 6 are treated as single categories, and any other type
 * number acts as a catch-all for every type outside 1 to 6. So query and deleteAll with type 0 or
 * 9 touch the same rows. Rows are written by add, marked read or unread by update, and removed
 * singly by row id or in bulk per watch.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.PushMessage;

import java.util.List;

import org.litepal.crud.DataSupport;

public class PushMessageManager {

    /**
     * 通过手表id查询所有的消息
     *
     * @param watchId
     */
    public List<PushMessage> query(int watchId) {
        return DataSupport.where("watchId=?", String.valueOf(watchId)).find(PushMessage.class);
    }

    /**
     * 通过消息类别查询
     *
     * @param watchId
     * @return
     */
    public List<PushMessage> query(int watchId, int type) {
        // Cases 1 to 6 fall through to one exact-type filter, e.g. query(3, 4) returns watch 3's
        // type-4 messages.
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return DataSupport.where("watchId=? and type=?", String.valueOf(watchId), String.valueOf(type)).find(PushMessage.class);
            default:
                // Any other type, e.g. 0, selects the leftover category: a stored type of 7 or 0
                // matches, and types 1 to 6 never do.
                return DataSupport.where("watchId=? and type!=1 and type!=2 and type != 3 and type != 4 and type!= 5 and type != 6 ", String.valueOf(watchId)).find(PushMessage.class);
        }
    }

    /**
     * 新添加一条消息
     *
     * @param watchId
     * @param itemId
     * @param type
     * @param message
     * @param content
     * @param title
     * @param isRead
     */
    public void add(int watchId, long itemId, int type, long message, String content, String title, Boolean isRead) {
        PushMessage push = new PushMessage();
        push.setWatchId(watchId);
        push.setItemId(itemId);
        push.setType(type);
        push.setMessageTime(message);
        push.setContent(content);
        push.setTitle(title);
        push.setIsRead(isRead);
        // save() inserts a new row on each call, and nothing checks for a stored message with the
        // same itemId, so repeating a push stores it twice.
        push.save();
    }

    /**
     * 删除一条消息
     *
     * @param id
     */
    public void delete(int id) {
        // Deletes by the table's row id, not by itemId, and with no watchId check.
        DataSupport.delete(PushMessage.class, id);
    }

    /**
     * 删除某一类消息
     *
     * @param watchId
     * @param type
     */
    public void deleteAll(int watchId, int type) {
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                DataSupport.deleteAll(PushMessage.class, "watchId=? and type=?", String.valueOf(watchId), String.valueOf(type));
                break;
            default:
                // Follows the same leftover rule as query: a type outside 1 to 6 clears every
                // message of the watch whose type is not 1 to 6.
                DataSupport.deleteAll(PushMessage.class, "watchId=? and type!=1 and type!=2 and type!=3 and type!=4 and type!=5 and type!=6", String.valueOf(watchId));
        }
    }

    /**
     * 全部清空消息
     *
     * @param watchId
     */
    public void deleteAll(int watchId) {
        DataSupport.deleteAll(PushMessage.class, "watchId=?", String.valueOf(watchId));
    }

    /**
     * 修改消息已读未读
     *
     * @param watchId
     * @param id
     * @param read
     */
    public void update(int watchId, int id, Boolean read) {
        // Filtering on watchId as well as id means an id that belongs to another watch finds
        // nothing, and the method returns without changes.
        List<PushMessage> list = DataSupport.where("watchId=? and id=?", String.valueOf(watchId), String.valueOf(id)).find(PushMessage.class);
        if (null != list && list.size() > 0) {
            list.get(0).setIsRead(read);
            // update(id) writes the changed field into the row with that id.
            list.get(0).update(id);
        }
    }
}
