/*
 * On a system locale change, asks the server for error codes in the new language. The request
 * carries the locally stored version of the error code data together with the language code, and
 * is sent through the shared SessionManager. Other actions are ignored.
 */
package com.galtefen.socket.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.SessionManager;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.watch.database.model.ProtoVersionBean;
import com.galtefen.watch.database.presenter.ManagerFactory;

import java.util.Locale;

import org.json.JSONObject;

public class LocalLanguageListener extends BroadcastReceiver {

    private String TAG = getClass().getName();
    private Context context;
    private SessionManager sessionManager;

    public LocalLanguageListener(Context context, SessionManager sessionManager) {
        this.context = context;
        this.sessionManager = sessionManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals( Intent.ACTION_LOCALE_CHANGED)) {
            // Reads the locale from the Context passed to onReceive, not the stored field.
            // getLanguage gives only the language part, for example "en" for an English US locale.
            Locale l = context.getResources().getConfiguration().locale;
            String language = l.getLanguage();
            //获取的本地app错误码版本
            ManagerFactory manager = ManagerFactory.getManager();
            ProtoVersionBean versionBean = manager.queryVersion(CommandEnum.getErrorCode.commandId);
            // Stays null when no version row is stored, so DataWrapper receives a null version.
            String appVersion = null;
            if (versionBean != null) {
                appVersion = versionBean.getVersion();
            }
            JSONObject jsonObject = DataWrapper.getErrorCodeData(
                    appVersion, language);
            //获取错误代码
            SocketRequest socketRequest = new SocketRequest(CommandEnum.getErrorCode, jsonObject);
            sessionManager.sendRequest(socketRequest);
        }
    }
}
