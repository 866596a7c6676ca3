// Stand-in for the app's server, for runs and tests on loopback: answers each command the app
// sends (ids of com.galtefen.socket.CommandEnum) from the in-memory state of WatchServer. A
// reply carries the request's id and callback; resCode 1 is success, above 1 an error code whose
// text getErrorCode serves, 0 "nothing to show" (enterMap before the watch reported a place).
package watchserver;

import com.dradenix.app.proto.AppFunction;
import com.dradenix.app.proto.AppRequest;
import com.dradenix.app.proto.BabyFriendProto;
import com.dradenix.app.proto.CommonProto;
import com.dradenix.app.proto.DefendProto;
import com.dradenix.app.proto.ExtraInfo;
import com.dradenix.app.proto.Message;
import com.dradenix.app.proto.Server;
import com.dradenix.app.proto.SportProto;
import com.dradenix.app.proto.User;
import com.dradenix.app.proto.WatchInfo;
import com.dradenix.app.proto.WatchLocation;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.InvalidProtocolBufferException;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class CommandHandler {

	// pushes and follow-ups the server sends unasked
	static final int UPDATE_GUARD_INFO_NOTIFY = 0x3c;
	static final int WATCH_STATUS_NOTIFY = 0x3f;
	static final int GET_CHILD_INFO = 0x43;
	static final int UPDATE_LOCATION_NOTIFY = 0x49;
	static final int DEFEND_WARN_RECORD = 0x4b;
	static final int WATCH_INFO_UPDATE = 0x4c;
	static final int NEW_MSG_NOTIFY = 0x51;
	static final int APPLY_JOIN_NOTIFY = 0x55;
	static final int APPLY_RESULT_NOTIFY = 0x57;
	static final int CHAT_PUSH = 0x5c;
	static final int SOS_HELP = 0x5d;
	static final int GET_CUSTOMIZE_CHAT = 0x5f;
	static final int UPDATE_WATCH_PHONE = 0x65;
	static final int SMS_LIST_NOTIFY = 0x67;

	/** Items per page (SOS, guard warnings, ranks); chat pages are 15 as the app expects. */
	static final int PAGE = 10;
	static final int CHAT_PAGE = 15;

	static final int OK = 1;
	static final int E_PASSWORD = 2;
	static final int E_NO_ACCOUNT = 3;
	static final int E_REGISTERED = 4;
	static final int E_CODE = 5;
	static final int E_PASSWD_DIFFER = 6;
	static final int E_TOKEN = 7;
	static final int E_NOT_LOGGED_IN = 8;
	static final int E_WATCH_CODE = 9;
	static final int E_PERMISSION = 10;
	static final int E_NO_WATCH = 11;
	static final int E_SIGN = 12;
	static final int E_BAD_REQUEST = 13;
	static final int E_NOT_FOUND = 14;

	private static final String[][] ERROR_TEXT = {
			{ "Wrong password", "密码错误" },
			{ "This phone number is not registered", "该手机号未注册" },
			{ "This phone number is already registered", "该手机号已注册" },
			{ "Wrong verification code", "验证码错误" },
			{ "The passwords are empty or differ", "密码为空或两次输入不一致" },
			{ "Login expired, please log in again", "登录已过期，请重新登录" },
			{ "Please log in first", "请先登录" },
			{ "Unknown watch code", "无效的手表编码" },
			{ "No permission", "没有权限" },
			{ "No watch bound", "没有绑定手表" },
			{ "Connection check failed", "连接校验失败" },
			{ "Bad request", "请求无效" },
			{ "Not found", "记录不存在" },
	};

	private final WatchServer server;
	private final SecureRandom random = new SecureRandom();

	CommandHandler(WatchServer server) {
		this.server = server;
	}

	void handle(Connection c, AppRequest.RequestData request) {
		if (server.latency > 0) {
			try {
				Thread.sleep(server.latency);
			} catch (InterruptedException e) {
				return;
			}
		}
		synchronized (server) {
			server.received.add(request.getReqId());
			if (server.holding) {
				return;
			}
			JsonObject json;
			try {
				JsonElement e = JsonParser.parseString(request.getReqData());
				json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
			} catch (RuntimeException e) {
				json = new JsonObject();
			}
			try {
				dispatch(c, request, json);
			} catch (InvalidProtocolBufferException e) {
				reply(c, request, E_BAD_REQUEST, null);
			}
		}
	}

	private void reply(Connection c, AppRequest.RequestData request, int code, com.google.protobuf.Message body) {
		c.send(request.getReqId(), code, body, request.hasCallback() ? request.getCallback() : null);
	}

	private static String str(JsonObject json, String key) {
		JsonElement e = json.get(key);
		if (e == null || e.isJsonNull()) {
			return "";
		}
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static long num(JsonObject json, String key) {
		try {
			return Long.parseLong(str(json, key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private void dispatch(Connection c, AppRequest.RequestData request, JsonObject json)
			throws InvalidProtocolBufferException {
		int id = request.getReqId();
		byte[] bytes = request.getByteData().toByteArray();
		if (id == 0x01) { // connectDisaptchServer
			String sign = UUID.randomUUID().toString().replace("-", "");
			long time = WatchServer.now();
			server.signs.put(sign, time);
			reply(c, request, OK, Server.Address.newBuilder().setIp(WatchServer.HOST)
					.setPort(server.getAppPort()).setSign(sign).setTime(time).build());
			return;
		}
		if (id == 0x02) { // connectAppServer
			Long time = server.signs.get(str(json, "sign"));
			if (time == null || time.longValue() != num(json, "time")) {
				reply(c, request, E_SIGN, null);
			} else {
				c.checked = true;
				reply(c, request, OK, null);
			}
			return;
		}
		if (!c.checked) {
			reply(c, request, E_SIGN, null);
			return;
		}
		if (id < 0x32) {
			account(c, request, json);
			return;
		}
		Account account = c.account;
		if (account == null) {
			reply(c, request, id == 0x4d ? OK : E_NOT_LOGGED_IN, null);
			return;
		}
		switch (id) {
		case 0x32: // logout
			account.token = "";
			c.account = null;
			reply(c, request, OK, null);
			return;
		case 0x33: // modPwd
			if (!str(json, "oldPasswd").equals(account.pwd)) {
				reply(c, request, E_PASSWORD, null);
			} else if (str(json, "newPasswd1").isEmpty() || !str(json, "newPasswd1").equals(str(json, "newPasswd2"))) {
				reply(c, request, E_PASSWD_DIFFER, null);
			} else {
				account.pwd = str(json, "newPasswd1");
				reply(c, request, OK, null);
			}
			return;
		case 0x34: // bindWatch
			bindWatch(c, request, json, account);
			return;
		case 0x44: { // getBindWatchList
			User.BindedWatchList.Builder b = User.BindedWatchList.newBuilder();
			for (String sn : bound(account)) {
				b.addList(server.watches.get(sn).listItem());
			}
			reply(c, request, OK, b.build());
			return;
		}
		case 0x45: // scanSn
			reply(c, request, server.watches.containsKey(str(json, "sn")) ? OK : E_WATCH_CODE, null);
			return;
		case 0x4d: // heartBeat
			reply(c, request, OK, null);
			return;
		case 0x58: { // switchWatch
			Watch watch = server.watches.get(str(json, "sn"));
			if (watch == null || watch.authority(account.userId) < 1) {
				reply(c, request, E_PERMISSION, null);
			} else {
				account.currentSn = watch.sn;
				reply(c, request, OK, null);
			}
			return;
		}
		case 0x5e: { // sendCustomizeChat
			account.assistantSent.add(str(json, "msg"));
			reply(c, request, OK, CommonProto.IntLongMessage.newBuilder().setIntval((int) WatchServer.now())
					.setLongval(server.newId()).build());
			return;
		}
		case GET_CUSTOMIZE_CHAT: {
			Message.AssistantChatList.Builder b = Message.AssistantChatList.newBuilder();
			while (!account.assistantPending.isEmpty() && b.getListCount() < CHAT_PAGE) {
				b.addList(account.assistantPending.remove(0));
			}
			reply(c, request, OK, b.build());
			return;
		}
		case 0x70: // getDayRank
		case 0x71: // getWeekRank
		case 0x72: // getMonthRank
			reply(c, request, OK, rank(id == 0x70 ? Calendar.DAY_OF_MONTH : id == 0x71 ? Calendar.WEEK_OF_YEAR
					: Calendar.MONTH, (int) Math.max(1, num(json, "page"))));
			return;
		case 0x73: { // praise
			String babyId = str(json, "babyId");
			if (!account.praised.contains(babyId)) {
				account.praised.add(babyId);
				List<Long> users = server.praises.get(babyId);
				if (users == null) {
					users = new ArrayList<Long>();
					server.praises.put(babyId, users);
				}
				users.add(account.userId);
			}
			reply(c, request, OK, null);
			return;
		}
		case 0x74: // getPraiseList
			reply(c, request, OK, SportProto.FollowsList.newBuilder().addAllList(account.praised).build());
			return;
		case 0x7c: { // appFunction
			AppFunction.FunctionList.Builder b = AppFunction.FunctionList.newBuilder();
			for (Map.Entry<String, String> e : server.functions.entrySet()) {
				b.addList(AppFunction.FunctionItem.newBuilder().setKey(e.getKey()).setValue(e.getValue()));
			}
			reply(c, request, OK, b.build());
			return;
		}
		default:
			break;
		}
		// the rest works on the account's current watch
		Watch watch = account.currentSn == null ? null : server.watches.get(account.currentSn);
		if (watch == null || watch.authority(account.userId) < 1) {
			reply(c, request, E_NO_WATCH, null);
			return;
		}
		watchCommand(c, request, json, bytes, account, watch);
	}

	/** Commands below 0x32: error table, extra info, version, error upload, accounts. */
	private void account(Connection c, AppRequest.RequestData request, JsonObject json) {
		String phone = str(json, "phone");
		Account account = server.accounts.get(phone);
		switch (request.getReqId()) {
		case 0x0a: { // getErrorCode
			int lang = str(json, "language").startsWith("zh") ? 1 : 0;
			ExtraInfo.CommandStatus.Builder b = ExtraInfo.CommandStatus.newBuilder().setVersion("1-" + lang);
			for (int i = 0; i < ERROR_TEXT.length; i++) {
				b.addList(ExtraInfo.CommandCode.newBuilder().setCode(i + 2).setMsg(ERROR_TEXT[i][lang]));
			}
			reply(c, request, OK, b.build());
			return;
		}
		case 0x09: // getExtraInfo
			reply(c, request, OK, ExtraInfo.WebConfig.newBuilder().setIconUploadUrl(server.getWebUrl() + "/upload")
					.setWebUrl(server.getWebUrl()).build());
			return;
		case 0x0b: // checkVersion
			String latest = server.latestVersion;
			reply(c, request, OK, ExtraInfo.VersionUpdate.newBuilder()
					.setUpdate(latest == null || latest.equals(str(json, "version")) ? 0 : 1).build());
			return;
		case 0x0c: // uploadError
			server.errors.add(str(json, "info"));
			reply(c, request, OK, null);
			return;
		case 0x03: // autoLogin
			if (account == null) {
				reply(c, request, E_NO_ACCOUNT, null);
			} else if (account.token.isEmpty() || !account.token.equals(str(json, "token"))) {
				reply(c, request, E_TOKEN, null);
			} else {
				login(c, request, json, account, false);
			}
			return;
		case 0x04: // userLogin
			if (account == null) {
				reply(c, request, E_NO_ACCOUNT, null);
			} else if (account.pwd == null || !account.pwd.equals(str(json, "passwd"))) {
				reply(c, request, E_PASSWORD, null);
			} else {
				login(c, request, json, account, true);
			}
			return;
		case 0x05: // getVerifyCode
		case 0x07: // forgetPwdVerifyCode
			if (phone.isEmpty()) {
				reply(c, request, E_BAD_REQUEST, null);
			} else if (request.getReqId() == 0x05 && account != null && account.pwd != null) {
				reply(c, request, E_REGISTERED, null);
			} else if (request.getReqId() == 0x07 && account == null) {
				reply(c, request, E_NO_ACCOUNT, null);
			} else {
				server.codes.put(phone, String.format("%06d", random.nextInt(1000000)));
				reply(c, request, OK, null);
			}
			return;
		case 0x06: // register
		case 0x08: // forgetPwdResetPwd
			boolean register = request.getReqId() == 0x06;
			if (register && account != null && account.pwd != null) {
				reply(c, request, E_REGISTERED, null);
			} else if (!register && account == null) {
				reply(c, request, E_NO_ACCOUNT, null);
			} else if (!str(json, "code").equals(server.codes.get(phone))) {
				reply(c, request, E_CODE, null);
			} else if (str(json, "passwd1").isEmpty() || !str(json, "passwd1").equals(str(json, "passwd2"))) {
				reply(c, request, E_PASSWD_DIFFER, null);
			} else {
				server.codes.remove(phone);
				if (account == null) {
					// an account made by requestJoin has no password yet and gets it here
					account = new Account(server.newId(), phone, null);
					server.accounts.put(phone, account);
				}
				account.pwd = str(json, "passwd1");
				if (register) {
					login(c, request, json, account, true);
				} else {
					reply(c, request, OK, null);
				}
			}
			return;
		default:
			reply(c, request, E_BAD_REQUEST, null);
		}
	}

	private void login(Connection c, AppRequest.RequestData request, JsonObject json, Account account, boolean newToken) {
		if (newToken) {
			account.token = UUID.randomUUID().toString().replace("-", "");
			account.uploadToken = UUID.randomUUID().toString().replace("-", "");
		}
		account.phoneCode = str(json, "phoneCode");
		List<String> bound = bound(account);
		if (!bound.contains(account.currentSn)) {
			account.currentSn = bound.isEmpty() ? null : bound.get(0);
		}
		c.account = account;
		reply(c, request, OK, User.LoginInfo.newBuilder().setPhone(account.phone).setPasswd(account.pwd)
				.setToken(account.token).setUploadToken(account.uploadToken)
				.setSn(account.currentSn == null ? "" : account.currentSn).build());
	}

	/** sn of the watches the account is bound to, current watch first. */
	List<String> bound(Account account) {
		List<String> list = new ArrayList<String>();
		for (Watch watch : server.watches.values()) {
			if (watch.authority(account.userId) >= 1) {
				if (watch.sn.equals(account.currentSn)) {
					list.add(0, watch.sn);
				} else {
					list.add(watch.sn);
				}
			}
		}
		return list;
	}

	private void bindWatch(Connection c, AppRequest.RequestData request, JsonObject json, Account account) {
		Watch watch = server.watches.get(str(json, "sn"));
		if (watch == null) {
			reply(c, request, E_WATCH_CODE, null);
			return;
		}
		int result;
		if (watch.authority(account.userId) >= 1) {
			account.currentSn = watch.sn;
			result = 1;
		} else if (watch.admin() == null) {
			watch.removeContact(String.valueOf(account.userId));
			watch.contacts.add(contact(account.userId, str(json, "nickName"), str(json, "phone"),
					str(json, "phoneSmall"), str(json, "relation"), str(json, "icon"), 2));
			account.currentSn = watch.sn;
			result = 1;
		} else {
			result = 2;
		}
		// the reply goes before the admin is asked
		reply(c, request, OK, CommonProto.IntegerMessage.newBuilder().setIntval(result).build());
		if (result == 2) {
			askJoin(watch, account, str(json, "nickName"), str(json, "phone"), str(json, "phoneSmall"),
					str(json, "relation"), str(json, "icon"));
		}
	}

	void askJoin(Watch watch, Account account, String nickName, String phone, String phoneSmall, String relation, String icon) {
		watch.joins.put(account.userId, User.JoinWatchItem.newBuilder().setUserId(account.userId)
				.setNickName(nickName).setPhone(phone).setRelation(relation).build());
		watch.joinContacts.put(account.userId, contact(account.userId, nickName, phone, phoneSmall, relation, icon, 1));
		server.pushJoins(watch);
	}

	private static WatchInfo.UserItem contact(long userId, String nickName, String phone, String phoneSmall,
			String relation, String icon, int authority) {
		return WatchInfo.UserItem.newBuilder().setItemId(String.valueOf(userId)).setNickName(nickName)
				.setPhone(phone).setPhoneSmall(phoneSmall).setRelation(relation).setIcon(icon)
				.setAuthority(authority).build();
	}

	BabyFriendProto.BabyFriendItem friendItem(Watch watch) {
		return BabyFriendProto.BabyFriendItem.newBuilder().setBabyId(watch.babyId).setName(watch.owner.getNickName())
				.setPhone(watch.owner.getPhone()).setIcon(watch.owner.getIcon()).build();
	}

	/** After a guardian left the watch: his current watch becomes another bound one, if any. */
	private void unbound(long userId) {
		for (Account account : server.accounts.values()) {
			if (account.userId == userId) {
				List<String> bound = bound(account);
				if (!bound.contains(account.currentSn)) {
					account.currentSn = bound.isEmpty() ? null : bound.get(0);
				}
			}
		}
	}

	private void watchCommand(Connection c, AppRequest.RequestData request, JsonObject json, byte[] bytes,
			Account account, Watch watch) throws InvalidProtocolBufferException {
		int id = request.getReqId();
		long uid = account.userId;
		switch (id) {
		case 0x35: { // removeWatch: the admin unbinds everyone, a guardian himself
			List<Long> gone = new ArrayList<Long>();
			if (watch.authority(uid) >= 2) {
				gone.addAll(watch.guardians());
			} else {
				gone.add(uid);
			}
			for (Long user : gone) {
				watch.removeContact(String.valueOf(user));
				unbound(user);
			}
			reply(c, request, OK, null);
			return;
		}
		case 0x36: // getAppInfo
			reply(c, request, OK, appInfo(watch, account));
			server.pushJoins(watch);
			return;
		case 0x37: { // getWatchSetting
			WatchInfo.ConfigList.Builder b = WatchInfo.ConfigList.newBuilder().setVersion(watch.rev);
			for (Map.Entry<String, String> e : watch.settings.entrySet()) {
				b.addList(WatchInfo.ConfigItem.newBuilder().setKey(e.getKey()).setValue(e.getValue()));
			}
			reply(c, request, OK, b.build());
			return;
		}
		case 0x38: // modWatchSetting
			for (Map.Entry<String, JsonElement> e : json.entrySet()) {
				watch.settings.put(e.getKey(), str(json, e.getKey()));
			}
			watch.rev++;
			command(watch, "modWatchSetting", json);
			reply(c, request, OK, null);
			return;
		case 0x39: // getGuardList
			reply(c, request, OK, WatchInfo.DefendList.newBuilder().setVersion(watch.rev).addAllList(watch.defends).build());
			return;
		case 0x3b: { // modOrAddGuardInfo
			WatchInfo.DefendItem.Builder b = WatchInfo.DefendItem.parseFrom(bytes).toBuilder();
			int at = -1;
			for (int i = 0; i < watch.defends.size(); i++) {
				if (b.getItemId() != 0 && watch.defends.get(i).getItemId() == b.getItemId()) {
					at = i;
				}
			}
			if (at < 0) {
				b.setItemId(server.newId());
			}
			List<WatchInfo.DefendItemTime> times = new ArrayList<WatchInfo.DefendItemTime>();
			for (WatchInfo.DefendItemTime t : b.getTimeListList()) {
				times.add(t.getTimeId() != 0 ? t : t.toBuilder().setTimeId(server.newId()).build());
			}
			WatchInfo.DefendItem item = b.clearTimeList().addAllTimeList(times).build();
			if (at < 0) {
				watch.defends.add(item);
			} else {
				watch.defends.set(at, item);
			}
			watch.rev++;
			reply(c, request, OK, null);
			for (Connection other : server.onWatch(watch.sn, uid)) {
				other.send(UPDATE_GUARD_INFO_NOTIFY, OK, item, null);
			}
			return;
		}
		case 0x3d: { // delteGuardInfo
			long itemId = num(json, "itemId");
			boolean found = false;
			for (int i = watch.defends.size() - 1; i >= 0; i--) {
				if (watch.defends.get(i).getItemId() == itemId) {
					watch.defends.remove(i);
					found = true;
				}
			}
			if (found) {
				watch.rev++;
			}
			reply(c, request, found ? OK : E_NOT_FOUND, null);
			return;
		}
		case 0x3e: // getContacts
			reply(c, request, OK, WatchInfo.UserList.newBuilder().addAllList(watch.contacts).build());
			return;
		case 0x40: { // editContact
			WatchInfo.UserItem item = WatchInfo.UserItem.parseFrom(bytes);
			WatchInfo.UserItem old = watch.contact(item.getItemId());
			if (old == null) {
				reply(c, request, E_NOT_FOUND, null);
			} else if (old.getAuthority() >= 2 && watch.authority(uid) < 2) {
				reply(c, request, E_PERMISSION, null);
			} else {
				watch.contacts.set(watch.contacts.indexOf(old), old.toBuilder().mergeFrom(item).build());
				reply(c, request, OK, null);
			}
			return;
		}
		case 0x41: { // deleteContact
			String itemId = str(json, "itemId");
			WatchInfo.UserItem old = watch.contact(itemId);
			if (old == null) {
				reply(c, request, E_NOT_FOUND, null);
			} else if (old.getAuthority() >= 2 && watch.authority(uid) < 2) {
				reply(c, request, E_PERMISSION, null);
			} else {
				watch.contacts.remove(old);
				if (old.getAuthority() >= 1) {
					unbound(Long.parseLong(itemId));
				}
				reply(c, request, OK, null);
			}
			return;
		}
		case 0x42: // modChildInfo
			watch.owner = watch.owner.toBuilder().mergeFrom(User.WatchOwner.parseFrom(bytes)).setBabyId(watch.babyId).build();
			reply(c, request, OK, null);
			for (Connection other : server.onWatch(watch.sn, 0)) {
				other.send(GET_CHILD_INFO, OK, User.BabyInfo.newBuilder().setOwner(watch.owner)
						.setUserInfo(watch.userInfo(other.account.userId)).build(), null);
			}
			return;
		case 0x46: // enterMap
			reply(c, request, watch.location == null ? 0 : OK, watch.location);
			return;
		case 0x4a: { // getTrackInfo
			long start = startOf(num(json, "date") * 1000L, Calendar.DAY_OF_MONTH) / 1000L;
			WatchLocation.LocationList.Builder b = WatchLocation.LocationList.newBuilder()
					.setDate(num(json, "date")).setVersion(watch.rev);
			for (WatchLocation.LocationInfo info : watch.track) {
				if (info.getTime() >= start && info.getTime() < start + 24 * 3600) {
					b.addList(info);
				}
			}
			reply(c, request, OK, b.build());
			return;
		}
		case DEFEND_WARN_RECORD:
			reply(c, request, OK, DefendProto.DefendWarnList.newBuilder().setLimit(PAGE)
					.addAllList(watch.warnings.take(uid, PAGE)).build());
			return;
		case 0x4e: { // addContacts
			WatchInfo.UserItem item = WatchInfo.UserItem.parseFrom(bytes);
			watch.contacts.add(item.toBuilder().setItemId(String.valueOf(server.newId()))
					.setAuthority(item.hasAuthority() ? item.getAuthority() : 0).build());
			reply(c, request, OK, null);
			return;
		}
		case 0x50: // getMsgList
			reply(c, request, OK, Message.MessageList.newBuilder().addAllList(watch.messages.take(uid, Integer.MAX_VALUE)).build());
			return;
		case 0x56: { // dealApply
			long asker = num(json, "userId");
			if (watch.authority(uid) < 2) {
				reply(c, request, E_PERMISSION, null);
				return;
			}
			if (watch.joins.remove(asker) == null) {
				reply(c, request, E_NOT_FOUND, null);
				return;
			}
			WatchInfo.UserItem item = watch.joinContacts.remove(asker);
			boolean ok = num(json, "ok") == 1;
			if (ok) {
				watch.removeContact(item.getItemId());
				watch.contacts.add(item);
			}
			reply(c, request, OK, null);
			CommonProto.IntStrMessage result = CommonProto.IntStrMessage.newBuilder().setIntval(ok ? 1 : 0)
					.setStrval(watch.sn).build();
			for (Connection other : server.ofUser(asker)) {
				other.send(APPLY_RESULT_NOTIFY, OK, result, null);
			}
			return;
		}
		case 0x5a: // getUnreadChatList
			reply(c, request, OK, Message.UnreadChatList.newBuilder().addAllList(watch.chats.take(uid, CHAT_PAGE)).build());
			return;
		case 0x5b: { // sendChatMsg
			Message.ChatItem.Builder b = Message.ChatItem.newBuilder().setItemId(server.newId())
					.setUserId(String.valueOf(uid)).setChatTime(WatchServer.now());
			if (!str(json, "msg").isEmpty()) {
				b.setContent(str(json, "msg"));
			}
			if (bytes.length > 0) {
				b.setVoice(request.getByteData());
			}
			Message.ChatItem item = b.build();
			watch.chats.add(item, uid);
			reply(c, request, OK, CommonProto.IntLongMessage.newBuilder().setIntval((int) item.getChatTime())
					.setLongval(item.getItemId()).build());
			server.pushFeed(watch, watch.chats, CHAT_PUSH, item, uid);
			return;
		}
		case SOS_HELP: {
			List<WatchLocation.SOSItem> list = watch.sos.take(uid, PAGE);
			reply(c, request, OK, WatchLocation.SOSList.newBuilder().addAllList(list)
					.setHasNext(watch.sos.pending(uid) > 0).build());
			return;
		}
		case SMS_LIST_NOTIFY:
			reply(c, request, OK, WatchInfo.WatchMessageLits.newBuilder()
					.addAllList(watch.sms.take(uid, Integer.MAX_VALUE)).build());
			return;
		case 0x69: // getAlarmList
			reply(c, request, OK, WatchInfo.ClockList.newBuilder().setVersion(watch.rev).addAllList(watch.clocks).build());
			return;
		case 0x6a: { // setAlarm
			WatchInfo.ClockItem item = WatchInfo.ClockItem.parseFrom(bytes);
			int at = -1;
			for (int i = 0; i < watch.clocks.size(); i++) {
				if (item.getItemId() != 0 && watch.clocks.get(i).getItemId() == item.getItemId()) {
					at = i;
				}
			}
			if (at < 0) {
				item = item.toBuilder().setItemId(server.newId()).build();
				watch.clocks.add(item);
			} else {
				watch.clocks.set(at, item);
			}
			watch.rev++;
			reply(c, request, OK, CommonProto.LongMessage.newBuilder().setLongval(item.getItemId()).build());
			return;
		}
		case 0x6b: { // deleteAlarm
			long itemId = num(json, "itemId");
			boolean found = false;
			for (int i = watch.clocks.size() - 1; i >= 0; i--) {
				if (watch.clocks.get(i).getItemId() == itemId) {
					watch.clocks.remove(i);
					found = true;
				}
			}
			if (found) {
				watch.rev++;
			}
			reply(c, request, found ? OK : E_NOT_FOUND, null);
			return;
		}
		case 0x6f: // getDayStep
			reply(c, request, OK, steps(watch, Calendar.DAY_OF_MONTH));
			return;
		case 0x75: // getWeekStep
			reply(c, request, OK, steps(watch, Calendar.WEEK_OF_YEAR));
			return;
		case 0x76: // getMonthStep
			reply(c, request, OK, steps(watch, Calendar.MONTH));
			return;
		case 0x78: { // getFriendList
			BabyFriendProto.BabyFriendList.Builder b = BabyFriendProto.BabyFriendList.newBuilder();
			for (BabyFriendProto.BabyFriendItem item : watch.friends) {
				b.addList(item);
			}
			reply(c, request, OK, b.build());
			return;
		}
		case 0x79: { // deleteFirend
			String babyId = str(json, "babyId");
			boolean found = removeFriend(watch, babyId);
			for (Watch other : server.watches.values()) {
				if (other.babyId.equals(babyId)) {
					removeFriend(other, watch.babyId);
				}
			}
			reply(c, request, found ? OK : E_NOT_FOUND, null);
			return;
		}
		case 0x47: // exitMap
			reply(c, request, OK, null);
			return;
		case 0x48: // requestLocation
		case 0x4f: // shutdown
		case 0x64: // getWatchPhone
		case 0x68: // queryFlowFee
		case 0x6e: // monitorWatch
		case 0x7b: // openFirendFunction
			// carried out by the watch side, which reads them through WatchServer.getWatchCommands
			command(watch, name(id), json);
			reply(c, request, OK, null);
			return;
		default:
			reply(c, request, E_BAD_REQUEST, null);
		}
	}

	private static String name(int id) {
		switch (id) {
		case 0x48:
			return "requestLocation";
		case 0x4f:
			return "shutdown";
		case 0x64:
			return "getWatchPhone";
		case 0x68:
			return "queryFlowFee";
		case 0x6e:
			return "monitorWatch";
		default:
			return "openFirendFunction";
		}
	}

	private static void command(Watch watch, String name, JsonObject json) {
		watch.commands.add(name + " " + json);
	}

	private static boolean removeFriend(Watch watch, String babyId) {
		boolean found = false;
		for (int i = watch.friends.size() - 1; i >= 0; i--) {
			if (watch.friends.get(i).getBabyId().equals(babyId)) {
				watch.friends.remove(i);
				found = true;
			}
		}
		return found;
	}

	private User.AppInfo appInfo(Watch watch, Account account) {
		User.AppInfo.Builder b = User.AppInfo.newBuilder().setOwner(watch.owner).setWatchInfo(watch.info())
				.setUserInfo(watch.userInfo(account.userId));
		for (String sn : bound(account)) {
			b.addList(server.watches.get(sn).listItem());
		}
		return b.build();
	}

	/** Start (ms) of the day, week or month (Calendar.DAY_OF_MONTH, WEEK_OF_YEAR, MONTH) holding the time. */
	private static long startOf(long timeMillis, int period) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeMillis);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		if (period == Calendar.WEEK_OF_YEAR) {
			cal.add(Calendar.DAY_OF_MONTH, -6); // the last seven days
		} else if (period == Calendar.MONTH) {
			cal.set(Calendar.DAY_OF_MONTH, 1);
		}
		return cal.getTimeInMillis();
	}

	/** Sums {steps, metres, calories} of the watch from start on. */
	private static int[] sum(Watch watch, long start, long end) {
		int[] total = new int[3];
		for (int[] v : watch.steps.subMap(start, end).values()) {
			for (int i = 0; i < 3; i++) {
				total[i] += v[i];
			}
		}
		return total;
	}

	/** Today by hour, the last seven days or this month by day, from what reportSteps put there. */
	private static SportProto.SportInfo steps(Watch watch, int period) {
		long now = System.currentTimeMillis();
		long start = startOf(now, period);
		int[] total = sum(watch, start, Long.MAX_VALUE);
		SportProto.SportInfo.Builder b = SportProto.SportInfo.newBuilder().setSteps(String.valueOf(total[0]))
				.setMetres(String.valueOf(total[1])).setCary(String.valueOf(total[2]));
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(start);
		int field = period == Calendar.DAY_OF_MONTH ? Calendar.HOUR_OF_DAY : Calendar.DAY_OF_MONTH;
		while (cal.getTimeInMillis() <= now) {
			long from = cal.getTimeInMillis();
			String name = String.valueOf(cal.get(field));
			cal.add(field, 1);
			b.addList(SportProto.StepItem.newBuilder().setName(name)
					.setSteps(sum(watch, from, cal.getTimeInMillis())[0]));
		}
		return b.build();
	}

	/** Watches with steps in the period, most first, a page of PAGE; nextPage == page on the last page. */
	private SportProto.RankList rank(int period, int page) {
		final long start = startOf(System.currentTimeMillis(), period);
		List<Watch> list = new ArrayList<Watch>();
		for (Watch watch : server.watches.values()) {
			if (sum(watch, start, Long.MAX_VALUE)[0] > 0) {
				list.add(watch);
			}
		}
		Collections.sort(list, new Comparator<Watch>() {
			public int compare(Watch a, Watch b) {
				return Integer.compare(sum(b, start, Long.MAX_VALUE)[0], sum(a, start, Long.MAX_VALUE)[0]);
			}
		});
		int from = (page - 1) * PAGE;
		SportProto.RankList.Builder b = SportProto.RankList.newBuilder().setCurPage(page)
				.setNextPage(list.size() > from + PAGE ? page + 1 : page).setVersion(WatchServer.now());
		for (int i = from; i < list.size() && i < from + PAGE; i++) {
			Watch watch = list.get(i);
			List<Long> praised = server.praises.get(watch.babyId);
			b.addList(SportProto.RankItem.newBuilder().setBabyId(watch.babyId).setName(watch.owner.getNickName())
					.setIcon(watch.owner.getIcon()).setSteps(sum(watch, start, Long.MAX_VALUE)[0])
					.setFollows(praised == null ? 0 : praised.size()));
		}
		return b.build();
	}
}
