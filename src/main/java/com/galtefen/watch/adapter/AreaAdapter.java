/*
 * Feeds a list of area entries into list rows showing the title, the phone code with a leading
 * plus sign, and a letter header. The header appears only on the first row of each run of equal
 * sort letters, found by comparing each row with the one before it. So the list must be ordered by
 * sort letter for each letter to get a single header. getSectionForPosition turns a row's letter
 * into a character code for jumping through the list.
 */
package com.galtefen.watch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.bean.AreaBean;
import com.galtefen.watch.i.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区列表适配器
 */
public class AreaAdapter extends BaseAdapter {

    private Context mContext;
    private List<AreaBean> mList;

    public AreaAdapter(Context context, List<AreaBean> list) {
        mContext = context;
        // A null list is replaced by an empty one, so getCount returns 0 instead of failing.
        if (list == null) {
            mList = new ArrayList<AreaBean>();
        } else {
            mList = list;
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public AreaBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_area_item, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.area_item_title);
            holder.tvCode = (TextView) convertView.findViewById(R.id.area_item_number);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.area_item_catalog);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AreaBean mContent = getItem(position);

        // With sort letters A, A, B, the header shows at rows 0 and 2 and is hidden at row 1; row
        // 0 always shows it.
        if (position != 0
                && mList.get(position).getSortLetters().equals(
                mList.get(position - 1).getSortLetters())) {  //如果和上一个项的首字母一样，main区域就隐藏
            holder.tvLetter.setVisibility(View.GONE);
        } else {
            // Visibility is set again here because a recycled row may still have its header set to
            // GONE.
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(mContent.getSortLetters()); //显示main
        }

        holder.tvTitle.setText(mContent.getTitle());
        // A phone code of 86 is shown as "+86".
        holder.tvCode.setText("+" + mContent.getPhoneCode());

        String country = AppSP.getString("SOCKET_MAIN_COUNTRY");
        if (country != null && country.equalsIgnoreCase(mContent.getArea())) {
        }
        return convertView;
    }

    /**
     * 提取ViewHolder，避免重复使用findViewById
     */
    public static class ViewHolder {
        public TextView tvLetter, tvTitle, tvCode;
    }

    /**
     * 根据main的ASCII码用于main listView的快速定位
     */
    public int getSectionForPosition(int position) {
        if (position == -1) {
            return 0;
        } else {
            // Returns the char code of the first sort letter, so "B" gives 66; position -1 gives
            // 0.
            return mList.get(position).getSortLetters().charAt(0);
        }

    }
}
