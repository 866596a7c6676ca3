/*
 * Builds the JSON payloads for the socket commands, with one static factory per request type, each
 * filling a fresh JSONObject under fixed key names. Every builder catches JSONException, prints it
 * and returns whatever was put before the failure, so that exception never reaches the caller.
 * getAlarmListData is the one builder that can return null, which it does for an empty version.
 */
package com.galtefen.socket.util;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.dradenix.app.proto.Server;
import com.galtefen.watch.app.AppContext;
import com.galtefen.watch.util.CommonUtils;
import com.galtefen.watch.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class DataWrapper {
	static String TAG = DataWrapper.class.getName();

	/**
	 * voiceTime is stored as a number next to the text, which goes under msg.
	 */
	public static JSONObject getSendChatMsgData(String txt, int voiceTime) {
		JSONObject data = new JSONObject();
		try {
			data.put("msg", txt);
			data.put("voiceTime", voiceTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getMsgData(String msg) {
		JSONObject data = new JSONObject();
		try {
			data.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getAppUpdateData() {
		JSONObject data = new JSONObject();
		try {
			// Sends the installed version name and package name, both read from AppContext.
			data.put("version", AppContext.getVersionName());// 当前版本号
			data.put("from", AppContext.getPackageInfo().packageName);// 包名
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static JSONObject getLoginData(Context context, String account,
			String pwd, String phoneCode, String version) {
		JSONObject data = new JSONObject();
		try {
			data.put("phone", account);
			data.put("passwd", pwd);
			data.put("login_ip", CommonUtils.getIpAddress(context));
			Location location = CommonUtils.getLatLonByPhone(context);//通过手机定位
			String locationV = "";
			if (location != null) {
				// Longitude comes first, e.g. longitude 113.5 and latitude 22.3 give "113.5,22.3";
				// when getLatLonByPhone returns null the key is still sent as an empty string.
				locationV = String.valueOf(location.getLongitude()) + "," + String.valueOf(location.getLatitude());
			}
			data.put("lat_lon", locationV);
			data.put("phoneCode", phoneCode);
			data.put("version", version);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getVersion(String version) {
		JSONObject data = new JSONObject();
		try {
			// A null version is sent as an empty string so the key is still present.
			data.put("version", version == null ? "" : version);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getBabyId(String babyId) {
		JSONObject data = new JSONObject();
		try {
			// Same babyId key that getPraiseData fills.
			data.put("babyId", babyId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getRequestTrackData(long startTime, String version) {
		JSONObject data = new JSONObject();
		try {
			// The start time is sent under the key date, as a long.
			data.put("date", startTime);
			data.put("version", version);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}


	public static JSONObject getImeiRequestData(Context context) {
		JSONObject data = new JSONObject();
		try {
			// Sends only the IMEI from CommonUtils.getImei, under android_imei.
			data.put("android_imei", CommonUtils.getImei(context));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getErrorCodeData(String versionCode, String language) {
		JSONObject data = new JSONObject();
		try {
			// A null or empty versionCode leaves the version key out entirely; language is put
			// regardless.
			if (!TextUtils.isEmpty(versionCode)) {
				data.put("version", versionCode);
			}
			data.put("language", language);
			DebugLog.d(TAG, "language:" + language);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getVerifyData(Context context, Server.Address address) {
		JSONObject data = new JSONObject();
		try {
			// sign and time are copied from the server's Address message and sent together with
			// this device's IMEI.
			data.put("sign", address.getSign());
			data.put("android_imei", CommonUtils.getImei(context));
			data.put("time", address.getTime());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getVerifyCodeData(String phone, String codeType) {
		JSONObject data = new JSONObject();
		try {
			data.put("phone", phone);
			// The codeType argument is sent under phoneCode.
			data.put("phoneCode", codeType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getRegisterData(Context context, String phone, String pwd, String verifyCode, String locationUrl, String codeType, String version) {
		JSONObject data = new JSONObject();
		try {
			data.put("phone", phone);
			// The one password is sent as both passwd1 and passwd2, so the two fields always
			// match.
			data.put("passwd1", pwd);
			data.put("passwd2", pwd);
			data.put("code", verifyCode);
			data.put("login_ip", CommonUtils.getIpAddress(context));
			// lat_lon is left out when locationUrl is null; unlike getLoginData, no empty string
			// is sent.
			if (locationUrl != null) {
				data.put("lat_lon", locationUrl);
			}
			data.put("phoneCode", codeType);
			data.put("version", version);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getAutoLoginData(Context context, String account,
			String token, String locationUrl, String pushCode, String version) {
		JSONObject data = new JSONObject();
		try {
			data.put("phone", account);
			// A stored token takes the place of the password, and pushCode goes under the same
			// phoneCode key that other builders fill with a code type.
			data.put("token", token);
			data.put("login_ip", CommonUtils.getIpAddress(context));
			if (locationUrl != null) {
				data.put("lat_lon", locationUrl);
			}
			data.put("phoneCode", pushCode);
			data.put("version", version);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	/**
	 * Sends the same two keys as getVerifyCodeData.
	 */
	public static JSONObject getForgetPwd1Data(String phone, String codeType) {
		JSONObject data = new JSONObject();
		try {
			data.put("phone", phone);
			data.put("phoneCode", codeType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getForgetPwd2Data(String phone, String pwd, String codeSrc, String codeType) {
		JSONObject data = new JSONObject();
		try {
			data.put("phone", phone);
			// As in registration, the new password fills both passwd1 and passwd2, next to the
			// received code.
			data.put("passwd1", pwd);
			data.put("passwd2", pwd);
			data.put("code", codeSrc);
			data.put("phoneCode", codeType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getModifyPwdData(String oldPwd, String newPwd) {
		JSONObject data = new JSONObject();
		try {
			data.put("oldPasswd", oldPwd);
			// newPwd is duplicated into newPasswd1 and newPasswd2, while oldPwd goes alone under
			// oldPasswd.
			data.put("newPasswd1", newPwd);
			data.put("newPasswd2", newPwd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getGetDefendListData(String version) {
		JSONObject data = new JSONObject();
		try {
			data.put("version", version);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	
	public static JSONObject getDeleteGuardData(long itemId) {
		JSONObject data = new JSONObject();
		try {
			// itemId is sent as a JSON number here, whereas getDeleteContacterData sends its
			// itemId as a string.
			data.put("itemId", itemId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getBindWatchData(String deviceNo, String nickName, String phone, String userType, String tagName, String defPic) {
		JSONObject data = new JSONObject();
		try {
			// Argument names and keys differ: deviceNo becomes sn, userType phoneSmall, tagName
			// relation and defPic icon.
			data.put("sn", deviceNo);
			data.put("nickName", nickName);
			data.put("phone", phone);
			data.put("phoneSmall", userType);
			data.put("relation", tagName);
			data.put("icon", defPic);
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
	
	public static JSONObject getHandleData(long otherId, boolean isAgree) {
		JSONObject data = new JSONObject();
		try {
			data.put("userId", otherId);
			// The boolean is sent as 1 for agree and 0 otherwise.
			data.put("ok", isAgree ? 1 : 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getSwitchWatchData(String deviceNo) {
		JSONObject data = new JSONObject();
		try {
			data.put("sn", deviceNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getQueryFeeFlowData(int userType) {
		JSONObject data = new JSONObject();
		try {
			// userType is sent under the key type.
			data.put("type", userType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	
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
	
	public static JSONObject getTodayRankData(String version, long startIndex) {
		JSONObject data = new JSONObject();
		try {
			data.put("version", version);
			// startIndex is sent under page; the week and month rank builders below use the same
			// two keys.
			data.put("page", startIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getWeekRankData(String version, long startIndex) {
		JSONObject data = new JSONObject();
		try {
			data.put("version", version);
			data.put("page", startIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getMonthRankData(String version, long startIndex) {
		JSONObject data = new JSONObject();
		try {
			data.put("version", version);
			data.put("page", startIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getPraiseData(String otherId) {
		JSONObject data = new JSONObject();
		try {
			// The otherId argument is sent as babyId.
			data.put("babyId", otherId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public static JSONObject getDeleteContacterData(String itemId) {
		JSONObject data = new JSONObject();
		try {
			data.put("itemId", itemId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

    public static JSONObject getAlarmListData(String version) {
        JSONObject data = null;
        // Returns null rather than an empty object when version is null or empty.
        if (!TextUtils.isEmpty(version)) {
            data = new JSONObject();
            try {
                // The version string is parsed into a Long, so a non-numeric value throws
                // NumberFormatException, which the JSONException handler does not catch.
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
}
