/*
 * Reacts to connectivity broadcasts. It logs the mobile, wifi and active network states, and when
 * the active network is connected it sends an empty heartbeat request through the shared
 * SessionManager.
 */
package com.galtefen.socket.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.SessionManager;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.watch.util.DebugLog;

import org.json.JSONObject;

public class NetworkListener extends BroadcastReceiver {

    private String TAG = getClass().getName();
    private Context context;
    private SessionManager sessionManager;

    public NetworkListener(Context context, SessionManager sessionManager) {
        this.context = context;
        this.sessionManager = sessionManager;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Uses the Context passed with the broadcast, not the stored field.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // These two lookups are used only for the log line, which calls isConnected on them after
        // a null check.
        NetworkInfo mobNetInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // getActiveNetworkInfo returns null when there is no default network, which is why both
        // the log line and the check below guard against null.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        DebugLog.e(TAG, "NetworkInfo  mobile: " + (mobNetInfo != null && mobNetInfo.isConnected())
                + " wifi: " + (wifiNetInfo != null && wifiNetInfo.isConnected())
                + "  state:  " + (info != null ? info.getState() : null));
        // Only the CONNECTED state sends a heartbeat. CONNECTING, DISCONNECTED and the other
        // states do nothing, as does a null active network.
        if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
            //网络连接后发送心跳
            JSONObject jsonObject = new JSONObject();
            SocketRequest socketRequest = new SocketRequest(CommandEnum.heartBeat, jsonObject);
            sessionManager.sendRequest(socketRequest);
        }
    }

}
