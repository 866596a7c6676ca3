/*
 * Acts as the single entry point for the app's local database layer. One lazily created
 * ManagerFactory instance holds one lazily created instance of each table manager, and the static
 * getters hand those out. The instance methods are reached through getManager() and are thin
 * wrappers. Most of them look up the primary watch of the alive account and pass that id to the
 * matching manager, so reads and writes are scoped to the current watch. With no alive account
 * that id is 0, and such calls then target watch id 0 instead of failing. Error codes, ranks,
 * guard times and some proto-version rows are not tied to a watch.
 */
package com.galtefen.watch.database.presenter;

import android.text.TextUtils;

import com.dradenix.app.proto.User;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.database.model.Account;
import com.galtefen.watch.database.model.DefendBean;
import com.galtefen.watch.database.model.ErrorCode;
import com.galtefen.watch.database.model.GuardSetting;
import com.galtefen.watch.database.model.GuardTime;
import com.galtefen.watch.database.model.ProtoVersionBean;
import com.galtefen.watch.database.model.PushMessage;
import com.galtefen.watch.database.model.RankInfo;
import com.galtefen.watch.database.model.SosBean;
import com.galtefen.watch.database.model.WatchInfoBean;
import com.galtefen.watch.database.model.WatchSms;
import com.galtefen.watch.database.model.WatchStatusBean;
import com.galtefen.watch.util.CommonUtils;
import com.galtefen.watch.util.FileUtil;

import java.io.File;
import java.util.List;

public class ManagerFactory {
    /**
     * Shared instance, created on the first call to getInstance() and reused afterwards, so every
     * manager field below lives on this one object.
     */
    private static ManagerFactory instance = null;

    /**
     * Kept private so outside code goes through getManager() or the static manager getters; a new
     * object is built only while the field is still null.
     */
    private static ManagerFactory getInstance() {
        if (instance == null) {
            instance = new ManagerFactory();
        }
        return instance;
    }

    private AccountManger accountImpl;

    /**
     * Each static getter follows the same pattern: build the manager on first request, store it on
     * the shared instance, and return that same object on later calls, so callers share one
     * manager per table.
     */
    public static AccountManger getAccountManger() {
        if (getInstance().accountImpl == null) {
            getInstance().accountImpl = new AccountManger();
        }
        return getInstance().accountImpl;
    }

    private BindedWatchManager bindedWatchImpl;

    public static BindedWatchManager getBindedWatchManager() {
        if (getInstance().bindedWatchImpl == null) {
            getInstance().bindedWatchImpl = new BindedWatchManager();
        }
        return getInstance().bindedWatchImpl;
    }

    private SosManager sosImpl;

    public static SosManager getSosManager() {
        if (getInstance().sosImpl == null) {
            getInstance().sosImpl = new SosManager();
        }
        return getInstance().sosImpl;
    }

    private WatchStatusManager watchStatusImpl;

    public static WatchStatusManager getWatchStatusManager() {
        if (getInstance().watchStatusImpl == null) {
            getInstance().watchStatusImpl = new WatchStatusManager();
        }
        return getInstance().watchStatusImpl;
    }

    private CodeManager codeImpl;

    public static CodeManager getCodeManager() {
        if (getInstance().codeImpl == null) {
            getInstance().codeImpl = new CodeManager();
        }
        return getInstance().codeImpl;
    }

    private DefendWarnManager defendWarnImpl;

    public static DefendWarnManager getDefendWarnManager() {
        if (getInstance().defendWarnImpl == null) {
            getInstance().defendWarnImpl = new DefendWarnManager();
        }
        return getInstance().defendWarnImpl;
    }

    /**
     * Holds the HealthManager despite the field name sportImpl; getHealthManager() is the only
     * code that reads or assigns it.
     */
    private HealthManager sportImpl;

