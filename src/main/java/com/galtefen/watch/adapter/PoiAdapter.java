/*
 * Adapts a list of AMap search PoiItems to list rows that are built entirely in code. getView
 * either reuses a recycled row through the ViewHolder kept in its tag or builds a new row with
 * createRow. It then fills in the place name and the address. The adapter keeps the caller's list
 * reference rather than a copy, so later changes show up after notifyDataSetChanged. A null list
 * counts as empty.
 */
package com.galtefen.watch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.galtefen.watch.i.R;

import java.util.List;

/**
 * POI搜索结果列表适配器
 * Rows show the place name and, below it in grey, its address; the rows are built in code.
 * The list is shared with the caller, which adds pages and calls notifyDataSetChanged.
 */
public class PoiAdapter extends BaseAdapter {

    private Context mContext;
    private List<PoiItem> mList;

    public PoiAdapter(Context context, List<PoiItem> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list never calls getView or getItem for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public PoiItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle. The new row carries its holder in
        // its tag, so later reuse needs no child lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = createRow(holder);
            convertView.setTag(holder);
        } else {
            // getViewTypeCount is not overridden, so every recycled row was built by createRow and
            // its tag is a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        PoiItem item = getItem(position);
        holder.tvTitle.setText(item.getTitle());
        String snippet = item.getSnippet();
        holder.tvSnippet.setText(snippet);
        // GONE takes away both the address line's space and its top margin, so the name stands
        // alone. VISIBLE must be set again because a recycled row may have been hidden before.
        holder.tvSnippet.setVisibility(TextUtils.isEmpty(snippet) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    private View createRow(ViewHolder holder) {
        // Sizes are given in dp and multiplied by the screen density, then truncated. At density
        // 3, the 15 dp side padding becomes 45 px and the 56 dp minimum height becomes 168 px.
        float density = mContext.getResources().getDisplayMetrics().density;
        int padH = (int) (15 * density);
        int padV = (int) (10 * density);

        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padH, padV, padH, padV);
        row.setMinimumHeight((int) (56 * density));
        row.setBackgroundResource(R.drawable.item_press_white);
        // A ListView expects AbsListView.LayoutParams on its rows. The row is full width, and its
        // height follows its content but is never below the minimum height.
        row.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        holder.tvTitle = new TextView(mContext);
        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        holder.tvTitle.setTextColor(Color.parseColor("#333333"));
        // One line with an end ellipsis keeps the row height set by the text size, however long
        // the name is.
        holder.tvTitle.setSingleLine(true);
        holder.tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        row.addView(holder.tvTitle, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        holder.tvSnippet = new TextView(mContext);
        holder.tvSnippet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        holder.tvSnippet.setTextColor(Color.parseColor("#999999"));
        holder.tvSnippet.setSingleLine(true);
        holder.tvSnippet.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // At density 2 the 4 dp gap between name and address is 8 px.
        lp.topMargin = (int) (4 * density);
        row.addView(holder.tvSnippet, lp);
        return row;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    private static class ViewHolder {
        TextView tvTitle;
        TextView tvSnippet;
    }
}
