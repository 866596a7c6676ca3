/*
 * Changes the current account's password. The user enters the old password and the new one twice.
 * check() shows a toast for the first empty or mismatched field and blocks sending until all pass.
 * On a valid submit the new password is kept in a field and sent with the old one as the modPwd
 * command. The modPwd callback registered in doBusiness then, on the main thread, either stores
 * the kept password for the current account and closes the screen, or passes the error code to
 * AppConfig.
 */
package com.galtefen.watch.ui.account;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConfig;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.base.DataWrapper;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText oldPwdEt, newPwdEt, newPwdAgainPwdEt;
    private ImageView backBt;
    private TextView forgetBt;
    private Button ackBt;
    /**
     * Created with the activity, so modPwd can post its UI work to the main thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int bindView() {
        return R.layout.layout_modify_password;
    }

    @Override
    protected void initView() {
        showTitleBar(true, false, true, false, getString(R.string.modify_pwd_title));
        backBt = (ImageView) findViewById(R.id.titlebar_back);
        oldPwdEt = (EditText) this.findViewById(R.id.modify_pwd_old_et);
        newPwdEt = (EditText) this.findViewById(R.id.modify_pwd_new_et);
        newPwdAgainPwdEt = (EditText) this.findViewById(R.id.modify_pwd_newnew_et);
        ackBt = (Button) this.findViewById(R.id.modify_password_send);
        ackBt.setOnClickListener(this);
        forgetBt = (TextView) this.findViewById(R.id.modify_password_forget);
        forgetBt.setOnClickListener(this);
        backBt.setOnClickListener(this);
    }

    @Override
    protected void doBusiness() {
        registerEvent();
    }

    /**
     * Checks run in order: old, new, repeated new, then the two new entries must be equal. Only
     * the first failure shows its hint, and true means every check passed.
     */
    private boolean check() {
        boolean isCheck = false;
        if (TextUtils.isEmpty(oldPwdEt.getText().toString())) {
            Toast.makeText(this, this.getResources().getString(R.string.modify_pwd_hint1), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(newPwdEt.getText().toString())) {
            Toast.makeText(this, this.getResources().getString(R.string.modify_pwd_hint2), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(newPwdAgainPwdEt.getText().toString())) {
            Toast.makeText(this, this.getResources().getString(R.string.modify_pwd_hint3), Toast.LENGTH_SHORT).show();
        } else if (!newPwdEt.getText().toString().equals(newPwdAgainPwdEt.getText().toString())) {
            Toast.makeText(this, this.getResources().getString(R.string.modify_pwd_hint4), Toast.LENGTH_SHORT).show();
        } else {
            isCheck = true;
        }
        return isCheck;
    }

    /**
     * Holds the new password from the click that sent the request until the response arrives,
     * because the response does not carry it.
     */
    private String newPassword;

    /**
     * Registered by name in registerEvent. Response code 1 is success; any other code goes to
     * AppConfig's shared handler and the screen stays open.
     */
    public void modPwd(final SocketResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response.getRspCode() == 1) {
                    ManagerFactory manager = ManagerFactory.getManager();
                    // Updates the locally stored password for the current account, keeping the
                    // saved account in step with the server.
                    manager.updatePassWord(manager.getCurrentAccount().getId(), newPassword);
                    Toast.makeText(ModifyPasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    AppConfig.self().handleResponseCode(response.getRspCode());
                }
            }
        });
    }

    private void registerEvent() {
        registerCallBack(CommandEnum.modPwd, "modPwd");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
            case R.id.modify_password_send:
                boolean result = check();
                if (result) {
                    String pwd = oldPwdEt.getText().toString();
                    newPassword = newPwdEt.getText().toString();
                    // Runs only after check() passes, and sends the old password together with the
                    // new one.
                    sendRequest(CommandEnum.modPwd, DataWrapper.getModifyPwdData(pwd, newPassword));
                }
                break;
            case R.id.modify_password_forget:
                Intent intent = new Intent(ModifyPasswordActivity.this, ForgetPwd1Activity.class);
                startActivity(intent);
                // The current screen closes after opening the forgot-password flow, so going back
                // from there skips this form.
                finish();
                break;
            default:
                break;
        }
    }
}
