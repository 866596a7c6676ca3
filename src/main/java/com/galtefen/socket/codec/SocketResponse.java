package com.galtefen.socket.codec;

import org.apache.mina.core.session.IoSession;

/**
 * Incoming response: the command id it answers, the result code, the protobuf bytes, the callback
 * tag echoed back by the server and the session it arrived on.
 */
public class SocketResponse {

    private int commandId;

    private int rspCode;

    private String callBack;

    private byte[] byteData;

    private IoSession session;


    /**
     * Only the command id and data are set here. rspCode stays 0, and callBack and session stay
     * null, until their setters run.
     */
    public SocketResponse(int commandId, byte[] byteData) {
        this.commandId = commandId;
        this.byteData = byteData;
    }

    public int getCommandId() {
        return commandId;
    }

    public byte[] getByteData() {
        return byteData;
    }

    public int getRspCode() {
        return rspCode;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public IoSession getSession() {
        return session;
    }

    public void setSession(IoSession session) {
        this.session = session;
    }

    @Override
    public String toString() {
        // byteData and session are left out of the text.
        return "Response [commandId=" + commandId + ", rspCode=" + rspCode + ", callBack=" + callBack + "]";
    }

}
