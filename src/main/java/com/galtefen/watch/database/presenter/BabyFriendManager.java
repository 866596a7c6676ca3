/*
 * Deletes and lists the BabyFriendBean rows of a watch through LitePal. deleteByBabyId narrows the
 * delete to one babyId and removes every row matching both values.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.BabyFriendBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class BabyFriendManager {
    public void deleteAll(int watchId){

        DataSupport.deleteAll(BabyFriendBean.class, "watchId=?", String.valueOf(watchId));
    }

    public List<BabyFriendBean> queryAll(int watchId) {
        return DataSupport.where("watchId=?", String.valueOf(watchId)).
                find(BabyFriendBean.class);
    }

    public void deleteByBabyId(int watchId, String babyId){
        DataSupport.deleteAll(BabyFriendBean.class,
                "watchId=? and babyId=?", String.valueOf(watchId), babyId);
    }
}
