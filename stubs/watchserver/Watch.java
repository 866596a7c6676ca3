// Stand-in for the app's server, for runs and tests on loopback: one watch with what its
// guardians and the watch side (WatchServer's API) have put there, kept in memory only.
package watchserver;

import com.dradenix.app.proto.BabyFriendProto;
import com.dradenix.app.proto.DefendProto;
import com.dradenix.app.proto.Message;
import com.dradenix.app.proto.User;
import com.dradenix.app.proto.WatchInfo;
import com.dradenix.app.proto.WatchLocation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class Watch {
	final String sn;
	final String babyId;
	User.WatchOwner owner;
	String model = "";
	String operator = "";
	String version = "";
	/** Raised on every change of settings, guard areas and alarms; sent as their version. */
	long rev = 1;

	/**
	 * Contacts of the watch. A guardian is a contact whose itemId is his user id, authority 2 for
	 * the admin, 1 for the others; plain contacts have authority 0.
	 */
	final List<WatchInfo.UserItem> contacts = new ArrayList<WatchInfo.UserItem>();
	/** Pending requests to join, by the asker's user id. */
	final Map<Long, User.JoinWatchItem> joins = new LinkedHashMap<Long, User.JoinWatchItem>();
	/** The contact entry each pending asker gets when the admin agrees. */
	final Map<Long, WatchInfo.UserItem> joinContacts = new LinkedHashMap<Long, WatchInfo.UserItem>();
	final List<BabyFriendProto.BabyFriendItem> friends = new ArrayList<BabyFriendProto.BabyFriendItem>();
	final List<WatchInfo.DefendItem> defends = new ArrayList<WatchInfo.DefendItem>();
	final List<WatchInfo.ClockItem> clocks = new ArrayList<WatchInfo.ClockItem>();
	final Map<String, String> settings = new LinkedHashMap<String, String>();

	WatchLocation.LocationInfo location;
	final List<WatchLocation.LocationInfo> track = new ArrayList<WatchLocation.LocationInfo>();
	/** Steps by time of report (ms): {steps, metres, calories}. */
	final TreeMap<Long, int[]> steps = new TreeMap<Long, int[]>();

	final Feed<Message.ChatItem> chats = new Feed<Message.ChatItem>();
	final Feed<WatchLocation.SOSItem> sos = new Feed<WatchLocation.SOSItem>();
	final Feed<WatchInfo.WatchMessage> sms = new Feed<WatchInfo.WatchMessage>();
	final Feed<DefendProto.DefendWarnItem> warnings = new Feed<DefendProto.DefendWarnItem>();
	final Feed<Message.MessageItem> messages = new Feed<Message.MessageItem>();

	/** Commands the app sent for the watch to carry out (name and JSON), oldest first. */
	final List<String> commands = new ArrayList<String>();

	Watch(String sn, String babyId) {
		this.sn = sn;
		this.babyId = babyId;
		this.owner = User.WatchOwner.newBuilder().setBabyId(babyId).build();
	}

	WatchInfo.UserItem contact(String itemId) {
		for (WatchInfo.UserItem item : contacts) {
			if (item.getItemId().equals(itemId)) {
				return item;
			}
		}
		return null;
	}

	/** 2 admin, 1 guardian, 0 not bound. */
	int authority(long userId) {
		WatchInfo.UserItem item = contact(String.valueOf(userId));
		return item == null ? 0 : item.getAuthority();
	}

	Long admin() {
		for (WatchInfo.UserItem item : contacts) {
			if (item.getAuthority() >= 2) {
				return Long.valueOf(item.getItemId());
			}
		}
		return null;
	}

	List<Long> guardians() {
		List<Long> list = new ArrayList<Long>();
		for (WatchInfo.UserItem item : contacts) {
			if (item.getAuthority() >= 1) {
				list.add(Long.valueOf(item.getItemId()));
			}
		}
		return list;
	}

	void removeContact(String itemId) {
		WatchInfo.UserItem item = contact(itemId);
		if (item != null) {
			contacts.remove(item);
		}
	}

	User.WatchInfo info() {
		return User.WatchInfo.newBuilder().setSn(sn).setModel(model).setOpString(operator)
				.setVarsion(version).build();
	}

	User.WatchList listItem() {
		return User.WatchList.newBuilder().setSn(sn).setNickName(owner.getNickName())
				.setPhone(owner.getPhone()).setIcon(owner.getIcon()).build();
	}

	User.UserInfo userInfo(long userId) {
		WatchInfo.UserItem item = contact(String.valueOf(userId));
		User.UserInfo.Builder b = User.UserInfo.newBuilder().setUserId(String.valueOf(userId));
		if (item != null) {
			b.setAuthority(item.getAuthority()).setRelation(item.getRelation());
		}
		return b.build();
	}
}
