/*
 * Shows AreaServer entries as rows with the area title, its phone code prefixed by "+", and a
 * section header letter. A header appears only on the first row of each run of equal sort letters,
 * so each letter is shown once only if the list is grouped by sort letter. getSectionForPosition
 * gives the character code of a row's letter for index lookups such as a side letter bar. A null
 * list is replaced by an empty one, so the adapter then has zero rows.
 */
package com.galtefen.watch.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtefen.watch.app.AppPref;
import com.galtefen.watch.bean.AreaServer;
import com.galtefen.watch.i.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 约束区号数据适配器
 */
public class AreaAdapter extends BaseAdapter {

    private List<AreaServer> mList;
    private Context mContext;

    public AreaAdapter(Context context, List<AreaServer> list) {
        this.mContext = context;
        // With no list the adapter still works and getCount returns 0.
        if (list == null) {
            this.mList = new ArrayList<>();
        } else {
            this.mList = list;
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public AreaServer getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_area_item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.area_item_title);
            viewHolder.tvCode = (TextView) view.findViewById(R.id.area_item_number);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.area_item_catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final AreaServer info = getItem(position);

        // 与上一项首字母相同则隐藏分类标题，否则视为该分类第一次出现
        if (position != 0 && mList.get(position).getSortLetters().equals(mList.get(position - 1).getSortLetters())) {
            viewHolder.tvLetter.setVisibility(View.GONE);
        } else {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(info.getSortLetters());
        }
        viewHolder.tvTitle.setText(info.getTitle());
        // A phone code of 86 is shown as +86.
        viewHolder.tvCode.setText("+" + info.getPhoneCode());
        String lastArea = AppPref.getString("SOCKET_MAIN_COUNTRY");
        if (lastArea != null) {
            if (lastArea.equalsIgnoreCase(info.getArea())) {
            }
        } else {
        }


        return view;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ASCII值
     */
    public int getSectionForPosition(int position) {
        // Position -1 returns 0; otherwise the first character is returned as an int, so a sort
        // letter of B gives 66, and an empty sort letter would throw from charAt.
        if (position == -1) {
            return 0;
        } else {
            return mList.get(position).getSortLetters().charAt(0);
        }
    }

    /**
     * Caches the three text views of a row in its tag so recycled rows are rebound without
     * lookups.
     */
    public static class ViewHolder {
        public TextView tvTitle;
        public TextView tvLetter;
        public TextView tvCode;
    }

}
