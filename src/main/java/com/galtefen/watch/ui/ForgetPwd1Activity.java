/*
 * First step of password recovery: collects a phone number and country code, then asks the server
 * to send a verification code. The country comes back from AreaActivity. It is saved in AppSP
 * together with its server address, and changing it may switch the socket connection and show a
 * loading tip. A SESSION_OPENED observer, added in doBusiness and removed in onDestroy, hides that
 * tip once a session opens. When the forgetPwdVerifyCode reply arrives, the activity opens
 * ForgetPwd2Activity with the number and closes itself.
 */
package com.galtefen.watch.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.bean.AreaBean;
import com.galtefen.watch.i.R;

/**
 * 修改密码
 */
public class ForgetPwd1Activity extends BaseActivity implements View.OnClickListener
{
    private EditText input_phone;
    private Button validate_next;
    private TextView cancelTv;
    private TextView codeBt;
    /**
     * Request code that matches the AreaActivity result in onActivityResult.
     */
    private final int REQUEST_CODE_AREA = 11;

    /**
     * Kept in a field so onDestroy can unregister the same instance from ObserverUtil.
     */
    private SocketConnectedObserver socketConnectedObserver;

    @Override
    protected int bindView()
    {
        return R.layout.layout_validate_tel;
    }

    @Override
    protected void initView()
    {
        showTitleBar(false, true, false, false, getResources().getString(R.string.forget_pwd1_title));
        TextView hintTv = (TextView) findViewById(R.id.validate_hint1);
        hintTv.setText(getResources().getString(R.string.forget_pwd1_hint));

        cancelTv = (TextView) findViewById(R.id.title_cancel);
        input_phone = (EditText) findViewById(R.id.validate_input_phone);
        validate_next = (Button) findViewById(R.id.validate_next);
        validate_next.setEnabled(false);

        input_phone.addTextChangedListener(new TextWatcher()
        {
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The Next button is enabled, and styled blue, only once at least 7 characters are
                // entered.
                validate_next.setEnabled(s.length() >= 7);
                if (s.length() >= 7)
                {
                    validate_next.setBackgroundResource(R.drawable.button_blue_selector);
                    validate_next.setTextColor(getResources().getColor(R.color.white));
                }
                else
                {
                    validate_next.setBackgroundResource(R.drawable.button_grey_selector);
                    validate_next.setTextColor(getResources().getColor(R.color.text_mid));
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void afterTextChanged(Editable s)
            {
            }
        });
        validate_next.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        codeBt = (TextView) findViewById(R.id.validate_code_bt);
        codeBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.validate_code_bt:
                // 区号
                startActivityForResult(new Intent(this, AreaActivity.class), REQUEST_CODE_AREA);
                break;
            case R.id.validate_next:
                send();
                break;
            case R.id.title_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if ((REQUEST_CODE_AREA == requestCode) && (resultCode == Activity.RESULT_OK))
        {
            // AreaActivity returns the chosen area as a serializable extra named "return"; a null
            // bean changes nothing.
            AreaBean areaBean = (AreaBean) data.getSerializableExtra("return");
            if (areaBean != null)
            {
                setMainServer(areaBean);
                // The button label shows the code with a leading plus, such as "+" followed by the
                // stored phone code.
                codeBt.setText("+" + areaBean.getPhoneCode());
            }

        }
    }

    /**
     * 保存登录的IP和端口信息
     * 
     * @param areaBean
     */
    private void setMainServer(AreaBean areaBean)
    {
        // The four AppSP keys written here are read back elsewhere: SOCKET_MAIN_CODE is used by
        // doBusiness, send and the next activity's requests.
        if (areaBean != null)
        {
            AppSP.setString("SOCKET_MAIN_IP", areaBean.getIp());
            AppSP.setInt("SOCKET_MAIN_PORT", areaBean.getPort());
            AppSP.setString("SOCKET_MAIN_CODE", areaBean.getPhoneCode());
            AppSP.setString("SOCKET_MAIN_COUNTRY", areaBean.getArea());
            // 重新选择国家修改IP，更换通道
            boolean flg = setMainServer(areaBean.getIp(), areaBean.getPort().intValue());
            // 当IP或者PORT发生变化时，提示加载
            if (flg)
            {
                // The loading tip stays up until SocketConnectedObserver hides it when a new
                // session opens.
                loading("changing...");
            }
        }

    }

    private void sendVerifyCodeRequest(String phoneCode)
    {
        sendRequest(CommandEnum.forgetPwdVerifyCode, DataWrapper.getForgetPwd1Data(input_phone.getText().toString(), phoneCode));
    }

    @Override
    protected void doBusiness()
    {
        registerEvent();
        String phoneCode = AppSP.getString("SOCKET_MAIN_CODE");
        // The label is replaced only when a code was saved earlier, so the layout's default text
        // remains otherwise.
        if (!TextUtils.isEmpty(phoneCode))
        {
            codeBt.setText("+" + phoneCode);
        }
    }

    // 发送验证码请求
    private void send()
    {
        String phoneCode = AppSP.getString("SOCKET_MAIN_CODE");
        // Without a saved country code the request is not sent and the user is asked to pick a
        // country again.
        if (phoneCode == null)
        {
            tipToast("请重新选择国家", false);
        }
        else
        {
            sendRequest(CommandEnum.forgetPwdVerifyCode, DataWrapper.getForgetPwd1Data(input_phone.getText().toString(), phoneCode));
        }
    }

    private void registerEvent()
    {
        // Binds the server reply to the method forgetPwdVerifyCode by name.
        registerCallBack(CommandEnum.forgetPwdVerifyCode, "forgetPwdVerifyCode");

        socketConnectedObserver = new SocketConnectedObserver();
        ObserverUtil.addListener("SESSION_OPENED", socketConnectedObserver);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Removes the observer so it no longer runs callbacks against the closed activity.
        ObserverUtil.deleteListener(socketConnectedObserver);
        socketConnectedObserver = null;
    }

    private class SocketConnectedObserver implements ObserverUtil.ObserverListener
    {
        @Override
        public void notify(Object message)
        {
            // The callback is moved onto mHandler's thread because it touches the UI.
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

    public void forgetPwdVerifyCode(SocketResponse response)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Intent intent = new Intent();
                intent.setClass(ForgetPwd1Activity.this, ForgetPwd2Activity.class);
                // The entered number is passed under "extra_phone_number", which
                // ForgetPwd2Activity reads in doBusiness.
                intent.putExtra("extra_phone_number", input_phone.getText().toString());
                startActivity(intent);
                // Closing this screen means going back from step two leaves the flow instead of
                // returning here.
                finish();
            }
        });

    }

    /**
     * Created with no looper argument during construction, so it posts to the thread that built
     * the activity.
     */
    private Handler mHandler = new Handler();
}
