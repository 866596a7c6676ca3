/*
 * Shows a searchable list of countries and regions and returns the chosen one to the caller.
 * doBusiness fills dataList through AppConfig.readAllAreaCode. If that fills nothing, it shows a
 * loading message and fetches AppConfig.INIT_AREA_URL with Volley. A non-empty reply is saved
 * under the "KEY_GLOBAL_AREA" preference and doBusiness runs again. Once entries exist, they are
 * sorted with CodeComparator and bound to the ListView, and a SideBar letter index scrolls that
 * list. Tapping a row finishes with RESULT_OK and the AreaServer in extra "return". The refresh
 * button clears the list and fetches again when a network is connected. onDestroy stops the
 * request queue and the loading image.
 */
package com.galtefen.watch.ui.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galtefen.socket.DebugLog;
import com.galtefen.watch.app.AppConfig;
import com.galtefen.watch.app.AppPref;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.bean.AreaServer;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.adapter.AreaAdapter;
import com.galtefen.watch.util.ActivityHelper;
import com.galtefen.watch.util.CodeComparator;
import com.allero.sdk.contact.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AreaActivity extends BaseActivity implements View.OnClickListener {
	private List<AreaServer> dataList = new ArrayList<AreaServer>();
	private AreaAdapter mAdapter;
	private ImageView area_iv_back;
	private TextView area_tv_title;
	private ImageView area_iv_refresh;
	private ListView mListView;
	private SideBar mSideBar;
	private TextView dialog;
	private ImageView tbImageView;
	private Animation animation;
	private RequestQueue mRequestQueue;

	@Override
	protected int bindView() {
		return R.layout.layout_area;
	}

	@Override
	protected void initView() {
		area_iv_back = (ImageView) findViewById(R.id.area_iv_back);
		area_iv_back.setOnClickListener(this);
		area_tv_title = (TextView) findViewById(R.id.area_tv_title);
		area_tv_title.setText(R.string.country_and_region);
		area_iv_refresh = (ImageView) findViewById(R.id.area_iv_refresh);
		area_iv_refresh.setOnClickListener(this);

		mListView = (ListView) findViewById(R.id.area_listview);
		mSideBar = (SideBar) findViewById(R.id.area_sidrbar);
		dialog = (TextView) findViewById(R.id.area_dialog);
		mSideBar.setTextView(dialog);
		tbImageView = (ImageView) findViewById(R.id.area_iv);
	}

	@Override
	protected void doBusiness() {
		// 读取所有地区代码
		AppConfig.readAllAreaCode(dataList);
		// An empty list means there is nothing to show yet. The server fetch calls doBusiness
		// again on success, which repeats this check.
		if (dataList.size() == 0) {
			loading(getResources().getString(R.string.get_area));
			initArea();
		} else {
			CodeComparator pinyinComparator = new CodeComparator();
			// The list is sorted before it is bound so that entries sharing a sort letter sit
			// together. The side bar scan below relies on this to jump to the start of each letter
			// group.
			Collections.sort(dataList, pinyinComparator);
			mAdapter = new AreaAdapter(this, dataList);
			mListView.setAdapter(mAdapter);
			mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
				@Override
				public void onTouchingLetterChanged(String s) {
					// 该字母首次出现的位置
					int position = -1;
					// This linear scan stops at the first entry whose sort letter equals the
					// touched one. For example, with letters [A, A, B] and "B" touched, position
					// becomes 2. A letter with no entries keeps -1, and the list does not scroll.
					for (int i = 0, size = dataList.size(); i < size; i++) {
						AreaServer areaServer = dataList.get(i);
						if (areaServer.getSortLetters().equals(s)) {
							position = i;
							break;
						}
					}
					if (position != -1) {
						mListView.setSelection(position);
					}
				}
			});
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
					// The launching intent is reused to carry the result, so any extras the caller
					// put in it come back with the choice.
					Intent data = getIntent();
					AreaServer item = mAdapter.getItem(position);
					data.putExtra("return", item);
					setResult(RESULT_OK, data);
					finish();
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.area_iv_back:
			finish();
			break;
		case R.id.area_iv_refresh:
			if (ActivityHelper.isNetworkConnected(this)) {
				// removeAll(dataList) empties the list, so the doBusiness call after the fetch
				// starts from nothing and does not add duplicates.
				dataList.removeAll(dataList);
				loading(getString(R.string.get_area));
				initArea();
			} else {
				tipToast(getString(R.string.no_network), false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 从服务器读取所有的地区
	 */
	public void initArea() {
		// The queue is created once and reused by later refreshes. onDestroy stops it and sets it
		// to null, so a call after that builds a new queue.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(this);
		}
		StringRequest stringRequest = new StringRequest(AppConfig.INIT_AREA_URL, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				hideLoading();
				tipToast(getResources().getString(R.string.get_data_success), true);
				// An empty reply is neither stored nor rebuilt, although the success toast above
				// has already been shown.
				if (!TextUtils.isEmpty(response)) {
					AppPref.setString("KEY_GLOBAL_AREA", response);
					doBusiness();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				hideLoading();
				DebugLog.d(TAG, "初始化地区错误:" + error.toString());
			}
		});
		mRequestQueue.add(stringRequest);
		mRequestQueue.start();
	}

	/**
	 * 显示连接动画
	 */
	@Override
	public void showConnectIv() {
		// The animation == null check stops a second start while the image is already spinning.
		// hideConnectIv resets the field so the next call can start it again.
		if (tbImageView != null && animation == null) {
			tbImageView.setVisibility(View.VISIBLE);
			animation = AnimationUtils.loadAnimation(this, R.anim.anim_loading);
			LinearInterpolator lir = new LinearInterpolator();
			animation.setInterpolator(lir);
			tbImageView.startAnimation(animation);
		}
	}

	/**
	 * 隐藏连接动画
	 */
	@Override
	public void hideConnectIv() {
		if (tbImageView != null) {
			tbImageView.setVisibility(View.INVISIBLE);
			if (animation != null) {
				animation.cancel();
			}
			tbImageView.clearAnimation();
			animation = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRequestQueue != null) {
			mRequestQueue.stop();
			mRequestQueue = null;
		}
		// Hiding the image after the queue stops also cancels and clears its animation.
		this.hideConnectIv();
	}
}
