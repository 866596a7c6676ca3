/*
 * Queries, pages and updates ChatBean rows through LitePal, keyed by item id, chat time and watch
 * id. The paging and new-message queries sort by chatTime descending, so the newest chat comes
 * first.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.ChatBean;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * description :语音消息
 */
public class ChatManager {

    /**
     * 查询单个消息
     */
    public ChatBean queryChatByItemId(Long itemId){
        List<ChatBean> chatBeanList = DataSupport.where("itemId=?",
                String.valueOf(itemId)).find(ChatBean.class);

        return chatBeanList != null && chatBeanList.size() > 0
                ? chatBeanList.get(0) : null;
    }

    /**
     * Returns one page of at most 20 rows, newest first. Offset counts rows, so an offset of 40
     * gives the 41st to 60th newest chats.
     */
    public List<ChatBean> queryChatByWatchId(int watchId, int offset) {
        return DataSupport.where("watchId=?", String.valueOf(watchId)).
                order("chatTime desc").limit(20).offset(offset).
                find(ChatBean.class);

    }

    public ChatBean queryChatByChatTime(Long chatTime){
        List<ChatBean> chatBeanList = DataSupport.where("chatTime=?",
                String.valueOf(chatTime)).find(ChatBean.class);

        return chatBeanList != null && chatBeanList.size() > 0
                ? chatBeanList.get(0) : null;
    }

    /**
     * chatTime must be strictly greater than updatedTime, so a chat stamped exactly at the last
     * refresh is not returned again. The result is not paged.
     */
    public List<ChatBean> queryNewChat(Long updatedTime , int watchId) {
        return DataSupport.where("chatTime>? and watchId=?", String.valueOf(updatedTime), String.valueOf(watchId)).
                order("chatTime desc").find(ChatBean.class);
    }

    public void delete(int watchId) {
        DataSupport.deleteAll(ChatBean.class,"watchId=?", String.valueOf(watchId));
    }

    /**
     * 获取最新的一条chat记录
     * @param watchId 绑定的设备id
     * @return 记录的自增id
     */
    public int query(int watchId) {
        // No ordering is requested, so the id taken is that of the last row in whatever order the
        // database returns. A result of 0 means the watch has no chats.
        List<ChatBean> chatBeans = DataSupport.where("watchId=?", String.valueOf(watchId)).find(ChatBean.class);
        return chatBeans != null && chatBeans.size() > 0 ? chatBeans.get(chatBeans.size() - 1).getId() : 0;
    }

    public void updateReadMarker(int watchId, String userId, long chatTime, boolean markAsRead) {
        List<ChatBean> chatBeanList = DataSupport.where("watchId=? and userId=? and chatTime=?",
                String.valueOf(watchId), userId, String.valueOf(chatTime)).limit(1).
                find(ChatBean.class);

        if(chatBeanList != null && chatBeanList.size() > 0){
            ChatBean chatBean = chatBeanList.get(0);
            int id = chatBean.getId();
            chatBean.setIsRead(markAsRead);
            // false is the field's default value, which LitePal's update skips, so setToDefault
            // forces it to be written.
            if (!markAsRead) {
                chatBean.setToDefault("isRead");
            }
            chatBean.update(id);
        }
    }
}
