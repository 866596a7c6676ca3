/*
 * Reacts to screen broadcasts. Screen on sends an empty heartbeat request through the shared
 * SessionManager, and screen off passes the debug log file and a limit of 500 to
 * FileUtil.leaveLineFromFile. Every action is logged, and any other action does nothing more.
 */
package com.galtefen.socket.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.SessionManager;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.util.FileUtil;
import com.galtefen.watch.util.DebugLog;

import org.json.JSONObject;

public class ScreenListener extends BroadcastReceiver {

    private String TAG = getClass().getName();
    private Context context;
    private SessionManager sessionManager;

    public ScreenListener(Context context, SessionManager sessionManager) {
        this.context = context;
        this.sessionManager = sessionManager;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        DebugLog.e(TAG, "action: " + action);

        // Calling equals on the constant means a null action simply matches neither branch instead
        // of throwing.
        if (Intent.ACTION_SCREEN_ON.equals(action) ) {
            //亮屏时发送心跳
            JSONObject jsonObject = new JSONObject();
            SocketRequest socketRequest = new SocketRequest(CommandEnum.heartBeat, jsonObject);
            sessionManager.sendRequest(socketRequest);

        } else if (Intent.ACTION_SCREEN_OFF.equals(action) ) {
            //黑屏时整理日志文件
            FileUtil.leaveLineFromFile(DebugLog.getLogFile(), 500);
        }
    }

}
