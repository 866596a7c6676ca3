/*
 * Lets the user change the phone number stored for the current watch wearer. doBusiness copies the
 * full watch record into babyBean and pre-fills the phone field. Send is enabled from seven
 * characters and posts a modChildInfo request carrying the whole profile with the new phone. The
 * refresh icon asks the server for the watch's phone instead. Each answer is handled on the main
 * thread through mHandler, and it closes the screen with a toast.
 */
package com.galtefen.watch.ui.baby;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dradenix.app.proto.User;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.bean.BabyBean;
import com.galtefen.watch.database.model.WatchInfo;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;

public class BabyPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built on the main thread, so the socket response handlers below can post UI work to it.
     */
    private Handler mHandler = new Handler();
    private ImageView backBt;
    private EditText phoneEt;
    private Button sendBt;
    private ImageView update;
    private BabyBean babyBean = new BabyBean();

    @Override
    protected int bindView() {
        return R.layout.layout_babyphone;
    }

    @Override
    protected void initView() {
        showTitleBar(true, false, true, false, getString(R.string.input_baby_phone_title));
        backBt = (ImageView) findViewById(R.id.titlebar_back);
        backBt.setOnClickListener(this);
        phoneEt = (EditText) findViewById(R.id.babyphone_et);
        sendBt = (Button) findViewById(R.id.babyphone_send);
        sendBt.setOnClickListener(this);
        update = (ImageView) findViewById(R.id.babyphone_update);
        update.setOnClickListener(this);

        // Disabled until the text watcher sees at least seven characters.
        sendBt.setEnabled(false);
        phoneEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Seven characters or more enables send and switches it to the blue style;
                // anything shorter greys it out again, and this also runs for the pre-filled
                // number.
                sendBt.setEnabled(s.length() >= 7);
                if (s.length() >= 7) {
                    sendBt.setBackgroundResource(R.drawable.button_blue_selector);
                    sendBt.setTextColor(BabyPhoneActivity.this.getResources().getColor(R.color.fontcolor_ffffff));
                } else {
                    sendBt.setBackgroundResource(R.drawable.button_grey_selector);
                    sendBt.setTextColor(BabyPhoneActivity.this.getResources().getColor(R.color.fontcolor_808080));
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void doBusiness() {
        registerCallBack(CommandEnum.modChildInfo, "modChildInfo");
        registerCallBack(CommandEnum.updateWatchPhone, "updateWatchPhone");

        ManagerFactory manager = ManagerFactory.getManager();
        WatchInfo watchInfo = manager.getWatchInfo();
        // Every profile field is kept because send resubmits the whole owner record, not just the
        // phone.
        babyBean.setBirthday(watchInfo.getBirthday());
        babyBean.setGrade(watchInfo.getGrade());
        babyBean.setIcon(watchInfo.getIcon());
        babyBean.setNickName(watchInfo.getNickName());
        babyBean.setPhone(watchInfo.getPhone());
        babyBean.setPhoneSmall(watchInfo.getShortPhone());
        babyBean.setSex(watchInfo.getSex());
        babyBean.setHeight(watchInfo.getHeight());
        babyBean.setWeight(watchInfo.getWeight());
        phoneEt.setText(babyBean.getPhone());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
            case R.id.babyphone_update:
                sendRequest(CommandEnum.getWatchPhone);
                // Shows the progress indicator for at most 60000 ms while waiting for the watch's
                // phone number.
                loading(getString(R.string.input_baby_phone_update), 60000L);
                break;
            case R.id.babyphone_send:
                send();
                break;
        }
    }

    private void send() {
        String phone = phoneEt.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            User.WatchOwner.Builder builder = User.WatchOwner.newBuilder();
            // Protobuf builder setters reject null, so missing string fields are sent as empty
            // strings.
            builder.setBirthday(babyBean.getBirthday() == null ? "" : babyBean.getBirthday());
            builder.setGrade(babyBean.getGrade() == null ? "" : babyBean.getGrade());
            builder.setIcon(babyBean.getIcon() == null ? "" : babyBean.getIcon());
            builder.setNickName(babyBean.getNickName() == null ? "" : babyBean.getNickName());
            builder.setPhoneSmall(babyBean.getPhoneSmall() == null ? "" : babyBean.getPhoneSmall());
            builder.setSex(babyBean.getSex());
            builder.setHeight(babyBean.getHeight());
            builder.setWeight(babyBean.getWeight());
            // Only the phone comes from the input; every other field is the record loaded in
            // doBusiness.
            builder.setPhone(phone);
            sendRequest(CommandEnum.modChildInfo, builder.build().toByteArray());
        }
    }

    /**
     * Runs when the server confirms the modChildInfo request; it clears any loading state, reports
     * success and closes the screen.
     */
    public void modChildInfo(SocketResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
            	hideLoading();
                tipToast(getString(R.string.input_baby_phone_edit_success), true);
                finish();
            }
        });
    }

    /**
     * Handles the updateWatchPhone reply that follows the refresh request, confirming with a toast
     * and closing the screen.
     */
    public void updateWatchPhone(SocketResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                tipToast(getString(R.string.input_baby_phone_success), true);
                finish();
            }
        });
    }
}
