/*
 * Builds the JSON bodies of the app's requests, one static factory per request type. Each factory
 * creates a fresh JSONObject, puts its arguments under fixed keys and returns it. A JSONException
 * is printed, and the object comes back with whatever keys were already put. Several factories
 * also read device state, such as the IMEI and the IP address, through the core CommonUtils, or
 * app data through AppContext. Because put with a null value removes the key, a null argument
 * leaves its key out of the payload.
 */
package com.galtefen.watch.base;

import android.content.Context;
import android.text.TextUtils;

import com.dradenix.app.proto.Server;
import com.galtefen.socket.DebugLog;
import com.galtefen.watch.app.AppContext;
import com.galtefen.watch.core.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DataWrapper {

    /**
     * Tag for DebugLog: the fully qualified class name.
     */
    static String TAG = DataWrapper.class.getName();

    /**
     * Carries the installed version name under version and the package name under from, both read
     * from AppContext.
     */
    public static JSONObject getAppUpdateData() {
        JSONObject data = new JSONObject();
        try {
            data.put("version", AppContext.getVersionName());
            data.put("from", AppContext.getPackageInfo().packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Single-field payload holding the value returned by CommonUtils.getImei under android_imei.
     */
    public static JSONObject getImeiRequestData(Context ctx) {
        JSONObject data = new JSONObject();
        try {
            data.put("android_imei", CommonUtils.getImei(ctx));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The version key is left out when version is null or empty. language is always put, and it is
     * also written to the debug log.
     */
    public static JSONObject getErrorCodeData(String version, String language) {
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(version)) {
                data.put("version", version);
            }
            data.put("language", language);
            DebugLog.d(TAG, "language:" + language);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Copies sign and time from the given server address and adds android_imei. A null address
     * throws NullPointerException, which the JSONException catch does not handle.
     */
    public static JSONObject getVerifyData(Context ctx, Server.Address appServerAddress) {
        JSONObject data = new JSONObject();
        try {
            data.put("sign", appServerAddress.getSign());
            data.put("android_imei", CommonUtils.getImei(ctx));
            data.put("time", appServerAddress.getTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Password login. It holds phone, passwd, the IP from CommonUtils.getIpAddress under login_ip,
     * the optional position string under lat_lon, and phoneCode. A null lat_lan leaves lat_lon
     * out.
     */
    public static JSONObject getLoginData(Context ctx, String phonenum, String pwd, String lat_lan, String phoneCode) {
        JSONObject data = new JSONObject();
        try {
            data.put("phone", phonenum);
            data.put("passwd", pwd);
            data.put("login_ip", CommonUtils.getIpAddress(ctx));
            if (lat_lan != null)
                data.put("lat_lon", lat_lan);
            data.put("phoneCode", phoneCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Holds only phone and phoneCode; getForgetPwd1Data builds the same two keys.
     */
    public static JSONObject getVerifyCodeData(String phone, String phoneCode) {
        JSONObject data = new JSONObject();
        try {
            data.put("phone", phone);
            data.put("phoneCode", phoneCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The one pwd fills both passwd1 and passwd2, so the two password fields in this payload
     * always match. code carries verifyCode, and lat_lon is dropped when lat_lan is null.
     */
    public static JSONObject getRegisterData(Context ctx, String phone, String pwd, String verifyCode, String lat_lan, String phoneCode) {
        JSONObject data = new JSONObject();
        try {
            data.put("phone", phone);
            data.put("passwd1", pwd);
            data.put("passwd2", pwd);
            data.put("code", verifyCode);
            data.put("login_ip", CommonUtils.getIpAddress(ctx));
            if (lat_lan != null)
                data.put("lat_lon", lat_lan);
            data.put("phoneCode", phoneCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Same layout as getLoginData, with the token under token in place of passwd.
     */
    public static JSONObject getAutoLoginData(Context ctx, String phoneString, String token, String lat_lan, String phoneCode) {
        JSONObject data = new JSONObject();
        try {
            data.put("phone", phoneString);
            data.put("token", token);
            data.put("login_ip", CommonUtils.getIpAddress(ctx));
            if (lat_lan != null)
                data.put("lat_lon", lat_lan);
            data.put("phoneCode", phoneCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static JSONObject getForgetPwd1Data(String phone, String phoneCode) {
        JSONObject data = new JSONObject();
        try {
            data.put("phone", phone);
            data.put("phoneCode", phoneCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * pwd again fills both passwd1 and passwd2, next to phone, code and phoneCode.
     */
    public static JSONObject getForgetPwd2Data(String phone, String pwd, String verifyCode, String phoneCode) {
        JSONObject data = new JSONObject();
        try {
            data.put("phone", phone);
            data.put("passwd1", pwd);
            data.put("passwd2", pwd);
            data.put("code", verifyCode);
            data.put("phoneCode", phoneCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * newPwd is written twice, under newPasswd1 and newPasswd2, while the old password goes alone
     * under oldPasswd.
     */
    public static JSONObject getModifyPwdData(String oldPwd, String newPwd) {
        JSONObject data = new JSONObject();
        try {
            data.put("oldPasswd", oldPwd);
            data.put("newPasswd1", newPwd);
            data.put("newPasswd2", newPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static JSONObject getWatchSetData(String sn) {
        JSONObject data = new JSONObject();
        try {
            data.put("version", sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * version is stored as a string here, unlike getAlarmListData, which converts it to a number.
     */
    public static JSONObject getGetDefendListData(String version) {
        JSONObject data = new JSONObject();
        try {
            data.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * itemId goes in as a JSON number; getDeleteContacterData sends its itemId as a string.
     */
    public static JSONObject getDeleteGuardData(long itemId) {
        JSONObject data = new JSONObject();
        try {
            data.put("itemId", itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * trackTime is put unchanged as a number under the key date, beside the version string.
     */
    public static JSONObject getRequestTrackData(long trackTime, String version) {
        JSONObject data = new JSONObject();
        try {
            data.put("date", trackTime);
            data.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;

    }

    /**
     * All six binding fields go in unchanged, and any null argument drops its key.
     */
    public static JSONObject getBindWatchData(String sn, String nickName, String phone, String phoneSmall, String relation, String icon) {
        JSONObject data = new JSONObject();
        try {
            data.put("sn", sn);
            data.put("nickName", nickName);
            data.put("phone", phone);
            data.put("phoneSmall", phoneSmall);
            data.put("relation", relation);
            data.put("icon", icon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static JSONObject getScanSnData(String sn) {
        JSONObject data = new JSONObject();
        try {
            data.put("sn", sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * agree is sent as an integer: true gives "ok":1 and false gives "ok":0.
     */
    public static JSONObject getHandleData(long userId, boolean agree) {
        JSONObject data = new JSONObject();
        try {
            data.put("userId", userId);
            data.put("ok", agree ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static JSONObject getSwitchWatchData(String sn) {
        JSONObject data = new JSONObject();
        try {
            data.put("sn", sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * voiceLength is sent under voiceTime, next to the message text under msg.
     */
    public static JSONObject getSendChatMsgData(String sendMsg, int voiceLength) {
        JSONObject data = new JSONObject();
        try {
            data.put("msg", sendMsg);
            data.put("voiceTime", voiceLength);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * type is sent as a JSON number with no range check here.
     */
    public static JSONObject getQueryFeeFlowData(int type) {
        JSONObject data = new JSONObject();
        try {
            data.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Unlike the other factories, this one returns null instead of an empty object when version is
     * null or empty, so callers must handle null. version must parse as a decimal long: "42"
     * becomes the JSON number 42. Input such as "v1" makes Long.valueOf throw
     * NumberFormatException, which the JSONException catch does not cover.
     */
    public static JSONObject getAlarmListData(String version) {
        JSONObject data = null;
        if (!TextUtils.isEmpty(version)) {
            data = new JSONObject();
            try {
                data.put("version", Long.valueOf(version));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public static JSONObject getDeleteAlarmData(long itemId) {
        JSONObject data = new JSONObject();
        try {
            data.put("itemId", itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The today, week and month sport-info factories each carry only version, as a string.
     */
    public static JSONObject getTodaySportInfoData(String version) {
        JSONObject data = new JSONObject();
        try {
            data.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static JSONObject getGetWeekSportInfoData(String version) {
        JSONObject data = new JSONObject();
        try {
            data.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static JSONObject getMonthSportInfoData(String version) {
        JSONObject data = new JSONObject();
        try {
            data.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The today, week and month rank factories each pair the version string with a numeric page.
     */
    public static JSONObject getTodayRankData(String version, long page) {
        JSONObject data = new JSONObject();
        try {
            data.put("version", version);
            data.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static JSONObject getWeekRankData(String version, long page) {
        JSONObject data = new JSONObject();
        try {
            data.put("version", version);
            data.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static JSONObject getMonthRankData(String version, long page) {
        JSONObject data = new JSONObject();
        try {
            data.put("version", version);
            data.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * babyId is sent as a string.
     */
    public static JSONObject getPraiseData(String babyId) {
        JSONObject data = new JSONObject();
        try {
            data.put("babyId", babyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * open is sent as given, and no range check is made here.
     */
    public static JSONObject getOpenFriendData(int open) {
        JSONObject data = new JSONObject();
        try {
            data.put("open", open);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static JSONObject getDeleteFriendData(String babyId) {
        JSONObject data = new JSONObject();
        try {
            data.put("babyId", babyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * itemId is a String here, so it is serialized as a JSON string rather than a number.
     */
    public static JSONObject getDeleteContacterData(String itemId) {
        JSONObject data = new JSONObject();
        try {
            data.put("itemId", itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

}
