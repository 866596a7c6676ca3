/*
 * Shows a QR code of a download address, with a hint text followed by the app name. initView picks
 * the address from the running package name and the stored SOCKET_MAIN_CODE, then draws a 150 dp
 * square code; the back icon closes the screen.
 */
package com.galtefen.watch.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.app.AppContext;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;
import com.galtefen.po.util.DensityUtil;
import com.galtefen.watch.util.ImageUtil;

public class QRCodeActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView qrcode,back;
	private TextView qrcode_tv;
	private String url;
	
	@Override
	protected int bindView() {
		return R.layout.activity_qrcode;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, false, false, getResources().getString(R.string.qrcode_title));
		
		back = (ImageView)findViewById(R.id.title_back);
		back.setOnClickListener(this);
		qrcode = (ImageView)findViewById(R.id.qrcode_iv);
		qrcode_tv = (TextView)findViewById(R.id.qrcode_tv);
		qrcode_tv.setText(getResources().getString(R.string.qrcode_hint) + 
				getResources().getString(R.string.app_name));	
		
		// Each of the three known packages has two addresses: the HOME one when SOCKET_MAIN_CODE
		// equals "86", otherwise the OVERSEAS one. For any other package no branch runs, and url
		// keeps its initial null.
		String package_name = AppContext.getPackageInfo().packageName;
		if ("com.galtefen.watch.i".equals(package_name)) {
			if ("86".equals(AppSP.getString("SOCKET_MAIN_CODE"))) {
				url = AppConstant.DOWNLOAD_NEUTRAL_HOME;
			} else {
				url = AppConstant.DOWNLOAD_NEUTRAL_OVERSEAS;
			}
		} else if ("com.galtefen.watch.kuyu".equals(package_name)) {
			if ("86".equals(AppSP.getString("SOCKET_MAIN_CODE"))) {
				url = AppConstant.DOWNLOAD_KUYU_HOME;
			} else {
				url = AppConstant.DOWNLOAD_KUYU_OVERSEAS;
			}
		} else if ("com.galtefen.familywhere.i".equals(package_name)) {
			if ("86".equals(AppSP.getString("SOCKET_MAIN_CODE"))) {
				url = AppConstant.DOWNLOAD_FAMILYWHERE_HOME;
			} else {
				url = AppConstant.DOWNLOAD_FAMILYWHERE_OVERSEAS;
			}
		}
		
		// 150 dp is converted to pixels for the current screen density and used for both sides, so
		// the code stays square and keeps the same physical size on every screen.
		int qr_wh = DensityUtil.dip2px(this, 150);
		Bitmap mBitmap = ImageUtil.createQRImage(url, qr_wh, qr_wh);
		qrcode.setImageBitmap(mBitmap);
	}

	@Override
	protected void doBusiness() {
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_back:
			finish();
			break;
		}
	}
}