    public static HealthManager getHealthManager() {
        if (getInstance().sportImpl == null) {
            getInstance().sportImpl = new HealthManager();
        }
        return getInstance().sportImpl;
    }

    private JoinManager joinImpl;

    public static JoinManager getJoinManager() {
        if (getInstance().joinImpl == null) {
            getInstance().joinImpl = new JoinManager();
        }
        return getInstance().joinImpl;
    }

    private RankManager rankImpl;

    public static RankManager getRankManager() {
        if (getInstance().rankImpl == null) {
            getInstance().rankImpl = new RankManager();
        }
        return getInstance().rankImpl;
    }

    private PushMessageManager pushMessageImpl;

    public static PushMessageManager getPushMessageManager() {
        if (getInstance().pushMessageImpl == null) {
            getInstance().pushMessageImpl = new PushMessageManager();
        }
        return getInstance().pushMessageImpl;
    }

    private AlarmManager alarmImpl;

    public static AlarmManager getAlarmManager() {
        if (getInstance().alarmImpl == null) {
            getInstance().alarmImpl = new AlarmManager();
        }
        return getInstance().alarmImpl;
    }

    private SmsManager mSmsImpl;

    public static SmsManager getSmsManager() {
        if (getInstance().mSmsImpl == null) {
            getInstance().mSmsImpl = new SmsManager();
        }
        return getInstance().mSmsImpl;
    }

    private ProfileManager profileImpl;

    public static ProfileManager getProfileManager() {
        if (getInstance().profileImpl == null) {
            getInstance().profileImpl = new ProfileManager();
        }
        return getInstance().profileImpl;
    }

    private ChatManager chatMessageImpl;

    public static ChatManager getChatManager() {
        if (getInstance().chatMessageImpl == null) {
            getInstance().chatMessageImpl = new ChatManager();
        }
        return getInstance().chatMessageImpl;
    }

    private CustomizeManager customizeImpl;

    public static CustomizeManager getCustomizeManager() {
        if (getInstance().customizeImpl == null) {
            getInstance().customizeImpl = new CustomizeManager();
        }
        return getInstance().customizeImpl;
    }

    private TrackManager trackImpl;

    public static TrackManager getTrackManager() {
        if (getInstance().trackImpl == null) {
            getInstance().trackImpl = new TrackManager();
        }
        return getInstance().trackImpl;
    }

    private ProtoManager protoImpl;

    public static ProtoManager getProtoManager() {
        if (getInstance().protoImpl == null) {
            getInstance().protoImpl = new ProtoManager();
        }
        return getInstance().protoImpl;
    }

    private ContactManager contactImpl;

    public static ContactManager getContactManager() {
        if (getInstance().contactImpl == null) {
            getInstance().contactImpl = new ContactManager();
        }
        return getInstance().contactImpl;
    }

    private GuardTimeManager guardTimeImpl;

    public static GuardTimeManager getGuardTimeManager() {
        if (getInstance().guardTimeImpl == null) {
            getInstance().guardTimeImpl = new GuardTimeManager();
        }
        return getInstance().guardTimeImpl;
    }

    private GuardManager guardImpl;

    public static GuardManager getGuardManager() {
        if (getInstance().guardImpl == null) {
            getInstance().guardImpl = new GuardManager();
        }
        return getInstance().guardImpl;
    }

    private WatchSetManager watchSetImpl;

    public static WatchSetManager getWatchSetManager() {
        if (getInstance().watchSetImpl == null) {
            getInstance().watchSetImpl = new WatchSetManager();
        }
        return getInstance().watchSetImpl;
    }

    private WatchInfoManager watchImpl;

    public static WatchInfoManager getWatchManager() {
        if (getInstance().watchImpl == null) {
            getInstance().watchImpl = new WatchInfoManager();
        }
        return getInstance().watchImpl;
    }

    private BabyFriendManager babyFriendImpl;

