/*
 * Fills list rows for bound watches, each with its nickname, a label followed by the serial
 * number, an icon loaded by Picasso, and a check mark. The mark shows only on the row whose serial
 * equals that of the current watch held by ManagerFactory, which is read again each time a row is
 * drawn. Rows reuse views through a holder stored in each view's tag.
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

import com.galtefen.watch.database.model.BindedWatchBean;
import com.galtefen.watch.database.model.WatchInfoBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BindedWatchAdater extends BaseAdapter {

	private LayoutInflater inflater;
	private List<BindedWatchBean> mList;
	
	private Context mContext;
	public BindedWatchAdater(Context context, List<BindedWatchBean> list) {
		// The inflater is built once from the constructor's context and reused for every new row.
		this.inflater = LayoutInflater.from(context);
		this.mList = list;
		mContext = context;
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.layout_waccount_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.account_item_title);
			holder.num = (TextView) convertView.findViewById(R.id.account_item_watchnum);
			holder.icon = (ImageView) convertView.findViewById(R.id.account_item_head);
			holder.gou = (ImageView) convertView.findViewById(R.id.account_item_gou);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		BindedWatchBean bean = mList.get(position);

		// Reading the current watch on every getView lets the mark follow a changed selection
		// whenever the list is redrawn.
		ManagerFactory mFactory = ManagerFactory.getManager();
		WatchInfoBean currentWatch = mFactory.getWatchInfo();
		// mark the watch that is currently selected
		if(bean.getSn().equals(currentWatch.getSn())){
			holder.gou.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the mark's space, so the row's layout does not
			// shift.
			holder.gou.setVisibility(View.INVISIBLE);
		}
		
		
		String headUrl = bean.getIcon();
		
		// With no icon URL the icon goes back to the layout's own one, so a recycled row does not
		// show another watch's picture.
		if(!TextUtils.isEmpty(headUrl)){
			Picasso.with(mContext).load(headUrl)
			.into(holder.icon);
		}else{
			// Cancelling stops an earlier load from replacing the default icon on this reused row.
			Picasso.with(mContext).cancelRequest(holder.icon);
			holder.icon.setImageResource(R.drawable.icon_head);
		}
		
		holder.title.setText(bean.getNickName());
		// The label string and serial are joined with nothing between them, so a serial of 123
		// follows the label text directly.
		holder.num.setText(mContext.getResources().getString(R.string.watch_accout_bind_number)+bean.getSn());

		return convertView;
	}

	private class ViewHolder {
		TextView title;
		TextView num;
		ImageView icon;
		ImageView gou;
	}

}
