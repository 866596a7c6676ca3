/*
 * Application class that sets up shared services in onCreate: preferences, the AppConstant
 * singleton with its error table, the UI helper, the LitePal database and a Volley queue. It
 * downloads the area list when none is cached and registers observers with ObserverUtil under
 * string keys. Those observers react to events raised elsewhere. They show error-code toasts, send
 * the foreground activity to the main, bind or login screen, show a join dialog, or ask whether to
 * switch to a newly bound watch. Each observer gets the foreground activity from AppManager, and
 * several post their UI work to the main looper. Static helpers read package and task information
 * through the static instance.
 */
package com.galtefen.watch.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.CommonProto;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.JoinBean;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.JoinManager;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.BindStep2Activity;
import com.galtefen.watch.ui.BindStep3Activity;
import com.galtefen.watch.ui.ForgetPwd1Activity;
import com.galtefen.watch.ui.LoginActivity;
import com.galtefen.watch.ui.PrepareActivity;
import com.galtefen.watch.ui.Register1Activity;
import com.galtefen.watch.ui.gaode.GaodeMainActivity;
import com.galtefen.watch.ui.google.GoogleMainActivity;
import com.galtefen.watch.util.ActivityHelper;
import com.galtefen.watch.util.DebugLog;
import com.galtefen.watch.view.OnJoinDialog;
import com.allero.sdk.widget.ContextHelper;
import com.allero.sdk.widget.dialog.AlertDialog;

import java.util.List;

import org.litepal.LitePalApplication;
import org.litepal.tablemanager.Connector;

public class AppContext extends LitePalApplication {
    /**
     * Assigned first in onCreate; the static helpers and the observers read it.
     */
    public static AppContext instance;
    /**
     * Observers are kept in fields so onTerminate can pass the same objects back to
     * deleteListener.
     */
    public ErrorCodeListener errorCodeListener;
    private LoginToMainObserver loginToMainObserver;
    private LoginToBinderObserver loginToBinderObserver;
    private LoginToLoginObserver loginToLoginObserver;
    private JoinRequestObserver joinRequestObserver;
    private ApplyResultNofifyObserver applyResultNofifyObserver;
    public String TAG = this.getClass().getName();
    private RequestQueue mRequestQueue;
    /**
     * A single join dialog is reused across events and replaced when the foreground activity
     * changes.
     */
    private OnJoinDialog onJoinDialog;
    /**
     * The last custom error toast, kept so the next error can cancel it.
     */
    private Toast toast;
    /**
     * A flag stored here for other code to read and write; nothing in this class sets it.
     */
    private boolean isFloatViewShowing;

    public boolean getIsFloatViewShowing() {
        return isFloatViewShowing;
    }

    public void setIsFloatViewShowing(boolean isFloatViewShowing) {
        this.isFloatViewShowing = isFloatViewShowing;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppSP.init(instance);
        AppConstant.self().init(instance);
        ContextHelper.init(instance);
        Connector.getDatabase();
        // initArea adds its request through addRequest, so the queue must exist first.
        mRequestQueue = Volley.newRequestQueue(this);
        String strCode = AppSP.getString("KEY_GLOBAL_AREA");
        // The area list is fetched only when no copy is cached. After one successful response,
        // later launches skip the network call.
        if (TextUtils.isEmpty(strCode)) {
            initArea();
        }


        // Each listener is registered under the key its event is raised with; a changed key string
        // would stop that observer from firing.
        errorCodeListener = new ErrorCodeListener();
        ObserverUtil.addListener("ERROR_CODE", errorCodeListener);
        loginToMainObserver = new LoginToMainObserver();
        ObserverUtil.addListener("LOGIN_TO_MAIN", loginToMainObserver);
        loginToBinderObserver = new LoginToBinderObserver();
        ObserverUtil.addListener("LOGIN_TO_BINDER", loginToBinderObserver);
        loginToLoginObserver = new LoginToLoginObserver();
        ObserverUtil.addListener("LOGIN_TO_LOGIN", loginToLoginObserver);
        joinRequestObserver = new JoinRequestObserver();
        ObserverUtil.addListener("ON_JOIN", joinRequestObserver);
        applyResultNofifyObserver = new ApplyResultNofifyObserver();
        ObserverUtil.addListener("APPLY_RESULT_NOFIFY", applyResultNofifyObserver);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex so classes in secondary dex files can load on releases without native
        // multidex support.
        MultiDex.install(this);
    }


