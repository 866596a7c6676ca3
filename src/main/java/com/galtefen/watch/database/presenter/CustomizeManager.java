/*
 * Reads CustomizeBean message rows through LitePal for one user and watch, either as pages of
 * history or as rows newer than a refresh time. Both kinds of query return the newest rows first.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.CustomizeBean;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * description :预定义消息
 */
public class CustomizeManager {

    /**
     * Matches on chatTime alone, ignoring user and watch, and returns the first hit or null.
     */
    public CustomizeBean queryChatByChatTime(Long chatTime){
        List<CustomizeBean> chatBeanList = DataSupport.where("chatTime=?",
                String.valueOf(chatTime)).find(CustomizeBean.class);

        return chatBeanList != null && chatBeanList.size() > 0
                ? chatBeanList.get(0) : null;
    }

    /**
     * 查询聊天记录
     * @param watchChatId 当前watchId
     * @param offset 偏移量
     */
    public List<CustomizeBean> queryHistoryChat(String userId, int watchChatId, int offset) {
        // Pages hold up to 20 rows, so an offset of 20 returns the second page.
        return DataSupport.where("userId=? and watchId=?", userId, String.valueOf(watchChatId)).
                order("chatTime desc").limit(20).offset(offset).
                find(CustomizeBean.class);
    }

    /**
     * 查询新的聊天消息
     * @param updatedTime 上次刷新时间
     * @param wathId 设备id
     * @return 查询的消息结果
     */
    public List<CustomizeBean> queryNewChat(Long updatedTime, String userId, int wathId) {
        // Rows must be strictly newer than updatedTime, so rows at the exact refresh time are not
        // repeated.
        return DataSupport.where("chatTime>? and userId=? and watchId=?", String.valueOf(updatedTime), userId,
                String.valueOf(wathId)).order("chatTime desc").find(CustomizeBean.class);
    }

}
