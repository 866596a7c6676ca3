/*
 * Second step of password recovery: the user enters the verification code and a new password. A
 * resend button stays locked through a 60-second countdown driven by mHandler. Confirming sends
 * forgetPwdResetPwd. Its reply shows a toast, logs in straight away with the same number and new
 * password, and shows a loading tip. The login reply extends that tip to 30 seconds. A
 * verification reply restarts the countdown. Callbacks are registered in doBusiness by method
 * name, and onDestroy removes the watchers and any pending countdown messages.
 */
package com.galtefen.watch.ui;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.watch.app.AppContext;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;

/**
 * 重置密码
 */
public class ForgetPwd2Activity extends BaseActivity implements View.OnClickListener
{
    // 等待60秒
    private long mTimeRemain = 60 * 1000;

    /**
     * Start of the current countdown on the elapsed-realtime clock; it is reset in doBusiness and
     * after each verification reply.
     */
    private long mStartTime = SystemClock.elapsedRealtime();

    private ImageView backBt;
    private TextView mStateTv;
    private Button mreset_pwdButton;
    private Button mResendButton;
    private EditText mPwd1, mVerifyCode;
    /**
     * mNewPwd is kept after the reset request so the following login can use the same password.
     */
    private String mPhoneNumber,mNewPwd;

    @Override
    protected int bindView()
    {
        return R.layout.layout_forgetpwd2;
    }

    @Override
    protected void initView()
    {
        this.showTitleBar(true, false, false, false, getResources().getString(R.string.forget_pwd2_title));
        backBt = (ImageView) findViewById(R.id.title_back);
        backBt.setOnClickListener(this);
        
        mStateTv = (TextView) findViewById(R.id.reset_pwd_input_state);
        mStateTv.setText(getString(R.string.register_msg_sending_text, mPhoneNumber));

        mPwd1 = (EditText) findViewById(R.id.reset_pwd_input_password);
        mVerifyCode = (EditText) findViewById(R.id.reset_pwd_input_validcode);
        mPwd1.addTextChangedListener(mTextWatcher);
        mVerifyCode.addTextChangedListener(mTextWatcher);

        mreset_pwdButton = (Button) findViewById(R.id.reset_pwd_input_send);
        mreset_pwdButton.setOnClickListener(this);
        mreset_pwdButton.setEnabled(false);
        mResendButton = (Button) findViewById(R.id.reset_pwd_input_again);
        mResendButton.setOnClickListener(this);
        mResendButton.setEnabled(false);

    }

    @Override
    protected void doBusiness()
    {
        reset_pwdEvent();
        // The number comes from ForgetPwd1Activity and is used in the state text and in every
        // request here.
        mPhoneNumber = getIntent().getStringExtra("extra_phone_number");
        mStateTv.setText(getString(R.string.register_msg_send_text, mPhoneNumber));
        mStartTime = SystemClock.elapsedRealtime();
        mHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mPwd1.removeTextChangedListener(mTextWatcher);
        mVerifyCode.removeTextChangedListener(mTextWatcher);
        // Countdown messages all have what 0, so this stops the loop after the activity is
        // destroyed.
        mHandler.removeMessages(0);
    }

