// Stand-in for the AMap search SDK's POI search: there is no search server, so a search answers nothing by itself; it keeps its listener and the pending searches, and answer() hands a list of places (as the server would) to the listener of each pending search.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail result, int rCode);
	}

	public static class Query {

		private final String query;
		private final String category;
		private final String city;
		private int pageSize = 20;
		private int pageNum;

		public Query(String query, String category, String city) {
			this.query = query;
			this.category = category;
			this.city = city;
		}

		public void setPageSize(int size) {
			pageSize = size;
		}

		public void setPageNum(int num) {
			pageNum = num;
		}

		public String getQueryString() {
			return query;
		}

		public String getCategory() {
			return category;
		}

		public String getCity() {
			return city;
		}

		public int getPageSize() {
			return pageSize;
		}

		public int getPageNum() {
			return pageNum;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof Query)) {
				return false;
			}
			Query other = (Query) o;
			return TextUtils.equals(query, other.query) && TextUtils.equals(category, other.category)
					&& TextUtils.equals(city, other.city) && pageSize == other.pageSize && pageNum == other.pageNum;
		}

		@Override
		public int hashCode() {
			int h = query != null ? query.hashCode() : 0;
			h = 31 * h + (category != null ? category.hashCode() : 0);
			h = 31 * h + (city != null ? city.hashCode() : 0);
			return 31 * (31 * h + pageSize) + pageNum;
		}
	}

	private static final List<PoiSearch> PENDING = new ArrayList<PoiSearch>();
	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		synchronized (PENDING) {
			// Only queued; nothing is sent and no callback runs until answer(), unlike the SDK,
			// which searches in the background.
			PENDING.add(this);
		}
	}

	/** The search server (no SDK counterpart): answers every pending search with these places (a copy each) and this code; returns how many were answered. */
	public static int answer(List<PoiItem> pois, int rCode) {
		List<PoiSearch> pending;
		synchronized (PENDING) {
			pending = new ArrayList<PoiSearch>(PENDING);
			PENDING.clear();
		}
		for (PoiSearch search : pending) {
			if (search.listener != null) {
				search.listener.onPoiSearched(new PoiResult(search.query, new ArrayList<PoiItem>(pois)), rCode);
			}
		}
		return pending.size();
	}
}
