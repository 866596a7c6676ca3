/*
 * Searches for places by keyword with AMap's POI search and lets the user pick one to return to
 * the caller. A search starts from the button, or at once when the intent carries search text.
 * searchButton resets the list and page, doSearchQuery sends an asynchronous query for the current
 * page, and onPoiSearched appends matching results and advances the page. While results arrive in
 * full pages of 15, the load-more footer stays active and its listener requests the next page.
 * Tapping a row returns its coordinates, title and snippet with RESULT_OK and closes the screen.
 */
package com.galtefen.watch.gaode.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.galtefen.socket.DebugLog;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.gaode.adapter.PoiAdapter;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.MapUtil;
import com.galtefen.watch.view.ProgressDialog;
import com.allero.sdk.widget.pulltorefresh.SimpleFooter;
import com.allero.sdk.widget.pulltorefresh.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class PoiActivity extends BaseActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener, ZrcListView.OnItemClickListener {

    private EditText searchEditText;
    private TextView searchBt;
    private ImageView backBt;
    private ZrcListView mListView;
    private PoiResult poiResult; // poi返回的结果
    /**
     * Page to request next: searchButton resets it to 0, and every onPoiSearched callback advances
     * it, whether the search succeeded or not.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * The latest query; onPoiSearched drops results for any other query.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private String keyWord = "";// 要输入的poi搜索关键字
    /**
     * Page size; a page with exactly this many items is taken to mean more may follow.
     */
    private final int MaxPageSize = 15;
    /**
     * Search area code from the intent, or empty when none is given.
     */
    String cityCode;
    private ProgressDialog progDialog = null;
    /**
     * Backing list shared with the adapter; results are appended to it, and onItemClick indexes
     * into it.
     */
    private List<PoiItem> mList = new ArrayList<>();
    private PoiAdapter mPoiAdapter;

    @Override
    protected int bindView() {
        return R.layout.layout_guard_search1;
    }


    @Override
    protected void initView() {
        searchEditText = (EditText) findViewById(R.id.address_search_input);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The search button is enabled only while the box has text. searchBt is assigned
                // further down, which works because this watcher runs only on later edits.
                if (TextUtils.isEmpty(searchEditText.getEditableText()
                        .toString())) {
                    searchBt.setEnabled(false);
                } else {
                    searchBt.setEnabled(true);
                }
            }
        });

        searchBt = (TextView) findViewById(R.id.address_search_search);
        searchBt.setOnClickListener(this);
        backBt = (ImageView) findViewById(R.id.address_search_back);
        backBt.setOnClickListener(this);

        //设置为加载更多的样式 "上拉加载更多"
        mListView = (ZrcListView) findViewById(R.id.address_search_list);
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff0074ff);
        mListView.setFootable(footer);
        mListView.setItemAnimForTopIn(R.anim.anim_item_top_in);
        mListView.setItemAnimForBottomIn(R.anim.anim_item_bottom_in);
        mListView.setOnLoadMoreStartListener(mOnStartListener);
        mPoiAdapter = new PoiAdapter(this, mList);
        mListView.setAdapter(mPoiAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void doBusiness() {
        Intent intent = getIntent();
        cityCode = intent.getStringExtra("code");
        if (cityCode == null) {
            cityCode = "";
        }
        String address = intent.getStringExtra("searchadd");
        // Text passed in from the fence screen is searched at once, so results appear without
        // tapping search.
        if (!TextUtils.isEmpty(address)) {
            searchEditText.setText(address);
            searchButton();
        }
    }


    /**
     * 开始进行poi搜索
     */
    public void searchButton() {
        keyWord = MapUtil.checkEditText(searchEditText);
        // The result of checkEditText is compared with the empty string; an empty keyword only
        // shows a toast.
        if ("".equals(keyWord)) {
            Toast.makeText(PoiActivity.this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
        } else {
            // Clearing the list and page starts a fresh search; the adapter is refreshed only when
            // results arrive.
            mList.clear();
            currentPage = 0;
            doSearchQuery();
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        showProgressDialog();// 显示进度条
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query = new PoiSearch.Query(keyWord, "", cityCode);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(MaxPageSize);// 设置每页最多返回多少条poiitem
        // For a new search this is 0; for load-more it is the page that earlier callbacks advanced
        // to.
        query.setPageNum(currentPage);// 设置查询页码

        // A new PoiSearch is built per request, so each callback carries the query it was made
        // for.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 显示进度条对话框
     */
    private void showProgressDialog() {
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.show();
    }

    /**
     * 隐藏进度条对话框
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_search_back:
                finish();
                break;
            case R.id.address_search_search: //搜索地址
                searchButton();
                break;
        }
    }

    /**
     * 拼接推荐城市信息
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
    }


    @Override
    public void onPoiItemDetailSearched(PoiItemDetail detail, int rcode) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        dissmissProgressDialog();// 隐藏对话框
        // The page advances before the result is checked. A first search of page 0 moves it to 1,
        // so the next load-more asks for page 1 even if page 0 failed.
        currentPage++;
        if (rcode == 0) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A response for an older query, such as one sent before a new keyword was
                // searched, is skipped.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据，页数从数字0开始
                    DebugLog.d(TAG, "--" + poiItems.size());
                    mList.addAll(poiItems);
                    mPoiAdapter.notifyDataSetChanged();
                    if (poiItems.size() == MaxPageSize) {//满页表示可能还有更多数据
                        mListView.startLoadMore();
                        return;
                    }
                }
            }
        }
        // Errors, stale responses and short pages all end loading more.
        mListView.stopLoadMore();
    }


    private ZrcListView.OnStartListener mOnStartListener = new ZrcListView.OnStartListener() {

        @Override
        public void onStart() {
            // Load-more reuses the current keyword and the page advanced in onPoiSearched.
            doSearchQuery();
        }

    };


    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // The extras use the keys that GuardAddressActivityGaode.onActivityResult reads, and the
        // snippet is sent as the Location text.
        PoiItem poiItem = mList.get(position);
        LatLonPoint point = poiItem.getLatLonPoint();
        double lat = point.getLatitude();
        double lon = point.getLongitude();

        Intent intent = new Intent();
        intent.putExtra("Latitude", lat);
        intent.putExtra("Longitude", lon);
        intent.putExtra("Title", poiItem.getTitle());
        intent.putExtra("Location", poiItem.getSnippet());
        setResult(Activity.RESULT_OK, intent);
        finish();


    }
}