    public static BabyFriendManager getBabyFriendManager() {
        if (getInstance().babyFriendImpl == null) {
            getInstance().babyFriendImpl = new BabyFriendManager();
        }
        return getInstance().babyFriendImpl;
    }

    /** 更新手表信息
     * @param watchInfo
     */
    public void updateWatchInfo(User.WatchInfo watchInfo) {
        // The fields start as null, so a null watchInfo still reaches update() and writes nulls
        // for model, opString, sn and varsion.
        String model = null;
        String opString = null;
        String sn = null;
        String varsion = null;

        if (watchInfo != null) {
            model = watchInfo.getModel();
            opString = watchInfo.getOpString();
            sn = watchInfo.getSn();
            varsion = watchInfo.getVarsion();
        }
        // The target row is chosen by the current primary watch id, not by anything carried inside
        // watchInfo.
        getWatchManager().update(getCurrentWatchId(), model, opString, sn,
                                 varsion);
    }

    /** 更新手表信息
     * @param watchOwner
     */
    public void updateWatchInfo(User.WatchOwner watchOwner) {

        // These defaults differ from the other overload: with a null watchOwner, the text fields
        // become empty strings, sex, height and weight become 0, and only icon stays null.
        String babyName = "";
        int sex = 0;
        String grade = "";
        String birthday = "";
        String icon = null;
        String cellPhone = "";
        String cellPhoneShort = "";
        double height = 0;
        double weight = 0;

        if (watchOwner != null) {
            babyName = watchOwner.getNickName();
            sex = watchOwner.getSex();
            grade = watchOwner.getGrade();
            birthday = watchOwner.getBirthday();
            icon = watchOwner.getIcon();
            cellPhone = watchOwner.getPhone();
            cellPhoneShort = watchOwner.getPhoneSmall();
            height = watchOwner.getHeight();
            weight = watchOwner.getWeight();
        }

        // The argument order here must match WatchInfoManager.updateInfo's parameter list, because
        // sex, height and weight are positional numbers.
        getWatchManager().updateInfo(getCurrentWatchId(), babyName, sex, grade,
                                     birthday, icon, cellPhone,
                                     cellPhoneShort, height, weight);
    }

    /** 更新宝宝电话号码
     * @param cellPhone
     */
    public void updatePhoneNumber(String cellPhone) {
        int watchId = getCurrentWatchId();
        getWatchManager().update(watchId, cellPhone);
    }

    public Account getCurrentAccount(){
        return ManagerFactory.getAccountManger().getAliveAccount();
    }
    public Account getAccount(String userName){
        return ManagerFactory.getAccountManger().get(userName);
    }
    /**
     * Returns the alive account's primary watch id, or 0 when no account is alive; for example,
     * with nobody logged in, getWatchInfo() queries watch id 0 and clearGuardList() clears watch
     * 0.
     */
    public int getCurrentWatchId() {
        Account account = ManagerFactory.getAccountManger().getAliveAccount();
        return account != null?account.getPrimaryWatch():0;
    }

    public void updatePassWord(int accountId, String passWord) {
        ManagerFactory.getAccountManger().update(accountId, passWord);
    }

    public String queryUserIdProfile() {
        // Requires a current account and a current watch row, because getId() and getSn() are
        // called directly on the results; the pair of account id and watch SN is the key that
        // ProfileManager searches on.
        int accountId = ManagerFactory.getManager().getCurrentAccount().getId();
        String sn = ManagerFactory.getManager().getWatchInfo().getSn();
        return ManagerFactory.getProfileManager().queryUserId(accountId, sn);
    }

    /** 查询当前用户对当前手表的权限
     */

    public int queryUserAuthProfile() {
        // Uses the same account-and-SN key as queryUserIdProfile; ProfileManager returns 0 when no
        // profile row matches that pair.
        int accountId = ManagerFactory.getManager().getCurrentAccount().getId();
        String sn = ManagerFactory.getManager().getWatchInfo().getSn();
        return ManagerFactory.getProfileManager().queryAuth(accountId, sn);
    }

