/*
 * Drives the registration screen. The text watcher re-checks which buttons are enabled on each
 * edit, and clicks send the verification-code or register request through the base activity's
 * sendRequest. Replies arrive at getVerifyCode and register, which registerEvent names to
 * registerCallBack. Those callbacks and the two ObserverUtil listeners post their UI work to
 * mHandler, which also runs the resend countdown from mStartTime and mCounting. The area code
 * picked in AreaActivity is saved to AppSP and read back by each request, so it must be set before
 * a code or registration can be sent.
 */
package com.galtefen.watch.ui;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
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
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.app.AppContext;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.bean.AreaBean;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.CommonUtils;

/**
 * 注册: area code, phone number, verification code (60 s before it can be asked again), password
 * twice. A successful registration logs the account in (LoginCommand.register), and the app then
 * moves on to binding a watch.
 */
public class Register1Activity extends BaseActivity implements View.OnClickListener
{
    /**
     * Request code passed to startActivityForResult for AreaActivity and matched in
     * onActivityResult.
     */
    private final int REQUEST_CODE_AREA = 11;
    // 等待60秒
    private long mTimeRemain = 60 * 1000;
    /**
     * elapsedRealtime at the moment the code was sent; elapsedRealtime is not moved by wall-clock
     * changes, so the countdown can't jump.
     */
    private long mStartTime = 0;
    /**
     * True from a sent code until the countdown ends; while true, the code button stays disabled.
     */
    private boolean mCounting = false;

    private ImageView backBt;
    private TextView codeBt;
    private EditText mPhone, mVerifyCode, mPwd1, mPwd2;
    private Button mGetCodeButton;
    private Button mRegisterButton;

    /**
     * Kept in fields so onDestroy can remove the same instances from ObserverUtil.
     */
    private SocketConnectedObserver socketConnectedObserver;
    private ProtocolResponseListener protocolResponseListener;

    @Override
    protected int bindView()
    {
        return R.layout.layout_register;
    }

    @Override
    protected void initView()
    {
        showTitleBar(true, false, false, false, getResources().getString(R.string.register_title));
        backBt = (ImageView) findViewById(R.id.title_back);
        backBt.setOnClickListener(this);

        codeBt = (TextView) findViewById(R.id.register_code_bt);
        codeBt.setOnClickListener(this);
        mPhone = (EditText) findViewById(R.id.register_phone);
        mVerifyCode = (EditText) findViewById(R.id.register_code);
        mPwd1 = (EditText) findViewById(R.id.register_pwd);
        mPwd2 = (EditText) findViewById(R.id.register_pwd_again);
        mPhone.addTextChangedListener(mTextWatcher);
        mVerifyCode.addTextChangedListener(mTextWatcher);
        mPwd1.addTextChangedListener(mTextWatcher);
        mPwd2.addTextChangedListener(mTextWatcher);

        mGetCodeButton = (Button) findViewById(R.id.register_get_code);
        mGetCodeButton.setOnClickListener(this);
        mRegisterButton = (Button) findViewById(R.id.register_ok);
        mRegisterButton.setOnClickListener(this);
        updateButtonState();
    }

    @Override
    protected void doBusiness()
    {
        // The strings match the public methods getVerifyCode and register below, so each pair must
        // be renamed together.
        registerEvent();
        String phoneCode = AppSP.getString("SOCKET_MAIN_CODE");
        if (!TextUtils.isEmpty(phoneCode))
        {
            codeBt.setText("+" + phoneCode);
        }
    }

