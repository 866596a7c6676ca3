/*
 * Loads a help page into a WebView. A loading indicator stays up until the page finishes loading,
 * and the back button closes the screen. The page address is built from a stored base URL, the
 * app's package name and the device language.
 */
package com.galtefen.watch.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.galtefen.watch.app.AppContext;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;

import java.util.Locale;

/**
 * 本文件作用为：帮助
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener {

	private ImageView title_back;
	private WebView wv;
	
	@Override
	protected int bindView() {
		return R.layout.activity_help;
	}

	@Override
	protected void initView() {
		showTitleBar(true,false,false,false, getResources().getString(R.string.help_title));
		title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setOnClickListener(this);
		// The indicator is opened before the page starts loading, and onPageFinished is the only
		// place in this class that closes it.
		loading(getResources().getString(R.string.help_dialog), 30000L);
		wv = (WebView) findViewById(R.id.help_wv);
		wv.setWebViewClient(new WebViewClient()
		{
		    @Override
		    public void onPageFinished(WebView view, String url) {
		     hideLoading();
		    }
		});
		
		
		
		String package_name=AppContext.getPackageInfo().packageName;
		Locale locale = getResources().getConfiguration().locale;
		String language =locale.getLanguage();
		// With language "en", the address ends in "/H5/appHelp.action?package=<package
		// name>&language=en", appended to the stored "EXTRAINFO_WEBURL" value.
		String url=AppSP.getString("EXTRAINFO_WEBURL")+"/H5/appHelp.action?package="+package_name+"&language="+language;
				
		wv.loadUrl(url);
		
	}

	@Override
	protected void doBusiness() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
		
	}

}