    /**获取管理类
     * @return 简化管理类获取唯一实例
     */
    public static ManagerFactory getManager() {
        // Public route to the shared instance for the non-static wrappers, used as
        // ManagerFactory.getManager().getWatchInfo() and so on.
        return getInstance();
    }

    /**添加手表SN
     * @param sn
     */
    public int saveSNToWatchInfo(String sn) {
        // Returns addBySN's result unchanged.
        return getWatchManager().addBySN(sn);
    }

    /**查询当前手表信息
     * @return 宝宝对应WatchInfoBean
     */
    public WatchInfoBean getWatchInfo() {
        int parimaryWatchId = getCurrentWatchId();
        return getWatchManager().queryWatchInfoById(parimaryWatchId);
    }

    public String getWatchConfig(String key) {
        return getWatchSetManager().query(getCurrentWatchId(), key);
    }

    public void updateWatchConfig(String key, String option) {
        // TextUtils.isEmpty is true for both null and an empty string, so such keys are dropped
        // without any write; option is passed through even when it is empty.
        if (!TextUtils.isEmpty(key)) {
            getWatchSetManager().update(getCurrentWatchId(), key, option);
        }
    }

    /** 清除手表守护区域信息
     */

    public void clearGuardList() {
        int watchId = getCurrentWatchId();
        getGuardManager().clear(watchId);
    }

    /** 新增手表守护区域
     */

    public int addNewGuardSet(long defendId, String title, String location,
            String latLon, int radius, int status, int notDisturb,
            String weekDate) {
        int watchId = getCurrentWatchId();
        // The current watch id is appended as the last argument, so every new guard area is
        // attached to the primary watch of the alive account.
        return getGuardManager().add(defendId, title, location,
                                     latLon, radius, status, notDisturb,
                                     weekDate, watchId);
    }

    public void addNewGuardTime(int timeId, String start, String end,
            int guardSetId) {
        // Guard time rows are linked only through guardSetId, not through a watch id, so the
        // caller supplies the id of the guard set that the time belongs to.
        getGuardTimeManager().add(timeId, start, end, guardSetId);
    }

    /** 获取当前手表的所有守护区域
     */

    public List<GuardSetting> getAllGuard() {
        int watchId = getCurrentWatchId();
        return getGuardManager().query(watchId);
    }

    /** 获取当前手表指定的守护区域
     */

    public GuardSetting getGuardInfoByItemId(long defendId) {
        int watchId = getCurrentWatchId();
        return getGuardManager().query(defendId, watchId);
    }

    public GuardTime getGuardTimeByTimeId(int timeId, int guardSetId) {
        return getGuardTimeManager().query(timeId, guardSetId);
    }

    public List<GuardTime> getGuardTimeByTimeId(int guardSetId) {
        return getGuardTimeManager().query(guardSetId);
    }

    public void deleteGuardInfo(long defendId) {
        // The order of steps matters: GuardManager.delete returns the id of the removed guard set,
        // and that id is then used to delete its GuardTime rows, which are keyed only by
        // guardSetId.
        int guardSetId = getGuardManager().delete(defendId,
                                                  getCurrentWatchId());
        getGuardTimeManager().delete(guardSetId);
    }

    /**
     * Calls the four-argument ProtoManager.add, which matches on watch, proto id and date and
     * returns the row id whether it updated an existing row or inserted a new one.
     */
    public int addNewTrackProtoVersion(int protoId, String version, long date) {
        return getProtoManager().add(protoId, version,
                                     date, getCurrentWatchId());
    }

    public void addNewProtoVersion(int protoId, long version, long date) {
        // Because date is a long, Java selects ProtoManager.add(int, String, long), which stores
        // the version and date with no watch id; the long version is stored as its decimal text,
        // so 1024 becomes "1024".
        getProtoManager().add(protoId, String.valueOf(version), date);
    }

