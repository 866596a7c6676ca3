/*
 * Lists watch accounts from WatchAccountBean records; each row shows the nickname, the bound
 * serial number and an icon. On each bind it reads the current watch from ManagerFactory and shows
 * the check mark only on the row whose serial number equals that watch's, so the mark follows
 * whichever watch is current when the list redraws.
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

import com.galtefen.watch.bean.WatchAccountBean;
import com.galtefen.watch.database.model.WatchInfoBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WatchAccountAdater extends BaseAdapter {

    private List<WatchAccountBean> mList;
    private LayoutInflater inflater;
    private Context mContext;

    /**
     * The LayoutInflater is obtained once here and reused for every row.
     */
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
        ViewHolder viewholder;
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
        // The current watch is fetched on every row bind rather than cached, so a change of watch
        // shows after notifyDataSetChanged.
        ManagerFactory manager = ManagerFactory.getManager();
        WatchInfoBean watch = manager.getWatchInfo();
        // equals is called on the bean's serial number.
        if (bean.getSn().equals(watch.getSn())) {
            viewholder.gou.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so the row layout is the same
            // with or without it.
            viewholder.gou.setVisibility(View.INVISIBLE);
        }
        String url = bean.getIcon();
        // With an empty URL the icon is not reset, so a recycled row keeps the earlier image.
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(mContext).load(url).into(viewholder.icon);
        }
        viewholder.title.setText(bean.getNickName());
        // The label is the string resource followed directly by the serial number, with no
        // separator added here.
        viewholder.num.setText(mContext.getResources().getString(R.string.watch_accout_bind_number) + bean.getSn());
        return convertView;
    }

    private class ViewHolder {
        TextView title;
        TextView num;
        ImageView icon;
        ImageView gou;
    }
}
