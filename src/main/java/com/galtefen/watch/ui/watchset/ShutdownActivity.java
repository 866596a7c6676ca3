/*
 * Edits a scheduled turn-on and turn-off time and an enable switch for the active account's
 * primary watch, then returns them to the caller. initView parses the stored START_CLOSE value:
 * its first character is the switch state, and from index 2 it holds a JSON array with the on time
 * and off time. Tapping either time row opens one shared TimeDialog and sets flag so that
 * onTimeSelected writes the picked time to the right field. save checks the two times and returns
 * them with the switch state under RESULT_OK.
 */
package com.galtefen.watch.ui.watchset;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.WatchSetBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.allero.sdk.widget.datepicker.helper.TimeDialog;
import com.allero.sdk.widget.dialog.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;

public class ShutdownActivity extends BaseActivity implements View.OnClickListener, TimeDialog.onTimeSelectedListener{
    private ImageView back;
    private TextView save;
    private TextView tv_turnon, tv_turnoff;
    private ToggleButton toggle;
    private RelativeLayout rl_turnon, rl_turnoff;
    /**
     * Created on first use by showPickerDialog and reused for both time rows.
     */
    private TimeDialog mTimeDialog;

    private int watchId;
    /**
     * Which time row the picker serves: -1 before any tap, 1 for turn-on, 2 for turn-off.
     */
    private int flag = -1;
    /**
     * Raw times as returned to the caller; stored text may be "HHmm" or "HH:mm", and picked times
     * are always "HHmm".
     */
    private String str_turnon, str_turnoff;

    @Override
    protected int bindView() {
        return R.layout.activity_shutdown;
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void initView() {
        showTitleBar(true, false, true,false,  getResources().getString(R.string.shutdown_title));
        back= (ImageView) findViewById(R.id.title_back);
        back.setOnClickListener(this);
        save= (TextView) findViewById(R.id.title_edit);
        save.setText(getResources().getString(R.string.app_save));
        save.setOnClickListener(this);

        tv_turnon= (TextView) findViewById(R.id.shutdown_time_turnon_tv);
        tv_turnoff= (TextView) findViewById(R.id.shutdown_time_turnoff_tv);
        toggle= (ToggleButton) findViewById(R.id.shutdown_toggle);
        rl_turnon= (RelativeLayout) findViewById(R.id.shutdown_time_turnon);
        rl_turnon.setOnClickListener(this);
        rl_turnoff= (RelativeLayout) findViewById(R.id.shutdown_time_turnoff);
        rl_turnoff.setOnClickListener(this);

        watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
        WatchSetBean watchSetBean = ManagerFactory.getWatchSetManager().queryByKey(watchId, "START_CLOSE");
        if(watchSetBean != null){
            // Only the first character matters: "1" checks the switch, anything else clears it.
            String state = watchSetBean.getValue().substring(0,1);
            if("1".equals(state)){
                toggle.setChecked(true);
            }else{
                toggle.setChecked(false);
            }
            // Skips the first two characters, so for a value shaped like 1,["0700","2200"] this
            // yields the array text.
            String timeText = watchSetBean.getValue().substring(2, watchSetBean.getValue().length());
            try {
                JSONArray timeArray = new JSONArray(timeText);
                if(timeArray!=null && timeArray.length()>0){
                    str_turnon = String.valueOf(timeArray.get(0));
                    str_turnoff = String.valueOf(timeArray.get(1));
                    // A time without a colon gets one inserted after its first two characters, so
                    // "0730" is shown as "07:30" while str_turnon keeps "0730".
                    if(!str_turnon.contains(":")) {
                        String time1 = str_turnon.substring(0, 2);
                        String time2 = str_turnon.substring(2, str_turnon.length());
                        tv_turnon.setText(time1 + ":" + time2);
                    }else{
                        tv_turnon.setText(str_turnon);
                    }

                    if(!str_turnoff.contains(":")) {
                        String time1 = str_turnoff.substring(0, 2);
                        String time2 = str_turnoff.substring(2, str_turnoff.length());
                        tv_turnoff.setText(time1 + ":" + time2);
                    }else{
                        tv_turnoff.setText(str_turnoff);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.shutdown_time_turnon:
                // flag is set after show(); onTimeSelected reads it when a time is picked, to
                // route that time to the matching label and string.
                showPickerDialog();
                flag = 1;
                break;
            case R.id.shutdown_time_turnoff:
                showPickerDialog();
                flag = 2;
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_edit:
                save();
                break;
        }
    }

    private void save(){
        // If no stored row was found and nothing was picked, str_turnon is null and the same
        // dialog is shown. Equal on and off times are refused, and the dialog's button only dismisses it.
        if(str_turnon == null || str_turnon.equals(str_turnoff)){
            new AlertDialog(this).builder().setMsg(getResources().getString(R.string.shutdown_time_error)).setPositiveButton(getResources().getString(R.string.shutdown_time_reset), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }else{
            Intent intent = getIntent();
            // The switch is sent as an int, 1 when checked and 0 when not, and the two times as
            // strings.
            intent.putExtra("RESULT_IS_SHUTDOWN_OPEN", toggle.isChecked()?1:0);
            intent.putExtra("RESULT_TURNON", str_turnon);
            intent.putExtra("RESULT_TURNOFF", str_turnoff);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Building the dialog only once keeps a single listener registration, and later taps just show
     * it again.
     */
    private void showPickerDialog(){
        if(mTimeDialog==null){
            mTimeDialog=new TimeDialog(this);
            mTimeDialog.setOnTimeSelectedListener(this);
        }
        mTimeDialog.show();
    }

    @Override
    public void onTimeSelected(Calendar calendar) {
        // Two formats of the same instant: HH:mm for the label and HHmm for the stored string. A
        // pick of 7:05 gives "07:05" and "0705".
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HHmm");
        String dt1 = sdf1.format(calendar.getTime());
        String dt2 = sdf2.format(calendar.getTime());

        // With flag still -1 nothing is updated, so a selection is applied only after one of the
        // two rows has been tapped.
        if(flag == 1){
            str_turnon = dt2;
            tv_turnon.setText(dt1);
        }else if(flag == 2){
            str_turnoff = dt2;
            tv_turnoff.setText(dt1);
        }
    }
}
