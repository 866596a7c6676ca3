/*
 * Binds a list of AlarmInfo records to alarm rows for an AlarmActivity, showing each alarm's clock
 * time, title, repeat days and an on/off toggle. Inflated rows are reused through a ViewHolder
 * kept in the view tag, and each toggle change is passed back to the activity with the row
 * position. The list is held by reference, so the caller edits it and then notifies the adapter
 * itself.
 */
package com.galtefen.watch.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galtefen.watch.database.model.AlarmInfo;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.alarm.AlarmActivity;
import com.galtefen.watch.util.DateUtil;

import java.util.List;

public class AlarmAdapter extends BaseAdapter {
    /**
     * Typed as AlarmActivity rather than Context because toggle changes are handed to its
     * onToggleCheck method.
     */
    private AlarmActivity context;
    private List<AlarmInfo> mList;
    public AlarmAdapter(AlarmActivity context, List<AlarmInfo> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; the constructor stores it as given, with no empty-list
        // substitute.
        return mList.size();
    }

    @Override
    public AlarmInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_alarm_item, null);
            vh = new ViewHolder();
            vh.timeTv = (TextView) view.findViewById(R.id.alarmset_time);
            vh.openTb = (ToggleButton) view.findViewById(R.id.alarmset_toggle);
            vh.nameTv = (TextView) view.findViewById(R.id.alarmset_item_name);
            vh.weekTv = (TextView) view.findViewById(R.id.alarmset_item_week);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        AlarmInfo alarmInfo = mList.get(position);
        vh.timeTv.setText(alarmInfo.getClockTime());
        // A null or empty title falls back to the alarm_title string resource.
        if (TextUtils.isEmpty(alarmInfo.getTitle())){
            vh.nameTv.setText(R.string.alarm_title);
        }else{
            vh.nameTv.setText(alarmInfo.getTitle());
        }

        // Repeat days are written only when weekDate is non-empty; DateUtil turns it into readable
        // text, and an empty result is shown as the dialog_only_once string.
        String weekDate=alarmInfo.getWeekDate();
        if (!TextUtils.isEmpty(weekDate)){
            String weekDateString =  DateUtil.getFirendlyWeekDate(weekDate);
            if (!TextUtils.isEmpty(weekDateString)){
                vh.weekTv.setText(weekDateString);
            }else{
                vh.weekTv.setText(R.string.dialog_only_once);
            }
        }

        vh.openTb.setOnCheckedChangeListener(null);
        // Status 0 shows the toggle off; any other value, such as 1 or 2, shows it on.
        if (alarmInfo.getStatus()==0){
            vh.openTb.setChecked(false);
        }else{
            vh.openTb.setChecked(true);
        }
        // The listener is replaced on every bind so a recycled toggle reports this row's position;
        // the previous listener is detached before setChecked above so it does not fire for the
        // old position.
        vh.openTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the position and the new state are passed; the activity finds the AlarmInfo
                // from the position, for example through getItem.
                context.onToggleCheck(position, b);
            }
        });
        return view;
    }

    /**
     * Holds the four child views found once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    private class ViewHolder {
        TextView timeTv;
        ToggleButton openTb;
        TextView nameTv;
        TextView weekTv;
    }
}
