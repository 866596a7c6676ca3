/*
 * Round-trips the generated protobuf messages through their wire bytes and checks that plain,
 * nested, repeated, required and unknown fields behave as protobuf defines. Each test builds a
 * message, serializes it with toByteArray, parses it back with parseFrom, and compares the result
 * field by field and with equals.
 */
package com.dradenix.app.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.ByteArrayOutputStream;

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
        // Message equality covers every field, so this also checks passwd, which the asserts above
        // skip.
        assertEquals(info, back);
    }

    @Test
    public void requestWithoutRequiredDataIsRefused() throws Exception {
        try {
            // The test expects reqData to be a required field: build() must throw
            // UninitializedMessageException while it is unset.
            AppRequest.RequestData.newBuilder().setReqId(3).build();
            fail("reqData is required");
        } catch (UninitializedMessageException expected) {
        }
        // buildPartial skips the required-field check, so it yields the bytes of a message lacking
        // reqData, which parseFrom must then refuse.
        byte[] partial = AppRequest.RequestData.newBuilder().setReqId(3).buildPartial().toByteArray();
        try {
            AppRequest.RequestData.parseFrom(partial);
            fail("a message without reqData must not parse");
        } catch (InvalidProtocolBufferException expected) {
        }
        AppRequest.RequestData whole = AppRequest.RequestData.newBuilder().setReqId(3).setReqData("{}")
                .setByteData(ByteString.copyFrom(new byte[]{1})).setCallback("cb").build();
        assertEquals(whole, AppRequest.RequestData.parseFrom(whole.toByteArray()));
    }

    @Test
    public void nestedAndRepeatedFieldsComeBackEqual() throws Exception {
        WatchInfo.UserList users = WatchInfo.UserList.newBuilder()
                .addList(WatchInfo.UserItem.newBuilder().setItemId("u1").setNickName("Mum").setPhone("555")
                        .setRelation("1").setAuthority(1))
                .addList(WatchInfo.UserItem.newBuilder().setItemId("u2").setPhoneSmall("12").setIcon("http://i/2"))
                .build();
        WatchInfo.UserList usersBack = WatchInfo.UserList.parseFrom(users.toByteArray());
        // The two items set different optional fields, so equality after the round trip shows that
        // unset fields stay unset and that list order is kept.
        assertEquals(users, usersBack);
        assertEquals(2, usersBack.getListCount());
        assertEquals("12", usersBack.getList(1).getPhoneSmall());

        WatchInfo.DefendList defends = WatchInfo.DefendList.newBuilder().setVersion(7L)
                .addList(WatchInfo.DefendItem.newBuilder().setItemId(11L).setTitle("School").setLatLon("22.5,114.0")
                        .setRadius(300).setStatus(1).setWeekDate("1,2,3,4,5")
                        .addTimeList(WatchInfo.DefendItemTime.newBuilder().setTimeId(1L).setStart("08:00").setEnd("12:00"))
                        .addTimeList(WatchInfo.DefendItemTime.newBuilder().setTimeId(2L).setStart("14:00").setEnd("17:00")))
                .build();
        WatchInfo.DefendList defendsBack = WatchInfo.DefendList.parseFrom(defends.toByteArray());
        assertEquals(defends, defendsBack);
        assertEquals("17:00", defendsBack.getList(0).getTimeList(1).getEnd());
        // The text form must match too, so nested time lists print the same after parsing.
        assertEquals(defends.toString(), defendsBack.toString());
    }

    @Test
    public void unknownFieldsAreKeptAndSkipped() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Raw wire fields are written by hand: numbers 2 and 3 come back as nickName and phone,
        // while 40 and 41 must land in the unknown field set.
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(2, "Mum");
        out.writeInt64(40, 123456789L);
        out.writeString(41, "from a newer server");
        out.writeString(3, "555");
        out.flush();

        WatchInfo.UserItem item = WatchInfo.UserItem.parseFrom(bytes.toByteArray());
        assertEquals("Mum", item.getNickName());
        assertEquals("555", item.getPhone());
        assertTrue(item.getUnknownFields().hasField(40));
        assertEquals(ByteString.copyFromUtf8("from a newer server"),
                item.getUnknownFields().getField(41).getLengthDelimitedList().get(0));
        assertEquals(item, WatchInfo.UserItem.parseFrom(item.toByteArray()));
        // Re-serializing writes the unknown fields back, so the output is as long as the
        // hand-written input.
        assertEquals(bytes.size(), item.toByteArray().length);
    }
}