    private TextWatcher mTextWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            updatePwdButtonState();
        }
    };

    private void updatePwdButtonState()
    {
        String verifyCode = mVerifyCode.getText().toString();
        String pwdString1 = mPwd1.getText().toString();

        // The reset button is enabled only when both the code and the password are non-empty.
        if (!TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(pwdString1))
        {
            mreset_pwdButton.setEnabled(true);
            mreset_pwdButton.setBackgroundResource(R.drawable.button_blue_selector);
            mreset_pwdButton.setTextColor(getResources().getColor(R.color.white));
        }
        else
        {
            mreset_pwdButton.setEnabled(false);
            mreset_pwdButton.setBackgroundResource(R.drawable.button_grey_selector);
            mreset_pwdButton.setTextColor(getResources().getColor(R.color.text_mid));
        }

    }

    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Adding 500 ms rounds the remaining time to the nearest second. For example, 20,300
            // ms after the start r is 60000 - 20300 + 500 = 40200, so the button shows "40s".
            long r = (mTimeRemain - SystemClock.elapsedRealtime() + mStartTime + 500);
            if (r >= 1000)
            {
                mResendButton.setText((r / 1000) + "s");
                // Re-checks every half second so each change of the shown second is seen.
                sendMessageDelayed(Message.obtain(), 500);
            }
            else if (r >= 500)
            {
                mResendButton.setText("0s");
                // In the last half second it shows "0s" and waits exactly until the 60 seconds are
                // up, when r falls below 500 and resend is enabled.
                sendMessageDelayed(Message.obtain(), r - 500);
            }
            else
            {
                mResendButton.setText(R.string.verify_resend_msg);
                mResendButton.setEnabled(true);
            }
        }
    };

    public void forgetPwdVerifyCode(SocketResponse response)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                mStateTv.setText(getString(R.string.register_msg_send_text, mPhoneNumber));
                mResendButton.setEnabled(false);
                // Pending ticks are cleared before restarting so two countdown loops never run at
                // once.
                mHandler.removeMessages(0);
                mStartTime = SystemClock.elapsedRealtime();
                mHandler.sendEmptyMessage(0);
            }
        });
    }

    public void forgetPwdResetPwd(SocketResponse response)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                tipToast(getString(R.string.forget_pwd2_success), true);
                // Logs in with mPhoneNumber and mNewPwd, which sendRestRequest stored, under the
                // saved country code.
                sendLoginRequest();
                loading(getString(R.string.loginlogin_logining));
            }
        });
    }

    public void userLogin(SocketResponse response)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // A successful login reply replaces the tip with a data-loading one that lasts up
                // to 30 seconds.
                loading(getString(R.string.loginlogin_loading_data), 30000L);
            }
        });
    }

    private void sendVerifyCodeRequest()
    {
        String phoneCode = AppSP.getString("SOCKET_MAIN_CODE");
        // Resends the code with the same data that ForgetPwd1Activity used for the first request.
        sendRequest(CommandEnum.forgetPwdVerifyCode, DataWrapper.getForgetPwd1Data(mPhoneNumber, phoneCode));
    }
    private void sendRestRequest()
    {
    	String phoneCode = AppSP.getString("SOCKET_MAIN_CODE");
    	mNewPwd = mPwd1.getText().toString();
    	String verifyCode = mVerifyCode.getText().toString();
    	sendRequest(CommandEnum.forgetPwdResetPwd, DataWrapper.getForgetPwd2Data(mPhoneNumber, mNewPwd, verifyCode,phoneCode));
    }
    private void sendLoginRequest()
    {
        String phoneCode = AppSP.getString("SOCKET_MAIN_CODE");
        sendRequest(CommandEnum.userLogin, DataWrapper.getLoginData(this, mPhoneNumber, mNewPwd, phoneCode, AppContext.getVersionName()));
    }
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.reset_pwd_input_again:
            {
            	sendVerifyCodeRequest();
            }
                break;
            case R.id.title_back:
            	finish();
            	break;
            case R.id.reset_pwd_input_send:
            {
            	sendRestRequest();
            }
                break;
            default:
                break;

        }
    }

    private void reset_pwdEvent()
    {
        // Callback names must match the public methods above: userLogin, forgetPwdVerifyCode and
        // forgetPwdResetPwd.
        registerCallBack(CommandEnum.userLogin, "userLogin");
        registerCallBack(CommandEnum.forgetPwdVerifyCode, "forgetPwdVerifyCode");
        registerCallBack(CommandEnum.forgetPwdResetPwd, "forgetPwdResetPwd");
    }
}