    public void addNewProtoVersion(int protoId, String version) {
        // getCurrentWatchId() returns an int, so this call resolves to add(int, String, int),
        // which keeps one row per watch and proto id and stores no date.
        getProtoManager().add(protoId, version, getCurrentWatchId());
    }

    /**
     * Keyed by proto id alone, so the first stored row for this proto id is updated regardless of
     * the watch it was written for.
     */
    public void addProtoVersion(int protolId, String version) {
        getProtoManager().add(protolId, version);
    }

    public ProtoVersionBean queryTrackVersion(int protoId, long date) {
        // Performs exactly the same lookup as queryVersion(int, long): both match the current
        // watch, the proto id and the exact date.
        return getProtoManager().query(getCurrentWatchId(), protoId, date);
    }

    public ProtoVersionBean queryVersion(int protoId, long date) {
        return getProtoManager().query(getCurrentWatchId(), protoId, date);
    }

    public ProtoVersionBean queryVersion(int protoId) {
        // Matches on proto id alone and returns the first row found, whatever watch or date that
        // row carries.
        return getProtoManager().query(protoId);
    }

    public void addNewTrackInfo(long time, String location, String lon,
            String lat) {
        int watchId = getCurrentWatchId();
        getTrackManager().add(watchId, time, location, lon, lat);
    }

    public void addNewSms(String sourceNum, String content, long create,
            boolean state) {
        int watchId = getCurrentWatchId();
        // The SMS row is attached to the current watch; the state flag is passed through exactly
        // as the caller gives it.
        getSmsManager().add(watchId, sourceNum, content, create, state);
    }

    /** 获取最新短信ID
     */

    public int querySmsLastId() {
        return getSmsManager().queryLastId(getCurrentWatchId());
    }

    public List<WatchSms> querySms(int smsId, int offset) {
        return getSmsManager().query(getCurrentWatchId(), smsId, offset);
    }

    public void addPushMsg(long pushId, int type, long time, String msg,
            String title, Boolean isRead) {
        int watchId = getCurrentWatchId();
        // Push rows are stored per watch, so queryAllPushMsg and queryPushMsg only see messages
        // that were added while the same watch was primary.
        getPushMessageManager().add(watchId, pushId, type, time,
                                    msg, title, isRead);
    }

    /**
     * @return 推送消息
     */

    public List<PushMessage> queryAllPushMsg() {
        int watchId = getCurrentWatchId();
        return getPushMessageManager().query(watchId);
    }

    /**查询指定类型的推送消息
     * @param type 推送消息类型
     * @return 推送消息
     */

    public List<PushMessage> queryPushMsg(int type) {
        int watchId = getCurrentWatchId();
        return getPushMessageManager().query(watchId, type);
    }

    public void deletePushMessage(int pushId) {
        // Deletes by push id only, without the current watch id that the other push-message
        // wrappers pass.
        getPushMessageManager().delete(pushId);
    }

    public void deleteAllPushMessage(int type) {
        int watchId = getCurrentWatchId();
        getPushMessageManager().deleteAll(watchId, type);
    }

    public void updatePushMessage(int id, Boolean isRead) {
        int watchId = getCurrentWatchId();
        // The current watch id is passed along with the message id, so updates are limited to the
        // current watch's rows.
        getPushMessageManager().update(watchId, id, isRead);
    }

    public void addRank(long nextPage, long page, String babyId,
            String name, String icon, int steps, int follows,
            int tag) {
        // Rank rows carry no watch id; they are grouped by tag and page instead.
        getRankManager().add(nextPage, page, babyId, name,
                             icon, steps, follows, tag);
    }

    public void updateRankFollows(int tag, String babyId, int follows) {
        getRankManager().updateFollows(tag, babyId, follows);
    }

