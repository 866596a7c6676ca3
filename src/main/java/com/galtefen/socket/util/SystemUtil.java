/*
 * Checks whether a service is running by scanning the system's running-service list for one whose
 * class name equals the given name, and logs the name when none does.
 */
package com.galtefen.socket.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class SystemUtil {
    private static String TAG = SystemUtil.class.getName();

    public static boolean isProessRunning(Context mContext, String proessName) {
        boolean isRunning = false;
        // getRunningServices() lists the services currently running in the system
        ActivityManager mActivityManager = (ActivityManager)mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list rather than a capped number of entries.
        List<ActivityManager.RunningServiceInfo> lists = mActivityManager.getRunningServices(Integer.MAX_VALUE);
        for(ActivityManager.RunningServiceInfo info : lists){
            // The match is exact and case-sensitive on the full class name, and the loop stops at
            // the first hit.
            if(info.service.getClassName().equals(proessName)){
                isRunning = true;
                break;
            }
        }
        if(!isRunning){
            Log.i(TAG,"invalid : "+proessName);
        }
        return isRunning;
    }
}
