/*
 * Lists WatchSms messages as chat bubbles, one row each, with a time stamp and content. Messages
 * marked isMyself use layout_flowfee_me and all others use layout_flowfee_other. The adapter keeps
 * its own copy of the messages: the constructor and notify(List) copy entries into mList, and
 * notify then refreshes the list.
 */
package com.galtefen.watch.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtefen.watch.database.model.WatchSms;
import com.galtefen.watch.i.R;
import com.allero.sdk.util.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class SmsAdapter extends BaseAdapter {
	private static final int MESSAGE_TYPE_MYSELF = 0;
	private static final int MESSAGE_TYPE_OTHER = 1;

	/**
	 * The adapter's own list is filled by copying, so later changes to the caller's list show only
	 * after notify(List).
	 */
	private List<WatchSms> mList = new ArrayList<WatchSms>();
	private Context context;

	public SmsAdapter(Context context, List<WatchSms> smsList) {
		this.context = context;

		mList.addAll(smsList);

	}

	@Override
	public int getCount() {
		return mList.size();
	}

	/**
	 * Replaces the whole content and redraws attached views. It overloads Object.notify() rather
	 * than overriding it.
	 */
	public void notify(List<WatchSms> smsList) {
		mList.clear();
		mList.addAll(smsList);
		notifyDataSetChanged();
	}

	/**
	 * With two view types, the list recycles a row only into a position of the same type, so a
	 * convertView passed to getView already has the right bubble layout.
	 */
	@Override
	public int getItemViewType(int position) {
		WatchSms watchSms = mList.get(position);
		return watchSms.isMyself() ? MESSAGE_TYPE_MYSELF : MESSAGE_TYPE_OTHER;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public WatchSms getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder;
		if (convertView == null) {

			viewHoder = new ViewHoder();
			// The layout is picked by sender only when a new row is inflated; recycled rows keep
			// theirs, as getItemViewType guarantees.
			convertView = createViewByType(mList.get(position));
			viewHoder.content = (TextView) convertView.findViewById(R.id.query_fee_content);
			viewHoder.time = (TextView) convertView.findViewById(R.id.chat_item_time);
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		WatchSms sms = mList.get(position);
		viewHoder.time.setText(TimeFormatUtils.parseLongtimeToYear(sms.getTime()));
		// The time is made visible on every bind, so every row, including a recycled one, shows
		// its time stamp.
		viewHoder.time.setVisibility(View.VISIBLE);
		viewHoder.content.setText(mList.get(position).getContent());

		return convertView;
	}

	private View createViewByType(WatchSms watchSms ) {
		return watchSms.isMyself() ? View.inflate(context, R.layout.layout_flowfee_me, null)
				: View.inflate(context, R.layout.layout_flowfee_other, null);
	}

	private class ViewHoder {
		TextView content;
		TextView time;
	}

}
