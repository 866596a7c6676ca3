/*
 * Android service that owns the SessionManager and a TimerService and lets bound clients send
 * requests through the SocketService binder. onCreate builds the session manager, sets the
 * dispatch address saved in AppSP and starts the heartbeat timer. It also registers receivers for
 * time ticks, screen, network and locale changes, which onDestroy unregisters. Binder requests
 * pass through sendRequest, which rejects commands at or above logout until the session is
 * verified. Each minute the service checks that SocketServiceSub is running and starts it if not.
 */
package com.galtefen.socket;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.galtefen.socket.bean.Address;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.iface.SocketService;
import com.galtefen.socket.listener.LocalLanguageListener;
import com.galtefen.socket.listener.NetworkListener;
import com.galtefen.socket.listener.ScreenListener;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.socket.util.SystemUtil;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.util.DebugLog;

import org.apache.mina.core.session.IoSession;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * socket通信服务类，通过socket与服务器进行通信,所有的socket请求均通过此类发送请求到服务器端
 */
public class SocketServiceImpl extends Service {

    private String TAG = getClass().getName();

    private Context context;
    private Looper looper;
    private SessionManager sessionManager;
    private TimerService timerService;
    private ScreenListener screenListener;
    private NetworkListener networkListener;
    private LocalLanguageListener localLanguageListener;

    /**
     * 1.建立socket通讯连接
     * 2.监听系统时间广播,检查并重启SocketServiceSub服务
     * 3.启动心跳定时器
     * 4.绑定的服务通过aidl接口调用此类中的方法
     * 5.注册多个监听类，用于接收后续的消息请求处理
     */
    @Override
    public void onCreate() {
        HandlerThread handlerThread = new HandlerThread("SocketServiceImpl");
        handlerThread.start();
        looper = handlerThread.getLooper();

        context = getApplicationContext();
        // AppSP must be initialised before the main IP and port are read below, and before
        // SessionManager reads the application server address from it.
        AppSP.init(context);
        //创建socket请求和响应管理者
        sessionManager = new SessionManager(context);
        String ip = AppSP.getString("SOCKET_MAIN_IP");
        int port = AppSP.getInt("SOCKET_MAIN_PORT");

        // With no saved IP or a non-positive port, no main address is set and nothing connects
        // until one is supplied, for example by setMainServer.
        if ((!TextUtils.isEmpty(ip)) && port > 0) {
            sessionManager.setMainAddress(new Address(ip, port));
        }

        //启动心跳定时器
        timerService = new TimerService();
        //注册系统时间广播和SocketServiceSub重启广播
        IntentFilter receiverFilter = new IntentFilter();
        // The system delivers TIME_TICK once a minute. The second action is a custom one named
        // after the SocketServiceSub class and requests a restart of that service.
        receiverFilter.addAction(Intent.ACTION_TIME_TICK);
        receiverFilter.addAction(SocketServiceSub.class.getName());
        registerReceiver(receiver, receiverFilter);
        //注册监听屏幕的开启和关闭变化
        registerScreenReceiver();
        //注册网络变化监听类
        registerNetworkReceiver();
        //启动监听系统语言变化
        registerLocalLanguageListener();
        DebugLog.e(TAG, "SocketService已创建");
        ObserverUtil.addListener("APP_ERROR", new AppErrorObserver());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.e(TAG, "onStartCommand");
        // Each start is announced with an action made of this class name plus "onStartCommand".
        Intent sendIntent = new Intent(SocketServiceImpl.class.getName() + "onStartCommand");
        sendBroadcast(sendIntent);
        //START_STICKY:服务被系统回收，有资源后自动恢复，intent为null
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        //返回socketService调用接口
        return binder;
    }

    @Override
    public void onDestroy() {
        DebugLog.e(TAG, "Destroying SocketServiceImpl");
        // All four receivers registered in onCreate are removed and the timer is cancelled, so
        // heartbeats stop. The closing broadcast uses this class name as its action.
        unregisterReceiver(receiver);
        unregisterReceiver(screenListener);
        unregisterReceiver(networkListener);
        unregisterReceiver(localLanguageListener);
        timerService.cancel();

        //发送服务停止广播
        Intent destroySocketService = new Intent(SocketServiceImpl.class.getName());
        sendBroadcast(destroySocketService);
    }

