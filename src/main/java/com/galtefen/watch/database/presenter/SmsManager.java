/*
 * Keeps a per-watch text message log and reads it back newest first in pages of ten. queryLastId
 * supplies an id cap for query. Rows stored after paging started get higher ids, so they stay out
 * of the pages being walked.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.WatchSms;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SmsManager {

    /**
     * 分页查询短信信息
     *
     * @param watchId
     */
    public List<WatchSms> query(int watchId, int id, int page) {
        // page is zero-based with ten rows per page: page 0 skips none, and page 2 skips 20 and
        // returns rows 21 to 30 of the time-descending order.
        return DataSupport.where("watchId=? and id<=?",
                String.valueOf(watchId), String.valueOf(id)).order("time desc").limit(10).offset(page * 10).find(WatchSms.class);
    }

    /**
     * 获取最后一条短信的id
     *
     * @param watchId
     * @return
     */
    public int queryLastId(int watchId) {
        List<WatchSms> list = DataSupport.where("watchId=?", String.valueOf(watchId)).find(WatchSms.class);
        // Takes the id of the last row the unordered query returns, or 0 when the watch has no
        // messages.
        return null != list && list.size() > 0 ? list.get(list.size() - 1).getId() : 0;
    }

    /**
     * 新添短信提示
     *
     * @param watchId
     * @param source
     * @param content
     * @param time
     * @param myself
     */
    public void add(int watchId, String source, String content, long time, boolean myself) {
        WatchSms sms = new WatchSms();
        sms.setWatchId(watchId);
        sms.setMyself(myself);
        sms.setSourceNumber(source);
        sms.setContent(content);
        sms.setTime(time);
        // Inserts a new row on every call.
        sms.save();
    }

    /**
     * 清空手表短信信息
     *
     * @param watchId
     */
    public void delete(int watchId) {
        DataSupport.deleteAll(WatchSms.class, "watchId=?", String.valueOf(watchId));
    }
}
