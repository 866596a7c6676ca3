/*
 * Lets the user pick one auto-lock interval (5, 10, 15, 20, 30 or 60) for the active account's
 * primary watch and hands the choice back to the caller. initView reads the stored AUTO_LOCK
 * setting through the watch-set manager and shows the check icon that matches its string value. A
 * tap on one of the six rows goes through onClick to select. select moves the check mark, puts the
 * number into the launching intent and finishes with RESULT_OK. The back arrow finishes without
 * calling setResult.
 */
package com.galtefen.watch.ui.watchset;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.WatchSetBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;

public class AutoLockActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    /**
     * Check icons, one per interval. After select runs, exactly one is VISIBLE, and select reads
     * that visibility back to build the result.
     */
    private ImageView auto_lock_iv5;
    private ImageView auto_lock_iv10;
    private ImageView auto_lock_iv15;
    private ImageView auto_lock_iv20;
    private ImageView auto_lock_iv30;
    private ImageView auto_lock_iv60;
    /**
     * Tappable rows; onClick maps each row id to its interval.
     */
    private RelativeLayout auto_lock_5;
    private RelativeLayout auto_lock_10;
    private RelativeLayout auto_lock_15;
    private RelativeLayout auto_lock_20;
    private RelativeLayout auto_lock_30;
    private RelativeLayout auto_lock_60;
    /**
     * Primary watch of the active account, read once in initView and used as the key for looking
     * up the stored setting.
     */
    private int watchId;

    @Override
    protected int bindView() {
        return R.layout.activity_auto_lock;
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void initView() {
        showTitleBar(true, false, false,false,  getResources().getString(R.string.auto_lock_title));
        back= (ImageView) findViewById(R.id.title_back);
        back.setOnClickListener(this);

        auto_lock_iv5= (ImageView) findViewById(R.id.auto_lock_iv5);
        auto_lock_iv10= (ImageView) findViewById(R.id.auto_lock_iv10);
        auto_lock_iv15= (ImageView) findViewById(R.id.auto_lock_iv15);
        auto_lock_iv20= (ImageView) findViewById(R.id.auto_lock_iv20);
        auto_lock_iv30= (ImageView) findViewById(R.id.auto_lock_iv30);
        auto_lock_iv60= (ImageView) findViewById(R.id.auto_lock_iv60);

        auto_lock_5= (RelativeLayout) findViewById(R.id.auto_lock_5);
        auto_lock_5.setOnClickListener(this);
        auto_lock_10= (RelativeLayout) findViewById(R.id.auto_lock_10);
        auto_lock_10.setOnClickListener(this);
        auto_lock_15= (RelativeLayout) findViewById(R.id.auto_lock_15);
        auto_lock_15.setOnClickListener(this);
        auto_lock_20= (RelativeLayout) findViewById(R.id.auto_lock_20);
        auto_lock_20.setOnClickListener(this);
        auto_lock_30= (RelativeLayout) findViewById(R.id.auto_lock_30);
        auto_lock_30.setOnClickListener(this);
        auto_lock_60= (RelativeLayout) findViewById(R.id.auto_lock_60);
        auto_lock_60.setOnClickListener(this);

        // The stored value is a string such as "15", compared below against each option's text
        // form.
        watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
        WatchSetBean watchSetBean = ManagerFactory.getWatchSetManager().queryByKey(watchId, "AUTO_LOCK");
        // With no stored row, or a value outside the six options, this code makes no icon visible,
        // so the screen keeps whatever the layout declares.
        if(watchSetBean != null){
            if("5".equals(watchSetBean.getValue())){
                auto_lock_iv5.setVisibility(View.VISIBLE);
            }else if("10".equals(watchSetBean.getValue())){
                auto_lock_iv10.setVisibility(View.VISIBLE);
            }else if("15".equals(watchSetBean.getValue())){
                auto_lock_iv15.setVisibility(View.VISIBLE);
            }else if("20".equals(watchSetBean.getValue())){
                auto_lock_iv20.setVisibility(View.VISIBLE);
            }else if("30".equals(watchSetBean.getValue())){
                auto_lock_iv30.setVisibility(View.VISIBLE);
            }else if("60".equals(watchSetBean.getValue())){
                auto_lock_iv60.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The back arrow shares this listener with the six rows, so it is handled in the same
        // switch.
        switch (v.getId()){
            case R.id.auto_lock_5:
                select(5);
                break;
            case R.id.auto_lock_10:
                select(10);
                break;
            case R.id.auto_lock_15:
                select(15);
                break;
            case R.id.auto_lock_20:
                select(20);
                break;
            case R.id.auto_lock_30:
                select(30);
                break;
            case R.id.auto_lock_60:
                select(60);
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * INVISIBLE hides each icon but keeps its space in the layout, so rows do not shift when the
     * check mark moves.
     */
    private void clearVisible(){
        auto_lock_iv5.setVisibility(View.INVISIBLE);
        auto_lock_iv10.setVisibility(View.INVISIBLE);
        auto_lock_iv15.setVisibility(View.INVISIBLE);
        auto_lock_iv20.setVisibility(View.INVISIBLE);
        auto_lock_iv30.setVisibility(View.INVISIBLE);
        auto_lock_iv60.setVisibility(View.INVISIBLE);
    }

    /**
     * Marks the tapped interval and returns it at once. For a tap on the 20 row, clearVisible
     * hides all six icons and case 20 shows auto_lock_iv20. The chain below then finds that icon
     * visible and stores 20 under RESULT_AUTOLOCK.
     */
    private void select(int sec){
        clearVisible();
        switch (sec){
            case 5:
                auto_lock_iv5.setVisibility(View.VISIBLE);
                break;
            case 10:
                auto_lock_iv10.setVisibility(View.VISIBLE);
                break;
            case 15:
                auto_lock_iv15.setVisibility(View.VISIBLE);
                break;
            case 20:
                auto_lock_iv20.setVisibility(View.VISIBLE);
                break;
            case 30:
                auto_lock_iv30.setVisibility(View.VISIBLE);
                break;
            case 60:
                auto_lock_iv60.setVisibility(View.VISIBLE);
                break;


        }
        // getIntent() is the intent that started this activity, so the result carries that
        // intent's extras as well as RESULT_AUTOLOCK.
        Intent intent = getIntent();
        // The value is taken from the icons rather than from sec. onClick passes only the six
        // listed numbers, so one icon is visible and exactly one branch runs.
        if(auto_lock_iv5.getVisibility() == View.VISIBLE){
            intent.putExtra("RESULT_AUTOLOCK", 5);
        }else if(auto_lock_iv10.getVisibility() == View.VISIBLE){
            intent.putExtra("RESULT_AUTOLOCK", 10);
        }else if(auto_lock_iv15.getVisibility() == View.VISIBLE){
            intent.putExtra("RESULT_AUTOLOCK", 15);
        }else if(auto_lock_iv20.getVisibility() == View.VISIBLE){
            intent.putExtra("RESULT_AUTOLOCK", 20);
        }else if(auto_lock_iv30.getVisibility() == View.VISIBLE){
            intent.putExtra("RESULT_AUTOLOCK", 30);
        }else if(auto_lock_iv60.getVisibility() == View.VISIBLE){
            intent.putExtra("RESULT_AUTOLOCK", 60);
        }

        // setResult is called only on this path, so a single tap both records the choice and
        // closes the screen; there is no separate save step.
        setResult(RESULT_OK, intent);
        finish();
    }
}
