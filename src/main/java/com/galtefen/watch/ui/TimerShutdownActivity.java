/*
 * Edits a watch's timed shutdown: an on/off switch plus start and end times. doBusiness parses the
 * config "START_CLOSE" as a one-character flag, one more character, then a JSON array of two
 * times, falling back to 00:00–23:59. The start and end rows open a shared TimeDialog, and flag
 * records which row opened it so onTimeSelected updates the right field. Back runs checkValid,
 * which refuses equal start and end times and otherwise returns the switch and both times as the
 * activity result.
 */
package com.galtefen.watch.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galtefen.socket.DebugLog;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.allero.sdk.widget.datepicker.helper.TimeDialog;
import com.allero.sdk.widget.dialog.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;

/**
 * Timed shutdown of watches
 */
public class TimerShutdownActivity extends BaseActivity implements View.OnClickListener, TimeDialog.onTimeSelectedListener {

    private ImageView backBt;
    private RelativeLayout timer_shutdown_start;
    private RelativeLayout timer_shutdown_end;
    private TextView otime;
    private TextView ctime;
    /**
     * Held in compact "HHmm" form for the result, while the text views show "HH:mm".
     */
    private String start_val;
    private String end_val;
    private ToggleButton shutdown_toggle;
    private int flag = -1; // 1 = picking the start time, 2 = picking the end time
    /**
     * Created on first use, then reused with the same listener for both rows.
     */
    private TimeDialog mTimeDialog;

    @Override
    protected int bindView() {
        return R.layout.layout_shutdown;
    }

    @Override
    protected void initView() {
        showTitleBar(true, false, true, false, getString(R.string.timer_shutdown_title));
        backBt = (ImageView) findViewById(R.id.titlebar_back);
        backBt.setOnClickListener(this);

        otime = (TextView) findViewById(R.id.timer_shutdown_stime);
        ctime = (TextView) findViewById(R.id.timer_shutdown_etime);
        shutdown_toggle = (ToggleButton) findViewById(R.id.timer_shutdown_toggle);
        shutdown_toggle.setOnClickListener(this);
        timer_shutdown_start = (RelativeLayout) findViewById(R.id.timer_shutdown_start);
        timer_shutdown_start.setOnClickListener(this);
        timer_shutdown_end = (RelativeLayout) findViewById(R.id.timer_shutdown_end);
        timer_shutdown_end.setOnClickListener(this);

    }

    // Config format: status flag, then a JSON array of start and end time
    @Override
    protected void doBusiness() {
        String flag_start_close = ManagerFactory.getManager().getWatchConfig("START_CLOSE");
        DebugLog.d(TAG, "doBusiness:" + flag_start_close);

        // Defaults are set before parsing, so an empty config shows 00:00–23:59 and leaves the
        // switch in its layout state.
        start_val = "0000";
        end_val = "2359";
        otime.setText("00:00");
        ctime.setText("23:59");
        try {
            if (!TextUtils.isEmpty(flag_start_close)) {
                // The first character is the switch: "1" turns it on, anything else off.
                String split0 = flag_start_close.substring(0, 1);
                if (split0 != null) {
                    //ToggleButton
                    if ("1".equals(split0)) {
                        shutdown_toggle.setChecked(true);
                    } else {
                        shutdown_toggle.setChecked(false);
                    }
                }
                // Drops the flag and the single character after it, and parses the rest as a JSON
                // array.
                String time = flag_start_close.substring(2, flag_start_close.length()); //["0800","0200"]
                JSONArray jsonArray = new JSONArray(time);
                if (jsonArray != null && jsonArray.length() > 0) {
                    String stime = String.valueOf(jsonArray.get(0));//"0800"  00:00
                    String etime = String.valueOf(jsonArray.get(1));//"0200"  00:00
                    if (!stime.contains(":")) {
                        // A colon-free value is split after two characters, e.g. "0800" becomes
                        // "08:00". A value with a colon is shown as it is, and is also stored as
                        // it is into start_val or end_val.
                        String s1 = stime.substring(0, 2);
                        String s2 = stime.substring(2, stime.length());
                        otime.setText(s1 + ":" + s2);
                    } else {
                        otime.setText(stime);
                    }
                    if (!etime.contains(":")) {
                        String s1 = etime.substring(0, 2);
                        String s2 = etime.substring(2, etime.length());
                        ctime.setText(s1 + ":" + s2);
                    } else {
                        ctime.setText(etime);
                    }
                    start_val = stime;
                    end_val = etime;
                }
            }
        } catch (Exception e) {
            // Any failure restores the default times, including text shorter than two characters,
            // bad JSON, fewer than two entries or a time shorter than two characters. The switch
            // keeps whatever was set before the failure.
            e.printStackTrace();
            start_val = "0000";
            end_val = "2359";
            otime.setText("00:00");
            ctime.setText("23:59");
        }
    }

    private void checkValid() {
        // Equal times, e.g. both "0800", leave an empty window. The positive button only closes
        // the dialog so the user can pick again. Cancel finishes without setResult, so the caller
        // receives RESULT_CANCELED.
        if (start_val.equals(end_val)) {
            new AlertDialog(this).builder()
                    .setMsg(getResources().getString(R.string.shutdown_time_error))
                    .setPositiveButton(getResources().getString(R.string.shutdown_time_reset), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setNegativeButton(Resources.getSystem().getString(android.R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }).show();
        } else {
            Intent intent = new Intent();
            // The switch is sent as the int 1 or 0, and the times as strings under these exact
            // keys.
            intent.putExtra("RESULT_SHUTDOWN_OPEN", shutdown_toggle.isChecked() ? 1 : 0);
            intent.putExtra("RESULT_STARTTIME", start_val);
            intent.putExtra("RESULT_ENDTTIME", end_val);
            this.setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timer_shutdown_end://End time
                // Setting flag after show() is enough because onTimeSelected runs only once the
                // user picks a time.
                showPickerDialog();
                flag = 2;// flag representing the ending time
                break;
            case R.id.timer_shutdown_start://Start time
                showPickerDialog();
                flag = 1;// flag representing the starting time
                break;
            case R.id.titlebar_back://Top Back button
                checkValid();
                break;
        }
    }

    private void showPickerDialog() {
        if (mTimeDialog == null) {
            mTimeDialog = new TimeDialog(this);
            mTimeDialog.setOnTimeSelectedListener(this);
        }
        mTimeDialog.show();
    }

    @Override
    public void onTimeSelected(Calendar c) {
        // The same time is formatted twice, e.g. 7:05 PM gives "19:05" for display and "1905" for
        // the stored value.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("HHmm");
        String e1 = dateFormat.format(c.getTime());
        String e2 = dateFormat2.format(c.getTime());
        // While flag is still -1, no row has opened the dialog and the selection is ignored.
        if (flag == 1) {// Start time
            start_val = e2;
            otime.setText(e1);
        } else if (flag == 2) {// End time
            end_val = e2;
            ctime.setText(e1);
        }
    }

}
