/*
 * Caches ranking entries with one row per babyId and tag, where tag separates ranking lists and
 * page records which fetched page an entry came from. add upserts one entry, query reads one page
 * of a list, and the two delete methods drop either one page or every page after a given one.
 * updateFollows changes only the follow count of an entry that already exists.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.RankInfo;

import java.util.List;

import org.litepal.crud.DataSupport;

public class RankManager {

    //添加排行
    public void add(long nextPage, long page, String babyId, String name, String icon, int steps, int follow, int tag) {
        // Only one row per babyId and tag is looked up, so adding the same baby to the same list
        // again moves it to the new page instead of duplicating it.
        List<RankInfo> list = DataSupport.where("babyId=? and tag=?", babyId, String.valueOf(tag)).limit(1).find(RankInfo.class);
        RankInfo rankInfo = (null != list && list.size() > 0) ? list.get(0) : new RankInfo();
        rankInfo.setPage(page);
        rankInfo.setNextPage(nextPage);
        rankInfo.setBabyId(babyId);
        rankInfo.setName(name);
        rankInfo.setIcon(icon);
        rankInfo.setSteps(steps);
        rankInfo.setFollows(follow);
        rankInfo.setTag(tag);
        // On a reused row save() updates it in place, and on the new object it inserts.
        rankInfo.save();
    }

    //查询排行
    public List<RankInfo> query(long page, int tag) {
        return DataSupport.where("tag=? and page=?", String.valueOf(tag), String.valueOf(page)).find(RankInfo.class);
    }

    //删除排行
    public void delete(int tag, long page) {
        DataSupport.deleteAll(RankInfo.class, "tag=? and page=?", String.valueOf(tag), String.valueOf(page));
    }

    //删除指定页之后的排行缓存
    public void deleteAll(int tag, long page) {
        // Keeps the given page and removes the later ones: tag 1 and page 2 leaves pages 1 and 2
        // and clears pages 3, 4 and on.
        DataSupport.deleteAll(RankInfo.class, "tag=? and page>?", String.valueOf(tag), String.valueOf(page));
    }

    //更新关注
    public void updateFollows(int tag, String babyId, int follow) {
        List<RankInfo> list = DataSupport.where("babyId=? and tag=?", babyId, String.valueOf(tag))
                .limit(1).find(RankInfo.class);
        // When no entry matches there is nothing to update, and no row is created.
        if (null != list && list.size() > 0) {
            RankInfo rankInfo = list.get(0);
            rankInfo.setFollows(follow);
            rankInfo.save();
        }
    }

}
