/*
 * A password-change form. On send, check validates the three fields, and then the old and new
 * passwords go to the server with the modPwd command. The new password is kept in newPassword
 * until the reply arrives. The modPwd callback then runs on the activity's thread: on success it
 * stores the new password for the current local account and closes the screen.
 */
package com.galtefen.watch.ui;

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
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

	private Handler mHandler = new Handler();

    private ImageView backBt;
    private EditText oldPwdEt, newPwdEt, newPwdAgainPwdEt;
    private Button ackBt;
    private TextView forgetBt;

    /**
     * Set just before the request is sent and read when the reply arrives, so it holds the value
     * that was actually submitted.
     */
    private String newPassword;
    @Override
    protected int bindView() {
        return R.layout.layout_modify_password;
    }

    @Override
    protected void initView() {
    	showTitleBar(true, false, false, false, getResources().getString(R.string.modify_pwd_title));
        backBt = (ImageView) findViewById(R.id.title_back);
        oldPwdEt = (EditText) findViewById(R.id.modify_pwd_old_et);
        newPwdEt = (EditText) findViewById(R.id.modify_pwd_new_et);
        newPwdAgainPwdEt = (EditText) findViewById(R.id.modify_pwd_newnew_et);
        ackBt = (Button) findViewById(R.id.modify_password_send);
        ackBt.setOnClickListener(this);
        forgetBt = (TextView) findViewById(R.id.modify_password_forget);
        forgetBt.setOnClickListener(this);
        backBt.setOnClickListener(this);
    }

    @Override
    protected void doBusiness() {
    	registerEvent();
    }
    
    /**
     * Runs the checks in order and shows only the first failing hint. The two new entries are
     * compared only after all three fields are non-empty; the old password is never compared with
     * the new one.
     */
    private boolean check(){
    	boolean ret = false;
    	if(TextUtils.isEmpty(oldPwdEt.getText().toString())){
    		Toast.makeText(this, getResources().getString(R.string.modify_pwd_hint1), Toast.LENGTH_SHORT).show();
    	} else if(TextUtils.isEmpty(newPwdEt.getText().toString())){
    		Toast.makeText(this, getResources().getString(R.string.modify_pwd_hint2), Toast.LENGTH_SHORT).show();
    	} else if(TextUtils.isEmpty(newPwdAgainPwdEt.getText().toString())){
    		Toast.makeText(this, getResources().getString(R.string.modify_pwd_hint3), Toast.LENGTH_SHORT).show();
    	} else if(!newPwdEt.getText().toString().equals(newPwdAgainPwdEt.getText().toString())){
    		Toast.makeText(this, getResources().getString(R.string.modify_pwd_hint4), Toast.LENGTH_SHORT).show();
    	} else {
    		ret = true;
    	}
    	return ret;
    }
    
    /**
     * Reply handler for modPwd, posted to mHandler so that the database update, the toast and
     * finish run on the activity's thread. Code 1 means success; any other code goes to
     * AppConstant's handler, and the form stays open.
     */
    public void modPwd(final SocketResponse response){
    	mHandler.post(new Runnable() {
			@Override
			public void run() {
				if(response.getRspCode()==1){
					ManagerFactory manager = ManagerFactory.getManager();
					manager.updatePassWord(manager.getCurrentAccount().getId(), newPassword);
					Toast.makeText(ModifyPasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
	    			finish();
				} else {
					AppConstant.self().handleResponseCode(response.getRspCode());
				}
			}
		});
    }
    
    private void registerEvent(){
		// The string must match the public method name modPwd above.
		registerCallBack(CommandEnum.modPwd, "modPwd");//修改密码
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.modify_password_forget:
            	// Opens the password-reset flow and closes this screen, so going back from that
            	// flow does not return here.
            	Intent intent = new Intent(this, ForgetPwd1Activity.class);
            	startActivity(intent);
            	finish();
                break;
            case R.id.modify_password_send:
            	boolean isValid = check();
            	if(isValid){
            		String oldPwd = oldPwdEt.getText().toString();
            		newPassword = newPwdEt.getText().toString();
            		sendRequest(CommandEnum.modPwd, DataWrapper.getModifyPwdData(oldPwd, newPassword));
            	}
                break;
        }
    }

}
