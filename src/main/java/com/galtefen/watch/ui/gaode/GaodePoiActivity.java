/*
 * Lets the user search for places by keyword with the AMap POI search service and returns the
 * chosen place to the caller. searchButton clears the list, resets the page counter and calls
 * doSearchQuery, which starts an asynchronous query for one page. onPoiSearched appends that page
 * to mList, which mPoiAdapter shows, and advances currentPage. When a page comes back full, the
 * list's load-more listener (mOnStartListener) runs doSearchQuery again for the next page. Tapping
 * a row puts its coordinates, title and snippet in the activity result and closes the screen.
 */
package com.galtefen.watch.ui.gaode;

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
import com.galtefen.watch.adapter.PoiAdapter;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.DebugLog;
import com.galtefen.watch.util.MapUtil;
import com.galtefen.watch.view.ProgressDialog;
import com.allero.sdk.widget.pulltorefresh.SimpleFooter;
import com.allero.sdk.widget.pulltorefresh.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class GaodePoiActivity extends BaseActivity implements View.OnClickListener,PoiSearch.OnPoiSearchListener,ZrcListView.OnItemClickListener {

    private EditText searchEditText;
    private TextView searchBt;
    private ImageView backBt;

    private ProgressDialog progDialog = null;// 搜索时进度条
    private PoiResult poiResult; // poi返回的结果
    /**
     * Incremented in onPoiSearched after every callback, so the next doSearchQuery asks for the
     * following page; searchButton puts it back to 0.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * Kept so onPoiSearched can drop results whose query is not the most recent one.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private String keyWord = "";
    private ZrcListView mListView;
    /**
     * Shared with mPoiAdapter and appended page by page, so list positions in onItemClick index
     * straight into it.
     */
    private List<PoiItem> mList = new ArrayList<PoiItem>();
    private PoiAdapter mPoiAdapter;
    String cityCode;
    /**
     * Page size requested from the service; a page with exactly this many items is taken as a sign
     * that more may follow.
     */
    final private int MaxPageSize = 15;

    /**
     * Registered as the list's load-more start listener; it fetches the page that currentPage
     * points at.
     */
    private ZrcListView.OnStartListener mOnStartListener = new ZrcListView.OnStartListener() {
        @Override
        public void onStart() {
            doSearchQuery();
        }
    };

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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search button is enabled only while the input holds text.
                if(TextUtils.isEmpty(searchEditText.getEditableText().toString())) {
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
        // The "code" extra limits the search to a city; without it an empty string is passed
        // instead of null.
        cityCode = intent.getStringExtra("code");
        if(cityCode == null) {
            cityCode = "";
        }
        String address = intent.getStringExtra("searchadd");
        // A non-empty "searchadd" extra fills the input and starts a search at once.
        if(!TextUtils.isEmpty(address)) {
            searchEditText.setText(address);
            searchButton();
        }
    }

    /**
     * 点击搜索按钮
     */
    public void searchButton() {
        keyWord = MapUtil.checkEditText(searchEditText);
        // MapUtil.checkEditText returning an empty string counts as no keyword, and only a toast
        // is shown.
        if ("".equals(keyWord)) {
            Toast.makeText(this,"请输入搜索关键字",Toast.LENGTH_SHORT).show();
        } else {
            // A new keyword starts again from page 0 with an empty list instead of appending to
            // the old results.
            mList.clear();
            currentPage = 0;
            doSearchQuery();
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        showProgressDialog();// 显示进度框
        query = new PoiSearch.Query(keyWord, "", cityCode);
        query.setPageSize(MaxPageSize);
        query.setPageNum(currentPage);
        // A new PoiSearch is built for each page; its result comes back through onPoiSearched.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


    private void showProgressDialog() {
        if (progDialog == null) {
            progDialog = new ProgressDialog(this);
        }
        progDialog.show();
    }

    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.address_search_back:
                finish();
                break;
            case R.id.address_search_search:
                searchButton();
                break;
        }
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        dissmissProgressDialog();// 隐藏对话框
        // The page counter moves on before the result is checked. Example: the first search asks
        // for page 0, and the callback sets currentPage to 1 for the next load.
        currentPage++;
        if (rcode == 0) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Only the response to the latest query is used; an older one falls through to
                // stopLoadMore.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据，页数从数字0开始
                    DebugLog.d(TAG, "--"+poiItems.size());
                    mList.addAll(poiItems);
                    mPoiAdapter.notifyDataSetChanged();
                    // A full page (15 items) asks the list to load more and returns; a shorter
                    // page, such as 9 items, ends loading below.
                    if(poiItems.size() == MaxPageSize) {
                        mListView.startLoadMore();
                        return;
                    }
                }
            }
        }
        // Reached on a non-zero rcode, a null result or query, a query that doesn't match, or a
        // short page.
        mListView.stopLoadMore();
    }

    /**
     * POI详情查询回调方法
     */
    @Override
    public void onPoiItemDetailSearched(PoiItemDetail result, int rcode) {
    }

    /**
     * 显示城市建议列表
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
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        PoiItem item = mList.get(position);
        LatLonPoint point = item.getLatLonPoint();
        double latitude = point.getLatitude();
        double longitude = point.getLongitude();
        Intent intent = new Intent();
        intent.putExtra("Latitude",latitude);
        intent.putExtra("Longitude",longitude);
        intent.putExtra("Title",item.getTitle());
        intent.putExtra("Location",item.getSnippet());
        // The caller reads "Latitude", "Longitude", "Title" and "Location" from the result intent.
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
