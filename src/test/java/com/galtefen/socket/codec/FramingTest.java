/*
 * Tests the MINA codec from MyCodecFactory, whose frames are a 4-byte length followed by protobuf
 * bytes. The encoder turns a SocketRequest into a RequestData frame; the decoder rebuilds
 * ResponseData frames into SocketResponse objects however the reads split or join them, and
 * refuses a negative length. A ProtocolCodecSession serves as the session and queues what the
 * encoder and decoder output.
 */
package com.galtefen.socket.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dradenix.app.proto.AppRequest;
import com.dradenix.app.proto.AppResponse;
import com.galtefen.socket.CommandEnum;
import com.google.protobuf.ByteString;

import java.net.InetSocketAddress;
import java.util.Arrays;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.DefaultTransportMetadata;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FramingTest {

    private final MyCodecFactory factory = new MyCodecFactory();
    private final ProtocolCodecSession session = new ProtocolCodecSession();

    {
        // a TCP-like transport: reads may split or join frames
        session.setTransportMetadata(new DefaultTransportMetadata("nio", "socket", false, true,
                InetSocketAddress.class, SocketSessionConfig.class, IoBuffer.class));
    }

    /**
     * Builds a response frame by hand: the prefix is the message length as a big-endian int, so a
     * 20-byte message gives a 24-byte frame.
     */
    private static byte[] frame(int resId, int code, String callback, byte[] body) {
        byte[] msg = AppResponse.ResponseData.newBuilder().setResId(resId).setResCode(code)
                .setResData(ByteString.copyFrom(body)).setCallback(callback).build().toByteArray();
        // The buffer is allocated at the exact frame size, so array() returns the frame with no
        // trailing bytes.
        return IoBuffer.allocate(4 + msg.length).putInt(msg.length).put(msg).array();
    }

    /**
     * Each call hands the decoder one fresh buffer holding bytes from..to-1, as a single socket
     * read would; decoded responses go to the session's decoder queue.
     */
    private void read(ProtocolDecoder decoder, byte[] bytes, int from, int to) throws Exception {
        decoder.decode(session, IoBuffer.wrap(Arrays.copyOfRange(bytes, from, to)), session.getDecoderOutput());
    }

    @Test
    public void requestIsWrittenAsLengthAndRequestData() throws Exception {
        SocketRequest request = new SocketRequest(CommandEnum.userLogin, new JSONObject().put("phone", "555"), new byte[]{1, 2});
        request.setCallBack("cb");
        factory.getEncoder(session).encode(session, request, session.getEncoderOutput());

        IoBuffer out = (IoBuffer) session.getEncoderOutputQueue().poll();
        int length = out.getInt();
        // The prefix must equal the bytes that follow it, so the frame holds one RequestData and
        // nothing else.
        assertEquals(out.remaining(), length);
        byte[] body = new byte[length];
        out.get(body);
        AppRequest.RequestData data = AppRequest.RequestData.parseFrom(body);
        // userLogin goes out as reqId 0x04, the JSON as text in reqData and the raw bytes in
        // byteData.
        assertEquals(0x04, data.getReqId());
        assertEquals("555", new JSONObject(data.getReqData()).getString("phone"));
        assertArrayEquals(new byte[]{1, 2}, data.getByteData().toByteArray());
        assertEquals("cb", data.getCallback());
    }

    @Test
    public void framesSplitOrJoinedAcrossReadsAreDecodedWhole() throws Exception {
        ProtocolDecoder decoder = factory.getDecoder(session);
        byte[] one = frame(0x49, 1, "a", new byte[]{9, 8, 7});
        // The first read stops inside the length prefix and the second ends two bytes into the
        // body, so nothing may be emitted until the third read completes the frame.
        read(decoder, one, 0, 2);
        read(decoder, one, 2, 6);
        assertTrue(session.getDecoderOutputQueue().isEmpty());
        read(decoder, one, 6, one.length);
        SocketResponse r = (SocketResponse) session.getDecoderOutputQueue().poll();
        assertEquals(0x49, r.getCommandId());
        assertEquals(1, r.getRspCode());
        assertEquals("a", r.getCallBack());
        assertArrayEquals(new byte[]{9, 8, 7}, r.getByteData());
        assertTrue(session.getDecoderOutputQueue().isEmpty());

        byte[] two = frame(0x3f, 0, "b", new byte[]{5});
        byte[] three = frame(0x5c, 0, "c", new byte[0]);
        byte[] joined = IoBuffer.allocate(one.length + two.length + three.length).put(one).put(two).put(three).array();
        // This read ends three bytes into the third frame's length prefix: the decoder must emit
        // the first two frames and keep the partial prefix until the next read.
        read(decoder, joined, 0, one.length + two.length + 3);
        read(decoder, joined, one.length + two.length + 3, joined.length);
        assertEquals(3, session.getDecoderOutputQueue().size());
        assertEquals(0x49, ((SocketResponse) session.getDecoderOutputQueue().poll()).getCommandId());
        assertEquals(0x3f, ((SocketResponse) session.getDecoderOutputQueue().poll()).getCommandId());
        // Responses leave the queue in the order their frames arrived.
        assertEquals(0x5c, ((SocketResponse) session.getDecoderOutputQueue().poll()).getCommandId());
    }

    @Test
    public void negativeLengthIsRefused() throws Exception {
        try {
            // The prefix 0xfffffff0 reads as the signed int -16; the decoder must throw
            // ProtocolDecoderException and emit nothing.
            read(factory.getDecoder(session), new byte[]{(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xf0, 1, 2}, 0, 6);
            fail("a negative length must fail the decode");
        } catch (ProtocolDecoderException expected) {
        }
        assertTrue(session.getDecoderOutputQueue().isEmpty());
    }
}
