/*
 * Binds a list of Contact records to rows of layout_contact_item, one row per entry, and reuses
 * inflated rows through a ViewHolder kept in the row's tag. Each row shows a relation label and a
 * nickname with role suffixes. A row can also show a right-hand area whose width is fixed at
 * construction, and a width of 0 hides it. Clicks on that right area and on the 'next' view go to
 * two optional listener interfaces declared here, together with the row position. The first
 * listener comes in through the constructor and the second through setNextListener.
 */
package com.galtefen.watch.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtefen.watch.database.model.Contact;
import com.galtefen.watch.i.R;

import java.util.List;

public class ContactAdapter extends BaseAdapter {
	
    private Context mContext;
	private LayoutInflater inflater;
	private List<Contact> mList;
	/**
	 * Compared with each contact's contact id to find the viewer's own entry; when null or empty,
	 * no row gets the 'me' suffix.
	 */
	private String userId;
	/**
	 * Private, so it is reached only through the public constructor below, which also sets the
	 * right-area width and listener.
	 */
	private ContactAdapter(Context context,List<Contact> list,String userId){
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		this.mList = list;
		this.userId=userId;
	}
	
	/**
	 * Pixel width of every row's right-hand area. It never changes after construction, so either
	 * all rows show the area or none do.
	 */
	private int mRightWidth = 0;
	private IOnItemRightClickListener mListener = null;
	private IOnItemNextClickListener mNextListener = null;
	/**
	 * Can be called after rows are bound, because the click handlers read mNextListener when
	 * clicked, not when bound.
	 */
	public void setNextListener(IOnItemNextClickListener mNextListener){
		this.mNextListener=mNextListener;
	}
	public ContactAdapter(Context context,String userId,int rightWidth,List<Contact> list,IOnItemRightClickListener listener) {
		this(context,list,userId);
		this.mRightWidth = rightWidth;
		this.mListener = listener;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Contact getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = null;
		// A new row is inflated and its child views are looked up only once; a recycled row gets
		// its cached holder back from the tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.layout_contact_item, null);
			viewholder = new ViewHolder();
			viewholder.nick = (TextView) convertView.findViewById(R.id.contact_item_nick);
			viewholder.name = (TextView) convertView.findViewById(R.id.contact_item_name);
			viewholder.next=(LinearLayout) convertView.findViewById(R.id.contact_item_next);
			viewholder.left_layout = convertView.findViewById(R.id.contact_item_left);
			viewholder.right_layout = convertView.findViewById(R.id.contact_item_right);
			convertView.setTag(viewholder);
		}else{
			viewholder = (ViewHolder) convertView.getTag();
		}
		// The layout params are rebuilt on every bind, so the left part fills the row and the
		// right part is exactly mRightWidth pixels wide.
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		viewholder.left_layout.setLayoutParams(lp1);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		viewholder.right_layout.setLayoutParams(lp2);
		if(mRightWidth == 0){
			viewholder.right_layout.setVisibility(View.GONE);
		}
		
		Contact contacter = getItem(position);
		
		int auth = contacter.getAuthority();
		String relationType=contacter.getRelation();
				
		// Relation codes "0" to "7" pick localized relation strings, and any other non-empty value
		// is shown verbatim as the label.
		if("0".equals(relationType)){
			viewholder.nick.setText(mContext.getResources().getString(R.string.releation_father));
		}else if("1".equals(relationType)){
			viewholder.nick.setText(mContext.getResources().getString(R.string.releation_mother));
		}else if("2".equals(relationType)){
			viewholder.nick.setText(mContext.getResources().getString(R.string.releation_grandfather));
		}else if("3".equals(relationType)){
			viewholder.nick.setText(mContext.getResources().getString(R.string.releation_grandmother));
		}else if("4".equals(relationType)){
			viewholder.nick.setText(mContext.getResources().getString(R.string.releation_uncle));
		}else if("5".equals(relationType)){
			viewholder.nick.setText(mContext.getResources().getString(R.string.releation_aunt));
		}else if("6".equals(relationType)){
			viewholder.nick.setText(mContext.getResources().getString(R.string.releation_brother));
		}else if("7".equals(relationType)){
			viewholder.nick.setText(mContext.getResources().getString(R.string.releation_sister));
		}else if(!TextUtils.isEmpty(relationType)){
			viewholder.nick.setText(relationType);
		}		
		
		// Authority above 0 adds the auth_administrator label, and a contact id equal to userId
		// adds the auth_me label. Both together give nick(administrator,me), and neither gives the
		// bare nickname.
		if(auth>0){			
			if(!TextUtils.isEmpty(userId)&&userId.equals(contacter.getContactId())){
				viewholder.name.setText(contacter.getNickName()+"("+mContext.getResources().getString(R.string.auth_administrator)
						+","+mContext.getResources().getString(R.string.auth_me)+")");
			}else{
				viewholder.name.setText(contacter.getNickName()+"("+mContext.getResources().getString(R.string.auth_administrator)+")");
			}
			
		}else{
			if(!TextUtils.isEmpty(userId)&&userId.equals(contacter.getContactId())){
				viewholder.name.setText(contacter.getNickName()+"("+mContext.getResources().getString(R.string.auth_me)+")");
			}else{
				viewholder.name.setText(contacter.getNickName());
			}			
		}
		
		// The handlers are attached again on every bind so the captured position matches the row's
		// current item, not the one a recycled row showed before.
		viewholder.next.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(mNextListener!=null){
					mNextListener.onNextClick(v, position);
				}
			}
		});
				
		viewholder.right_layout.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onRightClick(v, position);
				}
			}
		});

		return convertView;
	}
	
	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated.
	 */
	class ViewHolder{
		TextView nick;
		TextView name;	
		LinearLayout next;
		View left_layout;
		View right_layout;
	}

	/**
	 * Receives clicks on a row's right-hand area, with the clicked view and the adapter position.
	 */
	public interface IOnItemRightClickListener {
		void onRightClick(View v,int position);
	}
	
	/**
	 * Receives clicks on a row's 'next' view, with the clicked view and the adapter position.
	 */
	public interface IOnItemNextClickListener{
		void onNextClick(View v, int position);
	}
}
