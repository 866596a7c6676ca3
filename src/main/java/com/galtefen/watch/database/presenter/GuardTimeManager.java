/*
 * Maintains GuardTime rows in LitePal, each keyed by a timeId and a guardsettingId. add inserts or
 * overwrites a row, and the two query methods fetch either one time or all times of a
 * guardsettingId. delete removes all times of that guardsettingId.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.GuardTime;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * description :守护模式相关
 */
public class GuardTimeManager {

    public void add(int timeId, String start, String end, int guardsettingId){
        List<GuardTime> guardTimeList = DataSupport.where("timeId=? and guardsettingId=?",
                String.valueOf(timeId), String.valueOf(guardsettingId)).find(GuardTime.class);
        GuardTime guardTime = new GuardTime();

        guardTime.setTimeId(timeId);
        guardTime.setStart(start);
        guardTime.setEnd(end);
        guardTime.setGuardsettingId(guardsettingId);
        // An existing row with the same pair is overwritten through the first match's id;
        // otherwise a new row is saved.
        if(guardTimeList!= null && guardTimeList.size() > 0) {

            int id = guardTimeList.get(0).getId();
            guardTime.update(id);
        }else {
            guardTime.save();
        }
    }

    public GuardTime query(int timeId, int guardsettingId){
        List<GuardTime> guardTimeList = DataSupport.where("timeId=? and guardsettingId=?",
                String.valueOf(timeId), String.valueOf(guardsettingId)).find(GuardTime.class);

        // Returns the first match, or null when the pair is absent.
        return guardTimeList != null && guardTimeList.size() > 0 ?
                guardTimeList.get(0) : null;
    }

    public List<GuardTime> query(int guardsettingId){
        return DataSupport.where("guardsettingId=?", String.valueOf(guardsettingId)).find(GuardTime.class);
    }

    public void delete(int guardsettingId){
        DataSupport.deleteAll(GuardTime.class, "guardsettingId=?", String.valueOf(guardsettingId));
    }


}
