/*
 * Maps each socket protocol command id to the controller class and method that handle its
 * SocketResponse, plus a readable description. Each constant names a handler class and method, and
 * an empty method name stands for the constant's own name. The static block resolves every pair
 * once by reflection at class load and indexes both the Method and the constant by command id.
 * Callers look up an incoming id with getMethod for the handler and valueOf for the constant; both
 * return null when the id is unlisted or its method was not found.
 */
package com.galtefen.socket;

import android.text.TextUtils;

import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.impl.ApplyJoinController;
import com.galtefen.socket.impl.BindedWatchController;
import com.galtefen.socket.impl.ChatController;
import com.galtefen.socket.impl.ContactsController;
import com.galtefen.socket.impl.DenfendController;
import com.galtefen.socket.impl.FollowsController;
import com.galtefen.socket.impl.HealthController;
import com.galtefen.socket.impl.LoginCommand;
import com.galtefen.socket.impl.PhoneCommand;
import com.galtefen.socket.impl.RankController;
import com.galtefen.socket.impl.SetNotifyController;
import com.galtefen.socket.impl.SmsController;
import com.galtefen.socket.impl.SosHelpController;
import com.galtefen.socket.impl.TrackController;
import com.galtefen.socket.impl.UpdateGuardController;
import com.galtefen.socket.impl.WatchController;
import com.galtefen.socket.impl.WatchStatusController;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public enum CommandEnum {

	/**
	 * An empty method name resolves to the constant's name, so this entry binds to
	 * LoginCommand.connectDisaptchServer(SocketResponse).
	 */
	connectDisaptchServer(LoginCommand.class, "", 0x01, "连接分发服务器"),

	connectAppServer(LoginCommand.class, "", 0x02, "连接业务服务器"),

	autoLogin(LoginCommand.class, "", 0x03, "自动登录"),

	userLogin(LoginCommand.class, "", 0x04, "用户登录"),

	/**
	 * Several PhoneCommand entries name handleDefault explicitly, so they all share one handler.
	 */
	getVerifyCode(PhoneCommand.class, "handleDefault", 0x05, "获取注册验证码"),

	register(LoginCommand.class, "", 0x06, "注册"),

	forgetPwdVerifyCode(PhoneCommand.class, "handleDefault", 0x07, "获取忘记密码验证码"),

	forgetPwdResetPwd(PhoneCommand.class, "handleDefault", 0x08, "重置密码"),

	getExtraInfo(PhoneCommand.class, "", 0x09, "获取其他配置"),

	getErrorCode(PhoneCommand.class, "", 0x0a, "获取错误码"),

	checkVersion(PhoneCommand.class, "handleDefault", 0x0b, "检测版本"),

	uploadError(LoginCommand.class, "", 0x0c, "上报错误信息"),

	/**
	 * Ids are not contiguous: they jump from 0x0c to 0x32 here, and later gaps exist too, such as
	 * 0x51 to 0x55. Ids in the gaps map to nothing.
	 */
	logout(LoginCommand.class, "", 0x32, "退出登录"),

	modPwd(PhoneCommand.class, "handleDefault", 0x33, "修改密码"),

	bindWatch(PhoneCommand.class, "handleDefault", 0x34, "绑定手表"),

	removeWatch(PhoneCommand.class, "handleDefault", 0x35, "解除绑定"),

	getAppInfo(PhoneCommand.class, "", 0x36, "获取登录信息"),

	getWatchSetting(WatchController.class, "", 0x37, "获取手表配置信息"),

	modWatchSetting(PhoneCommand.class, "handleDefault", 0x38, "修改手表配置信息"),

	getGuardList(DenfendController.class, "", 0x39, "获取守护列表"),

	getCurrentGuardInfo(PhoneCommand.class, "handleDefault", 0x3a, "获取当前守护信息"),

	modOrAddGuardInfo(PhoneCommand.class, "handleDefault", 0x3b, "添加或修改守护信息"),

	updateGuardInfoNotify(UpdateGuardController.class, "", 0x3c, "守护信息更新通知"),

	delteGuardInfo(PhoneCommand.class, "handleDefault", 0x3d, "删除守护"),

	getContacts(ContactsController.class, "", 0x3e, "获取通讯录联系人"),

	watchStatusNotify(WatchStatusController.class, "", 0x3f, "手表的电量、信号等状态通知"),

	editContact(PhoneCommand.class, "handleDefault", 0x40, "编辑联系人"),

	deleteContact(PhoneCommand.class, "handleDefault", 0x41, "删除联系人"),

	modChildInfo(PhoneCommand.class, "handleDefault", 0x42, "修改宝贝资料"),

	getChildInfo(WatchController.class, "", 0x43, "获取宝贝信息"),

	getBindWatchList(BindedWatchController.class, "", 0x44, "获取绑定的手表列表"),

	scanSn(PhoneCommand.class, "handleDefault", 0x45, "扫描二维码"),

	/**
	 * Both this entry and updateLocationNotify route to WatchStatusController.updateLocation.
	 */
	enterMap(WatchStatusController.class, "updateLocation", 0x46, "进入地图"),

	exitMap(PhoneCommand.class, "handleDefault", 0x47, "退出地图"),

	requestLocation(PhoneCommand.class, "handleDefault", 0x48, "请求手表位置"),

	updateLocationNotify(WatchStatusController.class, "updateLocation", 0x49, "手表位置更新通知"),

	getTrackInfo(TrackController.class, "", 0x4a, "获取轨迹"),

	defendWarnRecord(DenfendController.class, "", 0x4b, "守护警告记录"),

	watchInfoUpdate(WatchController.class, "", 0x4c, "手表信息"),

	heartBeat(PhoneCommand.class, "handleDefault", 0x4d, "App心跳"),

	addContacts(PhoneCommand.class, "handleDefault", 0x4e, "添加联系人"),

	shutdown(PhoneCommand.class, "handleDefault", 0x4f, "将手表关机"),

	getMsgList(SetNotifyController.class, "", 0x50, "获取消息列表"),

	newMsgNofity(SetNotifyController.class, "", 0x51, "新消息推送"),

	applyJoinNotify(ApplyJoinController.class, "", 0x55, "监护人申请加入"),

	dealApply(PhoneCommand.class, "handleDefault", 0x56, "处理监护人申请加入"),

	applyResultNofify(PhoneCommand.class, "", 0x57, "监护人申请加入结果"),

	switchWatch(WatchController.class, "", 0x58, "切换手表"),

	getUnreadChatList(ChatController.class, "", 0x5a, "获取未读聊天记录"),

	sendChatMsg(PhoneCommand.class, "handleDefault", 0x5b, "发送聊天信息"),

	chatPush(ChatController.class, "", 0x5c, "语音聊天推送"),

	sosHelp(SosHelpController.class, "", 0x5d, "SOS帮助"),

	sendCustomizeChat(PhoneCommand.class, "handleDefault", 0x5e, "发送客服聊天"),

	getCustomizeChat(ChatController.class, "", 0x5f, "获取客服聊天"),

	getWatchPhone(PhoneCommand.class, "handleDefault", 0x64, "获取手表号码"),

	updateWatchPhone(WatchController.class, "", 0x65, "更新手表号码"),

	smsListNofity(SmsController.class, "onSms", 0x67, "获取手表的短信列表"),

	queryFlowFee(PhoneCommand.class, "handleDefault", 0x68, "查询话费流量"),

	getAlarmList(PhoneCommand.class, "handleDefault", 0x69, "获取手表闹钟"),

	setAlarm(PhoneCommand.class, "handleDefault", 0x6a, "设置手表闹钟"),

	deleteAlarm(PhoneCommand.class, "handleDefault", 0x6b, "删除手表闹钟"),

	monitorWatch(PhoneCommand.class, "handleDefault", 0x6e, "监听手表"),

	getDayStep(HealthController.class, "getTodaySportsInfo", 0x6f, "获取日步数"),

	getDayRank(RankController.class, "onDayRank", 0x70, "每天的排行榜"),

	getWeekRank(RankController.class, "onWeekRank", 0x71, "每周的排行榜"),

	getMonthRank(RankController.class, "onMonthRank", 0x72, "每月的排行榜"),

	praise(PhoneCommand.class, "handleDefault", 0x73, "点个赞吧"),

	getPraiseList(FollowsController.class, "onFollows", 0x74, "获取赞列表"),

	getWeekStep(HealthController.class, "getWeeklySportsInfo", 0x75, "获取周步数"),

	getMonthStep(HealthController.class, "getMonthlySportsInfo", 0x76, "获取月步数"),

	getFriendList(ContactsController.class, "", 0x78, "获取好友列表"),

	deleteFirend(PhoneCommand.class, "handleDefault", 0x79, "删除好友"),

	openFirendFunction(PhoneCommand.class, "handleDefault", 0x7b, "开启宝贝添加好友功能"),

	appFunction(LoginCommand.class, "", 0x7c, "App功能列表");

	/**
	 * Key in both lookup maps. It must be unique across constants, because a duplicate would
	 * overwrite the earlier entry in each map.
	 */
	public int commandId;
	private Class<?> cmdClass;
	private String methodName;
	private String desc;

	/**
	 * Filled only by the static block and read by getMethod.
	 */
	private static Map<Integer, Method> methodMap = new HashMap<Integer, Method>();

	private static Map<Integer, CommandEnum> commandEnumMap = new HashMap<Integer, CommandEnum>();

	static {
		// An enum's static block runs after all its constants are built, so values() is complete
		// here.
		Method m = null;
		for (CommandEnum enumSelf : CommandEnum.values()) {
			try {
				// getDeclaredMethod finds only a method declared on cmdClass itself that takes
				// exactly one SocketResponse; inherited methods are not found.
				m = enumSelf.getCmdClass().getDeclaredMethod(enumSelf.getMethodName(), SocketResponse.class);
				// Both puts follow a successful lookup, so a constant whose method is missing is
				// absent from both maps rather than mapped to null.
				methodMap.put(enumSelf.getCommand(), m);
				commandEnumMap.put(enumSelf.getCommand(), enumSelf);
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (NoSuchMethodException e1) {
				e1.printStackTrace();
			}
		}
	}

	public static Method getMethod(int commandId) {
		return methodMap.get(commandId);
	}

	/**
	 * Overloads Enum's valueOf(String) by parameter type. It returns null for any id not in the
	 * map.
	 */
	public static CommandEnum valueOf(int commandId) {
		return commandEnumMap.get(commandId);
	}

	/**
	 * An empty or null methodName is replaced by name(). For example, getWatchSetting with ""
	 * becomes "getWatchSetting" on WatchController.
	 */
	private CommandEnum(Class<?> cmdClass, String methodName, int commandId, String desc) {
		this.commandId = commandId;
		this.cmdClass = cmdClass;
		this.desc = desc;
		if (TextUtils.isEmpty(methodName)) {
			methodName = this.name();
		}
		this.methodName = methodName;
	}

	public int getCommand() {
		return commandId;
	}

	public String getDesc() {
		return this.desc;
	}

	public Class<?> getCmdClass() {
		return cmdClass;
	}

	/**
	 * Returns the description rather than the identifier, so string concatenation shows the
	 * description; use name() where the identifier is needed.
	 */
	@Override
	public String toString() {
		return desc;
	}

	/**
	 * Already resolved by the constructor, so it is never empty.
	 */
	public String getMethodName() {
		return methodName;
	}
}
