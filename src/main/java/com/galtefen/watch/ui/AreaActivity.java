/*
 * Lets the user pick a country or region code. AppConstant.readAllAreaCode fills dataList in
 * place. When it stays empty, the codes are fetched with Volley from INIT_AREA_URL, the JSON is
 * saved under KEY_GLOBAL_AREA, and doBusiness runs again to load and bind them. The list is sorted
 * with CodeComparator, and the side bar jumps to the first entry for a touched letter. Tapping an
 * entry returns it to the caller as the "return" extra with RESULT_OK. The refresh button empties
 * dataList and fetches again, and onDestroy stops the request queue.
 */
package com.galtefen.watch.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galtefen.watch.adapter.AreaAdapter;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.bean.AreaBean;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.ActivityHelper;
import com.galtefen.watch.util.CodeComparator;
import com.galtefen.watch.util.DebugLog;
import com.allero.sdk.contact.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AreaActivity extends BaseActivity implements View.OnClickListener{
	private AreaAdapter mAdapter;
	private ImageView title_back,title_refresh;
	private ListView mListView;
	private SideBar mSideBar;
	private TextView dialog;
	private List<AreaBean> dataList = new ArrayList<AreaBean>();
	private RequestQueue mRequestQueue;
	
	@Override
	protected int bindView() {
		return R.layout.layout_area;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, false, true,getResources().getString(R.string.country_and_region));
		title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setOnClickListener(this);
		
		title_refresh = (ImageView) findViewById(R.id.title_more);
		title_refresh.setImageDrawable(getResources().getDrawable(R.drawable.icon_refresh));
		title_refresh.setOnClickListener(this);
		
				
		// 更新字母
		mListView = (ListView) findViewById(R.id.area_listview);
		mSideBar = (SideBar) findViewById(R.id.area_sidrbar);
		dialog = (TextView) findViewById(R.id.area_dialog);
		mSideBar.setTextView(dialog);
	}

	@Override
	protected void doBusiness() {
		// dataList is filled in place; a size of 0 afterwards is what starts the network fetch.
		AppConstant.readAllAreaCode(dataList);
		
		if(dataList.size() == 0 ){
			loading(getResources().getString(R.string.get_area));
			initArea();
			
		}else{
				// 根据a-z进行排序源数据
				CodeComparator pinyinComparator = new CodeComparator();
				// The side-bar search below takes the first index in dataList whose sort letter
				// matches, so this sort sets which row is first per letter. For example, with A at
				// indexes 0 to 2 and B at 3, touching B selects row 3.
				Collections.sort(dataList, pinyinComparator);
				mAdapter = new AreaAdapter(this, dataList);
				mListView.setAdapter(mAdapter);
				// 设置右方触摸监听
				mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
					public void onTouchingLetterChanged(String s) {
						// 该字母首次出现的位置
						int position = -1;
						int dataSize = dataList.size();
						for(int i=0;i<dataSize;i++){
							AreaBean b = dataList.get(i);
							if(b.getSortLetters().equals(s)){
								position = i;
								break;
							}
						}
						// A letter with no entries leaves position at -1, and the list does not
						// move.
						if(position!=-1){
							mListView.setSelection(position);
						}
					}
				});
				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The launching intent is reused as the result, so any extras it already
						// carried go back to the caller along with the chosen AreaBean.
						Intent intent = getIntent();
						AreaBean bean = mAdapter.getItem(position);
						intent.putExtra("return",bean);
						setResult(RESULT_OK, intent);
						finish();
					}
				});
		}
		
	}


	/**
	 * 初始化区域代码
	 */
	public void initArea(){
		// The queue is created on first use and reused by later refreshes until onDestroy stops it
		// and sets it to null.
		if(mRequestQueue == null){
			mRequestQueue = Volley.newRequestQueue(this);
		}
		
		StringRequest request = new StringRequest(AppConstant.INIT_AREA_URL, new Response.Listener<String>() {
					public void onResponse(String json) {
						hideLoading();
						tipToast(getResources().getString(R.string.get_data_success), true);
						// An empty body is not saved, and doBusiness is not run again, although
						// the success toast has already been shown.
						if(!TextUtils.isEmpty(json)){
							AppSP.setString("KEY_GLOBAL_AREA", json);
							// Running doBusiness again makes readAllAreaCode read the newly saved
							// data and bind the sorted list.
							doBusiness();
						}
					}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				hideLoading();
				// On error, only the spinner is hidden and the error is logged; dataList and the
				// adapter are left as they were.
				DebugLog.d(TAG, "初始化地区错误:"+error.toString());
			}
		});
		mRequestQueue.add(request);
		mRequestQueue.start();
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_back:
			finish();
			break;
		case R.id.title_more:
			if (ActivityHelper.isNetworkConnected(this)) {
				// dataList is emptied before the fetch so the following doBusiness fills it from
				// the new data.
				dataList.removeAll(dataList);
				loading(getString(R.string.get_area));
				initArea();
			} else {
				tipToast(getString(R.string.no_network), false);
			}
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRequestQueue != null) {
			mRequestQueue.stop();
			mRequestQueue = null;
		}
		hideConnectIv();
	}
}
