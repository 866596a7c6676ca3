/*
 * Stores sport summaries for the active account's primary watch from SportProto.SportInfo
 * responses. The three public methods follow the same steps and differ only in the tag they write:
 * 1 for daily, 2 for weekly and 3 for monthly data. This keeps one SportData row and one set of
 * SportDraw rows per watch and tag. Each method updates or creates the summary row, deletes the
 * tag's old chart points, saves the new ones and then hands the response to
 * ResponseListener.handleRespose. A payload that fails to parse stores nothing and notifies no
 * one, and every method returns null.
 */
package com.galtefen.socket.impl;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.SportProto;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.database.model.SportData;
import com.galtefen.watch.database.model.SportDraw;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.HealthManager;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.socket.ResponseListener;

import java.util.ArrayList;

public class HealthController {
    private Context mContext;

    public HealthController(Context context) {
        mContext = context;
    }

    public SocketRequest getTodaySportsInfo(SocketResponse msg) {
        // Left null on a parse error, which skips all storage and the listener call.
        SportProto.SportInfo sportItem = null;
        try {
            sportItem = SportProto.SportInfo.parseFrom(msg.getByteData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        if (sportItem != null) {
            HealthManager mHealthManager = ManagerFactory.getHealthManager();
            AccountManger accountManger = ManagerFactory.getAccountManger();
            String steps = sportItem.getSteps();
            String carys = sportItem.getCary();
            String metres = sportItem.getMetres();
            // Data is filed under the alive account's primary watch as read when the response
            // arrives, not under any id taken from the payload.
            int watchId = accountManger.getAliveAccount().getPrimaryWatch();
            // tag 1: daily data
            SportData mSportData = mHealthManager.querySportData(watchId,
                    1);
            // The first response for this watch and tag creates the row. Later ones overwrite
            // steps, cary and metres on that same row, keeping one summary per watch and tag.
            if (mSportData == null) {
                mSportData = new SportData();
                mSportData.setWatchId(watchId);
                mSportData.setTag(1);
            }
            mSportData.setSteps(steps);
            mSportData.setCary(carys);
            mSportData.setMetres(metres);
            mSportData.save();
            // Old chart points are deleted before the new ones are saved; without this, each
            // refresh would add another full set of points for the tag.
            mHealthManager
                    .deleteSportDraw(watchId, 1);
            // Saves one SportDraw row per StepItem in payload order, each with its step value and
            // name; an empty list leaves the tag with no chart points.
            for (int j = 0; j < sportItem.getListCount(); j++) {
                SportProto.StepItem item2 = sportItem.getList(j);
                SportDraw mSportDraw = new SportDraw();
                mSportDraw.setStep(item2.getSteps());
                mSportDraw.setName(item2.getName());
                mSportDraw.setWatchId(watchId);
                mSportDraw.setTag(1);
                mSportDraw.save();
            }
            // Listeners run only after both the summary and the chart points are saved.
            ResponseListener.handleRespose(msg);
        }
        return null;
    }

    public SocketRequest getWeeklySportsInfo(SocketResponse msg) {
        SportProto.SportInfo sportItem = null;
        try {
            sportItem = SportProto.SportInfo.parseFrom(msg.getByteData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        if (sportItem != null) {
            HealthManager mHealthManager = ManagerFactory.getHealthManager();
            AccountManger accountManger = ManagerFactory.getAccountManger();
            ArrayList<SportDraw> listSportDraw = new ArrayList<>();
            String steps = sportItem.getSteps();
            String carys = sportItem.getCary();
            String metres = sportItem.getMetres();
            int watchId = accountManger.getAliveAccount().getPrimaryWatch();
            // tag 2: weekly data
            SportData mSportData = mHealthManager.querySportData(watchId,
                    2);
            // Same upsert as the daily case, but keyed on tag 2 so weekly data never overwrites
            // the daily or monthly row.
            if (mSportData == null) {
                mSportData = new SportData();
                mSportData.setWatchId(watchId);
                mSportData.setTag(2);
            }
            mSportData.setSteps(steps);
            mSportData.setCary(carys);
            mSportData.setMetres(metres);
            mSportData.save();
            // Removes only this watch's tag 2 points; daily and monthly points stay.
            mHealthManager.deleteSportDraw(watchId,
                    2);
            for (int j = 0; j < sportItem.getListCount(); j++) {
                SportProto.StepItem item2 = sportItem.getList(j);
                SportDraw mSportDraw = new SportDraw();
                mSportDraw.setStep(item2.getSteps());
                mSportDraw.setName(item2.getName());
                mSportDraw.setWatchId(watchId);
                mSportDraw.setTag(2);
                mSportDraw.save();
            }
            ResponseListener.handleRespose(msg);
        }
        return null;
    }

    public SocketRequest getMonthlySportsInfo(SocketResponse msg) {
        SportProto.SportInfo sportItem = null;
        try {
            sportItem = SportProto.SportInfo.parseFrom(msg.getByteData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        if (sportItem != null) {
            HealthManager mHealthManager = ManagerFactory.getHealthManager();
            AccountManger accountManger = ManagerFactory.getAccountManger();
            ArrayList<SportDraw> listSportDraw = new ArrayList<>();
            String steps = sportItem.getSteps();
            String carys = sportItem.getCary();
            String metres = sportItem.getMetres();
            int watchId = accountManger.getAliveAccount().getPrimaryWatch();
            // tag 3: monthly data
            SportData mSportData = mHealthManager.querySportData(watchId,
                    3);
            // Tag 3 keeps the monthly summary apart from the daily and weekly ones.
            if (mSportData == null) {
                mSportData = new SportData();
                mSportData.setWatchId(watchId);
                mSportData.setTag(3);
            }
            mSportData.setSteps(steps);
            mSportData.setCary(carys);
            mSportData.setMetres(metres);
            mSportData.save();
            // Only this watch's monthly points are replaced.
            mHealthManager.deleteSportDraw(watchId,
                    3);
            for (int j = 0; j < sportItem.getListCount(); j++) {
                SportProto.StepItem item2 = sportItem.getList(j);
                SportDraw mSportDraw = new SportDraw();
                mSportDraw.setStep(item2.getSteps());
                mSportDraw.setName(item2.getName());
                mSportDraw.setWatchId(watchId);
                mSportDraw.setTag(3);
                mSportDraw.save();
            }
            // As in the other two methods, this is reached only when the payload parsed.
            ResponseListener.handleRespose(msg);
        }
        return null;
    }
}
