/*
 * Starts the socket services and keeps a process-wide handle to the bound socket service. init
 * stores the context and registers a receiver for the service's start broadcast. It then starts
 * SocketServiceImpl and SocketServiceSub. When that broadcast arrives, the receiver binds to
 * SocketServiceImpl and the connection callback publishes the interface in serviceImpl.
 * getSocketService returns null until that bind completes and again after a disconnect.
 */
package com.allero.sdk.widget;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galtefen.socket.SocketServiceImpl;
import com.galtefen.socket.SocketServiceSub;
import com.galtefen.socket.iface.SocketService;
import com.galtefen.watch.util.DebugLog;

public class ContextHelper {
    private static String TAG = ContextHelper.class.getName();
    /**
     * Only the connection callbacks write this, so readers must null-check it.
     */
    public static SocketService serviceImpl;

    private static Context sContext;

    // Binds to the socket service once it reports that it has started
    private static BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            DebugLog.e(TAG, action);
            // Each matching broadcast issues another bindService call that reuses the same
            // connection.
            Intent socketServiceImpl = new Intent(sContext, SocketServiceImpl.class);
            sContext.bindService(socketServiceImpl, connection, Context.BIND_AUTO_CREATE);
        }
    };

    private static ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceImpl = null;
            DebugLog.e(TAG, "onServiceDisconnected");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the raw binder so that callers go through the SocketService
            // interface.
            serviceImpl = SocketService.Stub.asInterface(service);
            DebugLog.e(TAG, "onServiceConnected");
        }
    };

    public static void init(Context c) {
        sContext = c;

        IntentFilter filter = new IntentFilter();
        // The action is the service class name with "onStartCommand" appended, so only broadcasts
        // using that exact string trigger the bind.
        filter.addAction(SocketServiceImpl.class.getName() + "onStartCommand");
        sContext.registerReceiver(receiver, filter);

        Intent socketIntent = new Intent(sContext, SocketServiceImpl.class);
        sContext.startService(socketIntent);

        Intent intentSub = new Intent(sContext, SocketServiceSub.class);
        sContext.startService(intentSub);
    }


    public static Context getContext() {
        return sContext;
    }

    public static SocketService getSocketService() {
        return serviceImpl;
    }
}
