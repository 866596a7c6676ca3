/*
 * Looks up and deletes ContactBean rows per watch through LitePal. The two-argument query returns
 * the first row for a watchId and contactId pair, or null. The one-argument query returns every
 * row of the watch.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.ContactBean;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * description :联系人列表管理
 */
public class ContactManager {

    public ContactBean query(int watchId, String contactId) {
        List<ContactBean> contactBeanList = DataSupport.where("watchId=? and contactId=?",
                String.valueOf(watchId), contactId).find(ContactBean.class);

        return contactBeanList != null && contactBeanList.size() > 0  ?
                contactBeanList.get(0) : null;
    }

    public List<ContactBean> query(int watchId) {
        return DataSupport.where("watchId=?", String.valueOf(watchId)).find(ContactBean.class);
    }

    public void deleteAll(int watchId) {
        DataSupport.deleteAll(ContactBean.class, "watchId=?", String.valueOf(watchId));
    }

}
