/*
 * Shows FriendBean entries in layout_waccount_item rows, one row per entry, with the friend's
 * icon, name and phone. Picasso loads the icon from its url, and rows are recycled through a
 * ViewHolder stored in the view tag.
 */
package com.galtefen.watch.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtefen.watch.bean.FriendBean;
import com.galtefen.watch.i.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FriendAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<FriendBean> mList;
	private Context mContext;
	/**
	 * Keeps the caller's list itself rather than a copy, so the list's size and order drive
	 * getCount and getView directly.
	 */
	public FriendAdapter(Context context,List<FriendBean> list){
		this.inflater=LayoutInflater.from(context);
		this.mList=list;
		this.mContext=context;
	}
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public FriendBean getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder=null;
		// Views are looked up once for a new row; a recycled row reuses the holder in its tag.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.layout_waccount_item, null);
			viewholder=new ViewHolder();
			viewholder.title=(TextView) convertView.findViewById(R.id.account_item_title);
			viewholder.num=(TextView) convertView.findViewById(R.id.account_item_watchnum);
			viewholder.icon=(ImageView) convertView.findViewById(R.id.account_item_head);
			viewholder.gou=(ImageView) convertView.findViewById(R.id.account_item_gou);
			convertView.setTag(viewholder);
		}else{
			viewholder=(ViewHolder) convertView.getTag();
		}
		
		FriendBean bean=getItem(position);	
		String url=bean.getIcon();
		// With no icon url any pending load is cancelled and the image cleared, so a recycled row
		// does not show another friend's picture.
		if(!TextUtils.isEmpty(url)){
			Picasso.with(mContext).load(url).into(viewholder.icon);
		}else{
			Picasso.with(mContext).cancelRequest(viewholder.icon);
			viewholder.icon.setImageDrawable(null);
		}
		// An empty or null name falls back to the touchfriend_default_name string, so the title is
		// never left blank.
		if(TextUtils.isEmpty(bean.getName())){
			viewholder.title.setText(""+mContext.getResources().getString(R.string.touchfriend_default_name));
		}else{
			viewholder.title.setText(""+bean.getName());

		}
		// Concatenating with an empty string turns the phone value into text whatever its type.
		viewholder.num.setText(""+bean.getPhone());
		return convertView;
	}

	private class ViewHolder{
		ImageView icon;
		TextView title;
		TextView num;
		ImageView gou;
	}
}
