/*
 * Builds a protobuf RequestData from a SocketRequest (id, JSON string, optional bytes and
 * callback) and writes it as one frame. The frame is a 4-byte big-endian length followed by the
 * encoded bytes, the layout RequestDecoder reads.
 */
package com.galtefen.socket.codec;

import com.google.protobuf.ByteString;
import com.dradenix.app.proto.AppRequest;
import com.galtefen.socket.CommandEnum;
import com.galtefen.watch.util.DebugLog;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class RequestEncoder implements ProtocolEncoder {

    private String TAG = getClass().getName();


    @Override
    public void encode(IoSession session, Object data, ProtocolEncoderOutput output) throws Exception {
        // Any message that is not a SocketRequest throws ClassCastException here.
        SocketRequest request = (SocketRequest) data;
        AppRequest.RequestData.Builder builder = AppRequest.RequestData.newBuilder();
        if (request.getByteData() != null) {
            builder.setByteData(ByteString.copyFrom(request.getByteData()));
        }
        DebugLog.d(TAG, ">> " + CommandEnum.valueOf(request.getCommandId()) + " : " + request.getRequesString());
        builder.setReqData(request.getRequesString());
        builder.setReqId(request.getCommandId());

        if (request.getCallBack() != null) {
            builder.setCallback(request.getCallBack());
        }
        AppRequest.RequestData myRequest = builder.build();

        byte bytes[] = myRequest.toByteArray();

        int dataLength = bytes.length;

        // The buffer holds exactly the length plus 4 bytes. For example, a 20-byte message gives a
        // 24-byte buffer holding the int 20, then the message.
        IoBuffer buf = IoBuffer.allocate(dataLength + 4, false);

        buf.putInt(dataLength);
        buf.put(bytes);

        // flip moves the position back to zero and sets the limit at the written end, so the whole
        // frame is sent from the start.
        buf.flip();

        output.write(buf);

        buf.free();

    }

    @Override
    public void dispose(IoSession session) throws Exception {

    }

}
