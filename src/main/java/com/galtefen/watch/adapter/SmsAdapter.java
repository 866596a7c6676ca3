/*
 * Shows a two-sided SMS conversation from WatchSms records, picking a "me" or "other" layout by
 * isMyself(). It copies the given items into its own ArrayList, and notify(List) replaces that
 * copy and redraws the list. Each row shows the content and a formatted time.
 */
package com.galtefen.watch.adapter;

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
     * Own copy; changes to the caller's list do not appear until notify is called.
     */
    private List<WatchSms> mList = new ArrayList<>();
    private Context context;

    public SmsAdapter(Context context, List<WatchSms> mList) {
        this.context = context;
        this.mList.addAll(mList);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Clears, then refills from smsList, so the adapter ends up holding exactly those items before
     * asking the list to redraw.
     */
    public void notify(List<WatchSms> smsList) {
        mList.clear();
        mList.addAll(smsList);
        notifyDataSetChanged();
    }

    /**
     * Must agree with createViewByType so recycled views of one type always have the same layout.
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
            convertView = createViewByType(mList.get(position));
            viewHoder.content = (TextView) convertView.findViewById(R.id.query_fee_content);
            viewHoder.time = (TextView) convertView.findViewById(R.id.chat_item_time);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }

        WatchSms watchSms = mList.get(position);

        // The time goes through TimeFormatUtils.parseLongtimeToYear before display.
        viewHoder.time.setText(TimeFormatUtils.parseLongtimeToYear(watchSms.getTime()));
        viewHoder.time.setVisibility(View.VISIBLE);
        viewHoder.content.setText(mList.get(position).getContent());
        return convertView;
    }


    private View createViewByType(WatchSms watchSms) {
        // With a null parent the inflated root's XML layout params are not applied.
        return watchSms.isMyself() ? View.inflate(context, R.layout.layout_flowfee_me, null) : View.inflate(context, R.layout.layout_flowfee_other, null);
    }

    private class ViewHoder {
        TextView content;
        TextView time;
    }

}
