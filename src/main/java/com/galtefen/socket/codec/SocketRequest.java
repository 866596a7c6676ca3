/*
 * Holds one outgoing command: the numeric id taken from a CommandEnum, a JSON object of
 * parameters, optional raw bytes and an optional callback tag. The shorter constructors delegate
 * to the three-argument one, supplying an empty JSONObject or null bytes. The JSON becomes a
 * string only when getRequesString is called, as RequestEncoder does.
 */
package com.galtefen.socket.codec;

import com.galtefen.socket.CommandEnum;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketRequest implements Serializable {


    private static final long serialVersionUID = 1L;

    private int commandId;

    private String callBack;

    private JSONObject requestData;

    private byte[] byteData;


    public SocketRequest(CommandEnum commandEnum) {
        this(commandEnum, new JSONObject(), null);
    }


    public  SocketRequest(CommandEnum commandEnum, JSONObject jo) {
        this(commandEnum, jo, null);
    }


    public SocketRequest(CommandEnum commandEnum, byte[] data) {
        this(commandEnum, new JSONObject(), data);
    }


    public SocketRequest(CommandEnum commandEnum, JSONObject jo, byte[] data) {
        this.commandId=commandEnum.commandId;
        requestData = jo;
        byteData = data;
    }

    public JSONObject getRequestData() {
        return requestData;
    }


    /**
     * Adds or replaces a parameter. If put throws JSONException, for example for a non-finite
     * number, the trace is printed and the parameter is left out.
     */
    public void addData(String key, Object value) {
        try {
            requestData.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public byte[] getByteData() {
        return byteData;
    }

    public void setByteData(byte[] byteData) {
        this.byteData = byteData;
    }

    public int getCommandId() {
        return commandId;
    }

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    @Override
    public String toString() {
        return "Request [commandId=" + commandId + ", requestData=" + getRequesString() + ", byteData=" + Arrays.toString(byteData) +
                "], callBack:" + callBack;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    /**
     * A null JSON object is replaced with an empty one first, so the result is never null; the
     * empty case yields "{}".
     */
    public String getRequesString() {
        if (requestData==null) {
            requestData = new JSONObject();
        }
        return requestData.toString();
    }

}
