/*
 * Stores and reads ProtoVersionBean rows through LitePal; each row holds a version string for a
 * proto id, optionally tied to a watch id and a date. Every add method follows one upsert pattern:
 * find rows by a key set, copy the new values onto a fresh bean, then update the first match by
 * its id or save a new row. The key set depends on the overload: watch, proto and date; watch and
 * proto; proto and date; or proto alone. The query overloads match those same key sets.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.ProtoVersionBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ProtoManager {

    public ProtoVersionBean query(int watchId, int protoId) {
        List<ProtoVersionBean> list = DataSupport.where("watchId=? and protoId=?",
                String.valueOf(watchId), String.valueOf(protoId))
                .find(ProtoVersionBean.class);

        // Only the first matching row is returned, so any duplicate rows for the same key are
        // ignored.
        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }

    public ProtoVersionBean query(int watchId, int protoId, long date) {
        List<ProtoVersionBean> list = DataSupport.where("watchId=? and protoId=? and date=?",
                String.valueOf(watchId), String.valueOf(protoId), String.valueOf(date))
                .find(ProtoVersionBean.class);

        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }

    public ProtoVersionBean query(int protoId) {
        List<ProtoVersionBean> list = DataSupport.where("protoId=?",
                String.valueOf(protoId))
                .find(ProtoVersionBean.class);

        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }

    public int add(int protoId, String version, long date, int watchId) {
        List<ProtoVersionBean> list = DataSupport.where("watchId=? and protoId=? and date=?",
                String.valueOf(watchId), String.valueOf(protoId), String.valueOf(date))
                .find(ProtoVersionBean.class);
        // A fresh bean is filled in instead of the found one; update(id) then writes that bean's
        // fields onto the stored row with that id.
        ProtoVersionBean proto = new ProtoVersionBean();
        proto.setWatchId(watchId);
        proto.setVersion(version);
        proto.setDate(date);
        proto.setProtoId(protoId);
        int proId;
        if (list != null && list.size() > 0) {
            proId = list.get(0).getId();
            proto.update(proId);
        } else {
            proto.save();
            // After save, the row is fetched again by the same key to get its id, so both branches
            // return a row id. For example, a first call for watch 3, proto 7 and date 100 inserts
            // a row and returns its new id, and a repeat call updates that row and returns the
            // same id.
            proId = DataSupport.where("watchId=? and protoId=? and date=?",
                    String.valueOf(watchId), String.valueOf(protoId), String.valueOf(date))
                    .find(ProtoVersionBean.class).get(0).getId();
        }

        return proId;
    }

    public void add(int protoId, String version, int watchId) {
        List<ProtoVersionBean> list = DataSupport.where("watchId=? and protoId=?",
                String.valueOf(watchId), String.valueOf(protoId))
                .find(ProtoVersionBean.class);
        ProtoVersionBean proto = new ProtoVersionBean();
        proto.setWatchId(watchId);
        proto.setVersion(version);
        proto.setProtoId(protoId);
        int proId;
        if (list != null && list.size() > 0) {
            proId = list.get(0).getId();
            proto.update(proId);
        } else {
            proto.save();
        }
    }

    /**
     * This overload differs from query(int watchId, int protoId) only in the type of its second
     * parameter, so a long argument selects this proto-and-date lookup.
     */
    public ProtoVersionBean query(int protoId, long currentTime) {
        List<ProtoVersionBean> list = DataSupport.where("protoId=? and date=?",
                String.valueOf(protoId), String.valueOf(currentTime))
                .find(ProtoVersionBean.class);

        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }

    public void add(int protoId, String version, long currentTime) {
        List<ProtoVersionBean> list = DataSupport.where("protoId=? and date=?",
                String.valueOf(protoId), String.valueOf(currentTime))
                .find(ProtoVersionBean.class);
        ProtoVersionBean proto = new ProtoVersionBean();
        // No watch id is set on the bean, so this overload neither matches on a watch id nor
        // writes one.
        proto.setVersion(version);

        proto.setDate(currentTime);
        proto.setProtoId(protoId);
        int proId;
        if (list != null && list.size() > 0) {
            proId = list.get(0).getId();
            proto.update(proId);
        } else {
            proto.save();
        }
    }

    public void add(int protoId, String version) {
        // Keyed by proto id alone, so every call for a given proto id updates the same first
        // stored row once that row exists.
        List<ProtoVersionBean> list = DataSupport.where("protoId=?", String.valueOf(protoId))
                .find(ProtoVersionBean.class);
        ProtoVersionBean proto = new ProtoVersionBean();
        proto.setVersion(version);
        proto.setProtoId(protoId);
        int proId;
        if (list != null && list.size() > 0) {
            proId = list.get(0).getId();
            proto.update(proId);
        } else {
            proto.save();
        }
    }

}
