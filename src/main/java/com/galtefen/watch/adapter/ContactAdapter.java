/*
 * Shows contacts in rows of layout_contact_item, with a left part filling the row and a right part
 * of fixed width mRightWidth, hidden when that width is 0. Each bind turns the relation code into
 * a kinship label and appends administrator and me markers to the nickname. It also wires clicks
 * on the next view and on the right part to the two listeners, which receive the view and the row
 * position.
 */
package com.galtefen.watch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtefen.watch.database.model.ContactBean;
import com.galtefen.watch.i.R;

import java.util.List;

public class ContactAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<ContactBean> mList;
    /**
     * Compared with each contact's contactId to mark the current user's own row.
     */
    private String userId;
    /**
     * Width of the right part, passed straight to LayoutParams, which takes pixels; 0 hides the
     * part.
     */
    private int mRightWidth = 0;
    /**
     * Both listeners may stay null, in which case the matching clicks are ignored.
     */
    private IOnItemRightClickListener mListener = null;
    private IOnItemNextClickListener mNextListener = null;
    public void setNextListener(IOnItemNextClickListener mNextListener) {
        this.mNextListener = mNextListener;
    }

    /**
     * Delegates context, inflater, list and userId setup to the private constructor, then stores
     * the right width and right-click listener; the next-click listener is set separately through
     * setNextListener.
     */
    public ContactAdapter(Context mContext,String userId, int rightWidth,
                          List<ContactBean> list, IOnItemRightClickListener listener) {
        this(mContext,list,userId);
        mRightWidth = rightWidth;
        mListener = listener;
    }
    private ContactAdapter(Context context, List<ContactBean> list,String userId) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.mList = list;
        this.userId = userId;
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ContactBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewholder;

        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.layout_contact_item, null);
            viewholder = new ViewHolder();
            viewholder.nick = (TextView) convertView
                    .findViewById(R.id.contact_item_nick);
            viewholder.name = (TextView) convertView
                    .findViewById(R.id.contact_item_name);
            viewholder.next = (LinearLayout) convertView
                    .findViewById(R.id.contact_item_next);
            viewholder.left_layout = convertView
                    .findViewById(R.id.contact_item_left);
            viewholder.right_layout = convertView
                    .findViewById(R.id.contact_item_right);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // Layout params are rebuilt on each bind, so a reused row always gets the left part
        // filling the row and the right part at mRightWidth.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        viewholder.left_layout.setLayoutParams(lp1);

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                mRightWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        viewholder.right_layout.setLayoutParams(lp2);
        // Only ever set to GONE; mRightWidth is fixed for the adapter's lifetime, so no row needs
        // it made visible again.
        if(mRightWidth==0){
            viewholder.right_layout.setVisibility(View.GONE);
        }

        //准备数据
        ContactBean contacter = getItem(position);
        int auth = contacter.getAuthority();
        String relationType = contacter.getRelation();
        // 根据relation 转化成对应的关系称呼显示。
        if ("0".equals(relationType)) {
            viewholder.nick.setText(mContext.getResources().getString(R.string.releation_father));
        } else if ("1".equals(relationType)) {
            viewholder.nick.setText(mContext.getResources().getString(R.string.releation_mother));
        } else if ("2".equals(relationType)) {
            viewholder.nick.setText(mContext.getResources().getString(R.string.releation_grandfather));
        } else if ("3".equals(relationType)) {
            viewholder.nick.setText(mContext.getResources().getString(R.string.releation_grandmother));
        } else if ("4".equals(relationType)) {
            viewholder.nick.setText(mContext.getResources().getString(R.string.releation_uncle));
        } else if ("5".equals(relationType)) {
            viewholder.nick.setText(mContext.getResources().getString(R.string.releation_aunt));
        } else if ("6".equals(relationType)) {
            viewholder.nick.setText(mContext.getResources().getString(R.string.releation_brother));
        } else if ("7".equals(relationType)) {
            viewholder.nick.setText(mContext.getResources().getString(R.string.releation_sister));
        } else if (!TextUtils.isEmpty(relationType)) {
            viewholder.nick.setText(relationType);
        }

        // auth above 0 adds the administrator label, and a contactId equal to userId adds the me
        // label. Example: nickname N with auth 1 on the user's own row shows N(administrator,me)
        // in the localized strings.
        if (auth > 0) {
            if(!TextUtils.isEmpty(userId)&&userId.equals(contacter.getContactId())){
                viewholder.name.setText(contacter.getNickName()
                        +"("+mContext.getResources().getString(R.string.auth_administrator)+","
                        +mContext.getResources().getString(R.string.auth_me)+")");
            }else {
                viewholder.name.setText(contacter.getNickName()
                        +"("+mContext.getResources().getString(R.string.auth_administrator)+")");
            }
        } else {
            if(!TextUtils.isEmpty(userId)&&userId.equals(contacter.getContactId())){
                viewholder.name.setText(contacter.getNickName()
                        +"("+mContext.getResources().getString(R.string.auth_me)+")");
            }else {
                viewholder.name.setText(contacter.getNickName());
            }
        }
        // Listeners are attached on every bind so the captured position matches the row's current
        // item.
        viewholder.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNextListener != null) {
                    mNextListener.onNextClick(v, position);
                }
            }
        });
        viewholder.right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRightClick(v, position);
                }
            }
        });
        return convertView;
    }


    class ViewHolder {
        TextView nick, name;
        LinearLayout next;
        View left_layout, right_layout;
    }

    /**
     * 单击事件监听器
     */
    public interface IOnItemNextClickListener {
        /**
         * Receives taps on a row's next view; IOnItemRightClickListener receives taps on the right
         * part.
         */
        void onNextClick(View v, int position);
    }

    public interface IOnItemRightClickListener {
        void onRightClick(View v, int position);
    }
}
