/*
 * Lists the watch accounts in WatchAccountBean entries. Each row shows a nickname, a bound-number
 * label followed by the serial number, an icon loaded by Picasso, and a check mark. The mark
 * appears only on the row whose serial number equals that of the watch ManagerFactory currently
 * returns. That watch is read again on every bind, so rebinding after the current watch changes
 * moves the mark.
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

import com.galtefen.watch.bean.WatchAccountBean;
import com.galtefen.watch.database.model.WatchInfo;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WatchAccountAdater extends BaseAdapter {
	private LayoutInflater inflater;
	private List<WatchAccountBean> mList;
	private Context mContext;

	public WatchAccountAdater(Context context, List<WatchAccountBean> list) {
		this.inflater = LayoutInflater.from(context);
		this.mList = list;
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
		ViewHolder viewholder = null;
		// A new row is inflated and its views looked up once; recycled rows reuse the holder from
		// the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_waccount_item, null);
			viewholder = new ViewHolder();
			viewholder.title = (TextView) convertView.findViewById(R.id.account_item_title);
			viewholder.num = (TextView) convertView.findViewById(R.id.account_item_watchnum);
			viewholder.icon = (ImageView) convertView.findViewById(R.id.account_item_head);
			viewholder.gou = (ImageView) convertView.findViewById(R.id.account_item_gou);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		WatchAccountBean bean = mList.get(position);
		ManagerFactory manager = ManagerFactory.getManager();
		WatchInfo watch = manager.getWatchInfo();
		// check mark on the currently selected watch
		if (bean.getSn().equals(watch.getSn())) {
			viewholder.gou.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the mark's space, so row content lines up whether
			// or not the row is selected.
			viewholder.gou.setVisibility(View.INVISIBLE);
		}
		String url = bean.getIcon();
		if (!TextUtils.isEmpty(url)) {
			Picasso.with(mContext).load(url).into(viewholder.icon);
		}
		viewholder.title.setText(bean.getNickName());
		// The label is the watch_accout_bind_number string followed directly by the serial number,
		// with no separator added here.
		viewholder.num.setText(mContext.getResources().getString(R.string.watch_accout_bind_number) + bean.getSn());
		return convertView;
	}

	private class ViewHolder {
		ImageView icon;
		TextView title;
		TextView num;
		ImageView gou;
	}
}
