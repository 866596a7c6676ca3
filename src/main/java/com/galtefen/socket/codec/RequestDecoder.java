/*
 * Splits the inbound MINA byte stream into frames. Each frame is a 4-byte length followed by that
 * many bytes of a protobuf ResponseData, and each one becomes a SocketResponse carrying the
 * session, id, payload, result code and callback. CumulativeProtocolDecoder keeps unconsumed bytes
 * between calls to doDecode.
 */
package com.galtefen.socket.codec;

import com.dradenix.app.proto.AppResponse;
import com.galtefen.watch.util.DebugLog;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class RequestDecoder extends CumulativeProtocolDecoder {

    private String TAG = getClass().getName();


    @Override
    protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {

        boolean complete = false;
        // Fewer than 4 bytes cannot hold the length prefix, so false leaves them buffered until
        // more arrive.
        if (in.remaining() < 4) {
        } else {
            in.mark();

            int size = in.getInt();

            if (size < 0) {
                throw new ProtocolDecoderException("Invalid packet length: " + size);
            }

            if (in.remaining() < size) {
                // Rewinds to the mark so the length is read again once the rest of the frame has
                // arrived.
                in.reset();

            } else {
                decodePacket(session, in, out, size);

                // True makes the cumulative decoder call doDecode again for the next frame in the
                // leftover bytes. With nothing left, false ends the loop.
                if (in.remaining() > 0) {
                    in.mark();
                    complete = true;
                }

            }

        }

        return complete;
    }

    private void decodePacket(IoSession session, IoBuffer in, ProtocolDecoderOutput out, int size) {
        try {
            byte bytes[] = new byte[size];
            in.get(bytes);
            AppResponse.ResponseData data = AppResponse.ResponseData.parseFrom(bytes);
            SocketResponse response = new SocketResponse(data.getResId(),data.getResData().toByteArray());
            response.setSession(session);
            response.setRspCode(data.getResCode());
            response.setCallBack(data.getCallback());
            out.write(response);
        } catch (Exception e) {
            DebugLog.d(TAG, "RequestEncoder encode:" + e);
        }
    }

}
