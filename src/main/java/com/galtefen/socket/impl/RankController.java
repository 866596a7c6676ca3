/*
 * Handles day, week and month ranking responses with three copies of one flow. The copies differ
 * only in the command id used for the version, the type number passed to storage (1, 2 and 3) and
 * the broadcast action. Each call parses a RankList page, records its version against the page,
 * replaces the stored rows for that page, and marks entries found in AppConstant's follow list. It
 * then broadcasts the response code and page number. A payload that fails to parse still produces
 * a broadcast carrying the response code.
 */
package com.galtefen.socket.impl;

import android.content.Context;
import android.content.Intent;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.SportProto;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.database.model.RankInfo;
import com.galtefen.watch.database.presenter.ManagerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 排名相关命令处理类
 */
public class RankController {
    String TAG = getClass().getName();
    private Context mContext;

    /**
     * The context sends every broadcast, so a null context makes each handler throw when it
     * broadcasts.
     */
    public RankController(Context context) {
        this.mContext = context;
    }

    /**
     * 日排名
     *
     * @param resp
     * @return
     */
    public SocketRequest onDayRank(SocketResponse resp) {
        // Read before parsing, so the code reaches the broadcast even when the payload cannot be
        // decoded.
        int rspCode = resp.getRspCode();
        try {
            SportProto.RankList responseRankList = null;
            responseRankList = SportProto.RankList.parseFrom(resp.getByteData());

            long version = responseRankList.getVersion();
            long nextPage = responseRankList.getNextPage();
            int currentPage = responseRankList.getCurPage();

            // The version is stored together with the page number, so each page of the day ranking
            // carries its own version entry.
            ManagerFactory factory = ManagerFactory.getManager();
            // 保存版本信息
            factory.addNewProtoVersion(CommandEnum.getDayRank.commandId, version, currentPage);

            // 保存当前页排名信息
            factory.deleteRank(currentPage, 1);
            // Runs after the single-page delete: with curPage 1 and nextPage 1, deleteAllRank also
            // runs; with curPage 2 and nextPage 3, only the page-2 delete above has run.
            if (currentPage == nextPage) {
                // 第一页， 清空所有旧数据
                factory.deleteAllRank(currentPage, 1);
            }

            List<RankInfo> dataList = new ArrayList<RankInfo>();
            if (responseRankList != null) {
                for (int i = 0; i < responseRankList.getListCount(); i++) {
                    RankInfo rankInfo = new RankInfo();

                    SportProto.RankItem item = responseRankList.getList(i);
                    rankInfo.setBabyId(item.getBabyId()); // 用户id
                    rankInfo.setName(item.getName()); // 名字
                    rankInfo.setIcon(item.getIcon()); // 头像
                    rankInfo.setSteps(item.getSteps()); // 步数
                    rankInfo.setFollows(item.getFollows()); // 关注人数
                    // Tag 1 marks a day entry; week uses 2 and month uses 3, matching the type
                    // passed to storage.
                    rankInfo.setTag(1);
                    // 判断是否已经关注
                    rankInfo.setIsFollow(false);
                    // Linear scan by baby id using equals, stopping at the first match; an empty
                    // follow list leaves every entry unfollowed, and the list is fetched again
                    // through AppConstant.self() on each step.
                    for (int index = 0; index < AppConstant.self().followsList.size(); index++) {
                        if (item.getBabyId().equals(AppConstant.self().followsList.get(index))) {
                            // 已关注
                            rankInfo.setIsFollow(true);
                            break;
                        }
                    }

                    dataList.add(rankInfo);

                    // Stored with both page numbers and type 1, using the same item fields copied
                    // into rankInfo apart from the follow flag.
                    factory.addRank(nextPage, currentPage, item.getBabyId(), item.getName(), item.getIcon(), item.getSteps(),
                            item.getFollows(), 1);
                }

                // Success broadcast: listeners get the response code and the page just stored, and
                // the method returns before reaching the fallback below.
                Intent intent = new Intent("action_rank_day_notify");
                intent.putExtra("action_rank_rspcode_notify", rspCode);
                intent.putExtra("intent_extra_current_page", currentPage);
                mContext.sendBroadcast(intent);
                return null;
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        // Reached when the parse above threw; a second parse is tried, and the page is added only
        // if it yields a list, while the response code is always sent.
        SportProto.RankList responseRankList = null;
        try {
            responseRankList = SportProto.RankList.parseFrom(resp.getByteData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent("action_rank_day_notify");
        if (responseRankList != null) {
            intent.putExtra("intent_extra_current_page", responseRankList.getCurPage());
        }
        intent.putExtra("action_rank_rspcode_notify", rspCode);
        mContext.sendBroadcast(intent);
        return null;
    }

    /**
     * 周排名
     *
     * @param resp
     * @return
     */
    public SocketRequest onWeekRank(SocketResponse resp) {
        // Same flow as onDayRank, with type 2, the week command id and the week broadcast action.
        int rspCode = resp.getRspCode();
        try {
            SportProto.RankList responseRankList = null;
            responseRankList = SportProto.RankList.parseFrom(resp.getByteData());

            long version = responseRankList.getVersion();
            long nextPage = responseRankList.getNextPage();
            int currentPage = responseRankList.getCurPage();

            ManagerFactory factory = ManagerFactory.getManager();
            // 保存版本信息
            factory.addNewProtoVersion(CommandEnum.getWeekRank.getCommand(), version, currentPage);

            // 保存当前页排名信息
            factory.deleteRank(currentPage, 2);

            // Same page rule as the day handler, applied to type 2 rows.
            if (currentPage == nextPage) {
                // 第一页， 清空所有旧数据
                factory.deleteAllRank(currentPage, 2);
            }

            List<RankInfo> dataList = new ArrayList<RankInfo>();
            if (responseRankList != null) {
                for (int i = 0; i < responseRankList.getListCount(); i++) {
                    RankInfo rankInfo = new RankInfo();

                    SportProto.RankItem item = responseRankList.getList(i);
                    rankInfo.setBabyId(item.getBabyId()); // 用户id
                    rankInfo.setName(item.getName()); // 名字
                    rankInfo.setIcon(item.getIcon()); // 头像
                    rankInfo.setSteps(item.getSteps()); // 步数
                    rankInfo.setFollows(item.getFollows()); // 关注人数
                    // Tag 2 marks a week entry.
                    rankInfo.setTag(2);

                    // 判断是否已经关注
                    rankInfo.setIsFollow(false);
                    for (int index = 0; index < AppConstant.self().followsList.size(); index++) {
                        if (item.getBabyId().equals(AppConstant.self().followsList.get(index))) {
                            // 已关注
                            rankInfo.setIsFollow(true);
                            break;
                        }
                    }

                    dataList.add(rankInfo);

                    // Stored as type 2, the value the deletes above use for week rows.
                    factory.addRank(nextPage, currentPage, item.getBabyId(), item.getName(), item.getIcon(), item.getSteps(),
                            item.getFollows(), 2);
                }

                // The week broadcast carries the same two extras as the day broadcast.
                Intent intent = new Intent("action_rank_week_notify");
                intent.putExtra("action_rank_rspcode_notify", rspCode);
                intent.putExtra("intent_extra_current_page", currentPage);
                mContext.sendBroadcast(intent);
                return null;
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        // Fallback for a failed first parse, as in onDayRank.
        SportProto.RankList responseRankList = null;
        try {
            responseRankList = SportProto.RankList.parseFrom(resp.getByteData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent("action_rank_week_notify");
        if (responseRankList != null) {
            intent.putExtra("intent_extra_current_page", responseRankList.getCurPage());
        }
        intent.putExtra("action_rank_rspcode_notify", rspCode);
        mContext.sendBroadcast(intent);
        return null;
    }

    /**
     * 月排名
     *
     * @param resp
     * @return
     */
    public SocketRequest onMonthRank(SocketResponse resp) {
        // Same flow as onDayRank, with type 3, the month command id and the month broadcast
        // action.
        int rspCode = resp.getRspCode();
        try {
            SportProto.RankList responseRankList = null;
            responseRankList = SportProto.RankList.parseFrom(resp.getByteData());

            long version = responseRankList.getVersion();
            long nextPage = responseRankList.getNextPage();
            int currentPage = responseRankList.getCurPage();

            ManagerFactory factory = ManagerFactory.getManager();
            // 保存版本信息
            factory.addNewProtoVersion(CommandEnum.getMonthRank.getCommand(), version, currentPage);

            // 保存当前页排名信息
            factory.deleteRank(currentPage, 3);
            // Type 3 rows follow the same page rule.
            if (currentPage == nextPage) {
                // 第一页， 清空所有旧数据
                factory.deleteAllRank(currentPage, 3);
            }

            List<RankInfo> dataList = new ArrayList<RankInfo>();
            if (responseRankList != null) {
                for (int i = 0; i < responseRankList.getListCount(); i++) {
                    RankInfo rankInfo = new RankInfo();

                    SportProto.RankItem item = responseRankList.getList(i);
                    rankInfo.setBabyId(item.getBabyId());// 用户id
                    rankInfo.setName(item.getName()); // 名字
                    rankInfo.setIcon(item.getIcon()); // 头像
                    rankInfo.setSteps(item.getSteps()); // 步数
                    rankInfo.setFollows(item.getFollows()); // 关注人数
                    // Tag 3 marks a month entry.
                    rankInfo.setTag(3);

                    // 判断是否已经关注
                    rankInfo.setIsFollow(false);
                    for (int index = 0; index < AppConstant.self().followsList.size(); index++) {
                        if (item.getBabyId().equals(AppConstant.self().followsList.get(index))) {
                            // 已关注
                            rankInfo.setIsFollow(true);
                            break;
                        }
                    }

                    dataList.add(rankInfo);

                    // Stored as type 3, the value the deletes above use for month rows.
                    factory.addRank(nextPage, currentPage, item.getBabyId(), item.getName(), item.getIcon(), item.getSteps(),
                            item.getFollows(), 3);
                }

                // Month broadcast; only the action string distinguishes it from the day and week
                // broadcasts.
                Intent intent = new Intent("action_rank_month_notify");
                intent.putExtra("action_rank_rspcode_notify", rspCode);
                intent.putExtra("intent_extra_current_page", currentPage);
                mContext.sendBroadcast(intent);
                return null;
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        // Fallback for a failed first parse; it sends the code and, if the reparse succeeds, the
        // page.
        SportProto.RankList responseRankList = null;
        try {
            responseRankList = SportProto.RankList.parseFrom(resp.getByteData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent("action_rank_month_notify");
        if (responseRankList != null) {
            intent.putExtra("intent_extra_current_page", responseRankList.getCurPage());
        }
        intent.putExtra("action_rank_rspcode_notify", rspCode);
        mContext.sendBroadcast(intent);
        return null;
    }
}
