/*
 * Shows two on/off switches, one for calls and one for messages, for the active account's primary
 * watch and returns them as a JSON array string. initView fills the switches from the stored
 * SOUND_SHOCK value, a JSON array whose first element drives the calls switch and whose second
 * drives the messages switch. Pressing save builds a new array in the same order and returns it
 * with RESULT_OK.
 */
package com.galtefen.watch.ui.watchset;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.WatchSetBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;

import org.json.JSONArray;

public class RingActivity extends BaseActivity implements View.OnClickListener{
    private ImageView back;
    private TextView save;
    /**
     * tb_calls maps to array index 0 and tb_msgs to index 1, both on load and on save.
     */
    private ToggleButton tb_msgs, tb_calls;
    private int watchId;
    @Override
    protected int bindView() {
        return R.layout.activity_ring;
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void initView() {
        // The third flag turns on the title bar's edit text, which is relabelled as the save
        // button below.
        showTitleBar(true, false, true,false,  getResources().getString(R.string.ring_title));
        back= (ImageView) findViewById(R.id.title_back);
        back.setOnClickListener(this);
        save= (TextView) findViewById(R.id.title_edit);
        save.setText(getResources().getString(R.string.app_save));
        save.setOnClickListener(this);

        tb_msgs= (ToggleButton) findViewById(R.id.ring_msgs);
        tb_calls= (ToggleButton) findViewById(R.id.ring_calls);

        watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
        WatchSetBean watchSetBean = ManagerFactory.getWatchSetManager().queryByKey(watchId, "SOUND_SHOCK");
        if(watchSetBean != null){
            try {
                // Each element must be the string "1" or "0". A stored value like ["1","0"] turns
                // calls on and messages off.
                JSONArray jsonArray = new JSONArray(watchSetBean.getValue());
                // An empty array leaves both switches in their layout state, because neither
                // branch below runs.
                if(jsonArray!=null && jsonArray.length() > 0){
                    // Cast and index errors are both caught below. An array with a single element
                    // fails at get(1), and a number element fails the String cast.
                    String ring1 = (String) jsonArray.get(0);
                    String ring2 = (String) jsonArray.get(1);

                    if("1".equals(ring1)){
                        tb_calls.setChecked(true);
                    }else{
                        tb_calls.setChecked(false);
                    }

                    if("1".equals(ring2)){
                        tb_msgs.setChecked(true);
                    }else{
                        tb_msgs.setChecked(false);
                    }
                }
            } catch (Exception e) {
                tb_calls.setChecked(false);
                tb_msgs.setChecked(false);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.title_edit:
                // The launching intent is reused as the result intent, keeping its extras.
                Intent intent = getIntent();
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(tb_calls.isChecked()?"1":"0");//0关 1开
                // Order must match the reading side: calls first, messages second. Calls on and
                // messages off gives ["1","0"].
                jsonArray.put(tb_msgs.isChecked()?"1":"0");

                intent.putExtra("RESULT_RING", jsonArray.toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
