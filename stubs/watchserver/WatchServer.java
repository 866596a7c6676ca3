// Stand-in for the app's server, for runs and tests on loopback. The real server (area list,
// dispatch server and app server, which command the watches) can't be had here; this one
// listens on 127.0.0.1 on free ports, answers the app's commands from what the app's own
// requests built, and offers a small Java API for the watch side (a watch exists, reports a
// location, status, SOS, chat, steps, SMS, a guardian asks to join ...), each pushed to the app
// with the push command the app handles. Nothing is kept on disk.
package watchserver;

import com.dradenix.app.proto.CommonProto;
import com.dradenix.app.proto.DefendProto;
import com.dradenix.app.proto.Message;
import com.dradenix.app.proto.User;
import com.dradenix.app.proto.WatchInfo;
import com.dradenix.app.proto.WatchLocation;
import com.google.protobuf.ByteString;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class WatchServer {

	static final String HOST = "127.0.0.1";
	static final String AREA_PATH = "/api/serverList.action";

	final CommandHandler handler = new CommandHandler(this);

	// state; every access holds the lock of this object
	final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	final Map<String, Watch> watches = new LinkedHashMap<String, Watch>();
	/** Verification codes handed out, by phone. */
	final Map<String, String> codes = new HashMap<String, String>();
	/** Signs handed out by connectDisaptchServer, with their time. */
	final Map<String, Long> signs = new HashMap<String, Long>();
	/** Praises by babyId: the user ids that praised. */
	final Map<String, List<Long>> praises = new HashMap<String, List<Long>>();
	/** App function switches (appFunction), set through setFunction. */
	final Map<String, String> functions = new LinkedHashMap<String, String>();
	final List<String> errors = new ArrayList<String>();
	/** Ids of the commands the app sent, in order of arrival. */
	final List<Integer> received = new ArrayList<Integer>();
	/** While set, requests are read but not answered (a stalled server). */
	volatile boolean holding;
	volatile long latency;
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	final List<Connection> connections = new ArrayList<Connection>();
	private long nextId = 10000;

	private HttpServer http;
	private ServerSocket dispatchSocket;
	private ServerSocket appSocket;

	/** Starts the HTTP area list and the two socket ports; returns this. */
	public WatchServer start() throws IOException {
		InetAddress loopback = InetAddress.getByName(HOST);
		dispatchSocket = new ServerSocket(0, 50, loopback);
		appSocket = new ServerSocket(0, 50, loopback);
		http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
		http.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				serveHttp(exchange);
			}
		});
		http.setExecutor(Executors.newCachedThreadPool(r -> daemon(r, "watchserver-http")));
		http.start();
		accept(dispatchSocket, "watchserver-dispatch");
		accept(appSocket, "watchserver-app");
		return this;
	}

	/** Closes the ports and every connection. */
	public void stop() {
		if (http != null) {
			http.stop(0);
		}
		closeQuietly(dispatchSocket);
		closeQuietly(appSocket);
		disconnectAll();
	}

	public int getHttpPort() {
		return http.getAddress().getPort();
	}

	public int getDispatchPort() {
		return dispatchSocket.getLocalPort();
	}

	public int getAppPort() {
		return appSocket.getLocalPort();
	}

	/** The URL to put in AppConstant.INIT_AREA_URL. */
	public String getAreaUrl() {
		return "http://" + HOST + ":" + getHttpPort() + AREA_PATH;
	}

	/** The area list body the URL serves (what AppSP keeps under KEY_GLOBAL_AREA). */
	public String getAreaJson() {
		int port = getDispatchPort();
		return "[{\"title\":\"China\",\"area\":\"CN\",\"phoneCode\":\"86\",\"ip\":\"" + HOST + "\",\"port\":" + port + "},"
				+ "{\"title\":\"United States\",\"area\":\"US\",\"phoneCode\":\"1\",\"ip\":\"" + HOST + "\",\"port\":" + port + "}]";
	}

	String getWebUrl() {
		return "http://" + HOST + ":" + getHttpPort();
	}

	private void accept(final ServerSocket serverSocket, String name) {
		daemon(new Runnable() {
			public void run() {
				while (!serverSocket.isClosed()) {
					try {
						Socket socket = serverSocket.accept();
						Connection connection = new Connection(WatchServer.this, socket);
						synchronized (WatchServer.this) {
							connections.add(connection);
						}
						daemon(connection, "watchserver-connection").start();
					} catch (IOException e) {
						// closed by stop()
					}
				}
			}
		}, name).start();
	}

	private static Thread daemon(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		return t;
	}

	private static void closeQuietly(ServerSocket socket) {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
			// already closed
		}
	}

	synchronized void removed(Connection connection) {
		connections.remove(connection);
	}

	/** GET the area list; POST /upload a multipart file (avatar) → {status, result{name: url}}; GET /file/id. */
	private void serveHttp(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = null;
		String type = "application/json; charset=utf-8";
		if ("GET".equals(exchange.getRequestMethod()) && AREA_PATH.equals(path)) {
			body = getAreaJson().getBytes(StandardCharsets.UTF_8);
		} else if ("POST".equals(exchange.getRequestMethod()) && "/upload".equals(path)) {
			body = upload(readAll(exchange.getRequestBody())).getBytes(StandardCharsets.UTF_8);
		} else if (path.startsWith("/file/")) {
			synchronized (this) {
				body = files.get(path.substring("/file/".length()));
			}
			type = "application/octet-stream";
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private String upload(byte[] data) {
		// one part, as the app's uploader writes it: headers with filename="...", a blank line,
		// the file, then CRLF and the closing boundary line
		String text = new String(data, StandardCharsets.ISO_8859_1);
		int nameAt = text.indexOf("filename=\"");
		int start = text.indexOf("\r\n\r\n");
		int end = text.lastIndexOf("\r\n--");
		if (nameAt < 0 || start < 0 || end < start) {
			return "{\"status\":0,\"msg\":\"no file\"}";
		}
		String name = text.substring(nameAt + 10, text.indexOf('"', nameAt + 10));
		byte[] file = new byte[end - start - 4];
		System.arraycopy(data, start + 4, file, 0, file.length);
		String id;
		synchronized (this) {
			id = String.valueOf(newId());
			files.put(id, file);
		}
		return "{\"status\":1,\"result\":{\"" + name.replace("\"", "") + "\":\"" + getWebUrl() + "/file/" + id + "\"}}";
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buff = new byte[8192];
		int n;
		while ((n = in.read(buff)) > 0) {
			out.write(buff, 0, n);
		}
		return out.toByteArray();
	}

	synchronized long newId() {
		return ++nextId;
	}

	synchronized Watch watch(String sn) {
		Watch watch = watches.get(sn);
		if (watch == null) {
			throw new IllegalArgumentException("unknown watch " + sn);
		}
		return watch;
	}

	/** Connections whose account works on the watch now, except the given user (0: none). */
	synchronized List<Connection> onWatch(String sn, long exceptUser) {
		List<Connection> list = new ArrayList<Connection>();
		for (Connection c : connections) {
			if (c.account != null && sn.equals(c.account.currentSn) && c.account.userId != exceptUser) {
				list.add(c);
			}
		}
		return list;
	}

	synchronized List<Connection> ofUser(long userId) {
		List<Connection> list = new ArrayList<Connection>();
		for (Connection c : connections) {
			if (c.account != null && c.account.userId == userId) {
				list.add(c);
			}
		}
		return list;
	}

	/** Pushes to the guardians working on the watch now; those that got it are marked in the feed. */
	synchronized <T> void pushFeed(Watch watch, Feed<T> feed, int id, com.google.protobuf.Message body, long from) {
		for (Connection c : onWatch(watch.sn, from)) {
			c.send(id, 1, body, null);
			feed.gotLast(c.account.userId);
		}
	}

	synchronized void push(String sn, int id, com.google.protobuf.Message body) {
		for (Connection c : onWatch(sn, 0)) {
			c.send(id, 1, body, null);
		}
	}

	/** Asks the watch's admin about pending join requests, when he works on that watch now. */
	synchronized void pushJoins(Watch watch) {
		Long admin = watch.admin();
		if (admin == null || watch.joins.isEmpty()) {
			return;
		}
		User.JoinWatchList list = User.JoinWatchList.newBuilder().addAllList(watch.joins.values()).build();
		for (Connection c : onWatch(watch.sn, 0)) {
			if (c.account.userId == admin) {
				c.send(CommandHandler.APPLY_JOIN_NOTIFY, 1, list, null);
			}
		}
	}

	synchronized void addMessage(Watch watch, int type, String title, String content) {
		Message.MessageItem item = Message.MessageItem.newBuilder().setItemId(newId()).setType(type)
				.setMessageTime(now()).setTitle(title).setContent(content).build();
		watch.messages.add(item, 0);
		push(watch.sn, CommandHandler.NEW_MSG_NOTIFY, item);
	}

	static long now() {
		return System.currentTimeMillis() / 1000L;
	}

	// ---------------------------------------------------------------- watch-side API

	/** A watch with this code (sn) exists and can be bound. */
	public synchronized void addWatch(String sn) {
		if (!watches.containsKey(sn)) {
			watches.put(sn, new Watch(sn, String.valueOf(newId())));
		}
	}

	/** The last verification code handed out for the phone (getVerifyCode / forgetPwdVerifyCode), or null. */
	public synchronized String getVerifyCode(String phone) {
		return codes.get(phone);
	}

	/** The watch reports where it is (type as the app reads it: fix kind; radius in metres); pushed as updateLocationNotify. */
	public synchronized void reportLocation(String sn, String lat, String lon, String address, int type, int radius) {
		Watch watch = watch(sn);
		watch.location = WatchLocation.LocationInfo.newBuilder().setLat(lat).setLon(lon).setLocation(address)
				.setTime(now()).setType(type).setRadius(radius).setRealRadius(radius).build();
		watch.track.add(watch.location);
		push(sn, CommandHandler.UPDATE_LOCATION_NOTIFY, watch.location);
	}

	/** A point of the watch's track at a given time (seconds), kept for getTrackInfo only (no push). */
	public synchronized void reportTrack(String sn, long timeSeconds, String lat, String lon, String address, int type, int radius) {
		watch(sn).track.add(WatchLocation.LocationInfo.newBuilder().setLat(lat).setLon(lon).setLocation(address)
				.setTime(timeSeconds).setType(type).setRadius(radius).setRealRadius(radius).build());
	}

	/** Battery, signal (-1 offline), bluetooth and charging state (1 charging, 3 full); pushed as watchStatusNotify. */
	public synchronized void reportStatus(String sn, int power, int signal, int bluetooth, int powerStatus) {
		watch(sn);
		push(sn, CommandHandler.WATCH_STATUS_NOTIFY, WatchInfo.WatchStatus.newBuilder().setPower(power)
				.setSignal(signal).setBluetooth(bluetooth).setPowerStatus(powerStatus).build());
	}

	/** An SOS with the watch's position and an AMR recording (may be null); pushed as sosHelp. */
	public synchronized void reportSos(String sn, String lat, String lon, String address, int type, int radius, byte[] voice) {
		Watch watch = watch(sn);
		WatchLocation.SOSItem item = WatchLocation.SOSItem.newBuilder().setItemId(newId())
				.setVoice(voice == null ? ByteString.EMPTY : ByteString.copyFrom(voice))
				.setLocation(WatchLocation.LocationInfo.newBuilder().setLat(lat).setLon(lon).setLocation(address)
						.setTime(now()).setType(type).setRadius(radius).setRealRadius(radius))
				.build();
		watch.sos.add(item, 0);
		pushFeed(watch, watch.sos, CommandHandler.SOS_HELP,
				WatchLocation.SOSList.newBuilder().addList(item).setHasNext(false).build(), 0);
	}

	/** The child sends a text (voice null) or an AMR voice message (text null); pushed as chatPush from user "000", the watch itself. */
	public synchronized void watchChat(String sn, String text, byte[] voice) {
		Watch watch = watch(sn);
		Message.ChatItem.Builder b = Message.ChatItem.newBuilder().setItemId(newId()).setUserId("000")
				.setChatTime(now());
		if (text != null) {
			b.setContent(text);
		}
		if (voice != null) {
			b.setVoice(ByteString.copyFrom(voice));
		}
		Message.ChatItem item = b.build();
		watch.chats.add(item, 0);
		pushFeed(watch, watch.chats, CommandHandler.CHAT_PUSH, item, 0);
	}

	/** Chat items of the watch's family chat (from the watch and the guardians), oldest first. */
	public synchronized List<Message.ChatItem> getChats(String sn) {
		return watch(sn).chats.all();
	}

	/** The watch's contacts (guardians and plain contacts). */
	public synchronized List<WatchInfo.UserItem> getContacts(String sn) {
		return new ArrayList<WatchInfo.UserItem>(watch(sn).contacts);
	}

	/** Baby ids of the watch's friends. */
	public synchronized List<String> getFriends(String sn) {
		List<String> list = new ArrayList<String>();
		for (com.dradenix.app.proto.BabyFriendProto.BabyFriendItem item : watch(sn).friends) {
			list.add(item.getBabyId());
		}
		return list;
	}

	/** Steps counted at a time (ms), with metres and calories; read by getDayStep/.../getMonthRank. */
	public synchronized void reportSteps(String sn, long timeMillis, int steps, int metres, int calories) {
		watch(sn).steps.put(timeMillis, new int[] { steps, metres, calories });
	}

	/** An SMS that reached the watch (e.g. the operator's answer to queryFlowFee); pushed as smsListNofity. */
	public synchronized void reportSms(String sn, String sourceNumber, String content) {
		Watch watch = watch(sn);
		WatchInfo.WatchMessage item = WatchInfo.WatchMessage.newBuilder().setMsgTime(now())
				.setSourceNumber(sourceNumber).setContent(content).build();
		watch.sms.add(item, 0);
		pushFeed(watch, watch.sms, CommandHandler.SMS_LIST_NOTIFY,
				WatchInfo.WatchMessageLits.newBuilder().addList(item).build(), 0);
	}

	/** The watch tells its own phone number (answer to getWatchPhone); pushed as updateWatchPhone. */
	public synchronized void reportWatchPhone(String sn, String phone) {
		Watch watch = watch(sn);
		watch.owner = watch.owner.toBuilder().setPhone(phone).build();
		push(sn, CommandHandler.UPDATE_WATCH_PHONE, CommonProto.StringMessage.newBuilder().setStrval(phone).build());
	}

	/** Model, operator and firmware version of the watch; pushed as watchInfoUpdate. */
	public synchronized void reportWatchInfo(String sn, String model, String operator, String version) {
		Watch watch = watch(sn);
		watch.model = model;
		watch.operator = operator;
		watch.version = version;
		push(sn, CommandHandler.WATCH_INFO_UPDATE, watch.info());
	}

	/** The watch left a guard area (defendId from getGuardList); pushed as defendWarnRecord. */
	public synchronized void reportGuardWarning(String sn, long defendId, String address, String lat, String lon, long distance) {
		Watch watch = watch(sn);
		DefendProto.DefendWarnItem item = DefendProto.DefendWarnItem.newBuilder().setDefendId(defendId)
				.setTime(now()).setLocation(address).setLat(lat).setLon(lon).setDistance(distance).build();
		watch.warnings.add(item, 0);
		pushFeed(watch, watch.warnings, CommandHandler.DEFEND_WARN_RECORD,
				DefendProto.DefendWarnList.newBuilder().setLimit(CommandHandler.PAGE).addList(item).build(), 0);
	}

	/** Another guardian saved a guard area (a new one when its itemId is 0); pushed as updateGuardInfoNotify. Returns it as stored. */
	public synchronized WatchInfo.DefendItem saveGuardArea(String sn, WatchInfo.DefendItem area) {
		Watch watch = watch(sn);
		WatchInfo.DefendItem.Builder b = area.toBuilder().clearTimeList();
		if (b.getItemId() == 0) {
			b.setItemId(newId());
		}
		for (WatchInfo.DefendItemTime t : area.getTimeListList()) {
			b.addTimeList(t.getTimeId() != 0 ? t : t.toBuilder().setTimeId(newId()).build());
		}
		WatchInfo.DefendItem item = b.build();
		int at = -1;
		for (int i = 0; i < watch.defends.size(); i++) {
			if (watch.defends.get(i).getItemId() == item.getItemId()) {
				at = i;
			}
		}
		if (at < 0) {
			watch.defends.add(item);
		} else {
			watch.defends.set(at, item);
		}
		watch.rev++;
		push(sn, CommandHandler.UPDATE_GUARD_INFO_NOTIFY, item);
		return item;
	}

	/**
	 * Another guardian (an account with this phone; made when missing, without a usable password)
	 * asks to join the watch; the admin gets applyJoinNotify. Returns the asker's user id.
	 */
	public synchronized long requestJoin(String sn, String phone, String nickName, String relation) {
		Watch watch = watch(sn);
		Account account = accounts.get(phone);
		if (account == null) {
			account = new Account(newId(), phone, null);
			accounts.put(phone, account);
		}
		handler.askJoin(watch, account, nickName, phone, "", relation, "");
		return account.userId;
	}

	/** The watch's admin (not this app) agrees to or refuses the request of the account with this phone; the asker gets applyResultNofify. */
	public synchronized void answerJoin(String sn, String askerPhone, boolean ok) {
		Watch watch = watch(sn);
		long asker = accounts.get(askerPhone).userId;
		watch.joins.remove(asker);
		WatchInfo.UserItem item = watch.joinContacts.remove(asker);
		if (ok && item != null) {
			watch.removeContact(item.getItemId());
			watch.contacts.add(item);
		}
		CommonProto.IntStrMessage result = CommonProto.IntStrMessage.newBuilder().setIntval(ok ? 1 : 0).setStrval(sn).build();
		for (Connection c : ofUser(asker)) {
			c.send(CommandHandler.APPLY_RESULT_NOTIFY, 1, result, null);
		}
	}

	/** A message for the watch's guardians (type 1 settings, 2 join, 3 phone, 4 friend, 5 unbind, 6 guard); pushed as newMsgNofity. */
	public synchronized void newMessage(String sn, int type, String title, String content) {
		addMessage(watch(sn), type, title, content);
	}

	/** Two watches become friends (getFriendList). */
	public synchronized void addFriend(String sn, String friendSn) {
		Watch a = watch(sn);
		Watch b = watch(friendSn);
		a.friends.add(handler.friendItem(b));
		b.friends.add(handler.friendItem(a));
	}

	/** Customer service answers the account; pushed as getCustomizeChat. */
	public synchronized void assistantReply(String phone, String text) {
		Account account = accounts.get(phone);
		account.assistantPending.add(Message.AssistantChat.newBuilder().setChatTime(now()).setContent(text).build());
		List<Connection> list = ofUser(account.userId);
		if (!list.isEmpty()) {
			Message.AssistantChatList body = Message.AssistantChatList.newBuilder()
					.addAllList(account.assistantPending).build();
			account.assistantPending.clear();
			for (Connection c : list) {
				c.send(CommandHandler.GET_CUSTOMIZE_CHAT, 1, body, null);
			}
		}
	}

	/** What the account wrote to customer service, oldest first. */
	public synchronized List<String> getAssistantMessages(String phone) {
		return new ArrayList<String>(accounts.get(phone).assistantSent);
	}

	/** Sets an app function switch sent by appFunction (WATCH_CHARGES, WATCHES_NUMBERS: "1"/"0"). */
	public synchronized void setFunction(String key, String value) {
		functions.put(key, value);
	}

	/** The newest app version; checkVersion offers an update to an app reporting another one. */
	volatile String latestVersion;

	public void announceVersion(String version) {
		latestVersion = version;
	}

	/** Commands the app sent for the watch (requestLocation, monitorWatch, shutdown, queryFlowFee, ...), as "name json". */
	public synchronized List<String> getWatchCommands(String sn) {
		return new ArrayList<String>(watch(sn).commands);
	}

	/** The watch's settings as modWatchSetting left them. */
	public synchronized Map<String, String> getWatchSettings(String sn) {
		return new LinkedHashMap<String, String>(watch(sn).settings);
	}

	/** Ids of every command the app sent (connect, login, heartBeat ...), in order of arrival. */
	public synchronized List<Integer> getReceivedCommands() {
		return new ArrayList<Integer>(received);
	}

	/** Error reports the app uploaded (uploadError). */
	public synchronized List<String> getUploadedErrors() {
		return new ArrayList<String>(errors);
	}

	/** Whether an account with this phone exists. */
	public synchronized boolean hasAccount(String phone) {
		return accounts.containsKey(phone);
	}

	/** Whether a connection is logged in as this phone. */
	public synchronized boolean isLoggedIn(String phone) {
		Account account = accounts.get(phone);
		return account != null && !ofUser(account.userId).isEmpty();
	}

	/** sn bound to the account (getBindWatchList), current watch first. */
	public synchronized List<String> getBoundWatches(String phone) {
		return handler.bound(accounts.get(phone));
	}

	/** Drops the connections logged in as this phone (the app reconnects). */
	public void disconnect(String phone) {
		List<Connection> list;
		synchronized (this) {
			Account account = accounts.get(phone);
			list = account == null ? new ArrayList<Connection>() : ofUser(account.userId);
		}
		for (Connection c : list) {
			c.close();
		}
	}

	/** Drops every connection (the app reconnects). */
	public void disconnectAll() {
		List<Connection> list;
		synchronized (this) {
			list = new ArrayList<Connection>(connections);
		}
		for (Connection c : list) {
			c.close();
		}
	}

	/**
	 * Each request is answered this many ms after it arrives, as over a real network (the app
	 * stores a sent message only after handing it to the socket).
	 */
	public void setLatency(long millis) {
		latency = millis;
	}

	/** While hold is set, the requests are read (and logged) but not answered. */
	public void holdReplies(boolean hold) {
		holding = hold;
	}

	/** The app server goes away: its port closes and every connection drops; the dispatch server stays. */
	public void stopAppServer() {
		closeQuietly(appSocket);
		disconnectAll();
	}

	public synchronized int getConnectionCount() {
		return connections.size();
	}

	/**
	 * Runs the stand-in until the process ends; prints the ports and the area URL, and writes the
	 * area URL to the file given as first argument, if any.
	 */
	public static void main(String[] args) throws Exception {
		WatchServer server = new WatchServer().start();
		for (int i = 1; i < args.length; i++) {
			server.addWatch(args[i]);
		}
		System.out.println("AREA_URL=" + server.getAreaUrl());
		System.out.println("DISPATCH_PORT=" + server.getDispatchPort());
		System.out.println("APP_PORT=" + server.getAppPort());
		if (args.length > 0) {
			FileWriter w = new FileWriter(args[0]);
			w.write(server.getAreaUrl() + "\n");
			w.close();
		}
		Thread.currentThread().join();
	}
}
