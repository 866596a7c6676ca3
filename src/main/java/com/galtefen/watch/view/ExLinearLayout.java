/*
 * A clickable list row that inflates a layout with a title, a message and a red-dot marker, and
 * wraps it in this LinearLayout. The setters and the dot methods only change the views found in
 * init.
 */
package com.galtefen.watch.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtefen.watch.i.R;

public class ExLinearLayout extends LinearLayout {

	private TextView title;
	private TextView msg;
	private ImageView redDot;
	public ExLinearLayout(Context context){
		super(context);
		init(context);
	}
	
	private void init(Context context){
		// The layout is inflated with no parent, so its root's layout attributes are dropped, and
		// addView gives it default LinearLayout params.
		ViewGroup rootLeftView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_swip_listview, null);
		title = (TextView)rootLeftView.findViewById(R.id.mylinear_title);
		msg = (TextView)rootLeftView.findViewById(R.id.mylinear_msg);
		redDot = (ImageView)rootLeftView.findViewById(R.id.mylinear_reddot);
		addView(rootLeftView);
		setClickable(true);
		setBackgroundResource(R.drawable.item_press_white);
	}
	
	/**
	 * 显示或隐藏红点提示
	 */
	public void showRedDot(boolean show){
		if(show){
			redDot.setVisibility(VISIBLE);
		}else{
			redDot.setVisibility(GONE);
		}
	}
	/**
	 * 判读红点提示是否已经显示
	 * */
	public boolean isRedDotVisible(){
		// The dot counts as not shown when it is GONE or INVISIBLE.
		return redDot.getVisibility()==VISIBLE;
	}
	
	public void setTitle(String text){
		title.setText(text);
	}
	public void setMsg(String text){
		msg.setText(text);
	}
}
