/*
 * Fills list rows with a friend's head picture, name and phone number, taking each entry from the
 * list passed in. Pictures load through Picasso from the entry's icon URL, and rows are reused
 * through a view holder kept in each view's tag.
 */
package com.galtefen.watch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtefen.watch.database.model.BabyFriendBean;
import com.galtefen.watch.i.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BabyFriendAdapter extends BaseAdapter{
	
	private List<BabyFriendBean> mList;
	private Context mContext;
	
	/**
	 * The list is kept as given, not copied, and must not be null, since getCount calls size on
	 * it.
	 */
	public BabyFriendAdapter(Context mContext,List<BabyFriendBean> mList){
		this.mList = mList;
		this.mContext = mContext;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public BabyFriendBean getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.baby_friend_lv_item, null);
			holder = new ViewHolder();
			holder.head = (ImageView)convertView.findViewById(R.id.baby_friend_iv_head);
			holder.name = (TextView)convertView.findViewById(R.id.baby_friend_tv_name);
			holder.phone = (TextView)convertView.findViewById(R.id.baby_friend_tv_phone);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		BabyFriendBean bean = getItem(position);
		
		String headUrl = bean.getIcon();
		
		// With no icon URL the head view goes back to the layout's own icon, so a recycled row
		// does not keep the previous item's picture.
		if(!TextUtils.isEmpty(headUrl)){
			Picasso.with(mContext).load(headUrl).into(holder.head);
		}else{
			// Cancelling first stops a still-running load for an earlier item from replacing the
			// default icon on this reused view.
			Picasso.with(mContext).cancelRequest(holder.head);
			holder.head.setImageResource(R.drawable.icon_head);
		}
		
		// A null or empty name shows the default name string instead.
		if(TextUtils.isEmpty(bean.getName())){
			holder.name.setText(mContext.getResources().getString(R.string.baby_friend_default_name));
		}else{
			holder.name.setText(bean.getName());
		}
		
		// Appending "" turns the phone value into text; a null value would show as "null".
		holder.phone.setText(bean.getPhone() + "");
		
		return convertView;
	}
	
	private class ViewHolder{
		ImageView head;
		TextView name;
		TextView phone;
	}

}
