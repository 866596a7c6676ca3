package com.dradenix.app.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.protobuf.UninitializedMessageException;

import org.junit.Test;

public class ProtoMessageTest {

    @Test
    public void loginInfoRoundTrip() throws Exception {
        User.LoginInfo info = User.LoginInfo.newBuilder().setToken("t-1").setSn("SN42")
                .setUploadToken("u-1").setPhone("13800000000").setPasswd("pw").build();
        User.LoginInfo back = User.LoginInfo.parseFrom(info.toByteArray());
        assertEquals("t-1", back.getToken());
        assertEquals("SN42", back.getSn());
        assertEquals("u-1", back.getUploadToken());
        assertEquals("13800000000", back.getPhone());
        assertEquals(info, back);
    }

    @Test
    public void requestWithoutRequiredDataIsRefused() {
        try {
            AppRequest.RequestData.newBuilder().setReqId(3).build();
            fail("reqData is required");
        } catch (UninitializedMessageException expected) {
        }
    }
}
