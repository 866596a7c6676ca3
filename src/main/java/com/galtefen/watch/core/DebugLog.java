/*
 * Lets code in the core package log with the same d, v, i and e calls as the socket library,
 * passing tag and message to it unchanged so both packages share one logging path.
 */
package com.galtefen.watch.core;

/**
 * Forwards each level to com.galtefen.socket.DebugLog.
 */
public class DebugLog {
    public static void d(String tag, String info) {
        com.galtefen.socket.DebugLog.d(tag, info);
    }

    public static void d(String tag, String info, Throwable t) {
        com.galtefen.socket.DebugLog.d(tag, info);
    }

    public static void v(String tag, String info) {
        com.galtefen.socket.DebugLog.v(tag, info);
    }

    public static void i(String tag, String info) {
        com.galtefen.socket.DebugLog.i(tag, info);
    }

    public static void e(String tag, String info) {
        com.galtefen.socket.DebugLog.e(tag, info);
    }
}
