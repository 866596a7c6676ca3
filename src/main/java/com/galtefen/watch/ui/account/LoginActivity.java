/*
 * Runs the login screen, where the user types a phone number and password, picks a region code
 * that decides which main socket server is used, and sends the login command. initView wires the
 * widgets. doBusiness loads saved accounts into a drop-down, restores or picks the main server
 * from preferences, and registers three ObserverUtil listeners plus the userLogin callback. Text
 * watchers and touch handling keep the login button and the two clear icons in step with the
 * fields. The listeners hide the loading dialog when the socket connects or a login response
 * arrives, and onDestroy removes them.
 */
package com.galtefen.watch.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.app.AppConfig;
import com.galtefen.watch.app.AppManager;
import com.galtefen.watch.app.AppPref;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.base.DataWrapper;
import com.galtefen.watch.bean.AreaServer;
import com.galtefen.watch.database.model.Account;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;

import java.util.List;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    /**
     * The login button starts disabled and is enabled only while both input fields hold text.
     */
    private Button login_send, login_forgetpwd, login_register;
    private EditText login_input_username, login_input_password;
    private LinearLayout root;
    private InputMethodManager imm;
    private ImageView pullImg;
    private ImageView nameClearIv, pwdClearIv;
    /**
     * Built only when saved accounts exist; otherwise the pull arrow that opens it stays hidden.
     */
    private PopupWindow mPopupWindow;
    private LoginAdapter mAdapter;
    private List<Account> accounts;
    private ScrollView mScrollView;
    /**
     * Copied from the fields on every login attempt, so a resend after reconnecting uses the text
     * as it is then.
     */
    private String mPhoneNumber, mPwd;
    private Handler mHandler;
    private SocketConnectedObserver socketConnectedObserver;
    /**
     * Request code for the area picker; onActivityResult matches on it before reading the chosen
     * server.
     */
    private final int REQUEST_CODE_AREA = 0x0b;
    private TextView codeBt;
    private HttpAreaResponseObserver httpAreaResponseObserver;
    private LinearLayout ll_parent;
    /**
     * Record which field was touched last, so each text watcher toggles only that field's clear
     * icon.
     */
    private boolean isUserEnable, isPwdEnable;
    private ProtocolResponseListener protocolResponseListener;

    @Override
    protected int bindView() {
        return R.layout.layout_login;
    }

    @Override
    protected void initView() {
        ll_parent = (LinearLayout) findViewById(R.id.login_ll_parent);
        ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the background closes the soft keyboard.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 隐藏键盘
            }
        });
        root = (LinearLayout) findViewById(R.id.login_username_group);
        pullImg = (ImageView) findViewById(R.id.login_input_pull);
        login_input_username = (EditText) findViewById(R.id.login_input_username);
        login_input_password = (EditText) findViewById(R.id.login_input_password);
        login_input_username.addTextChangedListener(mUserWatcher);
        login_input_password.addTextChangedListener(mPwdWatcher);
        login_input_username.setOnTouchListener(this);
        login_input_password.setOnTouchListener(this);
        login_send = (Button) findViewById(R.id.login_send);
        login_send.setOnClickListener(this);
        login_send.setEnabled(false);
        login_forgetpwd = (Button) findViewById(R.id.login_forgetpwd);
        login_register = (Button) findViewById(R.id.login_register);
        login_forgetpwd.setOnClickListener(this);
        login_register.setOnClickListener(this);
        pullImg.setOnClickListener(this);
        nameClearIv = (ImageView) findViewById(R.id.login_name_clear);
        pwdClearIv = (ImageView) findViewById(R.id.login_pwd_clear);
        nameClearIv.setVisibility(View.GONE);
        pwdClearIv.setVisibility(View.GONE);
        nameClearIv.setOnClickListener(this);
        pwdClearIv.setOnClickListener(this);

        // The arrow and the clear icons are kept out of focus so tapping them does not take focus
        // from the text fields.
        pullImg.setFocusable(false);
        nameClearIv.setFocusable(false);
        pwdClearIv.setFocusable(false);

        mScrollView = (ScrollView) findViewById(R.id.login_sv);
        // Returning true consumes every touch here, so the ScrollView's own touch handling does
        // not run and it cannot be dragged.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        codeBt = (TextView) findViewById(R.id.login_code);
        codeBt.setOnClickListener(this);

    }

    @Override
    protected void doBusiness() {
        // Saved accounts fill the drop-down; with none, the arrow is hidden and the popup is never
        // created.
        AccountManger manager = ManagerFactory.getAccountManger();
        accounts = manager.getAllAccount();
        if (accounts != null && accounts.size() > 0) {
            pullImg.setVisibility(View.VISIBLE);
            initPopuWindow();
        } else {
            pullImg.setVisibility(View.GONE);
        }
        String ip = AppPref.getString("SOCKET_MAIN_IP");
        int port = AppPref.getInt("SOCKET_MAIN_PORT");
        String code = AppPref.getString("SOCKET_MAIN_CODE");
        // With no saved IP or port, the device's native region becomes the server and its phone
        // code is shown. Otherwise the saved code is looked up again and re-applied; a null lookup
        // leaves the server unchanged.
        if (TextUtils.isEmpty(ip) || port == 0) {
            AreaServer server = AppConfig.getNativePhoneCode();
            if (server != null) {
                setMainServer(server);
                code = server.getPhoneCode();
            }
        } else {
            AreaServer server = AppConfig.queryArea(code);
            setMainServer(server);
        }
        // An empty code shows the generic area label instead of "+".
        if (TextUtils.isEmpty(code)) {
            codeBt.setText(R.string.area);
        } else {
            codeBt.setText("+" + code);
        }

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        socketConnectedObserver = new SocketConnectedObserver();
        // Registrations are global and live until onDestroy removes them.
        ObserverUtil.addListener("SOCKET_CONNECTED", socketConnectedObserver);
        httpAreaResponseObserver = new HttpAreaResponseObserver();
        ObserverUtil.addListener("HTTP_AREA_RESPONSE", httpAreaResponseObserver);
        mHandler = new Handler();
        // The name passed here is the name of the public userLogin method below.
        registerCallBack(CommandEnum.userLogin, "userLogin");
        protocolResponseListener = new ProtocolResponseListener();
        ObserverUtil.addListener("PROTOCOL_RESPONSE", protocolResponseListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_send:// 登录按钮
                sendLoginRequest();
                break;
            case R.id.login_forgetpwd:// 忘记密码
                Intent toForgetPwdIntent = new Intent(LoginActivity.this, ForgetPwd1Activity.class);
                startActivity(toForgetPwdIntent);
                break;
            case R.id.login_register:// 注册
                Intent toRegisterIntent = new Intent(LoginActivity.this, Register1Activity.class);
                startActivity(toRegisterIntent);
                break;
            case R.id.login_input_pull: // 弹框拉出
                // The arrow changes to its normal icon while the popup is open; the dismiss
                // listener restores the selected icon.
                if (!mPopupWindow.isShowing()) {
                    pullImg.setImageResource(R.drawable.icon_pull_nor);
                    popupWindw();
                }

                break;
            case R.id.login_name_clear:// 清除用戶名
                // Clearing the user name also clears the password, because the password belongs to
                // the account in that field.
                login_input_username.setText("");
                login_input_password.setText("");
                break;
            case R.id.login_pwd_clear:
                login_input_password.setText("");
                break;
            case R.id.login_code:
                Intent areaIntent = new Intent(this, AreaActivity.class);
                this.startActivityForResult(areaIntent, REQUEST_CODE_AREA);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result whose "return" extra holds a server is used. Cancelling keeps the
        // current server and code.
        if (REQUEST_CODE_AREA == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                AreaServer localServer = (AreaServer) data.getSerializableExtra("return");
                if (localServer != null) {
                    setMainServer(localServer);
                    codeBt.setText("+" + localServer.getPhoneCode());
                }
            }
        }
    }

    /**
     * Saves IP, port, phone code and area under the SOCKET_MAIN_* keys, then asks the base class
     * to switch servers. When it reports a switch, a loading dialog stays up until
     * SocketConnectedObserver hides it. A null server changes nothing.
     */
    private void setMainServer(AreaServer server) {
        if (server != null) {
            AppPref.setString("SOCKET_MAIN_IP", server.getIp());
            AppPref.setInt("SOCKET_MAIN_PORT", server.getPort());
            AppPref.setString("SOCKET_MAIN_CODE", server.getPhoneCode());
            AppPref.setString("SOCKET_MAIN_COUNTRY", server.getArea());
            boolean ret = setMainServer(server.getIp(), server.getPort().intValue());
            if (ret) {
                loading(getString(R.string.changing_server));
            }
        }
    }

    /**
     * 用户登录结果
     *
     * @param response 响应结果
     */
    public void userLogin(final SocketResponse response) {
        ObserverUtil.deleteListener(protocolResponseListener);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loading(getString(R.string.loginlogin_loading_data), 30000L);
            }
        });
    }

    /**
     * 设置登录按钮是否可用
     */
    private void updateLoginButtonState() {
        String username = login_input_username.getText().toString();
        String pwd = login_input_password.getText().toString();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pwd)) {
            login_send.setEnabled(false);
        } else {
            login_send.setEnabled(true);
        }
    }


    /**
     * 发送登录请求
     */
    private void sendLoginRequest() {

        mPhoneNumber = login_input_username.getText().toString();
        mPwd = login_input_password.getText().toString();

        if (!TextUtils.isEmpty(mPhoneNumber) && !TextUtils.isEmpty(mPwd)) {
            AccountManger manager = ManagerFactory.getAccountManger();
            Account account = manager.getAliveAccount();
            if (account != null) {
                int primary = account.getPrimaryWatch();
                if (primary > 0) {
                    account.setPrimaryWatch(0);
                    account.save();
                }
            }
            // The login data carries an empty string in the fourth argument and the saved region
            // code in the last.
            if (sendBGRequest(CommandEnum.userLogin, DataWrapper.getLoginData(LoginActivity.this, mPhoneNumber, mPwd, "", AppPref.getString("SOCKET_MAIN_CODE")))) {
                loginFlg = true;
                loading(getString(R.string.loginlogin_logining));
            }
        }
    }

    private TextWatcher mUserWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButtonState();
            // The clear icon follows the text only while this field was the one touched last.
            if (isUserEnable) {

                String name = login_input_username.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    nameClearIv.setVisibility(View.GONE);
                } else {
                    nameClearIv.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private TextWatcher mPwdWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButtonState();
            if (isPwdEnable) {
                String pwd = login_input_password.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    pwdClearIv.setVisibility(View.GONE);
                } else {
                    pwdClearIv.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * The popup is focusable and closes on an outside touch. The empty BitmapDrawable background
     * is set together with setOutsideTouchable so that touches outside the popup dismiss it.
     */
    private void initPopuWindow() {
        View loginwindow = getLayoutInflater().inflate(R.layout.layout_login_pop,
                null);
        ListView mListView = (ListView) loginwindow.findViewById(R.id.login_item_listview);
        mListView.setOnItemClickListener(this);
        mAdapter = new LoginAdapter(this, accounts);
        mListView.setAdapter(mAdapter);
        mPopupWindow = new PopupWindow(loginwindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pullImg.setImageResource(R.drawable.icon_pull_sel);
            }
        });
    }


    public void popupWindw() {
        // Drops down directly under the user name row, with no offset.
        mPopupWindow.showAsDropDown(root, 0, 0);
    }

    public void dismissWindow() {
        mPopupWindow.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Choosing an account fills both fields, and the text watchers then enable the login
        // button.
        Account account = mAdapter.getItem(position);
        if (account != null) {
            login_input_username.setText(account.getName());
            login_input_password.setText(account.getPwd());
            dismissWindow();
        }

    }

    /**
     * Shows account names from the activity's list; item ids are just the positions.
     */
    private class LoginAdapter extends BaseAdapter {

        private List<Account> mList;
        private Context mContext;

        LoginAdapter(Context context, List<Account> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Account getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled rows reuse the holder stored in their tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.layout_login_item, null);
                holder = new ViewHolder();
                holder.iv = (ImageView) convertView.findViewById(R.id.login_item_icon);
                holder.tv = (TextView) convertView.findViewById(R.id.login_item_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Account account = mList.get(position);
            String name = account.getName();
            holder.tv.setText(name);
            return convertView;
        }

        private class ViewHolder {
            ImageView iv;
            TextView tv;
        }
    }

    /**
     * Fires after a socket connection is made, for example after a server change. loginFlg is read
     * before posting, then the loading dialog is hidden on the main thread. If a login was sent
     * and the window has not regained focus since, the login is sent again.
     */
    private class SocketConnectedObserver implements ObserverUtil.ObserverListener {
        @Override
        public void notify(Object data) {
            boolean isAutoLogin = loginFlg;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            });
            if (isAutoLogin) {
                sendLoginRequest();
            }
        }
    }

    /**
     * Acts only on a non-null notice and only while no phone code is saved. A matching area
     * updates the code button and becomes the main server.
     */
    private class HttpAreaResponseObserver implements ObserverUtil.ObserverListener {
        @Override
        public void notify(Object data) {
            if (data != null) {
                if (AppPref.getString("SOCKET_MAIN_CODE") == null) {
                    String code = AppPref.getString("SOCKET_MAIN_CODE");
                    AreaServer localServer = AppConfig.queryArea(code);
                    if (localServer != null) {
                        codeBt.setText("+" + localServer.getPhoneCode());
                        setMainServer(localServer);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (v.getId()) {
            case R.id.login_input_username:
                int action_name = ev.getAction();
                if (action_name == MotionEvent.ACTION_DOWN) {
                    pwdClearIv.setVisibility(View.GONE);
                    String name = login_input_username.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        nameClearIv.setVisibility(View.GONE);
                    } else {
                        nameClearIv.setVisibility(View.VISIBLE);
                    }
                    isPwdEnable = false;
                    isUserEnable = true;
                }
                break;
            case R.id.login_input_password:
                int action_psd = ev.getAction();
                if (action_psd == MotionEvent.ACTION_DOWN) {
                    nameClearIv.setVisibility(View.GONE);
                    String pwd = login_input_password.getText().toString();
                    if (TextUtils.isEmpty(pwd)) {
                        pwdClearIv.setVisibility(View.GONE);
                    } else {
                        pwdClearIv.setVisibility(View.VISIBLE);
                    }
                    isUserEnable = false;
                    isPwdEnable = true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private class ProtocolResponseListener implements ObserverUtil.ObserverListener {
        @Override
        public void notify(Object data) {
            // The notice data is expected to be an Integer command code, mapped back through
            // CommandEnum.valueOf.
            CommandEnum cmd = CommandEnum.valueOf(((Integer) data).intValue());
            switch (cmd) {
                case userLogin:
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means none is pending.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // Back never reaches super.onKeyDown, so the activity does not finish; it goes through
            // exit() instead.
            case KeyEvent.KEYCODE_BACK:
                exit();
                return false;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * Back must be pressed twice within 2000 ms to quit the app. For example, a first press at
     * 10000 ms with exitTime 0 gives a gap above 2000, so the toast shows and exitTime becomes
     * 10000. A second press at 11500 ms gives a gap of 1500, so AppExit runs.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_exit), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            exitTime = 0;
            AppManager.getAppManager().AppExit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the code button each time the screen returns, since other screens may have
        // changed the saved code.
        String code = AppPref.getString("SOCKET_MAIN_CODE");
        if (TextUtils.isEmpty(code)) {
            codeBt.setText(getString(R.string.login_area));
        } else {
            codeBt.setText("+" + code);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObserverUtil.deleteListener(socketConnectedObserver);
        ObserverUtil.deleteListener(httpAreaResponseObserver);
        ObserverUtil.deleteListener(protocolResponseListener);
        socketConnectedObserver = null;
        httpAreaResponseObserver = null;
        protocolResponseListener = null;
    }

    /**
     * Set only after a login is sent, and cleared whenever the window gains focus. A socket
     * reconnect resends the login only while this flag is still set.
     */
    private boolean loginFlg = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            loginFlg = false;
        }
    }
}
