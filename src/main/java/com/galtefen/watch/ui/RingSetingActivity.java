/*
 * Shows two vibration switches, one for incoming calls and one for messages, and hands their
 * states back to the calling screen. doBusiness reads the watch config "SOUND_SHOCK" and sets both
 * switches, using the ToggleButtons that initView looks up. The back button writes the states into
 * the result in the same two-entry layout and closes the screen.
 */
package com.galtefen.watch.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;

import org.json.JSONArray;

/**
 * Voice and silent setting
 */
public class RingSetingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backBt;
    private ToggleButton shake_msg;
    private ToggleButton shake_callin;

    @Override
    protected int bindView() {
        return R.layout.layout_ring;
    }

    @Override
    protected void initView() {
        showTitleBar(true,false,true,false," ");
        backBt = (ImageView) findViewById(R.id.titlebar_back);
        shake_msg = (ToggleButton) findViewById(R.id.voice_shake_msg);
        shake_callin = (ToggleButton) findViewById(R.id.voice_shake_callin);
        backBt.setOnClickListener(this);
    }

    @Override
    protected void doBusiness() {
        // The stored value is a JSON array whose entry 0 is the call switch and entry 1 the
        // message switch, each "1" for on. A value that cannot be parsed falls into the catch
        // below.
        String sound = ManagerFactory.getManager().getWatchConfig("SOUND_SHOCK");
        try {
            JSONArray jsonArray = new JSONArray(sound);
            if (jsonArray != null && jsonArray.length() > 0) {
                // An entry stored as a non-string fails this cast, and an array with one entry
                // fails at get(1). Both land in the catch, which turns both switches off.
                String ring1 = (String) jsonArray.get(0);
                String ring2 = (String) jsonArray.get(1);

                // Call shock switch
                if("1".equals(ring1)) {
                    shake_callin.setChecked(true);
                }else {
                    shake_callin.setChecked(false);
                }
                // Message shake switch
                if("1".equals(ring2)) {
                    shake_msg.setChecked(true);
                }else {
                    shake_msg.setChecked(false);
                }
            }
        } catch (Exception e) {
            shake_callin.setChecked(false);
            shake_msg.setChecked(false);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_back:
                Intent intent = new Intent();
                JSONArray jsonArray = new JSONArray();
                // The write order matches the read order in doBusiness: index 0 for calls, index 1
                // for messages. For example, calls on and messages off gives ["1","0"].
                jsonArray.put(shake_callin.isChecked() ? "1" : "0"); // Call shock switch
                jsonArray.put(shake_msg.isChecked() ? "1" : "0");  // Message shake switch
                intent.putExtra("RESULT_VOICE", jsonArray.toString());
                this.setResult(RESULT_OK, intent);
                this.finish();
                break;
        }
    }
}
