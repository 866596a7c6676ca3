/*
 * Keeps one process-wide SocketService reference and sends commands through it. bindService must
 * run before sendProtocol can deliver anything; until then, or after unbindService, every send
 * returns false without contacting the service. The shorter sendProtocol overloads pass an empty
 * map and null byte data and extra, so all traffic goes through the four-argument form.
 */
package com.galtefen.watch.base;

import android.os.RemoteException;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.iface.SocketService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppSocket {

    static private SocketService serviceImpl = null;

    static public boolean serviceBinded() {
        return serviceImpl != null;
    }

    static public void bindService(SocketService service) {
        serviceImpl = service;
    }

    static public void unbindService() {
        serviceImpl = null;
    }

    static public boolean sendProtocol(CommandEnum commandEnum) {
        return sendProtocol(commandEnum, new HashMap<>(), null, null);
    }

    static public boolean sendProtocol(CommandEnum commandEnum, Map<String, Object> keyValues) {
        return sendProtocol(commandEnum, keyValues, null, null);
    }

    static public boolean sendProtocol(CommandEnum commandEnum, Map<String, Object> keyValues, byte[] byteData, String extra) {

        boolean success = false;

        // Unbound means no call at all, so success stays false.
        if (serviceImpl != null) {
            // The key/value map becomes the JSON text passed to sendRequest together with the
            // command's numeric id.
            JSONObject jsonObject = new JSONObject(keyValues);
            try {
                success = serviceImpl.sendRequest(commandEnum.commandId, jsonObject.toString(), byteData, extra);
            } catch (RemoteException e) {
                // A RemoteException is printed and leaves success false, so the caller sees the
                // same result as when unbound.
                e.printStackTrace();
            }
        }

        return success;
    }
}
