/*
 * Lists the watches bound to the account, each row with its nickname, a label followed by its
 * serial number, a head icon loaded with Picasso, and a check mark on the row whose serial number
 * matches the watch returned by ManagerFactory's getWatchInfo. Views are recycled through a
 * ViewHolder that also remembers the layout's original icon drawable, so a row without an icon URL
 * can be restored after its recycled view showed a downloaded image.
 */
package com.galtefen.watch.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtefen.watch.database.model.BindedWatch;
import com.galtefen.watch.database.model.WatchInfo;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BindedWatchAdater extends BaseAdapter{


	private Context mContext;
	private List<BindedWatch> mList;
	private LayoutInflater inflater;

	public BindedWatchAdater(Context context, List<BindedWatch> list) {
		this.inflater =LayoutInflater.from(context);
		this.mList =list;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewholder;
		if(convertView == null){
			convertView=inflater.inflate(R.layout.layout_waccount_item, null);
			viewholder = new ViewHolder();
			viewholder.title = (TextView) convertView.findViewById(R.id.account_item_title);
			viewholder.num = (TextView) convertView.findViewById(R.id.account_item_watchnum);
			viewholder.icon = (ImageView) convertView.findViewById(R.id.account_item_head);
			// Captured once at inflation, before Picasso has replaced anything, so it is the icon
			// the layout itself defines.
			viewholder.defaultIcon = viewholder.icon.getDrawable();
			viewholder.gou = (ImageView) convertView.findViewById(R.id.account_item_gou);
			convertView.setTag(viewholder);
		}else{
			viewholder=(ViewHolder) convertView.getTag();
		}
		BindedWatch bean = mList.get(position);
		// The current watch is read on every bind, so after it changes a notifyDataSetChanged
		// moves the check mark; both serial numbers come from here and the row's serial must be
		// non-null.
		ManagerFactory manager = ManagerFactory.getManager();
		WatchInfo watch = manager.getWatchInfo();
		if (bean.getSn().equals(watch.getSn())) {
			viewholder.gou.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift
			// between selected and unselected rows.
			viewholder.gou.setVisibility(View.INVISIBLE);
		}
		String url = bean.getIcon();
		// With no icon URL the row goes back to the layout's own icon.
		if (!TextUtils.isEmpty(url)) {
			Picasso.with(mContext).load(url).into(viewholder.icon);
		} else {
			// Cancelling first stops a load started for an earlier row in this recycled view from
			// replacing the default icon once it finishes.
			Picasso.with(mContext).cancelRequest(viewholder.icon);
			viewholder.icon.setImageDrawable(viewholder.defaultIcon);
		}
		viewholder.title.setText(bean.getNickName());
		// The label string is followed directly by the serial number, with no separator added.
		viewholder.num.setText(mContext.getResources().getString(R.string.watch_accout_bind_number)+
				bean.getSn());

        return convertView;
	}
	private class ViewHolder{
		TextView title;
		ImageView icon;
		Drawable defaultIcon;
		TextView num;
		ImageView gou;
	}
}
