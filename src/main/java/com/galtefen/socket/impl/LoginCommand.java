/*
 * Handles the socket client's connection and login responses and decides which requests follow
 * each one. connectDisaptchServer saves the sub-server address from the dispatch reply in AppSP.
 * Once the app server accepts the connection, connectAppServer queues the error-code, extra-info,
 * auto-login and pending error-upload requests. userLogin, register and autoLogin save the
 * returned account through saveLoginInfo, and getLoginRequest then queues the data requests that
 * need a bound watch. Observers learn the login state through ObserverUtil keys such as
 * LOGIN_TO_LOGIN and LOGIN_TO_BINDER.
 */
package com.galtefen.socket.impl;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.AppFunction;
import com.dradenix.app.proto.Server;
import com.dradenix.app.proto.User;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.app.AppContext;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.database.model.Account;
import com.galtefen.watch.database.model.ProtoVersionBean;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.socket.ResponseListener;
import com.galtefen.watch.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCommand {
	private String TAG = getClass().getName();

	private Context mContext;

	public LoginCommand(Context context) {
		this.mContext = context;
	}

	public SocketRequest connectDisaptchServer(SocketResponse msg) {
		byte[] data = msg.getByteData();
		Server.Address address = null;
		try {
			address = Server.Address.parseFrom(data);
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			DebugLog.e(TAG, "connectDisaptchServer get exception:" + e);
		}
		// A parse failure returns early, so the previously saved address stays in AppSP.
		if (address == null) {
			return null;
		}
		DebugLog.e(TAG,
				"\u8fd4\u56de\u5730\u5740" + address.getIp() + "  "
						+ address.getPort() + "  " + address.getSign() + "  "
						+ address.getTime());
		// All four SOCKET_SUB_* values are written together from one reply; no request is
		// returned, so nothing is sent in answer.
		AppSP.setString("SOCKET_SUB_IP", address.getIp());
		AppSP.setInt("SOCKET_SUB_PORT", address.getPort());
		AppSP.setString("SOCKET_SUB_SIGN", address.getSign());
		AppSP.setLong("SOCKET_SUB_TIME",
				address.getTime());
		return null;
	}

	public List<SocketRequest> connectAppServer(SocketResponse msg) {
		int result = msg.getRspCode();
		// Any code other than 1 returns null, so nothing is queued and no observer is notified.
		if (result != 1) {
			DebugLog.d(TAG, "verifyAppServer need retry");
			return null;
		} else {
			List<SocketRequest> listRequest = new ArrayList<>();
			DebugLog.d(TAG, "\u8fde\u63a5APP\u670d\u52a1\u5668\u6210\u529f...");
			Configuration config = mContext.getResources().getConfiguration();// 获取设置的配置信息
			String language = config.locale.getLanguage();
			ManagerFactory mManagerFactory = ManagerFactory
					.getManager();
			ProtoVersionBean mProtoVersionBean = mManagerFactory
					.queryVersion(CommandEnum.getErrorCode
							.commandId);
			// Without a stored getErrorCode version, null goes into the error-code request
			// together with the locale language. For example, no stored row and an English locale
			// give version null and "en".
			String version = null;
			if (mProtoVersionBean != null) {
				version = mProtoVersionBean.getVersion();
			}
			JSONObject data = DataWrapper.getErrorCodeData(version, language);
			SocketRequest requestErrorCode = new SocketRequest(
					CommandEnum.getErrorCode, data);
			listRequest.add(requestErrorCode);

			SocketRequest requestExtraInfo = new SocketRequest(
					CommandEnum.getExtraInfo);
			listRequest.add(requestExtraInfo);

			Account account = ManagerFactory.getAccountManger()
					.getAliveAccount();
			// Auto login is queued only when the alive account has both a name and a token. A
			// missing account, or either value empty, notifies LOGIN_TO_LOGIN instead.
			if (account != null) {
				String phone = account.getName();
				String token = account.getToken();
				String phoneCode = AppSP.getString("SOCKET_MAIN_CODE");
				if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(token)) {
					ObserverUtil.notifyObserver(
							"LOGIN_TO_LOGIN", null);
				} else {
					DebugLog.d(TAG, "开始自动登录..." + phone);
					JSONObject login_data = DataWrapper.getAutoLoginData(mContext,
							phone, token, null, phoneCode, AppContext.getVersionName());
					SocketRequest autoRequest = new SocketRequest(
							CommandEnum.autoLogin, login_data, null);
					listRequest.add(autoRequest);
				}
			} else {
				ObserverUtil.notifyObserver("LOGIN_TO_LOGIN", null);
			}

			// SOCKET_CONNECTED is sent on every accepted connection, whether or not auto login was
			// queued.
			ObserverUtil.notifyObserver(
					"SOCKET_CONNECTED", null);

			String errorInfo = AppSP
					.getString("APP_ERROR_INFO");
			// A non-empty stored error report is appended last. The uploadError handler clears it,
			// so the report is queued again on each connect until that reply arrives.
			if(!TextUtils.isEmpty(errorInfo)) {
				try {
					JSONObject uploadData = new JSONObject();
					uploadData.put("info",errorInfo);
					SocketRequest uploadError = new SocketRequest(CommandEnum.uploadError,uploadData);
					listRequest.add(uploadError);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			ResponseListener.handleRespose(msg);
			return listRequest;
		}
	}

	/**
	 * Returns null when parsing fails or the reply has no phone. Otherwise it returns
	 * getLoginRequest's list, which is itself null when the reply has no sn.
	 */
	public List<SocketRequest> userLogin(SocketResponse mResponse) {
		List<SocketRequest> list = null;
		try {
			User.LoginInfo loginInfo = User.LoginInfo.parseFrom(mResponse.getByteData());
			if (TextUtils.isEmpty(loginInfo.getPhone())) {
				ObserverUtil.notifyObserver("LOGIN_TO_LOGIN", null);
			} else {
				// 保存用户登录信息
				saveLoginInfo(loginInfo, false);
				list = getLoginRequest(loginInfo);
				ResponseListener.handleRespose(mResponse);
				// Marks the session valid only after the account is saved and listeners have been
				// told.
				mResponse.getSession().setAttribute("valid", true);
			}
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Same handling as userLogin: a register reply also saves the returned password and resets the
	 * primary watch.
	 */
	public List<SocketRequest> register(SocketResponse mResponse) {
		List<SocketRequest> list = null;
		try {
			User.LoginInfo loginInfo = User.LoginInfo.parseFrom(mResponse.getByteData());
			if (TextUtils.isEmpty(loginInfo.getPhone())) {
				ObserverUtil.notifyObserver("LOGIN_TO_LOGIN", null);
			} else {
				// 保存用户登录信息
				saveLoginInfo(loginInfo, false);
				list = getLoginRequest(loginInfo);
				ResponseListener.handleRespose(mResponse);
				mResponse.getSession().setAttribute("valid", true);
			}
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Differs from userLogin only in passing true, which keeps the stored password and, when a
	 * token comes back, the primary watch.
	 */
	public List<SocketRequest> autoLogin(SocketResponse mResponse) {
		List<SocketRequest> list = null;
		try {
			User.LoginInfo loginInfo = User.LoginInfo.parseFrom(mResponse.getByteData());
			if (TextUtils.isEmpty(loginInfo.getPhone())) {
				ObserverUtil.notifyObserver("LOGIN_TO_LOGIN", null);
			} else {
				// 保存用户登录信息
				saveLoginInfo(loginInfo, true);
				list = getLoginRequest(loginInfo);
				ResponseListener.handleRespose(mResponse);
				mResponse.getSession().setAttribute("valid", true);
			}
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return list;
	}

	private void saveLoginInfo(User.LoginInfo info, boolean autoLogin)
			throws InvalidProtocolBufferException {
		AccountManger manger = ManagerFactory.getAccountManger();
		// Looks the account up by phone so that a returning user updates the same row; a new phone
		// gets a new Account.
		Account account = manger.get(info.getPhone());
		if (account == null) {
			account = new Account();
		}
		account.setName(info.getPhone());
		if (!autoLogin) {
			account.setPwd(info.getPasswd());
		}
		account.setToken(info.getToken());
		account.setUploadToken(info.getUploadToken());
		// The primary watch resets to 0 on manual login or register, and on auto login only when
		// no token comes back. For example, an auto login that returns a token keeps watch 5.
		if (!autoLogin || TextUtils.isEmpty(info.getToken())) {
			account.setPrimaryWatch(0);
		}
		account.save();
		List<Account> list = manger.getAllAccount();
		for (Account aaa : list) {
			DebugLog.d(TAG, aaa.getId() + "  " + aaa.getPrimaryWatch());
		}
		manger.active(account.getId());
		// An empty token notifies LOGIN_TO_LOGIN even though the account was just saved and
		// activated. A token without an sn notifies LOGIN_TO_BINDER, and when both are present
		// nothing is sent.
		if (TextUtils.isEmpty(info.getToken())) {
			ObserverUtil.notifyObserver("LOGIN_TO_LOGIN", null);
		} else if (TextUtils.isEmpty(info.getSn())) {
			ObserverUtil.notifyObserver("LOGIN_TO_BINDER", null);
		}
	}

	private List<SocketRequest> getLoginRequest(User.LoginInfo info) throws InvalidProtocolBufferException {
		List<SocketRequest> list = null;
        // Data requests are built only when the reply has an sn; without one the caller gets null
        // and depends on saveLoginInfo's LOGIN_TO_BINDER notice.
        if (info != null && !TextUtils.isEmpty(info.getSn()) ) {
            DebugLog.d(TAG, "初始化app数据...");
            list = new ArrayList<>();
			SocketRequest requestGetAppInfo = new SocketRequest(
					CommandEnum.getAppInfo);
            list.add(requestGetAppInfo);
            SocketRequest getContactRequest = new SocketRequest(
                    CommandEnum.getContacts);
            list.add(getContactRequest);
            SocketRequest getUnreadChatList = new SocketRequest(
                    CommandEnum.getUnreadChatList );
            list.add(getUnreadChatList);
            SocketRequest getPraiseList = new SocketRequest(
                    CommandEnum.getPraiseList);
            list.add(getPraiseList);
			//防护警报
			SocketRequest requestDefend = new SocketRequest(CommandEnum.defendWarnRecord);
            list.add(requestDefend);
			//sos求救
			SocketRequest sosHelp = new SocketRequest(CommandEnum.sosHelp);
			list.add(sosHelp);
			//app  功能开关
			SocketRequest appFunction = new SocketRequest(CommandEnum.appFunction);
			list.add(appFunction);
            // 所有快捷回复
            SocketRequest getCustomize = new SocketRequest(
                    CommandEnum.getCustomizeChat);
            list.add(getCustomize);
		}
        return list;
	}

	/**
	 * Clears login state through appLogout, whatever the response holds.
	 */
	public SocketRequest logout(SocketResponse msg) {
		AccountManger manger = ManagerFactory.getAccountManger();
		manger.appLogout();
		return null;
	}

	public SocketRequest uploadError(SocketResponse msg){
		// Emptying the stored report stops connectAppServer from queuing it again.
		AppSP.setString("APP_ERROR_INFO","");
		return null;
	}

	public SocketRequest appFunction(SocketResponse msg){
		byte[] data = msg.getByteData();
		try {
			AppFunction.FunctionList functionList = AppFunction.FunctionList.parseFrom(data);
			List<AppFunction.FunctionItem> list = functionList.getListList();
			// Only WATCH_CHARGES and WATCHES_NUMBERS are stored, under APP_FUNCTION_ keys. Other
			// keys are ignored, and a key missing from this reply keeps its previous value.
			for(AppFunction.FunctionItem item:list){
				if("WATCH_CHARGES".equals(item.getKey())){
					AppSP.setString("APP_FUNCTION_WATCH_CHARGES",item.getValue());
				}else if("WATCHES_NUMBERS".equals(item.getKey())){
					AppSP.setString("APP_FUNCTION_WATCHES_NUMBERS",item.getValue());
				}
			}
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}
}
