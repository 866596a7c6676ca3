// Stand-in for the AMap search SDK's POI search: there is no search server, so each search answers later on the main thread with code 0 and no places.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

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

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onPoiSearched(new PoiResult(query, new ArrayList<PoiItem>()), 0);
				}
			}
		});
	}
}