    private void registerEvent()
    {
        registerCallBack(CommandEnum.getVerifyCode, "getVerifyCode");
        registerCallBack(CommandEnum.register, "register");

        socketConnectedObserver = new SocketConnectedObserver();
        ObserverUtil.addListener("SESSION_OPENED", socketConnectedObserver);
        protocolResponseListener = new ProtocolResponseListener();
        ObserverUtil.addListener("PROTOCOL_RESPONSE", protocolResponseListener);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Watchers and countdown ticks are removed so no callback touches these views after
        // destruction; every tick is sent with what 0 (Message.obtain() and sendEmptyMessage(0)),
        // so removeMessages(0) clears them all.
        mPhone.removeTextChangedListener(mTextWatcher);
        mVerifyCode.removeTextChangedListener(mTextWatcher);
        mPwd1.removeTextChangedListener(mTextWatcher);
        mPwd2.removeTextChangedListener(mTextWatcher);
        mHandler.removeMessages(0);
        // Listeners are removed from ObserverUtil and the fields cleared, so these inner-class
        // objects no longer hold the activity.
        ObserverUtil.deleteListener(socketConnectedObserver);
        socketConnectedObserver = null;
        ObserverUtil.deleteListener(protocolResponseListener);
        protocolResponseListener = null;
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
            updateButtonState();
        }
    };

    /**
     * Seven characters is the shortest phone number accepted. The code button also waits for the
     * countdown; the register button needs every field filled.
     */
    private void updateButtonState()
    {
        boolean phoneOk = mPhone.getText().length() >= 7;
        // Example: with 7 characters typed and no countdown running, the code button is enabled;
        // during the countdown it stays disabled whatever is typed.
        setButtonState(mGetCodeButton, phoneOk && !mCounting);
        setButtonState(mRegisterButton, phoneOk && !TextUtils.isEmpty(mVerifyCode.getText().toString())
                && !TextUtils.isEmpty(mPwd1.getText().toString()) && !TextUtils.isEmpty(mPwd2.getText().toString()));
    }

    private void setButtonState(Button button, boolean enabled)
    {
        // The background and text colour change along with the enabled state, so the look shows
        // whether a click will do anything.
        button.setEnabled(enabled);
        if (enabled)
        {
            button.setBackgroundResource(R.drawable.button_blue_selector);
            button.setTextColor(getResources().getColor(R.color.white));
        }
        else
        {
            button.setBackgroundResource(R.drawable.button_grey_selector);
            button.setTextColor(getResources().getColor(R.color.text_mid));
        }
    }

    /**
     * Created with the activity on the main thread, so its messages and posted runnables run
     * there, where the views may be touched.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Remaining time plus 500 ms, so the shown seconds round to nearest; ticks run every
            // 500 ms, and the last tick is timed to end exactly at zero.
            long r = (mTimeRemain - SystemClock.elapsedRealtime() + mStartTime + 500);
            // Trace: 60000 ms remain, so right after the start r is about 60500 and the button
            // shows 60s; at 59100 ms in, r = 1400 and it shows 1s.
            if (r >= 1000)
            {
                mGetCodeButton.setText((r / 1000) + "s");
                sendMessageDelayed(Message.obtain(), 500);
            }
            else if (r >= 500)
            {
                // At 59600 ms in, r = 900: the button shows 0s and the next tick waits r - 500 =
                // 400 ms, landing at the end of the 60 s; a tick whose r is under 500 ends the
                // countdown.
                mGetCodeButton.setText("0s");
                sendMessageDelayed(Message.obtain(), r - 500);
            }
            else
            {
                // Clearing mCounting before updateButtonState lets the code button enable again if
                // the phone number still has 7 or more characters.
                mCounting = false;
                mGetCodeButton.setText(R.string.verify_resend_msg);
                updateButtonState();
            }
        }
    };

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.title_back:
                finish();
                break;
            case R.id.register_code_bt:
                // 区号
                startActivityForResult(new Intent(this, AreaActivity.class), REQUEST_CODE_AREA);
                break;
            case R.id.register_get_code:
                // The button is only enabled by updateButtonState, so a click here means the
                // number has at least 7 characters and no countdown is running.
                sendVerifyCodeRequest();
                break;
            case R.id.register_ok:
                // Enabled only when every field has text; the password match and the area code are
                // checked inside.
                sendRegisterRequest();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if ((REQUEST_CODE_AREA == requestCode) && (resultCode == Activity.RESULT_OK))
        {
            // With RESULT_OK, the result Intent is expected to carry the chosen AreaBean under the
            // key return.
            AreaBean areaBean = (AreaBean) data.getSerializableExtra("return");
            if (areaBean != null)
            {
                setMainServer(areaBean);
                codeBt.setText("+" + areaBean.getPhoneCode());
            }
        }
    }

    /**
     * 保存登录的IP和端口信息; the connection moves to the area's server when it differs.
     */
    private void setMainServer(AreaBean areaBean)
    {
        // All four values are stored before switching, so requests made after the switch read the
        // new area code from AppSP.
        AppSP.setString("SOCKET_MAIN_IP", areaBean.getIp());
        AppSP.setInt("SOCKET_MAIN_PORT", areaBean.getPort());
        AppSP.setString("SOCKET_MAIN_CODE", areaBean.getPhoneCode());
        AppSP.setString("SOCKET_MAIN_COUNTRY", areaBean.getArea());
        // getPort() is unboxed here, so the area must carry a port; the base setMainServer decides
        // whether a switch is needed and reports it.
        boolean flg = setMainServer(areaBean.getIp(), areaBean.getPort().intValue());
        if (flg)
        {
            // SocketConnectedObserver hides this loading once SESSION_OPENED is notified.
            loading(getString(R.string.changing_server));
        }
    }

    // 发送验证码请求
    private void sendVerifyCodeRequest()
    {
        // The area code is read from AppSP, not from the label, so it reflects the last saved
        // pick.
        String phoneCode = AppSP.getString("SOCKET_MAIN_CODE");
        if (TextUtils.isEmpty(phoneCode))
        {
            tipToast(getString(R.string.register_area_null), false);
            return;
        }
        // The phone text is sent as typed, together with the area code; the countdown starts only
        // in getVerifyCode, when the reply arrives.
        sendRequest(CommandEnum.getVerifyCode, DataWrapper.getVerifyCodeData(mPhone.getText().toString(), phoneCode));
    }

    // 注册
    private void sendRegisterRequest()
    {
        // Checks run in order, area code then matching passwords; either failure shows a toast and
        // sends nothing.
        String phoneCode = AppSP.getString("SOCKET_MAIN_CODE");
        if (TextUtils.isEmpty(phoneCode))
        {
            tipToast(getString(R.string.register_area_null), false);
            return;
        }
        String pwd = mPwd1.getText().toString();
        if (!pwd.equals(mPwd2.getText().toString()))
        {
            tipToast(getString(R.string.register_pwd_differ), false);
            return;
        }
        // Sent as "longitude,latitude" like the login; left out when the phone has no fix.
        String locationV = null;
        // Example: a fix at longitude 116.4, latitude 39.9 is sent as 116.4,39.9; without a fix,
        // null is passed.
        Location location = CommonUtils.getLatLonByPhone(this);
        if (location != null)
        {
            locationV = String.valueOf(location.getLongitude()) + "," + String.valueOf(location.getLatitude());
        }
        boolean flg = sendRequest(CommandEnum.register, DataWrapper.getRegisterData(this, mPhone.getText().toString(), pwd,
                mVerifyCode.getText().toString(), locationV, phoneCode, AppContext.getVersionName()));
        // The loading shows only when sendRequest returns true; ProtocolResponseListener hides it
        // if registration fails.
        if (flg)
        {
            loading(getString(R.string.register_registering));
        }
    }

    /**
     * The code was sent: the resend countdown starts.
     */
    public void getVerifyCode(SocketResponse response)
    {
        // Reply handling is posted to mHandler so the views are touched on its thread.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                tipToast(getString(R.string.register_msg_send_text, mPhone.getText().toString()), true);
                // mCounting is set before updateButtonState so the code button turns disabled at
                // once, and mStartTime is set before the first tick, which reads it.
                mCounting = true;
                updateButtonState();
                mStartTime = SystemClock.elapsedRealtime();
                mHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Registered and logged in; the app routes to binding once the login data is saved, so the
     * loading stays up to 30000 ms meanwhile.
     */
    public void register(SocketResponse response)
    {
        // Removing this listener first keeps a later register notice from hiding the loading shown
        // next; that loading then ends on its 30000 ms limit or on a SESSION_OPENED notice.
        ObserverUtil.deleteListener(protocolResponseListener);
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                loading(getString(R.string.loginlogin_loading_data), 30000L);
            }
        });
    }

    private class SocketConnectedObserver implements ObserverUtil.ObserverListener
    {
        @Override
        public void notify(Object message)
        {
            // Any session opening, such as after a server switch, hides whatever loading is shown.
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    hideLoading();
                }
            });
        }
    }

    /**
     * A failed registration ends the loading (the error text comes from the global error
     * handler).
     */
    private class ProtocolResponseListener implements ObserverUtil.ObserverListener
    {
        @Override
        public void notify(Object message)
        {
            // The notice must carry an Integer command value, or this cast fails. Only register
            // responses matter here, since a getVerifyCode request shows no loading to hide.
            CommandEnum flg = CommandEnum.valueOf(((Integer) message).intValue());
            if (flg == CommandEnum.register)
            {
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        hideLoading();
                    }
                });
            }
        }
    }
}
