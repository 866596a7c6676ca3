/*
 * Feeds a chat-style ListView from a list of CustomizeBean messages, picking a send or receive row
 * layout by each message's direction field. The constructor reads the live account's primary watch
 * once, and each bind uses that watch id to look up the sender's contact for the avatar. getView
 * creates or reuses a row, keeps its child views in a ViewHolder tag, then fills the time header
 * and the text body. For direction 2 rows the status field toggles a sending indicator and a state
 * icon, and a tap on that icon passes the message to the registered CustomizeListener for
 * resending.
 */
package com.galtefen.watch.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtefen.watch.database.model.ContactBean;
import com.galtefen.watch.database.model.CustomizeBean;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.allero.sdk.util.TimeFormatUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomizeAdapter extends BaseAdapter {

    /**
     * Row type codes returned by getItemViewType; they must stay within 0..getViewTypeCount()-1 so
     * the list only hands back recycled rows of the same type.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private Activity context;
    private List<CustomizeBean> list;
    private CustomizeListener customizeListener;
    /**
     * Primary watch id captured once at construction; rows bound later still use this value even
     * if the account's primary watch changes.
     */
    private int watchId;


    /**
     * Optional; while unset, taps on the state icon do nothing.
     */
    public void setListener(CustomizeListener l) {
        this.customizeListener = l;
    }


    /**
     * The list is held by reference, so callers must call notifyDataSetChanged after changing it.
     * A live account is required, since the result of getAliveAccount() is used without a null
     * check.
     */
    public CustomizeAdapter(Activity context, List<CustomizeBean> list) {
        this.context = context;
        this.list = list;
        AccountManger accountManger = ManagerFactory.getAccountManger();
        watchId = accountManger.getAliveAccount().getPrimaryWatch();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CustomizeBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the list cannot tell rows apart by id.
        return 0;
    }


    @Override
    public int getItemViewType(int position) {
        CustomizeBean customizeBean = list.get(position);
        // Direction 1 maps to the received type; any other direction value maps to the sent type.
        return customizeBean.getDirection() == 1 ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT;

    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final CustomizeBean customizeBean = getItem(position);
        ViewHolder viewHolder = null;

        // Inflation happens only when no recycled view is given; the list passes back only views
        // of the same item view type, so the holder's cached views match the layout.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = createViewByMessage(list.get(position));
            viewHolder.time = (TextView) convertView.findViewById(R.id.chat_item_time);
            viewHolder.head = (ImageView) convertView.findViewById(R.id.chat_iv_head);
            viewHolder.content = (TextView) convertView.findViewById(R.id.chat_tv_content);
            viewHolder.sending = (ImageView) convertView.findViewById(R.id.chat_progress);
            viewHolder.state = (ImageView) convertView.findViewById(R.id.chat_iv_state);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Binding runs on every call, new or reused, so content left over from a recycled row is
        // overwritten.
        viewHolder.customizeBean = customizeBean;
        handleTime(customizeBean, viewHolder);
        handleTextMessage(customizeBean, viewHolder);
        return convertView;
    }

    private View createViewByMessage(CustomizeBean customizeBean) {
        // Direction 2 inflates the send layout; every other value inflates the receive layout.
        // With a null parent the row root's XML layout params are not applied.
        return View.inflate(context, (customizeBean.getDirection() == 2 ? R.layout.chat_item_txt_send : R.layout.chat_item_text_recive), null);
    }


    private void handleTextMessage(final CustomizeBean customizeBean, ViewHolder holder) {

        // Concatenating an empty string turns a null content into the text "null" rather than
        // throwing.
        holder.content.setText(customizeBean.getContent() + "");
        String contactId = customizeBean.getUserId();

        // The lookup is keyed by the watch id from the constructor and the message's user id; only
        // direction 2 rows use the result.
        ContactBean contactBean = ManagerFactory.getContactManager().query(watchId, contactId);
        if (customizeBean.getDirection() == 2) {
            // With no matching contact the head view is not set here, so it shows whatever the
            // reused row last held.
            if (contactBean != null) {
                String headIcon = contactBean.getIcon();
                if (!TextUtils.isEmpty(headIcon)) {
                    Picasso.with(context).load(headIcon).into(holder.head);
                } else {
                    holder.head.setImageResource(R.drawable.icon_contact_nor);
                }
            }

            // Status 1 shows the sending indicator, status 2 shows the state icon with a resend
            // tap, status 3 hides both; other values leave visibility as the recycled row had it.
            switch (customizeBean.getStatus()) {
                case 1:
                    //发送中
                    if (holder.sending != null) {
                        holder.sending.setVisibility(View.VISIBLE);
                    }
                    if (holder.state != null) {
                        holder.state.setVisibility(View.GONE);
                    }

                    break;
                case 2:
                    if (holder.sending != null) {
                        holder.sending.setVisibility(View.GONE);
                    }
                    if (holder.state != null) {
                        holder.state.setVisibility(View.VISIBLE);
                    }
                    // A new listener is attached on each status 2 bind, capturing this row's bean,
                    // so a reused view resends the message it now shows, not an earlier one.
                    holder.state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (customizeListener != null) {
                                customizeListener.resend(customizeBean);
                            }
                        }
                    });
                    break;
                case 3:
                    if (holder.sending != null) {
                        holder.sending.setVisibility(View.GONE);
                    }
                    if (holder.state != null) {
                        holder.state.setVisibility(View.GONE);
                    }

                    break;
                default:
                    break;

            }

        } else {
            // Rows with any direction other than 2 show the fixed customize avatar.
            holder.head.setImageResource(R.drawable.customize_head);
        }

    }

    /**
     * Child views of one row, stored as the row's tag; customizeBean is the message last bound to
     * that row.
     */
    public class ViewHolder {

        public CustomizeBean customizeBean;
        ImageView head;
        ImageView sending;
        ImageView state;
        TextView content;
        TextView time;
    }


    /**
     * The time view is optional in a layout; when it is absent the header is skipped. The text is
     * formatted only when the header is shown.
     */
    private void handleTime(CustomizeBean customizeBean, ViewHolder viewHolder) {
        if (viewHolder.time != null) {

            if (customizeBean.getIsShowTime()) {
                viewHolder.time.setVisibility(View.VISIBLE);
            } else {
                viewHolder.time.setVisibility(View.GONE);
            }

            // 展示时间
            if (viewHolder.time.getVisibility() == View.VISIBLE) {
                viewHolder.time
                        .setText(TimeFormatUtils.friendlyFormatdefault(context,
                                customizeBean.getChatTime()));
            }
        }
    }

    /**
     * Called with the bean whose status 2 state icon was tapped.
     */
    public interface CustomizeListener {
        void resend(CustomizeBean customizeBean);
    }

}
