/*
 * Lets the user view and change the phone number of the account's primary watch, and optionally
 * ask the server to refresh it. The field starts with the stored number, and the confirm button is
 * enabled only at seven or more characters. save copies every other field of the stored
 * WatchInfoBean into a WatchOwner protobuf, adds the new phone and sends modChildInfo. The
 * modChildInfo and updateWatchPhone callbacks, registered in initView, post back to the UI thread,
 * show a toast and close the screen; only modChildInfo writes the number to the local row.
 */
package com.galtefen.watch.ui.watchinfo;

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
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.WatchInfoBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;

/**
 * 本机号码
 */
public class WatchNumActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private EditText et_num;
    private Button bt_confirm;
    private WatchInfoBean watchInfoBean;
    private Handler mHandler = new Handler();
    /**
     * Number taken from the field in save. modChildInfo writes this value, not the field's current
     * text, to the local row.
     */
    private String phone;
    private ImageView iv_refresh;

    @Override
    protected int bindView() {
        return R.layout.activity_watch_num;
    }

    @Override
    protected void initView() {
        showTitleBar(true, false, false, false, getResources().getString(R.string.watch_num_title));
        iv_back = (ImageView) findViewById(R.id.title_back);
        iv_back.setOnClickListener(this);
        et_num = (EditText) findViewById(R.id.watch_num_et);
        bt_confirm = (Button) findViewById(R.id.watch_num_confirm);
        bt_confirm.setOnClickListener(this);
        iv_refresh = (ImageView) findViewById(R.id.watch_num_refresh);
        iv_refresh.setOnClickListener(this);
        // The refresh icon is made visible only when the stored flag equals "1". Otherwise it
        // keeps the visibility set in the layout.
        if ("1".equals(AppSP.getString("APP_FUNCTION_WATCHES_NUMBERS"))){
            iv_refresh.setVisibility(View.VISIBLE);
        }
        bt_confirm.setEnabled(false);
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length counts every character, not just digits: "123456" keeps the button
                // disabled and grey, while "1234567" enables it and turns it blue.
                bt_confirm.setEnabled(s.length() >= 7);
                if (s.length() >= 7) {
                    bt_confirm.setBackgroundResource(R.drawable.button_blue_selector);
                    bt_confirm.setTextColor(getResources().getColor(R.color.white));
                } else {
                    bt_confirm.setBackgroundResource(R.drawable.button_grey_selector);
                    bt_confirm.setTextColor(getResources().getColor(R.color.text_mid));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        int watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
        watchInfoBean = ManagerFactory.getWatchManager().queryWatchInfoById(watchId);
        // The watcher is already attached, so setText fires onTextChanged and a stored number of
        // seven or more characters enables confirm right away. The selection call then puts the
        // cursor at the end of the number.
        if (!TextUtils.isEmpty(watchInfoBean.getPhone())) {
            et_num.setText(watchInfoBean.getPhone());
            et_num.setSelection(watchInfoBean.getPhone().length());
        }
        registerCallBack(CommandEnum.modChildInfo, "modChildInfo");
        registerCallBack(CommandEnum.updateWatchPhone, "updateWatchPhone");
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.watch_num_refresh:
                sendRequest(CommandEnum.getWatchPhone);
                // The loading view stays up until updateWatchPhone calls hideLoading.
                loading(getString(R.string.watch_num_refresh), 60000L);
                break;
            case R.id.watch_num_confirm:
                save();
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    private void save() {
        phone = et_num.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            User.WatchOwner.Builder builder = User.WatchOwner.newBuilder();
            // Protobuf builders throw NullPointerException on null strings, so each nullable text
            // field falls back to an empty string.
            builder.setBirthday(watchInfoBean.getBirthday() == null ? "" : watchInfoBean.getBirthday());
            builder.setGrade(watchInfoBean.getGrade() == null ? "" : watchInfoBean.getGrade());
            builder.setIcon(watchInfoBean.getIcon() == null ? "" : watchInfoBean.getIcon());
            builder.setNickName(watchInfoBean.getNickName() == null ? "" : watchInfoBean.getNickName());
            builder.setPhoneSmall(watchInfoBean.getShortPhone() == null ? "" : watchInfoBean.getShortPhone());
            builder.setSex(watchInfoBean.getSex());
            builder.setHeight(watchInfoBean.getHeight());
            builder.setWeight(watchInfoBean.getWeight());
            builder.setPhone(phone);
            // babyId is sent as a string made by concatenation, e.g. 42 becomes "42".
            builder.setBabyId(watchInfoBean.getBabyId() + "");
            sendRequest(CommandEnum.modChildInfo, builder.build().toByteArray());
        }
    }

    public void modChildInfo(SocketResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The response body is not read. The row is updated with the number kept by save
                // and then persisted.
                if (watchInfoBean != null) {
                    watchInfoBean.setPhone(phone);
                    watchInfoBean.save();
                }
                tipToast(getString(R.string.watch_num_edit_success), true);
                finish();
            }
        });
    }

    public void updateWatchPhone(SocketResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Closes the spinner started by the refresh click, then leaves the screen without
                // changing the field or the local row.
                hideLoading();
                tipToast(getString(R.string.watch_num_get_num), true);
                finish();
            }
        });
    }
}
