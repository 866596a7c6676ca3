/*
 * Reads and updates ProfileBean rows through LitePal, each row keyed by the pair of account id and
 * watch SN. Each lookup takes the first matching row, and returns null, or 0 for authority, when
 * no row exists.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.ProfileBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ProfileManager {

    /**通过账号ID和手表SN查询userId
     * @return userId
     */
    public String queryUserId(int accountId, String watchSn) {
        // accountId is turned into a string because LitePal's where() binds its placeholder values
        // as strings.
        List<ProfileBean> list = DataSupport.where("accountId=? and sn=?",
                String.valueOf(accountId), watchSn)
                .find(ProfileBean.class);

        if (list != null && list.size() > 0) {
            return list.get(0).getUserId();
        }

        return null;
    }

    /**通过账号ID和手表SN查询Auth
     * @return auth
     */
    public int queryAuth(int accountId, String watchSn) {
        List<ProfileBean> list = DataSupport.where("accountId=? and sn=?",
                String.valueOf(accountId), watchSn)
                .find(ProfileBean.class);

        if (list != null && list.size() > 0) {
            return list.get(0).getAuthority();
        }

        return 0;
    }

    /**查询两者关系
     * @return relation
     */
    public String queryRelation(int accountId, String watchSn) {
        List<ProfileBean> list = DataSupport.where("accountId=? and sn=?",
                String.valueOf(accountId), watchSn)
                .find(ProfileBean.class);

        if (list != null && list.size() > 0) {
            return list.get(0).getRelation();
        }

        return null;
    }

    /**获取账号与手表的具体关联
     */
    public ProfileBean getProfile(int accountId, String watchSn) {
        List<ProfileBean> list = DataSupport.where("accountId=? and sn=?",
                String.valueOf(accountId), watchSn)
                .find(ProfileBean.class);

        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }

    /**更新profile权限和关系
     */
    public void update(int accountId, int auth, String watchSn, String relation) {
        List<ProfileBean> list = DataSupport.where("accountId=? and sn=?",
                String.valueOf(accountId), watchSn)
                .find(ProfileBean.class);
        ProfileBean profile = new ProfileBean();
        // LitePal's update skips fields that still hold their Java default value, so a 0 authority
        // has to be written through setToDefault; otherwise the stored authority would stay
        // unchanged.
        if (auth == 0) {
            profile.setToDefault("authority");
        } else {
            profile.setAuthority(auth);
        }
        profile.setRelation(relation);
        // No row is written when no profile exists for the pair, because this method only updates
        // and never inserts.
        if (list != null && list.size() > 0) {
            int proId = list.get(0).getId();
            profile.update(proId);
        }
    }
}
