/*
 * Shows an app download page in a WebView and hands file downloads to DownloadService. The page is
 * one of two AppConstant URLs, chosen by the stored SOCKET_MAIN_CODE, and only http or https
 * download links start the service.
 */
package com.galtefen.watch.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.ImageView;

import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;
import com.allero.sdk.update.DownloadService;

/**
 * 应用下载页面
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView backBt;
	private WebView mWebView;
	
	@Override
	protected int bindView() {
		return R.layout.include_webview;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, true, false, "");
		backBt = (ImageView) findViewById(R.id.titlebar_back);
		backBt.setOnClickListener(this);
		mWebView = (WebView)findViewById(R.id.app_webview);
		mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                    long contentLength) {
                // A null url and any other scheme are ignored.
                if(url!=null&&(url.startsWith("http://")||url.startsWith("https://"))){
                	goToDownload(url);
                }
            }
        });
		String login_code = AppSP.getString("SOCKET_MAIN_CODE");
		// Loads DOWNLOAD_TENCENT only when the stored code is exactly "86"; an empty, missing or
		// different code loads DOWNLOAD_GOOGLE.
		if(!TextUtils.isEmpty(login_code) && login_code.equals("86")){
			mWebView.loadUrl(AppConstant.DOWNLOAD_TENCENT);
		}else{
			mWebView.loadUrl(AppConstant.DOWNLOAD_GOOGLE);
		}
	}
	/**开启下载**/
	private void goToDownload(String apkUrl){
		final Intent intent = new Intent(this, DownloadService.class);
		// The URL reaches DownloadService in the APK_DOWNLOAD_URL extra, and the service is
		// started, not bound.
		intent.putExtra("APK_DOWNLOAD_URL",apkUrl);
		startService(intent);
	} 

	@Override
	protected void doBusiness() {
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titlebar_back:
			this.finish();
			break;
		default:
			break;
		}
	}

}
