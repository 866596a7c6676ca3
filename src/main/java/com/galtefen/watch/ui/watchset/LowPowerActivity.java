/*
 * Lets the user choose one low-power threshold for the active account's primary watch and returns
 * it to the caller as an int. The choices are -1, 5, 10, 20, 30 or 40. initView loads the stored
 * POWER_LIMIT value and ticks the matching row. A row tap goes through onClick to setSelection,
 * which moves the tick, writes RESULT_POWER into the launching intent and finishes with RESULT_OK.
 * The back arrow only finishes.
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

public class LowPowerActivity extends BaseActivity implements View.OnClickListener{
    private ImageView back;
    /**
     * Tick icon for the row whose id ends in 0; that row stands for the value -1, not 0.
     */
    private ImageView lowpower_iv0;
    /**
     * Tick icons for the numbered rows; setSelection leaves exactly one of the six icons visible
     * before reading them back.
     */
    private ImageView lowpower_iv5, lowpower_iv10, lowpower_iv20, lowpower_iv30, lowpower_iv40;
    /**
     * Clickable rows that onClick translates into the numbers passed to setSelection.
     */
    private RelativeLayout lowpower_0, lowpower_5, lowpower_10, lowpower_20, lowpower_30, lowpower_40;

    /**
     * Primary watch id, fetched in initView and used only there as the lookup key.
     */
    private int watchId;
    @Override
    protected int bindView() {
        return R.layout.activity_lowpower;
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void initView() {
        showTitleBar(true, false, false,false,  getResources().getString(R.string.lowpower_title));
        back= (ImageView) findViewById(R.id.title_back);
        back.setOnClickListener(this);

        lowpower_iv0= (ImageView) findViewById(R.id.lowpower_iv0);
        lowpower_iv5= (ImageView) findViewById(R.id.lowpower_iv5);
        lowpower_iv10= (ImageView) findViewById(R.id.lowpower_iv10);
        lowpower_iv20= (ImageView) findViewById(R.id.lowpower_iv20);
        lowpower_iv30= (ImageView) findViewById(R.id.lowpower_iv30);
        lowpower_iv40= (ImageView) findViewById(R.id.lowpower_iv40);


        lowpower_0= (RelativeLayout) findViewById(R.id.lowpower_0);
        lowpower_0.setOnClickListener(this);
        lowpower_5= (RelativeLayout) findViewById(R.id.lowpower_5);
        lowpower_5.setOnClickListener(this);
        lowpower_10= (RelativeLayout) findViewById(R.id.lowpower_10);
        lowpower_10.setOnClickListener(this);
        lowpower_20= (RelativeLayout) findViewById(R.id.lowpower_20);
        lowpower_20.setOnClickListener(this);
        lowpower_30= (RelativeLayout) findViewById(R.id.lowpower_30);
        lowpower_30.setOnClickListener(this);
        lowpower_40= (RelativeLayout) findViewById(R.id.lowpower_40);
        lowpower_40.setOnClickListener(this);

        // The lookup uses the key "POWER_LIMIT" and yields a string value such as "-1" or "20".
        watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
        WatchSetBean watchSetBean = ManagerFactory.getWatchSetManager().queryByKey(watchId, "POWER_LIMIT");
        // When no row is stored, or its text matches none of the six options, no tick is shown by
        // this code.
        if(watchSetBean!=null){
            // The first row is matched by the text "-1", the same number setSelection writes for
            // it.
            if("-1".equals(watchSetBean.getValue())){
                lowpower_iv0.setVisibility(View.VISIBLE);
            }else if("5".equals(watchSetBean.getValue())){
                lowpower_iv5.setVisibility(View.VISIBLE);
            }else if("10".equals(watchSetBean.getValue())){
                lowpower_iv10.setVisibility(View.VISIBLE);
            }else if("20".equals(watchSetBean.getValue())){
                lowpower_iv20.setVisibility(View.VISIBLE);
            }else if("30".equals(watchSetBean.getValue())){
                lowpower_iv30.setVisibility(View.VISIBLE);
            }else if("40".equals(watchSetBean.getValue())){
                lowpower_iv40.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The row named with 0 sends -1. That same -1 is stored and later matched in initView.
            case R.id.lowpower_0:
                setSelection(-1);
                break;
            case R.id.lowpower_5:
                setSelection(5);
                break;
            case R.id.lowpower_10:
                setSelection(10);
                break;
            case R.id.lowpower_20:
                setSelection(20);
                break;
            case R.id.lowpower_30:
                setSelection(30);
                break;
            case R.id.lowpower_40:
                setSelection(40);
                break;
            case R.id.title_back:
                finish();
                break;

        }
    }

    /**
     * Sets all six ticks to INVISIBLE, which keeps their layout space, so setSelection starts from
     * a state with none shown.
     */
    private void clearVisible(){
        lowpower_iv0.setVisibility(View.INVISIBLE);
        lowpower_iv5.setVisibility(View.INVISIBLE);
        lowpower_iv10.setVisibility(View.INVISIBLE);
        lowpower_iv20.setVisibility(View.INVISIBLE);
        lowpower_iv30.setVisibility(View.INVISIBLE);
        lowpower_iv40.setVisibility(View.INVISIBLE);
    }

    /**
     * Public, unlike its counterpart in the auto-lock screen, but it ends by finishing the
     * activity. A selection outside the six cases would leave every tick hidden, and none of the
     * branches below would put RESULT_POWER.
     */
    public void setSelection(int selection){
        clearVisible();
        switch (selection){
            case -1:
                lowpower_iv0.setVisibility(View.VISIBLE);
                break;
            case 5:
                lowpower_iv5.setVisibility(View.VISIBLE);
                break;
            case 10:
                lowpower_iv10.setVisibility(View.VISIBLE);
                break;
            case 20:
                lowpower_iv20.setVisibility(View.VISIBLE);
                break;
            case 30:
                lowpower_iv30.setVisibility(View.VISIBLE);
                break;
            case 40:
                lowpower_iv40.setVisibility(View.VISIBLE);
                break;

        }
        // The launching intent is reused as the result, so its own extras travel back with
        // RESULT_POWER.
        Intent intent = getIntent();
        // The value is read back from tick visibility. For a tap on the 30 row, clearVisible hides
        // all ticks, case 30 shows lowpower_iv30, and the chain puts 30.
        if(lowpower_iv0.getVisibility() == View.VISIBLE){
            intent.putExtra("RESULT_POWER", -1);
        }else if(lowpower_iv5.getVisibility() == View.VISIBLE){
            intent.putExtra("RESULT_POWER", 5);
        }else if(lowpower_iv10.getVisibility() == View.VISIBLE){
            intent.putExtra("RESULT_POWER", 10);
        }else if(lowpower_iv20.getVisibility() == View.VISIBLE){
            intent.putExtra("RESULT_POWER", 20);
        }else if(lowpower_iv30.getVisibility() == View.VISIBLE){
            intent.putExtra("RESULT_POWER", 30);
        }else if(lowpower_iv40.getVisibility() == View.VISIBLE){
            intent.putExtra("RESULT_POWER", 40);
        }

        // Returning immediately means one tap both chooses and confirms; the title bar has no save
        // action here.
        setResult(RESULT_OK, intent);
        finish();
    }
}
