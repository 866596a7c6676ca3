// Stand-in for the app's server, for runs and tests on loopback: one app account (a guardian),
// kept in memory only.
package watchserver;

import com.dradenix.app.proto.Message;

import java.util.ArrayList;
import java.util.List;

class Account {
	final long userId;
	final String phone;
	String pwd;
	String phoneCode = "";
	String token = "";
	String uploadToken = "";
	/** sn of the watch the account works on now, null when none. */
	String currentSn;
	/** Customer-service replies not yet delivered to the app. */
	final List<Message.AssistantChat> assistantPending = new ArrayList<Message.AssistantChat>();
	/** What the account wrote to customer service (sendCustomizeChat). */
	final List<String> assistantSent = new ArrayList<String>();
	/** babyIds the account has praised. */
	final List<String> praised = new ArrayList<String>();

	Account(long userId, String phone, String pwd) {
		this.userId = userId;
		this.phone = phone;
		this.pwd = pwd;
	}
}
