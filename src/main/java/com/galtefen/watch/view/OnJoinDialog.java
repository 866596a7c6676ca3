/*
 * Asks the user to accept or refuse pending requests to join a watch, one request at a time. Each
 * button click sends a dealApply request through the owning BaseActivity, then deletes that
 * request from the local join store. The dialog then shows the next stored request for the same
 * watch, or dismisses when none is left. show(JoinBean) must be used instead of plain show(),
 * because onClick reads the stored bean.
 */
package com.galtefen.watch.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.JoinBean;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.JoinManager;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;

/**
 * 请求加入对话框
 * */
public class OnJoinDialog extends Dialog implements View.OnClickListener {
	private Display display;
	private LinearLayout lLayout_bg;
	/** 标题 **/
	private TextView txt_title;
	/** 内容 **/
	private TextView txt_msg;
	/**
	 * Both managers come from the factory when the dialog is constructed.
	 */
	private JoinManager joinManager = ManagerFactory.getJoinManager();
	private AccountManger accountManger = ManagerFactory.getAccountManger();
	
	/** 消极按钮 **/
	public Button btn_neg;
	/** 积极按钮 **/
	public Button btn_pos;
	private BaseActivity baseActivity;
	private JoinBean joinBean;

	public OnJoinDialog(BaseActivity baseActivity) {
		super(baseActivity, R.style.activityLoadingDialog);
		this.baseActivity = baseActivity;
	}
	
	public BaseActivity getCurrentActivity() {
		return this.baseActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_alertdialog);
		WindowManager winMan = (WindowManager) baseActivity.getSystemService(Context.WINDOW_SERVICE);
		this.display = winMan.getDefaultDisplay();

		lLayout_bg = (LinearLayout) findViewById(R.id.lLayout_bg);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_msg = (TextView) findViewById(R.id.txt_msg);
		btn_neg = (Button) findViewById(R.id.btn_neg);
		btn_pos = (Button) findViewById(R.id.btn_pos);
		// 定义DialogMenu的长和宽
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));

		// The title is hidden; the whole prompt goes in the message text.
		txt_title.setVisibility(View.GONE);
		
		btn_pos.setText(getContext().getString(R.string.join_ok));
		btn_neg.setText(getContext().getString(R.string.join_refuse));
		
		btn_pos.setOnClickListener(this);
		btn_neg.setOnClickListener(this);
	}

	/**
	 * The bean is stored before showing so onClick can use it, and super.show() runs first because
	 * onCreate, where txt_msg is looked up, runs during the first show.
	 */
	public void show(JoinBean joinBean) {
		this.joinBean = joinBean;
		super.show();
		// The prompt is the requester's nickname, a space, then the join_title string.
		txt_msg.setText(joinBean.getNickName() +" "+ this.getContext().getString(R.string.join_title));
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Identity checks against the two buttons decide between accept and refuse.
		if(v==btn_pos){
			baseActivity.sendRequest(CommandEnum.dealApply, DataWrapper.getHandleData(joinBean.getUserId(), true));
		}else if(v==btn_neg){
			baseActivity.sendRequest(CommandEnum.dealApply, DataWrapper.getHandleData(joinBean.getUserId(), false));
		}
		
		// Deletion runs after either button, so a handled request is never shown again whatever
		// the answer was.
		joinManager.deleteJoinData(joinBean.getWatchId() , joinBean.getUserId());
		// Looks up another pending request for the same watch, if any.
		JoinBean jBean = joinManager.queryJoinDataByWatch(joinBean.getWatchId());
		if(jBean==null){
			//这个手表不再有请求加入
			dismiss();
		}else{
			// Calling show on the open dialog just swaps in the new bean and updates the prompt
			// text.
			show(jBean);
		}
	}
}