    public void deleteRank(long page, int tag) {
        // RankManager.delete takes tag before page, so the two arguments are passed in the reverse
        // of this method's parameter order.
        getRankManager().delete(tag, page);
    }

    public void deleteAllRank(long page, int tag) {
        // Uses the same tag-then-page order as deleteRank.
        getRankManager().deleteAll(tag, page);
    }

    public List<RankInfo> queryRank(long page, int tag) {
        return getRankManager().query(page, tag);
    }

    public void addWarnDefendItem(long defendId, long date, String location,
            String lon, String lat, long distance) {
        int watchId = getCurrentWatchId();
        getDefendWarnManager().add(watchId, defendId, date, location, lon,
                                   lat, distance);
    }

    public boolean isExistWarnDefend(long id) {
        // Checks for a warning record with this id on the current watch only.
        return getDefendWarnManager().isExistRecord(getCurrentWatchId(), id);
    }

    public List<DefendBean> queryWarnDefend(long defendId) {
        return getDefendWarnManager().query(getCurrentWatchId(), defendId);
    }

    public void deleteWarnDefend(long defendId) {
        getDefendWarnManager().delete(getCurrentWatchId(), defendId);
    }

    public void addErrorCode(int code, String description) {
        getCodeManager().add(code, description);
    }

    public void deleteAllErrorCode() {
        getCodeManager().deleteAll();
    }

    public List<ErrorCode> getAllErrorCode() {
        return getCodeManager().queryAll();
    }

    public void updateLocation(long date, String lat, String lon,
            String location, int type, int radius) {
        int watchId = getCurrentWatchId();
        // The location fields are written into the current watch's status record, the one that
        // queryLastStatus() reads back.
        getWatchStatusManager().updateLocation(watchId, date, lat, lon,
                                               location, type, radius);
    }

    public WatchStatusBean queryLastStatus() {
        return getWatchStatusManager().query(getCurrentWatchId());
    }

    public void updateStatus(int electricity, int service, int bluetooth,
            int chargeStatus) {
        int watchId = getCurrentWatchId();
        getWatchStatusManager().updateStatus(watchId, electricity,
                                             service, bluetooth, chargeStatus);
    }

    public void addSos(long id, String path, String lat, String lon,
            String location, long time, int type, int radius,
            int voiceTime) {
        int watchId = getCurrentWatchId();
        // The SOS record is stored under the current watch, so queryLastSos and querySos(pos) only
        // see SOS entries for the watch that is primary when they run.
        getSosManager().add(watchId, id, path, lat, lon, location,
                            time, type, radius, voiceTime);
    }

    /**查询最新sos消息
     */

    public SosBean queryLastSos() {
        return getSosManager().queryLast(getCurrentWatchId());
    }

    /** 查询指定位置的SOS
     * @param pos 位置
     */
    public SosBean querySos(int pos) {
        return getSosManager().query(getCurrentWatchId(), pos);
    }

    /** 清除App所有缓存
     *
     */
    public void clearAllCache() {
        // Clears the current watch's chat, SMS, push and track rows, and deletes the voice, record
        // and image folders on disk, which are not split per watch; guard areas, SOS, status and
        // proto versions are left in place.
        getChatManager().delete(getCurrentWatchId());
        String voiceFile = CommonUtils.getVoicePath();
        FileUtil fileUtil = new FileUtil();
        fileUtil.deleteFile(new File(voiceFile));
        String recordFile = CommonUtils.getRecordPath();
        fileUtil.deleteFile(new File(recordFile));
        File imageFile = new File(AppConstant.IMG_PATH);
        fileUtil.deleteFile(imageFile);
        getSmsManager().delete(getCurrentWatchId());
        // Uses the one-argument deleteAll, which is given no message type, unlike
        // deleteAllPushMessage, which passes a type as well.
        getPushMessageManager().deleteAll(getCurrentWatchId());
        getTrackManager().deleteAll(getCurrentWatchId());
    }
}
