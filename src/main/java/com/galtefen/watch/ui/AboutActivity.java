/*
 * Shows the about screen: the app name and version, an icon picked by package name, and rows that
 * open the QR code, feature guide and help screens or ask the server for a version check. The
 * check goes out through sendRequest. The reply is handled by checkVersion, whose name is passed
 * as a string to registerCallBack, so the string and the method name must stay the same.
 * checkVersion parses the protobuf and posts its UI work to a Handler created with the activity.
 */
package com.galtefen.watch.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.ExtraInfo;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.watch.app.AppContext;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.kuyu.KuyuIndicatorActivity;
import com.allero.sdk.update.UpdateManager;

/**
 * describe:关于我们
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
	private ImageView back,icon;
	private RelativeLayout qrcode, new_function, help,version_check;
	private TextView version_name;
	private Handler handler = new Handler();

	@Override
	protected int bindView() {
		return R.layout.activity_about;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, false, false,getResources().getString(R.string.about_title));
		back = (ImageView) findViewById(R.id.title_back);
		back.setOnClickListener(this);

		version_name = (TextView) findViewById(R.id.about_version_name);

		qrcode = (RelativeLayout) findViewById(R.id.about_qrcode);
		qrcode.setOnClickListener(this);

		new_function = (RelativeLayout) findViewById(R.id.about_new_function);
		new_function.setOnClickListener(this);

		help = (RelativeLayout) findViewById(R.id.about_help);
		help.setOnClickListener(this);
		
		version_check = (RelativeLayout) findViewById(R.id.about_version_check);
		version_check.setOnClickListener(this);
		
		icon = (ImageView) findViewById(R.id.about_icon);

		String version = getResources().getString(R.string.app_name) + "  "+ AppContext.getVersionName();
		version_name.setText(version);
		
		// Only these two package names swap the icon; any other package keeps the icon from the
		// layout.
		if("com.galtefen.familywhere.i".equals(AppContext.getPackageInfo().packageName)){
			icon.setImageDrawable(getResources().getDrawable(R.drawable.familywhere));
		}else if("com.galtefen.watch.kuyu".equals(AppContext.getPackageInfo().packageName)){
			icon.setImageDrawable(getResources().getDrawable(R.drawable.kuyu));
		}
		
		
		
		registerCallBack(CommandEnum.checkVersion, "checkVersion");
	}

	@Override
	protected void doBusiness() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_version_check:
			// Only the request is sent here; what the screen shows afterwards is decided in
			// checkVersion when the reply arrives.
			sendRequest(CommandEnum.checkVersion,DataWrapper.getAppUpdateData());
			break;
		case R.id.about_qrcode:
			Intent intent = new Intent(this, QRCodeActivity.class);
			startActivity(intent);
			break;

		case R.id.about_new_function:
			
			if("com.galtefen.watch.kuyu".equals(AppContext.getPackageInfo().packageName)){
				Intent it = new Intent(this, KuyuIndicatorActivity.class);
				it.putExtra("activity", "about");
				startActivity(it);
			}else{
				Intent iit = new Intent(this, KuyuIndicatorActivity.class);
				iit.putExtra("activity", "about");
				startActivity(iit);
			}
			
			break;

		case R.id.about_help:
			Intent intent1 = new Intent(this, HelpActivity.class);
			startActivity(intent1);
			break;

		case R.id.title_back:
			finish();
			break;
		}
	}
	
	
	/**
	 * The toast and the update dialog run inside handler.post, so they run on the handler's thread
	 * whatever thread delivers the response.
	 */
	public  void checkVersion(SocketResponse response) {
		try {
			final ExtraInfo.VersionUpdate versionInfo = ExtraInfo.VersionUpdate.parseFrom(response.getByteData());
			if(versionInfo!=null){
				handler.post(new Runnable() {
					public void run() {
						
						int mode = versionInfo.getUpdate();
						// An update value of 0 shows the up-to-date toast; any other value hands
						// the parsed VersionUpdate to UpdateManager.
						if(mode == 0){
							tipToast(AboutActivity.this.getResources().getString(R.string.about_version_ok), true);
						}else{
							new UpdateManager().checkVersion(AboutActivity.this, versionInfo);
						}
						
					}
				});
			}
		} catch (InvalidProtocolBufferException e) {
			// Bytes that fail to parse are only printed, and the user sees no toast or dialog.
			e.printStackTrace();
		}
	}
	
}