    /**
     * Receives an Integer error code, looks up its message and shows it in a custom toast layout
     * at the bottom of the screen.
     */
    private class ErrorCodeListener implements ObserverUtil.ObserverListener {
        public void notify(final Object message) throws Exception {
            // Toast views must be built on the main thread, so the work is posted to the main
            // looper.
            Handler mHandler = new Handler(instance.getMainLooper());
            mHandler.post(new Runnable() {
                public void run() {
                    // message must be an Integer. A code with no entry gives null, which the
                    // TextView shows as empty.
                    String msg = AppConstant.self().mErrorMap.get((Integer) message);
                    Activity activity = AppManager.getAppManager().currentActivity();

                    View layout = LayoutInflater.from(getApplicationContext()).inflate(
                            R.layout.toast_result, null);

                    ImageView view = (ImageView) layout.findViewById(R.id.progress_image);

                    TextView tv = (TextView) layout.findViewById(R.id.progress_text);

                    tv.setText(msg);

                    // 取消上一个提示，避免排队显示
                    if (toast != null) {
                        toast.cancel();
                    }

                    toast = new Toast(getApplicationContext());
                    // Bottom-centred and lifted 200 pixels from the edge.
                    toast.setGravity(Gravity.BOTTOM, 0, 200);

                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();

                }
            });
        }
    }

    /**
     * 添加Request到队列中
     *
     * @param request Request请求
     */
    public void addRequest(Request<?> request) {
        mRequestQueue.add(request);
        mRequestQueue.start();
    }

