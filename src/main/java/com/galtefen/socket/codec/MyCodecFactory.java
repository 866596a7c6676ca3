/*
 * Gives MINA's codec filter one RequestEncoder and one RequestDecoder, created with the factory.
 * The same two objects are returned for every session, so they serve all sessions at once.
 */
package com.galtefen.socket.codec;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

/**
 * Hands the length-prefixed protobuf encoder and decoder to MINA's codec filter.
 */
public class MyCodecFactory implements ProtocolCodecFactory {

    private final RequestEncoder encoder = new RequestEncoder();

    private final RequestDecoder decoder = new RequestDecoder();

    /**
     * The session argument is ignored here and in getDecoder.
     */
    @Override
    public ProtocolEncoder getEncoder(IoSession session) throws Exception {
        return encoder;
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession session) throws Exception {
        return decoder;
    }

}
