/*
 * Shows a screen with a back icon and two buttons: one opens the CaptureActivity scanner, and the
 * other logs the account out. doBusiness does nothing, so all behaviour comes from the click
 * handler.
 */
package com.galtefen.watch.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.hugo.android.scanner.CaptureActivity;

import com.galtefen.socket.CommandEnum;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;

public class PrepareActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backBt;
	private Button bindBt, exitBt;
	
	private Handler mHandler = new Handler();
	
	@Override
	protected int bindView() {
		return R.layout.layout_bind_prepare;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, false, false, getResources().getString(R.string.prepare_bind_bindwatch));
		backBt = (ImageView) this.findViewById(R.id.title_back);
		backBt.setOnClickListener(this);
		bindBt = (Button)this.findViewById(R.id.prepare_bind_bt);
		bindBt.setOnClickListener(this);
		exitBt = (Button)this.findViewById(R.id.prepare_bind_exit);
		exitBt.setOnClickListener(this);
	}

	@Override
	protected void doBusiness() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			this.finish();
			break;
		case R.id.prepare_bind_bt:		
			Intent it = new Intent(this, CaptureActivity.class);
			startActivity(it);
			break;
		case R.id.prepare_bind_exit:
			// The account is logged out locally through AccountManger first, and only then is the
			// logout command sent; this screen itself is not closed here.
			AccountManger accountManger = ManagerFactory.getAccountManger();
			accountManger.appLogout();
			sendRequest(CommandEnum.logout);
			break;
		default:
			break;
		}
	}

}
