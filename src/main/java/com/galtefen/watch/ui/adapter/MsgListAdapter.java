/*
 * Renders PushMessage records as layout_message_item rows that show the title, the formatted time
 * and the content. Rows are reused through a ViewHolder kept in the view tag.
 */
package com.galtefen.watch.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtefen.watch.database.model.PushMessage;
import com.galtefen.watch.i.R;
import com.allero.sdk.util.TimeFormatUtils;

import java.util.List;

public class MsgListAdapter extends BaseAdapter {
	private Context mContext;
	private List<PushMessage> mList;
	public MsgListAdapter(Context context,List<PushMessage> list){
		this.mContext=context;
		this.mList=list;
	}
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public PushMessage getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if(convertView==null){
			// A LayoutInflater is taken from the context only when a new row has to be created;
			// recycled rows skip inflation and the view lookups.
			convertView=LayoutInflater.from(mContext).inflate(R.layout.layout_message_item, null);
			viewHolder=new ViewHolder();
			viewHolder.title=(TextView) convertView.findViewById(R.id.message_item_title);
			viewHolder.timeTv=(TextView) convertView.findViewById(R.id.message_item_time);
			viewHolder.contentTv=(TextView) convertView.findViewById(R.id.message_item_content);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		PushMessage msg=getItem(position);
		// TimeFormatUtils from the SDK turns the message time into display text.
		viewHolder.timeTv.setText(TimeFormatUtils.parseLongtimeToYear(msg.getMessageTime()));
		viewHolder.contentTv.setText(msg.getContent());
		// Concatenating with an empty string turns the title into a String whatever its type.
		viewHolder.title.setText(""+msg.getTitle());
		return convertView;
	}
	/**
	 * Holds a row's three text views so a rebind only sets text.
	 */
	class ViewHolder{
		TextView title;
		TextView timeTv;
		TextView contentTv;
	}
}
