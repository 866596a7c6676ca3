/*
 * Looks up and deletes JoinBean rows through LitePal, matching either by watchId and userId or by
 * watchId alone.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.JoinBean;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * description :家庭圈操作
 */
public class JoinManager {

    /**
     * Returns the first row for the watch and user pair, or null.
     */
    public JoinBean queryJoinData(int watchId, long userId) {
        List<JoinBean> joinBeanList = DataSupport.where("watchId=? and userId=?",
                String.valueOf(watchId), String.valueOf(userId)).find(JoinBean.class);

        return joinBeanList != null && joinBeanList.size() != 0 ?
                joinBeanList.get(0) : null;
    }

    /**
     * Ignores the user, so when several users share one watch it returns whichever row comes
     * first.
     */
    public JoinBean queryJoinDataByWatch(int watchId) {
        List<JoinBean> joinBeanList = DataSupport.where("watchId=?", String.valueOf(watchId)).find(JoinBean.class);

        return joinBeanList != null && joinBeanList.size() != 0 ?
                joinBeanList.get(0) : null;
    }

    /**
     * 删除指定的记录
     * @param watchId 设备id
     * @param userId 用户id
     */
    public void deleteJoinData(int watchId, long userId) {

        // Removes every row with that watch and user pair, not just the first.
        DataSupport.deleteAll(JoinBean.class, "watchId=? and userId=? ",
                String.valueOf(watchId), String.valueOf(userId));
    }

}
