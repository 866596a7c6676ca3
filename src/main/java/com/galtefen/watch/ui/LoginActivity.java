/*
 * Runs the login screen: it picks a layout by app package, enables the login button only while
 * both the phone and password fields hold text, and offers saved accounts in a drop-down that
 * fills both fields. On start it restores the main socket server from stored preferences, or
 * derives it from the phone's area code, and the area picker can switch it later. Each switch
 * stores the server and may show a loading message until the socket-connected event hides it.
 * Login is sent over the socket, and loginFlg lets a reconnect during a pending login resend it.
 * The three observers registered in initView are removed in onDestroy.
 */
package com.galtefen.watch.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.app.AppContext;
import com.galtefen.watch.app.AppManager;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.bean.AreaBean;
import com.galtefen.watch.database.model.Account;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;

import java.util.List;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    private RelativeLayout parent;
    private EditText user_et;
    private TextView register_tv;
    private TextView forget_tv;
    private InputMethodManager imm;
    private EditText passwd_et;
    private Button login_bt;
    private TextView code_tv;

    private SocketConnectedObserver socketConnectedObserver;
    private HttpAreaResponseObserver httpAreaResponseObserver;
    private ProtocolResponseListener protocolResponseListener;

    /**
     * Created on the thread that builds the activity, so observer callbacks post their loading
     * changes through it onto that thread.
     */
    private Handler handler = new Handler();
    /**
     * True from a successfully sent login until the window next gains focus;
     * SocketConnectedObserver reads it to decide whether a new connection should resend the login.
     */
    private boolean loginFlg = false;

    /**
     * Request code for AreaActivity, matched again in onActivityResult.
     */
    private final int REQUEST_CODE_AREA = 11;// 城区

    private TextWatcher watcher = new TextWatcher() {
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

            // The same watcher is attached to both fields, so an edit in either one re-checks
            // both.
            updateLoginButtonState();
        }
    };

    @Override
    protected int bindView() {
        // Only this exact package name gets the alternate layout; every other package uses the
        // default one.
        if ("com.galtefen.watch.kuyu".equals(
                AppContext.getPackageInfo().packageName)) {
            return R.layout.activity_kuyu_login;
        } else {
            return R.layout.activity_login;
        }
    }

    @Override
    protected void initView() {
        parent = (RelativeLayout) findViewById(R.id.login_parent);
        // Only this package swaps in its own background image; the layout's background stays for
        // every other package.
        if ("com.galtefen.familywhere.i"
                .equals(AppContext.getPackageInfo().packageName)) {
            parent.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.familywhere_login));
        }
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imm is assigned near the end of initView, and this listener only reads it on a
                // later tap, by which time it is set.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);// 隐藏键盘
            }
        });
        pull_iv = (ImageView) findViewById(R.id.login_input_pull);
        pull_iv.setOnClickListener(this);
        user_et = (EditText) findViewById(R.id.login_user_et);
        user_et.addTextChangedListener(watcher);
        passwd_et = (EditText) findViewById(R.id.login_passwd_et);
        passwd_et.addTextChangedListener(watcher);
        login_bt = (Button) findViewById(R.id.login_login);
        login_bt.setOnClickListener(this);
        // Starts disabled; the watcher enables it once both fields have text.
        login_bt.setEnabled(false);

        forget_tv = (TextView) findViewById(R.id.login_foget);
        forget_tv.setOnClickListener(this);
        register_tv = (TextView) findViewById(R.id.login_register);
        register_tv.setOnClickListener(this);

        code_tv = (TextView) findViewById(R.id.login_code);
        code_tv.setOnClickListener(this);

        anchor = findViewById(R.id.login_v1);

        // The history drop-down is only built when saved accounts exist, so popupWindow stays null
        // otherwise.
        accounts = ManagerFactory.getAccountManger().getAllAccount();
        // 有数据
        if (accounts != null && accounts.size() > 0) {
            pull_iv.setVisibility(View.VISIBLE);
            initPopuWindow();
        }

        String ip = AppSP.getString("SOCKET_MAIN_IP");
        int port = AppSP.getInt("SOCKET_MAIN_PORT");
        String code = AppSP.getString("SOCKET_MAIN_CODE");
        // An empty IP or a port of 0 marks a first install: the area is looked up from the phone's
        // own area code, stored as the main server, and its code replaces the empty stored one for
        // the label.
        if (TextUtils.isEmpty(ip) || port == 0) {// 第一次安装电话登陆(socket地址为空)
            AreaBean bean = AppConstant.getNativePhoneCode();// 根据手机区号找区域
            if (bean != null) {
                setMainServer(bean);
                code = bean.getPhoneCode();
            }
        } else {// 不是第一次登陆(socket地址有值)，根据区号查区域赋值给默认中心服务器
            // A stored code is mapped back to its area; setMainServer ignores a null result, so
            // nothing is stored or connected then.
            AreaBean bean = AppConstant.queryArea(code);
            setMainServer(bean);
        }
        // With no code from either branch the label shows a prompt; otherwise a code such as 86 is
        // shown as "+86".
        if (TextUtils.isEmpty(code)) {
            code_tv.setText(R.string.login_code);
        } else {
            code_tv.setText("+" + code);
        }
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        socketConnectedObserver = new SocketConnectedObserver();
        ObserverUtil.addListener("SOCKET_CONNECTED",
                socketConnectedObserver);

        httpAreaResponseObserver = new HttpAreaResponseObserver();
        ObserverUtil.addListener("HTTP_AREA_RESPONSE",
                httpAreaResponseObserver);

        protocolResponseListener = new ProtocolResponseListener();
        ObserverUtil.addListener("PROTOCOL_RESPONSE",
                protocolResponseListener);

        // The string given here matches the name of the userLogin method below.
        registerCallBack(CommandEnum.userLogin, "userLogin");
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_code:// 区号
                Intent intent1 = new Intent(this, AreaActivity.class);
                startActivityForResult(intent1, REQUEST_CODE_AREA);
                break;
            case R.id.login_foget:// 忘记密码
                startActivity(new Intent(this, ForgetPwd1Activity.class));
                break;
            case R.id.login_input_pull:// 选择历史账号
                // popupWindow only exists when saved accounts were found in initView; the arrow
                // switches icon while the list is open.
                if (!popupWindow.isShowing()) {// 未显示
                    pull_iv.setImageResource(R.drawable.icon_pull_nor);
                    popupWindow.showAsDropDown(anchor, 0, 0);
                }
                break;
            case R.id.login_register:// 注册
                startActivity(new Intent(this, Register1Activity.class));
                break;
            case R.id.login_login:// 登陆
                sendLoginRequest();
                break;
        }
    }

    /**
     * 监听两个数据输入框输入是否全面
     */
    private void updateLoginButtonState() {
        String user = user_et.getText().toString();
        String passwd = passwd_et.getText().toString();
        // TextUtils.isEmpty only rejects empty text, so a field holding just a space still counts
        // as filled.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(passwd)) {
            login_bt.setEnabled(false);
        } else {
            login_bt.setEnabled(true);
        }
    }

    private LoginAdapter adapter;
    private List<Account> accounts;
    private PopupWindow popupWindow;
    private View anchor;
    private ImageView pull_iv;

    private void initPopuWindow() {
        View view = getLayoutInflater().inflate(R.layout.popuwindow_login, null);
        ListView listView = (ListView) view.findViewById(R.id.login_lv);
        listView.setOnItemClickListener(this);
        adapter = new LoginAdapter(accounts);
        listView.setAdapter(adapter);
        // Focusable and outside-touchable with a background drawable set, so a tap outside closes
        // it and fires the dismiss listener that restores the arrow icon.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                pull_iv.setImageResource(R.drawable.icon_pull_sel);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Setting both texts fires the watcher, which enables the login button; each cursor is
        // then moved to the end of its text.
        Account account = adapter.getItem(position);
        if (account != null) {
            user_et.setText(account.getName());
            user_et.setSelection(account.getName().length());
            passwd_et.setText(account.getPwd());
            passwd_et.setSelection(account.getPwd().length());
            popupWindow.dismiss();
        }
    }

    private class LoginAdapter extends BaseAdapter {
        private List<Account> list;

        LoginAdapter(List<Account> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // The list is the same one loaded in initView, so the drop-down shows accounts as they
            // were at start.
            return list.size();
        }

        @Override
        public Account getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row and its cached TextView instead of inflating and looking it up
            // again.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.lv_item_login, null);
                holder = new ViewHolder();
                holder.tv = (TextView) convertView
                        .findViewById(R.id.login_item_phone);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Account account = list.get(position);
            holder.tv.setText(account.getName());
            return convertView;
        }

        private class ViewHolder {
            TextView tv;
        }
    }

    /**
     * 设置主服务器
     */
    private void setMainServer(AreaBean bean) {
        // The area's IP, port, code and area name are stored first, so initView finds them on the
        // next start and takes the non-first-install branch.
        if (bean != null) {
            AppSP.setString("SOCKET_MAIN_IP", bean.getIp());
            AppSP.setInt("SOCKET_MAIN_PORT", bean.getPort());
            AppSP.setString("SOCKET_MAIN_CODE", bean.getPhoneCode());
            AppSP.setString("SOCKET_MAIN_COUNTRY", bean.getArea());

            // The inherited overload returns true when it starts a socket connection; only then is
            // the changing-server loading shown, and SocketConnectedObserver hides it once the
            // connection arrives.
            boolean flg = setMainServer(bean.getIp(), bean.getPort().intValue());
            if (flg) {// socket连接
                loading(getString(R.string.changing_server));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_AREA:
                if (RESULT_OK == resultCode) {// 更换地区返回
                    // AreaActivity returns the chosen area under the "return" extra; the label is
                    // set here, and onResume reads the newly stored code again afterwards.
                    AreaBean bean = (AreaBean) data
                            .getSerializableExtra("return");
                    if (bean != null) {
                        setMainServer(bean);
                        code_tv.setText("+" + bean.getPhoneCode());
                    }
                }
                break;
        }
    }

    public void userLogin(SocketResponse response) {
        // Removing protocolResponseListener first means later protocol responses no longer hide
        // the loading message shown next.
        ObserverUtil.deleteListener(protocolResponseListener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Replaces the logging-in message with a loading-data message, passing 30000L as
                // its second argument.
                loading(getString(R.string.loginlogin_loading_data), 30000L);
            }
        });
    }

    /**
     * socket连接
     */
    private class SocketConnectedObserver implements ObserverUtil.ObserverListener {
        @Override
        public void notify(Object message) {
            // loginFlg is copied before posting, so the resend decision uses its value at
            // notification time.
            final boolean autoLogin = loginFlg;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            });
            // A connection that arrives while a sent login is still flagged, such as after a
            // server switch, sends the same login again to the new server.
            if (autoLogin) {// 服务器切换
                sendLoginRequest();
            }
        }
    }

    /**
     * 执行登陆
     */
    private void sendLoginRequest() {
        // The entered values are kept in fields rather than only passed to the request.
        phone = user_et.getText().toString();
        passwd = passwd_et.getText().toString();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(passwd)) {
            // A primary watch value above 0 on the current account is reset to 0 and saved before
            // the new login goes out.
            Account account = ManagerFactory.getAccountManger().getAliveAccount();
            if (account != null && account.getPrimaryWatch().intValue() > 0) {
                account.setPrimaryWatch(0);
                account.save();
            }
            // The request carries phone, password, the stored area code and the app version; the
            // flag and loading message are set only when sendBGRequest returns true.
            boolean flg = sendBGRequest(CommandEnum.userLogin,
                    DataWrapper.getLoginData(this, phone, passwd, AppSP.getString("SOCKET_MAIN_CODE"),
                            AppContext.getVersionName()));
            if (flg) {
                loginFlg = true;
                loading(getString(R.string.loginlogin_logining));
            }
        }
    }

    private String phone;
    private String passwd;

    private class ProtocolResponseListener implements ObserverUtil.ObserverListener {
        @Override
        public void notify(Object message) {
            // The message is an Integer command code; only a userLogin response hides the loading
            // message.
            CommandEnum flg = CommandEnum.valueOf(((Integer) message).intValue());
            if (flg == CommandEnum.userLogin) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        }
    }

    private class HttpAreaResponseObserver implements ObserverUtil.ObserverListener {
        @Override
        public void notify(Object message) {
            // Acts only when no area code has been stored yet, then falls back to the phone's own
            // area code; the label is set directly inside notify, not posted.
            if (message != null && AppSP.getString("SOCKET_MAIN_CODE") == null) {
                AreaBean bean = AppConstant.getNativePhoneCode();// 根据手机区号找区域
                if (bean != null) {
                    code_tv.setText("+" + bean.getPhoneCode());
                    setMainServer(bean);
                }
            }
        }
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled only by exit(); super is not called for it, so the default back handling
        // never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {
        // Two presses 2000 ms apart or less exit the app: a press at 0 ms shows the toast and
        // records the time, a press at 1500 ms exits, while a press at 2500 ms shows the toast
        // again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.app_exit),
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            exitTime = 0;
            AppManager.getAppManager().AppExit();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus gain clears the flag, so only a connection that arrives before focus returns
        // resends the login.
        if (hasFocus) {
            loginFlg = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onActivityResult and on every return to this screen, so the label follows
        // whatever code was last stored.
        String code = AppSP.getString("SOCKET_MAIN_CODE");
        if (TextUtils.isEmpty(code)) {
            code_tv.setText(getString(R.string.login_area));
        } else {
            code_tv.setText("+" + code);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three observers are removed and dropped, so no callback reaches this activity after
        // it is destroyed.
        ObserverUtil.deleteListener(socketConnectedObserver);
        ObserverUtil.deleteListener(httpAreaResponseObserver);
        ObserverUtil.deleteListener(protocolResponseListener);
        socketConnectedObserver = null;
        httpAreaResponseObserver = null;
        protocolResponseListener = null;
    }
}
