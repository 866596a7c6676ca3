/*
 * Shows the bound watch's details and lets the user unbind it. initView wires the title bar and
 * the phone row, then refreshUi reads the stored WatchInfo through ManagerFactory and fills the QR
 * image, bind code, model, operator and version. doBusiness registers socket callbacks. A
 * watchInfoUpdate push reruns refreshUi through mHandler. The unbind dialog sends removeWatch, and
 * its reply is checked in removeWatch. The QR bitmap made in refreshUi is recycled in onDestroy.
 */
package com.galtefen.watch.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConfig;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.WatchInfo;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.baby.BabyPhoneActivity;
import com.galtefen.watch.util.DensityUtil;
import com.galtefen.watch.util.ImageUtil;
import com.allero.sdk.widget.dialog.AlertDialog;

/**
 * 手表信息
 */
public class WatchInfoActivity extends BaseActivity implements View.OnClickListener {

	private TextView unbundBt;
	private ImageView backBt;
	private ImageView qrcodeImg;
	private TextView codeText,modeTv,operationTv,versionTv;
	private RelativeLayout watchinfo_phone;

	@Override
	protected int bindView() {
		return R.layout.layout_watch_info;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, true, true, getString(R.string.watchinfo_title));
		backBt = (ImageView) findViewById(R.id.titlebar_back);
		unbundBt = (TextView) findViewById(R.id.titlebar_edit);
		unbundBt.setText(R.string.watchinfo_unbind);
		unbundBt.setOnClickListener(this);
		backBt.setOnClickListener(this);
		qrcodeImg = (ImageView) findViewById(R.id.watchinfo_qrcode);
		codeText = (TextView) findViewById(R.id.watchinfo_bindcode);
		modeTv = (TextView) findViewById(R.id.watchinfo_bindmode);
		operationTv = (TextView) findViewById(R.id.watchinfo_bindop);
		versionTv = (TextView) findViewById(R.id.watchinfo_version);
		watchinfo_phone = (RelativeLayout) findViewById(R.id.watchinfo_phone);
		watchinfo_phone.setOnClickListener(this);
		refreshUi();
	}

	/**
	 * Does nothing when no WatchInfo is stored, leaving the views as laid out. The QR code encodes
	 * the serial number sn. Its side is 110 dp turned into pixels by DensityUtil, so the square
	 * keeps its on-screen size across screen densities. Each call builds a new bitmap and replaces
	 * the one shown.
	 */
	private void refreshUi() {
		ManagerFactory manager = ManagerFactory.getManager();  
		WatchInfo watchInfo = manager.getWatchInfo();
		if(watchInfo!=null){
			String sn = watchInfo.getSn();
			//二维码生成
			int width = DensityUtil.dip2px(this, 110);
			Bitmap bitmap = ImageUtil.createQRImage(sn, width, width);
			qrcodeImg.setImageBitmap(bitmap);
			codeText.setText(getResources().getString(R.string.watchinfo_hint2) + " " + sn);
			
			//绑定手表模式
			modeTv.setText("" + watchInfo.getModel());
			//SIM卡手机运营商
			String op = watchInfo.getOperator();
			operationTv.setText(op);
			String version = watchInfo.getVersion();
			versionTv.setText(version);
		}
	}

	@Override
	protected void onDestroy() {
		// setImageBitmap wraps the bitmap in a BitmapDrawable, so the cast holds. The drawable is
		// null when refreshUi found no WatchInfo. The checks skip recycling in that case, and also
		// when the bitmap is already recycled.
		BitmapDrawable drawable = (BitmapDrawable) qrcodeImg.getDrawable();
		Bitmap bmp = drawable != null ? drawable.getBitmap() : null;
		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
		}
		super.onDestroy();
	}

	@Override
	protected void doBusiness() {
		// 注册监听
		registerEvent();
	}

	protected void registerEvent() {
		// Each string matches the name of a public method below that takes a SocketResponse and
		// returns a SocketRequest; keep the two in step when renaming.
		registerCallBack(CommandEnum.watchInfoUpdate, "watchInfoUpdate");
		registerCallBack(CommandEnum.removeWatch, "removeWatch");
	}

	public SocketRequest watchInfoUpdate(SocketResponse response) {
		// Defers refreshUi to mHandler. The handler was created with the activity on the main
		// thread, so the view updates run there and not on whatever thread delivered the response.
		mHandler.sendEmptyMessage(WHAT_REFRESH);
		return null;
	}

	public SocketRequest removeWatch(SocketResponse response) {
		int rspCode = response.getRspCode();
		// A response code of 1 counts as success and needs nothing more here; any other code goes
		// to AppConfig.handleResponseCode.
		if(rspCode!=1){
			 AppConfig.self().handleResponseCode(rspCode);
		}
		return null;
	}
	
	private void popRemoveDialog(){
		ManagerFactory manager =  ManagerFactory.getManager();
		int authLevel = manager.queryUserAuthProfile();
		String msg = "";
		// Picks the warning text by the user's auth level. For example, level 2 gets
		// cancel_bindwatch_super, while 1 or 0 gets cancel_bindwatch_normal.
		if(authLevel > 1){
			msg = getResources().getString(R.string.cancel_bindwatch_super);
		}else{
			msg = getResources().getString(R.string.cancel_bindwatch_normal);
		}
		new AlertDialog(this)
         .builder()
         .setMsg(msg)
         .setNegativeButton(Resources.getSystem().getString(android.R.string.ok), 
        		 new View.OnClickListener() {
                 @Override
                 public void onClick(View arg0) {
	                	 sendRequest(CommandEnum.removeWatch);
                	}
                 })
         .setPositiveButton(Resources.getSystem().getString(android.R.string.cancel), 
        		 new View.OnClickListener() {
                  @Override
                  public void onClick(View arg0) {
                  }
         })
         .show();
	}

	private final int WHAT_REFRESH = 0x01;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_REFRESH) {
				refreshUi();
			}
		}
	};
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titlebar_back:
			this.finish();
			break;
		case R.id.titlebar_edit:
			//解除绑定
			popRemoveDialog();
			break;
		// Opens BabyPhoneActivity with no extras.
		case R.id.watchinfo_phone:{
			Intent intent = new Intent(this, BabyPhoneActivity.class);
			startActivity(intent);
			break;
		}
		default:
			break;
		}

	}
}
