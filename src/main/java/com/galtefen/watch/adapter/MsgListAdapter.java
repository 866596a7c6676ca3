/*
 * Binds a list of PushMessage records to ListView rows of one layout, showing title, formatted
 * time and content. getView inflates a row once, keeps its three TextViews in a ViewHolder tag and
 * rebinds them on every call.
 */
package com.galtefen.watch.adapter;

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

    /**
     * The list is held by reference; changes to it need notifyDataSetChanged.
     */
    public MsgListAdapter(Context mContext, List<PushMessage> mList) {
        this.mContext = mContext;
        this.mList = mList;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            // With a null parent the row root's XML layout params are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_message_item, null);
            viewHolder = new ViewHolder();
            viewHolder.title = convertView.findViewById(R.id.message_item_title);
            viewHolder.timeTv = convertView.findViewById(R.id.message_item_time);
            viewHolder.contentTv = convertView.findViewById(R.id.message_item_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PushMessage msg = getItem(position);
        // The message time goes through TimeFormatUtils.parseLongtimeToYear before display.
        viewHolder.timeTv.setText(TimeFormatUtils.parseLongtimeToYear(msg.getMessageTime()));
        viewHolder.contentTv.setText(msg.getContent());
        // Concatenation turns a null title into the text "null".
        viewHolder.title.setText(msg.getTitle() + "");
        return convertView;
    }

    class ViewHolder {
        TextView timeTv;
        TextView title;
        TextView contentTv;
    }
}
