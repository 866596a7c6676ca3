/*
 * Keeps SocketServiceImpl running as one half of a pair of services that restart each other.
 * onCreate registers a receiver for the minute tick and for a broadcast whose action is
 * SocketServiceImpl's class name. The receiver starts SocketServiceImpl, except on a tick that
 * finds it already running. onDestroy removes the receiver and broadcasts this class's own name as
 * an action. START_STICKY asks the system to recreate this service after it is killed.
 */
package com.galtefen.socket;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.galtefen.socket.util.SystemUtil;
import com.galtefen.watch.util.DebugLog;

/**
 * 守护服务：与SocketServiceImpl互相守护
 * Restarts SocketServiceImpl when it reports its destruction or is missing on a TIME_TICK, and
 * asks SocketServiceImpl to restart this service from onDestroy.
 */
public class SocketServiceSub extends Service {

    /**
     * The runtime class name, used only as the log tag.
     */
    private String TAG = getClass().getName();

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        // Any broadcast with this action, not only the tick, leads to a restart in onReceive.
        filter.addAction(SocketServiceImpl.class.getName());
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; a destroyed service that stayed
        // registered would leak the receiver.
        unregisterReceiver(receiver);
        //通知SocketServiceImpl重启本服务
        sendBroadcast(new Intent(SocketServiceSub.class.getName()));
        super.onDestroy();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A tick restarts only when the check finds no running SocketServiceImpl; the
            // SocketServiceImpl broadcast skips the check and always restarts.
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())
                    && SystemUtil.isProessRunning(SocketServiceSub.this, SocketServiceImpl.class.getName())) {
                return;
            }
            DebugLog.e(TAG, "重启服务: " + SocketServiceImpl.class.getName());
            // startService on a service that is already running only delivers onStartCommand again
            // and never creates a second instance.
            startService(new Intent(SocketServiceSub.this, SocketServiceImpl.class));
        }
    };
}