    protected SocketService.Stub binder = new SocketService.Stub() {
        @Override
        public boolean socketConnected() throws RemoteException {
            return SocketServiceImpl.this.socketConnected();
        }

        @Override
        public boolean setMainServer(String host, int port) throws RemoteException {
            return SocketServiceImpl.this.setMainServer(host, port);
        }

        /**
         * @param commandId:com.galtefen.socket.CommandEnum的commandId值
         * @param inParams:请求参数值
         * @param fileData:文件流数据值
         * @param recallback:回调标识
         * @return
         * @throws RemoteException
         */
        @Override
        public boolean sendRequest(int commandId, String inParams, byte[] fileData, String recallback) throws RemoteException {
            JSONObject jsonObj = null;
            try {
                // Malformed inParams returns false before any command lookup, so nothing is
                // queued.
                jsonObj = new JSONObject(inParams);
            } catch (JSONException e) {
                DebugLog.e(TAG, "sendRequest 数据错误: " + inParams);
                return false;
            }
            //初始化socket请求
            CommandEnum commandEnum = CommandEnum.valueOf(commandId);
            SocketRequest socketRequest = new SocketRequest(commandEnum, jsonObj, fileData);
            socketRequest.setCallBack(recallback);
            return SocketServiceImpl.this.sendRequest(socketRequest);
        }
    };

    /**
     * 系统时间广播和SocketServiceSub重启广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_TIME_TICK)) {//系统时间每分钟广播时
                // On a tick, SocketServiceSub is started only if its process is not found; the
                // restart action starts it unconditionally.
                boolean flg = SystemUtil.isProessRunning(SocketServiceImpl.this, SocketServiceSub.class.getName());
                if (!flg) {
                    DebugLog.e(TAG, "重启服务: " + SocketServiceSub.class.getName());
                    Intent i = new Intent(SocketServiceImpl.this, SocketServiceSub.class);
                    startService(i);
                }
            } else if (action.equals(SocketServiceSub.class.getName())) {
                DebugLog.e(TAG, "重启服务: " + SocketServiceSub.class.getName());
                Intent i = new Intent(SocketServiceImpl.this, SocketServiceSub.class);
                startService(i);
            }
        }
    };
    /**
     * 注册屏幕广播监听类
     */
    private void registerScreenReceiver() {
        // Each listener receives the same SessionManager the service uses.
        screenListener = new ScreenListener(context,sessionManager);
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenListener, screenFilter);
    }
    /**
     * 注册本地语言变化广播监听类
     */
    private void registerLocalLanguageListener() {
        localLanguageListener = new LocalLanguageListener(context,sessionManager);
        IntentFilter localFilter = new IntentFilter();
        localFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(localLanguageListener, localFilter);
    }
    /**
     * 注册网络广播监听类
     */
    private void registerNetworkReceiver() {
        networkListener = new NetworkListener(context,sessionManager);
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkListener, networkFilter);
    }
    /**
     * socket请求发送前的检查
     *
     * @param request
     * @return
     */
    public boolean sendRequest(SocketRequest request) {
        IoSession session = sessionManager.getSession();
        // With no session, or before the session has the valid attribute, only commands whose
        // commandId is below logout's pass. Others return false without being queued, and allowed
        // ones still return false from sessionManager when no session exists.
        if (session == null || session.getAttribute("valid") == null) {
            CommandEnum commandEnum = CommandEnum.valueOf(request.getCommandId());
            //连接未验证时,只允许发送commandId小于logout的请求
            if (commandEnum.commandId >= CommandEnum.logout.commandId) {
                return false;
            }
        }
        //添加socket请求到队列中发送给服务器
        return sessionManager.sendRequest(request);
    }

    public boolean setMainServer(String host, int port) {
        Address address = new Address(host, port);
        // Returns false without reconnecting when the address matches the stored main address.
        // Otherwise setMainAddress may still return false if that address is already connected.
        boolean changed = !address.equals(sessionManager.getMainAddress());
        if (changed) {
            return sessionManager.setMainAddress(address);
        }
        return false;
    }

    public boolean socketConnected() {
        // True only when connected to the application server, not merely the dispatch server.
        return sessionManager.socketConnected();
    }
    /**
     * app错误监听上传错误信息
     */
    private class AppErrorObserver implements ObserverUtil.ObserverListener {
        @Override
        public void notify(Object object) {
            DebugLog.i(TAG, "send uploadError while app error");
            JSONObject jsonObj = new JSONObject();
            try {
                // The error text is sent as info with uploadError through the same verification
                // gate. It is rejected while unverified if uploadError's commandId is not below
                // logout's.
                jsonObj.put("info", object.toString());
                SocketRequest request = new SocketRequest(CommandEnum.uploadError, jsonObj);
                sendRequest(request);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