    public void initArea() {
        String url = AppConstant.INIT_AREA_URL;
        // A StringRequest built with only a URL sends a GET.
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            public void onResponse(String response) {

                // Caches the raw JSON for readAllAreaCode, then passes it to HTTP_AREA_RESPONSE
                // observers. An empty body is neither cached nor announced.
                if (!TextUtils.isEmpty(response)) {
                    AppSP.setString("KEY_GLOBAL_AREA", response);
                    ObserverUtil.notifyObserver("HTTP_AREA_RESPONSE", response);
                }

            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged. The cache stays empty, so the next onCreate tries again.
                DebugLog.d(TAG, "初始化地区错误:" + error.toString());
            }
        });
        addRequest(stringRequest);
    }


    /**
     * Opens the main screen from the foreground activity. The intent comes from ActivityHelper,
     * which is given both main activity classes.
     */
    private class LoginToMainObserver implements ObserverUtil.ObserverListener {
        public void notify(Object message) {
            Activity activity = AppManager.getAppManager().currentActivity();
            if (activity != null && !activity.isFinishing()) {
                if (activity != null) {
                    String activityName = activity.getClass().getName();
                    DebugLog.d(TAG, activityName + " 跳转到 MainActivity");
                    Intent intent = ActivityHelper.getMainIntent(activity, GaodeMainActivity.class, GoogleMainActivity.class);
                    activity.startActivity(intent);
                    // A main screen stays open; any other screen is finished so Back does not
                    // return to it.
                    if (activity.getClass() != GaodeMainActivity.class && activity.getClass() != GoogleMainActivity.class) {
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * Android calls onTerminate only in emulated processes, never on production devices, so this
     * clean-up does not run on real hardware.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mRequestQueue != null) {
            // The queue is stopped before the field is cleared, so its dispatcher threads end.
            mRequestQueue.stop();
            mRequestQueue = null;
        }

        // Each block removes one listener registered in onCreate and nulls its field, so a second
        // call skips it.
        if (errorCodeListener != null) {
            ObserverUtil.deleteListener(errorCodeListener);
            errorCodeListener = null;
        }

        if (loginToMainObserver != null) {
            ObserverUtil.deleteListener(loginToMainObserver);
            loginToMainObserver = null;
        }
        if (loginToBinderObserver != null) {
            ObserverUtil.deleteListener(loginToBinderObserver);
            loginToBinderObserver = null;
        }
        if (loginToLoginObserver != null) {
            ObserverUtil.deleteListener(loginToLoginObserver);
            loginToLoginObserver = null;
        }
        if (applyResultNofifyObserver != null) {
            ObserverUtil.deleteListener(applyResultNofifyObserver);
            applyResultNofifyObserver = null;
        }

    }

    /**
     * Sends the user to PrepareActivity and finishes the current screen, unless a bind step is
     * already showing.
     */
    private class LoginToBinderObserver implements ObserverUtil.ObserverListener {
        public void notify(Object message) {
            Activity activity = AppManager.getAppManager().currentActivity();
            if (activity != null && !activity.isFinishing()) {
                // Skipping the three bind screens keeps an event that arrives during binding from
                // restarting the flow.
                if (!activity.getClass().equals(PrepareActivity.class) && !activity.getClass().equals(BindStep2Activity.class) && !activity
                        .getClass().equals(BindStep3Activity.class)) {
                    Intent intent = new Intent();
                    intent.setClass(activity, PrepareActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        }
    }

    /**
     * Sends the user to LoginActivity and finishes the current screen, unless a login,
     * forgot-password or register screen is already in front.
     */
    private class LoginToLoginObserver implements ObserverUtil.ObserverListener {
        public void notify(Object message) {
            Activity activity = AppManager.getAppManager().currentActivity();
            if (activity != null && !activity.isFinishing()) {
                if (activity != null && !activity.getClass().equals(LoginActivity.class) && !activity.getClass().equals
                        (ForgetPwd1Activity.class) && !activity.getClass().equals(
                        Register1Activity.class)) {
                    Intent intent = new Intent();
                    intent.setClass(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        }
    }

    /**
     * On low memory, re-points the static instance to the application context and asks the runtime
     * to run garbage collection.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // 程序在内存清理的时候执行
        instance = (AppContext) getApplicationContext();

        System.gc();
    }


    /**
     * Returns the version name from getPackageInfo; it depends on onCreate having set instance.
     */
    public static String getVersionName() {
        PackageInfo pi = getPackageInfo();
        return pi.versionName;
    }

    /**
     * Looks up this package's info through the static instance. Any failure is printed and the
     * method returns null.
     */
    public static PackageInfo getPackageInfo() {
        PackageInfo pi = null;

        try {
            PackageManager pm = instance.getPackageManager();
            pi = pm.getPackageInfo(instance.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    /**
     * Asks for at most one running task, so index 0 is the frontmost task returned. Since API 21
     * that list covers only the caller's own tasks.
     */
    public static ComponentName getTopActivity(Activity context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks
                (1);

        if (runningTaskInfos != null)
            return runningTaskInfos.get(0).topActivity;
        else
            return null;
    }

    /**
     * Shows the pending join request for the primary watch in a dialog on the foreground activity,
     * creating or replacing the dialog as needed.
     */
    private class JoinRequestObserver implements ObserverUtil.ObserverListener {
        public void notify(Object message) {
            // The foreground activity must be a BaseActivity, or this cast throws.
            BaseActivity activity = (BaseActivity) AppManager.getAppManager().currentActivity();
            if (activity != null) {
                Handler mHandler = new Handler(activity.getMainLooper());
                mHandler.post(new Runnable() {
                    public void run() {
                        if (onJoinDialog != null) {
                            // A dialog tied to an earlier activity is dismissed and rebuilt for
                            // the current one.
                            if (onJoinDialog.getCurrentActivity() != activity) {
                                try {
                                    // Dismissing a dialog whose window is already gone can throw,
                                    // so failures are printed and ignored.
                                    onJoinDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                onJoinDialog = new OnJoinDialog(activity);
                            }
                        } else {
                            onJoinDialog = new OnJoinDialog(activity);
                        }
                        // An already visible dialog is left as it is, so repeated events do not
                        // stack dialogs.
                        if (!onJoinDialog.isShowing()) {
                            JoinManager joinManager = ManagerFactory.getJoinManager();
                            AccountManger accountManger = ManagerFactory.getAccountManger();
                            // Join data is looked up for the logged-in account's primary watch. If
                            // none is found, the dialog is closed instead of shown.
                            int watchId = accountManger.getAliveAccount().getPrimaryWatch();
                            JoinBean joinBean = joinManager.queryJoinDataByWatch(watchId);
                            if (joinBean == null) {
                                onJoinDialog.dismiss();
                            } else {
                                onJoinDialog.show(joinBean);
                            }
                        }


                    }
                });
            }

        }
    }

    /**
     * Parses the socket payload as an IntStrMessage. It then offers to switch watches or shows a
     * refusal toast, both on the main looper.
     */
    private class ApplyResultNofifyObserver implements ObserverUtil.ObserverListener {
        public void notify(Object message) {
            final BaseActivity activity = (BaseActivity) AppManager.getAppManager().currentActivity();

            if (activity != null) {
                SocketResponse response = (SocketResponse) message;
                try {
                    // If the bytes fail to parse, the exception is printed and nothing is shown.
                    final CommonProto.IntStrMessage message1 = CommonProto.IntStrMessage.parseFrom(response.getByteData());

                    // The value 1 leads to the switch prompt; any other value shows the refusal
                    // toast.
                    if (message1.getIntval() == 1) {

                        Handler mHandler = new Handler(instance.getMainLooper());
                        mHandler.post(new Runnable() {
                            public void run() {
                                final AlertDialog exitDialog = new AlertDialog(activity).builder();
                                // Not cancelable, so the user must press one of the two buttons to
                                // close it.
                                exitDialog.setMsg(getResources().getString(R.string.bindstep3_title)).
                                        setCancelable(false).setPositiveButton(getResources()
                                        .getString(R.string.bindstep3_switch), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The message's string value is passed as sn to
                                        // getSwitchWatchData for the switchWatch command, and a
                                        // loading indicator is shown while it runs.
                                        String sn = message1.getStrval();
                                        activity.sendRequest(CommandEnum.switchWatch, DataWrapper.getSwitchWatchData(sn));
                                        activity.loading(getString(R.string.bindstep3_switching), 30000L);
                                    }
                                }).setNegativeButton(getResources()
                                        .getString(R.string.app_cancel), new View.OnClickListener() {
                                    public void onClick(View paramView) {

                                    }

                                }).show();
                            }
                        });
                    } else {
                        new Handler(instance.getMainLooper()).post(new Runnable() {
                            public void run() {
                                Toast.makeText(activity, R.string.bindstep3_refuse, Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
