// Stand-in for the app's server, for runs and tests on loopback: a list of items (chat, SOS,
// SMS, guard warnings, messages) that remembers which account has already received each item.
package watchserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class Feed<T> {

	private static class Entry<T> {
		T item;
		long from;
		Set<Long> got = new HashSet<Long>();
	}

	private final List<Entry<T>> entries = new ArrayList<Entry<T>>();

	/**
	 * Adds an item; from is the user id of its sender (0 for the watch), who never gets it back.
	 */
	void add(T item, long from) {
		Entry<T> e = new Entry<T>();
		e.item = item;
		e.from = from;
		entries.add(e);
	}

	/** Marks the last added item as received by the user (it was pushed to him). */
	void gotLast(long userId) {
		if (!entries.isEmpty()) {
			entries.get(entries.size() - 1).got.add(userId);
		}
	}

	/** Up to max items the user has not yet received, oldest first; they count as received. */
	List<T> take(long userId, int max) {
		List<T> list = new ArrayList<T>();
		for (Entry<T> e : entries) {
			if (list.size() >= max) {
				break;
			}
			if (e.from != userId && !e.got.contains(userId)) {
				e.got.add(userId);
				list.add(e.item);
			}
		}
		return list;
	}

	/** How many items the user has not yet received. */
	int pending(long userId) {
		int n = 0;
		for (Entry<T> e : entries) {
			if (e.from != userId && !e.got.contains(userId)) {
				n++;
			}
		}
		return n;
	}

	List<T> all() {
		List<T> list = new ArrayList<T>();
		for (Entry<T> e : entries) {
			list.add(e.item);
		}
		return list;
	}
}
