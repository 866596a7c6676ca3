/*
 * Lists and deletes the BindedWatchBean rows belonging to one account id through LitePal. The
 * delete removes all of that account's rows at once.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.BindedWatchBean;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * description :当前账号下绑定的设备列表
 */
public class BindedWatchManager {
    public void deleteBindedWatch(int accountId) {
        DataSupport.deleteAll(BindedWatchBean.class, "accountId=?", String.valueOf(accountId));
    }

    public List<BindedWatchBean> queryBindedWatch(int accountId) {
        return DataSupport.where("accountId=?", String.valueOf(accountId)).find(BindedWatchBean.class);
    }
}
