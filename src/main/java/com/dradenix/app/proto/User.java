package com.dradenix.app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Never instantiated; it serves as a namespace for the ten message classes and owns the static
 * descriptor state they all read through getDescriptor and internalGetFieldAccessorTable.
 */
public final class User {
  /**
   * Private, so no instance of the outer holder can be created; everything is reached through
   * static members and nested types.
   */
  private User() {
  }

  /**
   * Leaves the registry unchanged because no extensions are declared for these messages, so
   * calling it before parsing does not alter what any parse produces.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
  }

  /**
   * Message with five optional string fields, each paired with its own has-flag, so an explicitly
   * set empty string can be told apart from an absent one. Instances come only from its Builder,
   * the parse methods or the shared default. Once built, they are read-only through the public
   * methods.
   */
  public static final class LoginInfo extends GeneratedMessage {

    /**
     * A field number becomes the wire tag as (number << 3) | wire type, so field 1 sent as a
     * length-delimited string gives tag 10, which is the value the parse loop matches.
     */
    public static final int TOKEN_FIELD_NUMBER = 1;

    /**
     * Field 2 encodes to tag 18 (2 << 3 | 2). The parse loop's case 18 and writeTo's
     * writeString(2, ...) use the same number as a literal, so all three must agree.
     */
    public static final int SN_FIELD_NUMBER = 2;

    public static final int UPLOADTOKEN_FIELD_NUMBER = 3;

    public static final int PHONE_FIELD_NUMBER = 4;

    /**
     * Field 5 gives tag 42, the highest tag this message decodes. Any tag the parse loop does not
     * list goes to the unknown-field set instead.
     */
    public static final int PASSWD_FIELD_NUMBER = 5;

    /**
     * Shared empty instance, created with the flag constructor that skips initFields and finished
     * by the static block at the end of the class. mergeFrom compares against it by identity to
     * skip merges that would copy nothing.
     */
    private static final LoginInfo defaultInstance = new LoginInfo(true);

    /**
     * Presence flag for token_. Only this flag, not the string's content, decides whether the
     * field is written and merged, so a token set to "" still costs two bytes on the wire: tag 10
     * and length 0.
     */
    private boolean hasToken;

    /**
     * Starts as "" so getToken returns a string even when hasToken is false; setToken refuses
     * null, so the field stays non-null.
     */
    private String token_ = "";

    private boolean hasSn;

    private String sn_ = "";

    private boolean hasUploadToken;

    private String uploadToken_ = "";

    private boolean hasPhone;

    private String phone_ = "";

    private boolean hasPasswd;

    private String passwd_ = "";

    /**
     * Cached encoded length, where -1 means not yet computed. It is filled by the first
     * getSerializedSize call and reused afterwards, so it is only correct while the fields stay
     * unchanged, which holds once buildPartial has handed the object out.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Returns the one shared instance whose has-flags are all false and whose strings are all "".
     */
    public static LoginInfo getDefaultInstance() {
      return defaultInstance;
    }

    /**
     * Instance form that the Message interface requires. It ignores this object's own contents and
     * returns the same shared default.
     */
    public LoginInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Used by the Builder. It calls initFields, which has nothing to set for this type because
     * every field has an inline default.
     */
    private LoginInfo() {
      initFields();
    }

    /**
     * The boolean is ignored; this constructor is called only for defaultInstance, where it leaves
     * initFields for the static block to run later.
     */
    private LoginInfo(boolean dummy) {
    }

    /**
     * Reads the message descriptor that the outer class's assigner stored. Reflective library code
     * uses it to learn field names, numbers and types.
     */
    public static final Descriptors.Descriptor getDescriptor() {
      return User.internal_static_LoginInfo_descriptor;
    }

    /**
     * Supplies the table through which GeneratedMessage's reflective methods, such as getField,
     * reach the typed has, get and set methods below.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return User.internal_static_LoginInfo_fieldAccessorTable;
    }

    /**
     * Reports presence only: after setToken("") this returns true while getToken returns the empty
     * string.
     */
    public boolean hasToken() {
      return hasToken;
    }

    /**
     * Returns "" when the field is absent, so callers must check hasToken to tell absent from
     * empty.
     */
    public String getToken() {
      return token_;
    }

    public boolean hasSn() {
      return hasSn;
    }

    public String getSn() {
      return sn_;
    }

    public boolean hasUploadToken() {
      return hasUploadToken;
    }

    public String getUploadToken() {
      return uploadToken_;
    }

    public boolean hasPhone() {
      return hasPhone;
    }

    public String getPhone() {
      return phone_;
    }

    public boolean hasPasswd() {
      return hasPasswd;
    }

    public String getPasswd() {
      return passwd_;
    }

    /**
     * Empty because string fields need no wiring; compare AppInfo, whose initFields points nested
     * fields at other types' defaults.
     */
    private void initFields() {
    }

    /**
     * Always true because this message has no required fields, so build and buildParsed never
     * throw for missing values.
     */
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Writes each present field in ascending number order and then the preserved unknown fields.
     * The sequence matches the order getSerializedSize sums them, so the byte count written equals
     * the cached size.
     */
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
      // Fills memoizedSerializedSize before any byte is written; the writes below do not read the
      // returned value.
      getSerializedSize();
      // Every write is gated by its has-flag, so a Builder that never called setToken produces no
      // field-1 bytes at all.
      if (hasToken()) {
        // writeString emits the tag, the UTF-8 byte length as a varint, then the bytes: a token of
        // "ab" becomes 10, 2, 'a', 'b'.
        output.writeString(1, getToken());
      }
      if (hasSn()) {
        output.writeString(2, getSn());
      }
      if (hasUploadToken()) {
        output.writeString(3, getUploadToken());
      }
      if (hasPhone()) {
        output.writeString(4, getPhone());
      }
      if (hasPasswd()) {
        output.writeString(5, getPasswd());
      }
      // Unknown fields come last. They hold tags the parse loop did not recognise, so
      // re-serialising a parsed message keeps data that this class does not model.
      getUnknownFields().writeTo(output);
    }

    /**
     * Sums the encoded length of every present field plus the unknown fields, and caches the
     * result for writeTo and for any outer message that embeds this one.
     */
    public int getSerializedSize() {
      // -1 marks the cache as empty, and a real size is never negative, so an empty message caches
      // 0 and later calls return that 0 immediately.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (hasToken()) {
        // computeStringSize counts the tag byte, the length varint and the UTF-8 bytes. With token
        // "abc" and sn "xy" set, the size is (1 + 1 + 3) + (1 + 1 + 2) = 9.
        size += CodedOutputStream.computeStringSize(1, getToken());
      }
      if (hasSn()) {
        size += CodedOutputStream.computeStringSize(2, getSn());
      }
      if (hasUploadToken()) {
        size += CodedOutputStream.computeStringSize(3, getUploadToken());
      }
      if (hasPhone()) {
        size += CodedOutputStream.computeStringSize(4, getPhone());
      }
      if (hasPasswd()) {
        size += CodedOutputStream.computeStringSize(5, getPasswd());
      }
      // Unknown fields count toward the size because writeTo appends them, keeping the two in
      // step.
      size += getUnknownFields().getSerializedSize();
      // Once stored, later reads skip the whole computation; the only object whose fields still
      // change is the Builder's result, before it is handed out.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses the whole buffer into a fresh Builder and finishes with buildParsed. An empty
     * ByteString yields a message with every has-flag false, and malformed bytes surface as
     * InvalidProtocolBufferException from the merge.
     */
    public static LoginInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return ((LoginInfo.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    /**
     * Passes the registry through to the parse loop, where it reaches only parseUnknownField
     * because this message declares no extensions.
     */
    public static LoginInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((LoginInfo.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    /**
     * The array must hold one whole message with no length prefix; a zero-length array parses to
     * the all-absent message.
     */
    public static LoginInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return ((LoginInfo.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static LoginInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((LoginInfo.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    /**
     * Reads until the stream ends, so the stream must contain exactly one message;
     * parseDelimitedFrom is the form for reading several messages from one stream.
     */
    public static LoginInfo parseFrom(InputStream input) throws java.io.IOException {
      return ((LoginInfo.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static LoginInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return ((LoginInfo.Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes. mergeDelimitedFrom reports
     * false when the stream is already at its end, and that case returns null rather than an empty
     * message, so a reading loop stops on null.
     */
    public static LoginInfo parseDelimitedFrom(InputStream input) throws java.io.IOException {
      LoginInfo.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        // Null here means no message was present at all, which is different from a present but
        // empty message. The latter arrives as a zero length prefix and comes back as a non-null
        // instance.
        return null;
      }
    }

    public static LoginInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      LoginInfo.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }

    /**
     * Parses from the stream's current position until readTag yields 0 or parseUnknownField meets
     * an end-group tag.
     */
    public static LoginInfo parseFrom(CodedInputStream input) throws java.io.IOException {
      return ((LoginInfo.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    /**
     * Needs no cast because the CodedInputStream merge is declared on this Builder with a
     * LoginInfo.Builder return type.
     */
    public static LoginInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    /**
     * Each call creates an independent Builder paired with its own fresh LoginInfo, so separate
     * Builders never share state.
     */
    public static LoginInfo.Builder newBuilder() {
      return Builder.create();
    }

    public LoginInfo.Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Starts from an empty Builder and copies every present field of prototype, so edits made
     * through the result never reach prototype.
     */
    public static LoginInfo.Builder newBuilder(LoginInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    /**
     * Copy-on-edit: the returned Builder works on a new instance seeded from this one, and this
     * message keeps its values.
     */
    public LoginInfo.Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Mutable front end holding one LoginInfo in result; its setters write straight into that
     * object's private fields. buildPartial hands the object out and nulls result, so each Builder
     * yields one message. After that, getters and setters fail with NullPointerException and clear
     * throws IllegalStateException.
     */
    public static final class Builder extends GeneratedMessage.Builder<LoginInfo.Builder> {

      /**
       * Non-null from create until the first build or buildPartial, and null from then on.
       */
      private LoginInfo result;

      private Builder() {
      }

      /**
       * The only construction path. It pairs the Builder with a new LoginInfo whose fields are all
       * defaults, so result is never null before the first build.
       */
      private static LoginInfo.Builder create() {
        LoginInfo.Builder builder = new LoginInfo.Builder();
        builder.result = new LoginInfo();
        return builder;
      }

      /**
       * Gives the library's base Builder access to the message under construction for its
       * reflective and unknown-field helpers.
       */
      protected LoginInfo internalGetResult() {
        return result;
      }

      /**
       * Throws once build has taken result. Otherwise it discards every value by swapping in a new
       * LoginInfo instead of resetting flags one at a time, so no field can be left behind.
       */
      public LoginInfo.Builder clear() {
        if (result == null) {
          throw new IllegalStateException("Cannot call clear() after build().");
        }
        result = new LoginInfo();
        return this;
      }

      /**
       * Produces an independent Builder by merging result into a fresh one. Both then refer to the
       * same String objects, which cannot change.
       */
      public LoginInfo.Builder clone() {
        return create().mergeFrom(result);
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return LoginInfo.getDescriptor();
      }

      public LoginInfo getDefaultInstanceForType() {
        return LoginInfo.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }

      /**
       * isInitialized is always true here, so build behaves like buildPartial. When result is
       * already null, the check is skipped and buildPartial throws IllegalStateException.
       */
      public LoginInfo build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      /**
       * Called only by the static parse methods, right after newBuilder, so result is present. It
       * would report a missing required field as InvalidProtocolBufferException, although this
       * type has none.
       */
      private LoginInfo buildParsed() throws InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      /**
       * Transfers ownership: the caller receives the exact object the Builder was mutating.
       * Nulling result ensures no later setter call can change a message that is already in use.
       */
      public LoginInfo buildPartial() {
        if (result == null) {
          throw new IllegalStateException("build() has already been called on this Builder.");
        }
        LoginInfo returnMe = result;
        result = null;
        return returnMe;
      }

      /**
       * Uses the typed merge when other is a LoginInfo. For any other Message, the library's
       * reflective merge copies fields by descriptor.
       */
      public LoginInfo.Builder mergeFrom(Message other) {
        if (other instanceof LoginInfo) {
          return mergeFrom((LoginInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public LoginInfo.Builder mergeFrom(LoginInfo other) {
        // Identity test against the shared default skips a merge that would copy nothing. An empty
        // instance that is distinct from the default still goes through the checks below with the
        // same outcome.
        if (other == LoginInfo.getDefaultInstance()) return this;
        // Only fields present in other overwrite this Builder; absent ones keep their values. If
        // the Builder holds token "a" and sn "b", merging a message with only sn "c" leaves token
        // "a" and sn "c".
        if (other.hasToken()) {
          setToken(other.getToken());
        }
        if (other.hasSn()) {
          setSn(other.getSn());
        }
        if (other.hasUploadToken()) {
          setUploadToken(other.getUploadToken());
        }
        if (other.hasPhone()) {
          setPhone(other.getPhone());
        }
        if (other.hasPasswd()) {
          setPasswd(other.getPasswd());
        }
        // Merges other's unknown fields into this Builder's, so tags kept from an earlier parse
        // survive copying and toBuilder.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Tag-dispatch loop: it reads one tag at a time, routes it to a setter or the unknown-field
       * set, and returns when input ends. A read error propagates as IOException.
       */
      public LoginInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        // Seeded with the unknown fields already present, so parsing twice into the same Builder
        // adds to them instead of replacing them.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, or at the end of a length-limited nested
            // message, which is the normal exit.
            case 0:
              // Publishes the collected unknown fields before returning. If a read throws partway
              // through, fields already set stay on result while the unknown fields gathered in
              // this call are dropped.
              this.setUnknownFields(unknownFields.build());
              return this;
            // default sits before the cases but still runs only when no case label matches.
            // parseUnknownField records or skips the field and returns false on an end-group tag,
            // which ends this message.
            default: {
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            // 10 is field 1 with wire type 2. A repeated occurrence calls setToken again, so the
            // last token in the input wins.
            case 10: {
              setToken(input.readString());
              break;
            }
            // 18 = 2 << 3 | 2, the sn string. A second sn in the input replaces the first, as with
            // every scalar field here.
            case 18: {
              setSn(input.readString());
              break;
            }
            // 26 = 3 << 3 | 2, the upload token.
            case 26: {
              setUploadToken(input.readString());
              break;
            }
            // 34 = 4 << 3 | 2, the phone string.
            case 34: {
              setPhone(input.readString());
              break;
            }
            // 42 = 5 << 3 | 2, the passwd string. Field 5 sent with another wire type, such as
            // varint tag 40, does not match here and is kept as unknown.
            case 42: {
              setPasswd(input.readString());
              break;
            }
          }
        }
      }


      /**
       * Builder getters read straight from result, so they reflect every change made so far.
       */
      public boolean hasToken() {
        return result.hasToken();
      }

      public String getToken() {
        return result.getToken();
      }

      /**
       * Rejects null before touching result, so a failed call leaves the Builder exactly as it
       * was. A successful call also marks the field present.
       */
      public LoginInfo.Builder setToken(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasToken = true;
        result.token_ = value;
        return this;
      }

      /**
       * Dropping the has-flag is what keeps field 1 out of writeTo and getSerializedSize;
       * resetting the string only makes getToken read "" again.
       */
      public LoginInfo.Builder clearToken() {
        result.hasToken = false;
        // Takes the value from the shared default rather than a literal, so a cleared field always
        // matches what getDefaultInstance reports.
        result.token_ = LoginInfo.getDefaultInstance().getToken();
        return this;
      }

      public boolean hasSn() {
        return result.hasSn();
      }

      public String getSn() {
        return result.getSn();
      }

      /**
       * Same contract as setToken: null throws NullPointerException and leaves the Builder
       * unchanged.
       */
      public LoginInfo.Builder setSn(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasSn = true;
        result.sn_ = value;
        return this;
      }

      public LoginInfo.Builder clearSn() {
        result.hasSn = false;
        result.sn_ = LoginInfo.getDefaultInstance().getSn();
        return this;
      }

      public boolean hasUploadToken() {
        return result.hasUploadToken();
      }

      public String getUploadToken() {
        return result.getUploadToken();
      }

      /**
       * Overwrites any earlier upload token and sets its has-flag, including when value is the
       * empty string.
       */
      public LoginInfo.Builder setUploadToken(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasUploadToken = true;
        result.uploadToken_ = value;
        return this;
      }

      public LoginInfo.Builder clearUploadToken() {
        result.hasUploadToken = false;
        result.uploadToken_ = LoginInfo.getDefaultInstance().getUploadToken();
        return this;
      }

      public boolean hasPhone() {
        return result.hasPhone();
      }

      public String getPhone() {
        return result.getPhone();
      }

      public LoginInfo.Builder setPhone(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasPhone = true;
        result.phone_ = value;
        return this;
      }

      /**
       * Clears presence and value together, so the next writeTo omits field 4 entirely.
       */
      public LoginInfo.Builder clearPhone() {
        result.hasPhone = false;
        result.phone_ = LoginInfo.getDefaultInstance().getPhone();
        return this;
      }

      public boolean hasPasswd() {
        return result.hasPasswd();
      }

      public String getPasswd() {
        return result.getPasswd();
      }

      /**
       * Same null rule as the other string setters; the value is stored as given, with no trimming
       * or length limit.
       */
      public LoginInfo.Builder setPasswd(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasPasswd = true;
        result.passwd_ = value;
        return this;
      }

      /**
       * After this, hasPasswd is false and field 5 is written only if setPasswd is called again.
       */
      public LoginInfo.Builder clearPasswd() {
        result.hasPasswd = false;
        result.passwd_ = LoginInfo.getDefaultInstance().getPasswd();
        return this;
      }
    }

    static {
      // Calling a static method of the outer class makes the JVM run its static block first, if it
      // has not run yet, so the descriptors exist before the default instance is completed.
      User.internalForceInit();
      // Completes defaultInstance, which the flag constructor left without initFields; for this
      // type the call sets nothing.
      defaultInstance.initFields();
    }
  }

  /**
   * Message that holds up to three single nested messages by value, plus a repeated list of
   * WatchList entries. After initialization the nested fields hold their types' default instances
   * rather than null, and the list starts as the shared immutable empty list.
   */
  public static final class AppInfo extends GeneratedMessage {

    /**
     * Field 1 carries a whole UserInfo, encoded as tag 10 followed by a length prefix and the
     * nested bytes.
     */
    public static final int USERINFO_FIELD_NUMBER = 1;

    public static final int WATCHINFO_FIELD_NUMBER = 2;

    public static final int OWNER_FIELD_NUMBER = 3;

    /**
     * Repeated field: each element is a separate field-4 entry with tag 34 on the wire, and their
     * order is the list order.
     */
    public static final int LIST_FIELD_NUMBER = 4;

    /**
     * Shared default; its nested fields are filled by the static block's initFields call, not by
     * the flag constructor.
     */
    private static final AppInfo defaultInstance = new AppInfo(true);

    /**
     * Presence of userInfo_ is tracked separately, because the field holds a default UserInfo
     * object even when absent.
     */
    private boolean hasUserInfo;

    /**
     * Holds UserInfo.getDefaultInstance() until set. hasUserInfo, not the object's contents,
     * decides whether field 1 is written.
     */
    private UserInfo userInfo_;

    private boolean hasWatchInfo;

    private WatchInfo watchInfo_;

    private boolean hasOwner;

    /**
     * Same pattern as userInfo_, for field number 3.
     */
    private WatchOwner owner_;

    /**
     * Shared empty list until a Builder adds the first element and swaps in an ArrayList;
     * buildPartial then wraps that ArrayList as unmodifiable.
     */
    private List<WatchList> list_ = Collections.emptyList();

    /**
     * Caches the total size, including nested messages and every list element, after the first
     * computation.
     */
    private int memoizedSerializedSize = -1;

    public static AppInfo getDefaultInstance() {
      return defaultInstance;
    }

    public AppInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    private AppInfo() {
      initFields();
    }

    private AppInfo(boolean dummy) {
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return User.internal_static_AppInfo_descriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return User.internal_static_AppInfo_fieldAccessorTable;
    }

    public boolean hasUserInfo() {
      return hasUserInfo;
    }

    /**
     * Returns the default UserInfo when absent, so chained reads such as
     * getUserInfo().getRelation() yield "" instead of throwing.
     */
    public UserInfo getUserInfo() {
      return userInfo_;
    }

    public boolean hasWatchInfo() {
      return hasWatchInfo;
    }

    public WatchInfo getWatchInfo() {
      return watchInfo_;
    }

    public boolean hasOwner() {
      return hasOwner;
    }

    public WatchOwner getOwner() {
      return owner_;
    }

    /**
     * Returns the stored list itself. For a built message that list is either unmodifiable or the
     * immutable empty list, so callers cannot add to it.
     */
    public List<WatchList> getListList() {
      return list_;
    }

    /**
     * Counts list entries. Each entry was added through addList or parsing, and both refuse or
     * never produce null elements.
     */
    public int getListCount() {
      return list_.size();
    }

    /**
     * Throws IndexOutOfBoundsException for any index outside 0 to getListCount() - 1.
     */
    public WatchList getList(int index) {
      return list_.get(index);
    }

    /**
     * Points each nested field at its type's default instance; touching those classes here also
     * triggers their own static initialization.
     */
    private void initFields() {
      userInfo_ = UserInfo.getDefaultInstance();
      watchInfo_ = WatchInfo.getDefaultInstance();
      owner_ = WatchOwner.getDefaultInstance();
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * writeMessage emits the tag, the nested message's size as a varint and then its bytes. The
     * getSerializedSize call below memoizes nested sizes as part of summing, so the length
     * prefixes are ready.
     */
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      // An absent nested field writes nothing, even though userInfo_ still holds a default object.
      if (hasUserInfo()) {
        output.writeMessage(1, getUserInfo());
      }
      if (hasWatchInfo()) {
        output.writeMessage(2, getWatchInfo());
      }
      if (hasOwner()) {
        output.writeMessage(3, getOwner());
      }
      // Writes each list element as its own field-4 entry in list order; an empty list writes
      // nothing.
      for (WatchList element : getListList()) {
        output.writeMessage(4, element);
      }
      // Unknown fields follow all known fields, including the repeated ones.
      getUnknownFields().writeTo(output);
    }

    /**
     * Sums nested sizes through computeMessageSize, which asks each nested message for its own
     * memoized size.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (hasUserInfo()) {
        // computeMessageSize adds the tag, the length varint and the nested size: a UserInfo of 5
        // bytes adds 1 + 1 + 5 = 7.
        size += CodedOutputStream.computeMessageSize(1, getUserInfo());
      }
      if (hasWatchInfo()) {
        size += CodedOutputStream.computeMessageSize(2, getWatchInfo());
      }
      if (hasOwner()) {
        size += CodedOutputStream.computeMessageSize(3, getOwner());
      }
      // Each entry pays its own tag and length. Two WatchList elements of 4 and 130 bytes cost (1
      // + 1 + 4) + (1 + 2 + 130) = 139, because 130 needs a two-byte varint.
      for (WatchList element : getListList()) {
        size += CodedOutputStream.computeMessageSize(4, element);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses nested messages and list entries in one pass; see the Builder's tag loop for how
     * repeated nested fields combine.
     */
    public static AppInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return ((AppInfo.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static AppInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((AppInfo.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static AppInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return ((AppInfo.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static AppInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((AppInfo.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static AppInfo parseFrom(InputStream input) throws java.io.IOException {
      return ((AppInfo.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static AppInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return ((AppInfo.Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    /**
     * Returns null only when the stream has no more messages; an AppInfo with zero list entries
     * and no nested fields comes back as an empty instance.
     */
    public static AppInfo parseDelimitedFrom(InputStream input) throws java.io.IOException {
      AppInfo.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }

    public static AppInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      AppInfo.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }

    public static AppInfo parseFrom(CodedInputStream input) throws java.io.IOException {
      return ((AppInfo.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static AppInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static AppInfo.Builder newBuilder() {
      return Builder.create();
    }

    public AppInfo.Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Copies nested fields via the merge methods and appends prototype's list entries into a fresh
     * ArrayList, so the new Builder never adds to prototype's list.
     */
    public static AppInfo.Builder newBuilder(AppInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public AppInfo.Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Builder holding one AppInfo. Nested fields can be replaced with set, combined with merge or
     * reset with clear, and the list grows only through addList, addAllList, mergeFrom or parsing.
     */
    public static final class Builder extends GeneratedMessage.Builder<AppInfo.Builder> {

      private AppInfo result;

      private Builder() {
      }

      /**
       * Pairs the Builder with a new AppInfo whose constructor already ran initFields, so nested
       * fields start as defaults rather than null.
       */
      private static AppInfo.Builder create() {
        AppInfo.Builder builder = new AppInfo.Builder();
        builder.result = new AppInfo();
        return builder;
      }

      protected AppInfo internalGetResult() {
        return result;
      }

      /**
       * The fresh AppInfo also brings a fresh empty list, so entries added before the clear are
       * gone.
       */
      public AppInfo.Builder clear() {
        if (result == null) {
          throw new IllegalStateException("Cannot call clear() after build().");
        }
        result = new AppInfo();
        return this;
      }

      /**
       * The merge into the new Builder copies the list into its own ArrayList, so adding to one
       * Builder afterwards does not show up in the other.
       */
      public AppInfo.Builder clone() {
        return create().mergeFrom(result);
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return AppInfo.getDescriptor();
      }

      public AppInfo getDefaultInstanceForType() {
        return AppInfo.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }

      public AppInfo build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private AppInfo buildParsed() throws InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      /**
       * Fails with IllegalStateException on a second call; otherwise it freezes the list and hands
       * over the instance.
       */
      public AppInfo buildPartial() {
        if (result == null) {
          throw new IllegalStateException("build() has already been called on this Builder.");
        }
        // Collections.emptyList() returns this same EMPTY_LIST object, which is already immutable,
        // so only a list the Builder allocated gets wrapped. After this the built message cannot
        // be changed through getListList.
        if (result.list_ != Collections.EMPTY_LIST) {
          result.list_ = Collections.unmodifiableList(result.list_);
        }
        AppInfo returnMe = result;
        // Nulling result also drops the Builder's route to the now-wrapped list, so that list can
        // no longer grow.
        result = null;
        return returnMe;
      }

      public AppInfo.Builder mergeFrom(Message other) {
        if (other instanceof AppInfo) {
          return mergeFrom((AppInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Nested fields are merged field by field through mergeUserInfo and its siblings rather than
       * replaced. List entries from other are appended after the Builder's own.
       */
      public AppInfo.Builder mergeFrom(AppInfo other) {
        if (other == AppInfo.getDefaultInstance()) return this;
        // Goes through mergeUserInfo, so for example an existing UserInfo with relation "a" merged
        // with one holding only authority 3 ends up with both values.
        if (other.hasUserInfo()) {
          mergeUserInfo(other.getUserInfo());
        }
        if (other.hasWatchInfo()) {
          mergeWatchInfo(other.getWatchInfo());
        }
        if (other.hasOwner()) {
          mergeOwner(other.getOwner());
        }
        // Skipping an empty other list avoids allocating an ArrayList that would hold nothing.
        if (!other.list_.isEmpty()) {
          // Swaps the shared empty list for a fresh ArrayList before adding, because the immutable
          // empty list would reject addAll.
          if (result.list_.isEmpty()) {
            result.list_ = new ArrayList<WatchList>();
          }
          // Appends in other's order. With existing entries [A] and other's [B, C], the result is
          // [A, B, C]; duplicates are kept.
          result.list_.addAll(other.list_);
        }
        // Brings across other's unrecognised tags alongside the known fields.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Tag loop like LoginInfo's, but nested fields are parsed by sub-builders and list entries
       * are appended as they arrive.
       */
      public AppInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        // Starts from the current unknown fields so earlier ones are not lost when this Builder
        // parses again.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 ends the message. When this AppInfo is itself nested, the caller's readMessage
            // limit is what makes readTag return 0.
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            // Unknown tags, including a known field number sent with an unexpected wire type, go
            // to parseUnknownField instead of a setter.
            default: {
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            // 10 = 1 << 3 | 2, the length-delimited nested UserInfo.
            case 10: {
              // A fresh sub-builder per occurrence; if field 1 already holds a value, it is merged
              // in first, so the new bytes add to it instead of replacing it.
              UserInfo.Builder subBuilder = UserInfo.newBuilder();
              // Because of this merge, a UserInfo split across two field-1 entries ends up with
              // the union of their fields, with the later entry's values winning where both are
              // set.
              if (hasUserInfo()) {
                subBuilder.mergeFrom(getUserInfo());
              }
              // readMessage reads the length prefix, limits the stream to that many bytes and
              // parses them into subBuilder, whose own loop stops on the tag 0 seen at that limit.
              input.readMessage(subBuilder, extensionRegistry);
              // buildPartial is enough because the nested types have no required fields;
              // setUserInfo also sets hasUserInfo.
              setUserInfo(subBuilder.buildPartial());
              break;
            }
            case 18: {
              WatchInfo.Builder subBuilder = WatchInfo.newBuilder();
              if (hasWatchInfo()) {
                subBuilder.mergeFrom(getWatchInfo());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setWatchInfo(subBuilder.buildPartial());
              break;
            }
            // 26 = 3 << 3 | 2, the nested owner. Repeated owner entries merge just as userInfo
            // entries do.
            case 26: {
              WatchOwner.Builder subBuilder = WatchOwner.newBuilder();
              if (hasOwner()) {
                subBuilder.mergeFrom(getOwner());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setOwner(subBuilder.buildPartial());
              break;
            }
            // 34 = 4 << 3 | 2. List entries are never merged with earlier ones: each occurrence
            // appends a new element, so input order is kept.
            case 34: {
              WatchList.Builder subBuilder = WatchList.newBuilder();
              // The sub-builder starts empty every time, unlike the singular nested cases above.
              input.readMessage(subBuilder, extensionRegistry);
              addList(subBuilder.buildPartial());
              break;
            }
          }
        }
      }


      public boolean hasUserInfo() {
        return result.hasUserInfo();
      }

      /**
       * Reads through to result, returning the default UserInfo while the field is absent.
       */
      public UserInfo getUserInfo() {
        return result.getUserInfo();
      }

      /**
       * Replaces the whole nested message, unlike mergeUserInfo, and refuses null.
       */
      public AppInfo.Builder setUserInfo(UserInfo value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasUserInfo = true;
        result.userInfo_ = value;
        return this;
      }

      /**
       * Calls build on the given Builder, which leaves that Builder unusable afterwards. build
       * never returns null, so the stored value is always present.
       */
      public AppInfo.Builder setUserInfo(UserInfo.Builder builderForValue) {
        result.hasUserInfo = true;
        result.userInfo_ = builderForValue.build();
        return this;
      }

      /**
       * Produces a combined copy when a non-default value is already present; otherwise it stores
       * value as is. If the existing value has relation "a" and authority 2 and value sets only
       * authority 5, the result has relation "a" and authority 5.
       */
      public AppInfo.Builder mergeUserInfo(UserInfo value) {
        // A field that is flagged present but still holds the default object has nothing to keep,
        // so it is simply replaced.
        if (result.hasUserInfo() &&
            result.userInfo_ != UserInfo.getDefaultInstance()) {
          // The copy is built from a new Builder seeded with the existing value, so the earlier
          // UserInfo object is left as it was.
          result.userInfo_ =
            UserInfo.newBuilder(result.userInfo_).mergeFrom(value).buildPartial();
        } else {
          // Stores the passed object itself, not a copy, and marks the field present even when
          // value is UserInfo's default instance.
          result.userInfo_ = value;
        }
        result.hasUserInfo = true;
        return this;
      }

      /**
       * Clearing restores the default object, so getUserInfo keeps returning a usable empty
       * UserInfo.
       */
      public AppInfo.Builder clearUserInfo() {
        result.hasUserInfo = false;
        result.userInfo_ = UserInfo.getDefaultInstance();
        return this;
      }

      public boolean hasWatchInfo() {
        return result.hasWatchInfo();
      }

      public WatchInfo getWatchInfo() {
        return result.getWatchInfo();
      }

      /**
       * Same contract as setUserInfo, for field 2.
       */
      public AppInfo.Builder setWatchInfo(WatchInfo value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasWatchInfo = true;
        result.watchInfo_ = value;
        return this;
      }

      /**
       * Builds the given WatchInfo Builder and consumes it; any later use of that Builder throws.
       */
      public AppInfo.Builder setWatchInfo(WatchInfo.Builder builderForValue) {
        result.hasWatchInfo = true;
        result.watchInfo_ = builderForValue.build();
        return this;
      }

      /**
       * When a non-default WatchInfo is present, fields set in value override it and the rest are
       * kept; otherwise value replaces it outright.
       */
      public AppInfo.Builder mergeWatchInfo(WatchInfo value) {
        if (result.hasWatchInfo() &&
            result.watchInfo_ != WatchInfo.getDefaultInstance()) {
          result.watchInfo_ =
            WatchInfo.newBuilder(result.watchInfo_).mergeFrom(value).buildPartial();
        } else {
          result.watchInfo_ = value;
        }
        result.hasWatchInfo = true;
        return this;
      }

      public AppInfo.Builder clearWatchInfo() {
        result.hasWatchInfo = false;
        result.watchInfo_ = WatchInfo.getDefaultInstance();
        return this;
      }

      public boolean hasOwner() {
        return result.hasOwner();
      }

      public WatchOwner getOwner() {
        return result.getOwner();
      }

      /**
       * Replaces the owner wholesale; use mergeOwner to keep fields that value does not set.
       */
      public AppInfo.Builder setOwner(WatchOwner value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasOwner = true;
        result.owner_ = value;
        return this;
      }

      public AppInfo.Builder setOwner(WatchOwner.Builder builderForValue) {
        result.hasOwner = true;
        result.owner_ = builderForValue.build();
        return this;
      }

      /**
       * Merges value into an existing non-default owner, so setting only a new phone keeps the
       * stored nickName and the other fields.
       */
      public AppInfo.Builder mergeOwner(WatchOwner value) {
        if (result.hasOwner() &&
            result.owner_ != WatchOwner.getDefaultInstance()) {
          result.owner_ =
            WatchOwner.newBuilder(result.owner_).mergeFrom(value).buildPartial();
        } else {
          result.owner_ = value;
        }
        result.hasOwner = true;
        return this;
      }

      /**
       * Both the flag and the object are reset, so writeTo skips field 3 and getOwner returns the
       * default.
       */
      public AppInfo.Builder clearOwner() {
        result.hasOwner = false;
        result.owner_ = WatchOwner.getDefaultInstance();
        return this;
      }

      /**
       * Wraps the current list in a read-only view, so changes have to go through the add and set
       * methods. The view is of whichever list object result holds at the moment of the call.
       */
      public List<WatchList> getListList() {
        return Collections.unmodifiableList(result.list_);
      }

      public int getListCount() {
        return result.getListCount();
      }

      /**
       * Delegates to result, so the same bounds apply: 0 to getListCount() - 1.
       */
      public WatchList getList(int index) {
        return result.getList(index);
      }

      /**
       * Replaces an existing element, so index must be below getListCount(). On the still-empty
       * shared list, every index fails.
       */
      public AppInfo.Builder setList(int index, WatchList value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // The null check above runs first, so a rejected value leaves the list untouched.
  result.list_.set(index, value);
        return this;
      }

      /**
       * Builds the given WatchList Builder before storing, which consumes it.
       */
      public AppInfo.Builder setList(int index, WatchList.Builder builderForValue) {
        result.list_.set(index, builderForValue.build());
        return this;
      }

      /**
       * Appends to the end. Null throws before any allocation, so a failed call does not swap out
       * the empty list.
       */
      public AppInfo.Builder addList(WatchList value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // The test is isEmpty, not identity: an ArrayList that was emptied would also be replaced by a
  // new one, which loses nothing.
  if (result.list_.isEmpty()) {
          result.list_ = new ArrayList<WatchList>();
        }
        result.list_.add(value);
        return this;
      }

      /**
       * Builds and appends, allocating a growable list first when the current one is empty.
       */
      public AppInfo.Builder addList(WatchList.Builder builderForValue) {
        if (result.list_.isEmpty()) {
          result.list_ = new ArrayList<WatchList>();
        }
        result.list_.add(builderForValue.build());
        return this;
      }

      /**
       * Makes sure result holds a growable list, then lets the library helper append every element
       * of values in iteration order.
       */
      public AppInfo.Builder addAllList(Iterable<? extends WatchList> values) {
        if (result.list_.isEmpty()) {
          result.list_ = new ArrayList<WatchList>();
        }
        super.addAll(values, result.list_);
        return this;
      }

      /**
       * Drops every entry by returning to the shared empty list, so the next add allocates a fresh
       * ArrayList.
       */
      public AppInfo.Builder clearList() {
        result.list_ = Collections.emptyList();
        return this;
      }
    }

    static {
      // Ensures the outer descriptors exist before defaultInstance is completed.
      User.internalForceInit();
      // Sets the default's nested fields to the other types' defaults; before this call they are
      // null on defaultInstance.
      defaultInstance.initFields();
    }
  }

  /**
   * Message with two strings and one int32. authority uses plain int32 varint encoding, so
   * negative values are accepted but are the most expensive to send.
   */
  public static final class UserInfo extends GeneratedMessage {

    public static final int RELATION_FIELD_NUMBER = 1;

    /**
     * Field 2 is a varint, so its tag is 2 << 3 | 0 = 16 rather than the 18 a string field 2 would
     * get.
     */
    public static final int AUTHORITY_FIELD_NUMBER = 2;

    /**
     * This userId is a string, unlike JoinWatchItem's userId, which is a long; the two types are
     * not interchangeable.
     */
    public static final int USERID_FIELD_NUMBER = 3;

    /**
     * Shared default instance; every string reads "" and authority reads 0.
     */
    private static final UserInfo defaultInstance = new UserInfo(true);

    private boolean hasRelation;

    private String relation_ = "";

    private boolean hasAuthority;

    /**
     * Reads 0 both when unset and when explicitly set to 0; only hasAuthority tells the two apart.
     */
    private int authority_ = 0;

    private boolean hasUserId;

    private String userId_ = "";

    private int memoizedSerializedSize = -1;

    public static UserInfo getDefaultInstance() {
      return defaultInstance;
    }

    public UserInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    private UserInfo() {
      initFields();
    }

    private UserInfo(boolean dummy) {
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return User.internal_static_UserInfo_descriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return User.internal_static_UserInfo_fieldAccessorTable;
    }

    public boolean hasRelation() {
      return hasRelation;
    }

    public String getRelation() {
      return relation_;
    }

    public boolean hasAuthority() {
      return hasAuthority;
    }

    public int getAuthority() {
      return authority_;
    }

    public boolean hasUserId() {
      return hasUserId;
    }

    public String getUserId() {
      return userId_;
    }

    /**
     * Nothing to wire: two strings and an int that all have inline defaults.
     */
    private void initFields() {
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Writes relation, authority and userId in that order, each only when its flag is set.
     */
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if (hasRelation()) {
        output.writeString(1, getRelation());
      }
      if (hasAuthority()) {
        // writeInt32 writes a varint: 1 takes one byte, while -1 is sign-extended to 64 bits and
        // takes ten.
        output.writeInt32(2, getAuthority());
      }
      if (hasUserId()) {
        output.writeString(3, getUserId());
      }
      getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (hasRelation()) {
        size += CodedOutputStream.computeStringSize(1, getRelation());
      }
      if (hasAuthority()) {
        // computeInt32Size(2, 300) is 1 tag byte plus 2 varint bytes, 3 in total; a negative
        // authority makes it 1 + 10 = 11.
        size += CodedOutputStream.computeInt32Size(2, getAuthority());
      }
      if (hasUserId()) {
        size += CodedOutputStream.computeStringSize(3, getUserId());
      }
      // Unknown fields add their own encoded length, so the total always matches what writeTo
      // emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * A buffer containing only tag 16 and the byte 5 parses to a UserInfo with hasAuthority true,
     * authority 5 and both strings absent.
     */
    public static UserInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return ((UserInfo.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static UserInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((UserInfo.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return ((UserInfo.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static UserInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((UserInfo.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static UserInfo parseFrom(InputStream input) throws java.io.IOException {
      return ((UserInfo.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static UserInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return ((UserInfo.Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    /**
     * Returns null only at end of stream; each call consumes exactly one length-prefixed UserInfo.
     */
    public static UserInfo parseDelimitedFrom(InputStream input) throws java.io.IOException {
      UserInfo.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }

    public static UserInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      UserInfo.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }

    public static UserInfo parseFrom(CodedInputStream input) throws java.io.IOException {
      return ((UserInfo.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static UserInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static UserInfo.Builder newBuilder() {
      return Builder.create();
    }

    public UserInfo.Builder newBuilderForType() {
      return newBuilder();
    }

    public static UserInfo.Builder newBuilder(UserInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public UserInfo.Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Builder with one UserInfo under construction. Its string setters refuse null, and its int
     * setter accepts any value.
     */
    public static final class Builder extends GeneratedMessage.Builder<UserInfo.Builder> {

      private UserInfo result;

      private Builder() {
      }

      private static UserInfo.Builder create() {
        UserInfo.Builder builder = new UserInfo.Builder();
        builder.result = new UserInfo();
        return builder;
      }

      protected UserInfo internalGetResult() {
        return result;
      }

      /**
       * Throws after build; otherwise it replaces result with a new instance so every flag starts
       * false again.
       */
      public UserInfo.Builder clear() {
        if (result == null) {
          throw new IllegalStateException("Cannot call clear() after build().");
        }
        result = new UserInfo();
        return this;
      }

      public UserInfo.Builder clone() {
        return create().mergeFrom(result);
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return UserInfo.getDescriptor();
      }

      public UserInfo getDefaultInstanceForType() {
        return UserInfo.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }

      public UserInfo build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private UserInfo buildParsed() throws InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      /**
       * Hands over result and nulls it, so a second build throws IllegalStateException.
       */
      public UserInfo buildPartial() {
        if (result == null) {
          throw new IllegalStateException("build() has already been called on this Builder.");
        }
        UserInfo returnMe = result;
        result = null;
        return returnMe;
      }

      public UserInfo.Builder mergeFrom(Message other) {
        if (other instanceof UserInfo) {
          return mergeFrom((UserInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies each field that other has set. Presence decides, so other's authority of 0 with
       * hasAuthority true does overwrite this Builder's value.
       */
      public UserInfo.Builder mergeFrom(UserInfo other) {
        if (other == UserInfo.getDefaultInstance()) return this;
        if (other.hasRelation()) {
          setRelation(other.getRelation());
        }
        if (other.hasAuthority()) {
          setAuthority(other.getAuthority());
        }
        if (other.hasUserId()) {
          setUserId(other.getUserId());
        }
        // Preserves any unknown tags that other carried.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Same loop shape as the other messages; the only varint case is tag 16.
       */
      public UserInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            // 10 = 1 << 3 | 2, the relation string.
            case 10: {
              setRelation(input.readString());
              break;
            }
            // 16 = 2 << 3 | 0: field 2 as a varint. readInt32 truncates a 64-bit varint to its low
            // 32 bits.
            case 16: {
              setAuthority(input.readInt32());
              break;
            }
            // 26 = 3 << 3 | 2, the userId string.
            case 26: {
              setUserId(input.readString());
              break;
            }
          }
        }
      }


      public boolean hasRelation() {
        return result.hasRelation();
      }

      public String getRelation() {
        return result.getRelation();
      }

      /**
       * Refuses null; an empty string is accepted and marks relation present.
       */
      public UserInfo.Builder setRelation(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasRelation = true;
        result.relation_ = value;
        return this;
      }

      public UserInfo.Builder clearRelation() {
        result.hasRelation = false;
        result.relation_ = UserInfo.getDefaultInstance().getRelation();
        return this;
      }

      public boolean hasAuthority() {
        return result.hasAuthority();
      }

      public int getAuthority() {
        return result.getAuthority();
      }

      /**
       * Primitive setter, so there is no null check. Any int, including 0 and negatives, marks the
       * field present.
       */
      public UserInfo.Builder setAuthority(int value) {
        result.hasAuthority = true;
        result.authority_ = value;
        return this;
      }

      /**
       * Writes 0 directly, the same value the default instance reports.
       */
      public UserInfo.Builder clearAuthority() {
        result.hasAuthority = false;
        result.authority_ = 0;
        return this;
      }

      public boolean hasUserId() {
        return result.hasUserId();
      }

      public String getUserId() {
        return result.getUserId();
      }

      /**
       * Same null rule as setRelation, for field 3.
       */
      public UserInfo.Builder setUserId(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasUserId = true;
        result.userId_ = value;
        return this;
      }

      public UserInfo.Builder clearUserId() {
        result.hasUserId = false;
        result.userId_ = UserInfo.getDefaultInstance().getUserId();
        return this;
      }
    }

    static {
      // Runs the outer static block if needed, before the default is completed.
      User.internalForceInit();
      defaultInstance.initFields();
    }
  }

  /**
   * Message with four strings and one int32 at field 4, encoded the same way as UserInfo's fields.
   * The field names are used exactly as the accessor table spells them.
   */
  public static final class WatchInfo extends GeneratedMessage {

    public static final int SN_FIELD_NUMBER = 1;

    /**
     * Name kept as spelled. The accessor table string "Varsion" must match getVarsion, hasVarsion
     * and setVarsion for reflection to find them.
     */
    public static final int VARSION_FIELD_NUMBER = 2;

    public static final int MODEL_FIELD_NUMBER = 3;

    /**
     * Varint field, so its tag is 4 << 3 | 0 = 32, while its neighbours 3 and 5 are strings with
     * tags 26 and 42.
     */
    public static final int OP_FIELD_NUMBER = 4;

    public static final int OPSTRING_FIELD_NUMBER = 5;

    private static final WatchInfo defaultInstance = new WatchInfo(true);

    private boolean hasSn;

    private String sn_ = "";

    private boolean hasVarsion;

    private String varsion_ = "";

    private boolean hasModel;

    private String model_ = "";

    private boolean hasOp;

    /**
     * 0 both when unset and when set to 0; hasOp separates the two.
     */
    private int op_ = 0;

    private boolean hasOpString;

    private String opString_ = "";

    private int memoizedSerializedSize = -1;

    public static WatchInfo getDefaultInstance() {
      return defaultInstance;
    }

    public WatchInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    private WatchInfo() {
      initFields();
    }

    private WatchInfo(boolean dummy) {
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return User.internal_static_WatchInfo_descriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return User.internal_static_WatchInfo_fieldAccessorTable;
    }

    public boolean hasSn() {
      return hasSn;
    }

    public String getSn() {
      return sn_;
    }

    public boolean hasVarsion() {
      return hasVarsion;
    }

    public String getVarsion() {
      return varsion_;
    }

    public boolean hasModel() {
      return hasModel;
    }

    public String getModel() {
      return model_;
    }

    public boolean hasOp() {
      return hasOp;
    }

    public int getOp() {
      return op_;
    }

    public boolean hasOpString() {
      return hasOpString;
    }

    public String getOpString() {
      return opString_;
    }

    private void initFields() {
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Field order on the wire is sn, varsion, model, op, opString, then unknown fields.
     */
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if (hasSn()) {
        output.writeString(1, getSn());
      }
      if (hasVarsion()) {
        output.writeString(2, getVarsion());
      }
      if (hasModel()) {
        output.writeString(3, getModel());
      }
      if (hasOp()) {
        // A negative op costs ten bytes as a sign-extended varint; small non-negative values cost
        // one.
        output.writeInt32(4, getOp());
      }
      if (hasOpString()) {
        output.writeString(5, getOpString());
      }
      getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (hasSn()) {
        size += CodedOutputStream.computeStringSize(1, getSn());
      }
      if (hasVarsion()) {
        size += CodedOutputStream.computeStringSize(2, getVarsion());
      }
      if (hasModel()) {
        size += CodedOutputStream.computeStringSize(3, getModel());
      }
      if (hasOp()) {
        // An op of 7 adds 1 tag byte + 1 varint byte = 2.
        size += CodedOutputStream.computeInt32Size(4, getOp());
      }
      if (hasOpString()) {
        size += CodedOutputStream.computeStringSize(5, getOpString());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Fields absent from the input keep has-flags of false and read as "" or 0.
     */
    public static WatchInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return ((WatchInfo.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static WatchInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((WatchInfo.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static WatchInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return ((WatchInfo.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static WatchInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((WatchInfo.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static WatchInfo parseFrom(InputStream input) throws java.io.IOException {
      return ((WatchInfo.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static WatchInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return ((WatchInfo.Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    public static WatchInfo parseDelimitedFrom(InputStream input) throws java.io.IOException {
      WatchInfo.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }

    public static WatchInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      WatchInfo.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }

    public static WatchInfo parseFrom(CodedInputStream input) throws java.io.IOException {
      return ((WatchInfo.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static WatchInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static WatchInfo.Builder newBuilder() {
      return Builder.create();
    }

    public WatchInfo.Builder newBuilderForType() {
      return newBuilder();
    }

    public static WatchInfo.Builder newBuilder(WatchInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public WatchInfo.Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Builder for WatchInfo; its setters write directly into result and fail once build has taken
     * it.
     */
    public static final class Builder extends GeneratedMessage.Builder<WatchInfo.Builder> {

      private WatchInfo result;

      private Builder() {
      }

      private static WatchInfo.Builder create() {
        WatchInfo.Builder builder = new WatchInfo.Builder();
        builder.result = new WatchInfo();
        return builder;
      }

      protected WatchInfo internalGetResult() {
        return result;
      }

      public WatchInfo.Builder clear() {
        if (result == null) {
          throw new IllegalStateException("Cannot call clear() after build().");
        }
        result = new WatchInfo();
        return this;
      }

      public WatchInfo.Builder clone() {
        return create().mergeFrom(result);
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return WatchInfo.getDescriptor();
      }

      public WatchInfo getDefaultInstanceForType() {
        return WatchInfo.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }

      public WatchInfo build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private WatchInfo buildParsed() throws InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public WatchInfo buildPartial() {
        if (result == null) {
          throw new IllegalStateException("build() has already been called on this Builder.");
        }
        WatchInfo returnMe = result;
        result = null;
        return returnMe;
      }

      public WatchInfo.Builder mergeFrom(Message other) {
        if (other instanceof WatchInfo) {
          return mergeFrom((WatchInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies only the fields other has set; the rest of this Builder keeps its values.
       */
      public WatchInfo.Builder mergeFrom(WatchInfo other) {
        if (other == WatchInfo.getDefaultInstance()) return this;
        if (other.hasSn()) {
          setSn(other.getSn());
        }
        if (other.hasVarsion()) {
          setVarsion(other.getVarsion());
        }
        if (other.hasModel()) {
          setModel(other.getModel());
        }
        if (other.hasOp()) {
          setOp(other.getOp());
        }
        if (other.hasOpString()) {
          setOpString(other.getOpString());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Parse loop matching tags 10, 18, 26, 32 and 42; any other tag is preserved as unknown.
       */
      public WatchInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            case 10: {
              setSn(input.readString());
              break;
            }
            // 18 = 2 << 3 | 2, the varsion string.
            case 18: {
              setVarsion(input.readString());
              break;
            }
            case 26: {
              setModel(input.readString());
              break;
            }
            // 32 = 4 << 3 | 0, the op varint. If op arrives as a string (tag 34), it is kept as
            // unknown rather than parsed.
            case 32: {
              setOp(input.readInt32());
              break;
            }
            // 42 = 5 << 3 | 2, opString.
            case 42: {
              setOpString(input.readString());
              break;
            }
          }
        }
      }


      public boolean hasSn() {
        return result.hasSn();
      }

      public String getSn() {
        return result.getSn();
      }

      public WatchInfo.Builder setSn(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasSn = true;
        result.sn_ = value;
        return this;
      }

      public WatchInfo.Builder clearSn() {
        result.hasSn = false;
        result.sn_ = WatchInfo.getDefaultInstance().getSn();
        return this;
      }

      public boolean hasVarsion() {
        return result.hasVarsion();
      }

      public String getVarsion() {
        return result.getVarsion();
      }

      /**
       * Refuses null before any change, then marks varsion present.
       */
      public WatchInfo.Builder setVarsion(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasVarsion = true;
        result.varsion_ = value;
        return this;
      }

      public WatchInfo.Builder clearVarsion() {
        result.hasVarsion = false;
        result.varsion_ = WatchInfo.getDefaultInstance().getVarsion();
        return this;
      }

      public boolean hasModel() {
        return result.hasModel();
      }

      public String getModel() {
        return result.getModel();
      }

      public WatchInfo.Builder setModel(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasModel = true;
        result.model_ = value;
        return this;
      }

      public WatchInfo.Builder clearModel() {
        result.hasModel = false;
        result.model_ = WatchInfo.getDefaultInstance().getModel();
        return this;
      }

      public boolean hasOp() {
        return result.hasOp();
      }

      public int getOp() {
        return result.getOp();
      }

      /**
       * Accepts any int and marks op present, so setOp(0) still writes field 4.
       */
      public WatchInfo.Builder setOp(int value) {
        result.hasOp = true;
        result.op_ = value;
        return this;
      }

      /**
       * Resets to 0 and drops presence, so writeTo omits field 4.
       */
      public WatchInfo.Builder clearOp() {
        result.hasOp = false;
        result.op_ = 0;
        return this;
      }

      public boolean hasOpString() {
        return result.hasOpString();
      }

      public String getOpString() {
        return result.getOpString();
      }

      public WatchInfo.Builder setOpString(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasOpString = true;
        result.opString_ = value;
        return this;
      }

      public WatchInfo.Builder clearOpString() {
        result.hasOpString = false;
        result.opString_ = WatchInfo.getDefaultInstance().getOpString();
        return this;
      }
    }

    static {
      // Forces the outer descriptor setup first, then finishes the default instance.
      User.internalForceInit();
      defaultInstance.initFields();
    }
  }

  /**
   * Largest message: seven strings, one int32 and two doubles over field numbers 1 to 10. Doubles
   * use fixed 64-bit encoding, so their cost does not depend on their value.
   */
  public static final class WatchOwner extends GeneratedMessage {

    public static final int NICKNAME_FIELD_NUMBER = 1;

    /**
     * Varint field, with tag 16.
     */
    public static final int SEX_FIELD_NUMBER = 2;

    public static final int BIRTHDAY_FIELD_NUMBER = 3;

    public static final int GRADE_FIELD_NUMBER = 4;

    public static final int ICON_FIELD_NUMBER = 5;

    public static final int PHONE_FIELD_NUMBER = 6;

    public static final int PHONESMALL_FIELD_NUMBER = 7;

    /**
     * Double field: wire type 1 (fixed 64-bit) gives tag 8 << 3 | 1 = 65.
     */
    public static final int HEIGHT_FIELD_NUMBER = 8;

    public static final int WEIGHT_FIELD_NUMBER = 9;

    /**
     * The highest field number across these messages; 10 << 3 | 2 = 82 still fits in a one-byte
     * tag because it is below 128.
     */
    public static final int BABYID_FIELD_NUMBER = 10;

    private static final WatchOwner defaultInstance = new WatchOwner(true);

    private boolean hasNickName;

    private String nickName_ = "";

    private boolean hasSex;

    /**
     * Plain int32 with no range enforced; any int is stored and written as a varint.
     */
    private int sex_ = 0;

    private boolean hasBirthday;

    private String birthday_ = "";

    private boolean hasGrade;

    private String grade_ = "";

    private boolean hasIcon;

    private String icon_ = "";

    private boolean hasPhone;

    private String phone_ = "";

    private boolean hasPhoneSmall;

    private String phoneSmall_ = "";

    private boolean hasHeight;

    /**
     * 0.0 is both the unset value and an explicit zero; hasHeight separates them.
     */
    private double height_ = 0;

    private boolean hasWeight;

    private double weight_ = 0;

    private boolean hasBabyId;

    private String babyId_ = "";

    private int memoizedSerializedSize = -1;

    public static WatchOwner getDefaultInstance() {
      return defaultInstance;
    }

    public WatchOwner getDefaultInstanceForType() {
      return defaultInstance;
    }

    private WatchOwner() {
      initFields();
    }

    private WatchOwner(boolean dummy) {
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return User.internal_static_WatchOwner_descriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return User.internal_static_WatchOwner_fieldAccessorTable;
    }

    public boolean hasNickName() {
      return hasNickName;
    }

    public String getNickName() {
      return nickName_;
    }

    public boolean hasSex() {
      return hasSex;
    }

    public int getSex() {
      return sex_;
    }

    public boolean hasBirthday() {
      return hasBirthday;
    }

    public String getBirthday() {
      return birthday_;
    }

    public boolean hasGrade() {
      return hasGrade;
    }

    public String getGrade() {
      return grade_;
    }

    public boolean hasIcon() {
      return hasIcon;
    }

    public String getIcon() {
      return icon_;
    }

    public boolean hasPhone() {
      return hasPhone;
    }

    public String getPhone() {
      return phone_;
    }

    public boolean hasPhoneSmall() {
      return hasPhoneSmall;
    }

    public String getPhoneSmall() {
      return phoneSmall_;
    }

    public boolean hasHeight() {
      return hasHeight;
    }

    public double getHeight() {
      return height_;
    }

    public boolean hasWeight() {
      return hasWeight;
    }

    public double getWeight() {
      return weight_;
    }

    public boolean hasBabyId() {
      return hasBabyId;
    }

    public String getBabyId() {
      return babyId_;
    }

    private void initFields() {
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Writes up to ten fields in number order, then unknown fields; each is gated by its own
     * has-flag.
     */
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if (hasNickName()) {
        output.writeString(1, getNickName());
      }
      if (hasSex()) {
        // A sex value of 1 costs one varint byte after tag 16.
        output.writeInt32(2, getSex());
      }
      if (hasBirthday()) {
        output.writeString(3, getBirthday());
      }
      if (hasGrade()) {
        output.writeString(4, getGrade());
      }
      if (hasIcon()) {
        output.writeString(5, getIcon());
      }
      if (hasPhone()) {
        output.writeString(6, getPhone());
      }
      if (hasPhoneSmall()) {
        output.writeString(7, getPhoneSmall());
      }
      if (hasHeight()) {
        // writeDouble emits tag 65 and then the value's eight bytes in little-endian order.
        output.writeDouble(8, getHeight());
      }
      if (hasWeight()) {
        // Same fixed eight-byte payload after tag 73.
        output.writeDouble(9, getWeight());
      }
      if (hasBabyId()) {
        // Field 10 is written last among the known fields, just before the unknown ones.
        output.writeString(10, getBabyId());
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * Mixes three size rules: strings cost tag + length + bytes, ints cost tag + varint, and
     * doubles cost a fixed 9.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (hasNickName()) {
        size += CodedOutputStream.computeStringSize(1, getNickName());
      }
      if (hasSex()) {
        size += CodedOutputStream.computeInt32Size(2, getSex());
      }
      if (hasBirthday()) {
        size += CodedOutputStream.computeStringSize(3, getBirthday());
      }
      if (hasGrade()) {
        size += CodedOutputStream.computeStringSize(4, getGrade());
      }
      if (hasIcon()) {
        size += CodedOutputStream.computeStringSize(5, getIcon());
      }
      if (hasPhone()) {
        size += CodedOutputStream.computeStringSize(6, getPhone());
      }
      if (hasPhoneSmall()) {
        size += CodedOutputStream.computeStringSize(7, getPhoneSmall());
      }
      if (hasHeight()) {
        // computeDoubleSize is always 1 + 8 = 9 here, whether height is 0.0 or 172.5.
        size += CodedOutputStream.computeDoubleSize(8, getHeight());
      }
      if (hasWeight()) {
        size += CodedOutputStream.computeDoubleSize(9, getWeight());
      }
      if (hasBabyId()) {
        // A babyId of "x1" adds 1 + 1 + 2 = 4 bytes.
        size += CodedOutputStream.computeStringSize(10, getBabyId());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Any field left out of the input stays absent and reads as "", 0 or 0.0.
     */
    public static WatchOwner parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return ((WatchOwner.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static WatchOwner parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((WatchOwner.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static WatchOwner parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return ((WatchOwner.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static WatchOwner parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((WatchOwner.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static WatchOwner parseFrom(InputStream input) throws java.io.IOException {
      return ((WatchOwner.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static WatchOwner parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return ((WatchOwner.Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    public static WatchOwner parseDelimitedFrom(InputStream input) throws java.io.IOException {
      WatchOwner.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }

    public static WatchOwner parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      WatchOwner.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }

    public static WatchOwner parseFrom(CodedInputStream input) throws java.io.IOException {
      return ((WatchOwner.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static WatchOwner parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static WatchOwner.Builder newBuilder() {
      return Builder.create();
    }

    public WatchOwner.Builder newBuilderForType() {
      return newBuilder();
    }

    public static WatchOwner.Builder newBuilder(WatchOwner prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public WatchOwner.Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Builder for WatchOwner; the primitive setters take any value, and the string setters refuse
     * null.
     */
    public static final class Builder extends GeneratedMessage.Builder<WatchOwner.Builder> {

      private WatchOwner result;

      private Builder() {
      }

      private static WatchOwner.Builder create() {
        WatchOwner.Builder builder = new WatchOwner.Builder();
        builder.result = new WatchOwner();
        return builder;
      }

      protected WatchOwner internalGetResult() {
        return result;
      }

      public WatchOwner.Builder clear() {
        if (result == null) {
          throw new IllegalStateException("Cannot call clear() after build().");
        }
        result = new WatchOwner();
        return this;
      }

      public WatchOwner.Builder clone() {
        return create().mergeFrom(result);
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return WatchOwner.getDescriptor();
      }

      public WatchOwner getDefaultInstanceForType() {
        return WatchOwner.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }

      public WatchOwner build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private WatchOwner buildParsed() throws InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public WatchOwner buildPartial() {
        if (result == null) {
          throw new IllegalStateException("build() has already been called on this Builder.");
        }
        WatchOwner returnMe = result;
        result = null;
        return returnMe;
      }

      public WatchOwner.Builder mergeFrom(Message other) {
        if (other instanceof WatchOwner) {
          return mergeFrom((WatchOwner)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies present fields only. For example, other with only height 1.5 set changes just
       * height and leaves the nickName already in the Builder.
       */
      public WatchOwner.Builder mergeFrom(WatchOwner other) {
        if (other == WatchOwner.getDefaultInstance()) return this;
        if (other.hasNickName()) {
          setNickName(other.getNickName());
        }
        if (other.hasSex()) {
          setSex(other.getSex());
        }
        if (other.hasBirthday()) {
          setBirthday(other.getBirthday());
        }
        if (other.hasGrade()) {
          setGrade(other.getGrade());
        }
        if (other.hasIcon()) {
          setIcon(other.getIcon());
        }
        if (other.hasPhone()) {
          setPhone(other.getPhone());
        }
        if (other.hasPhoneSmall()) {
          setPhoneSmall(other.getPhoneSmall());
        }
        if (other.hasHeight()) {
          setHeight(other.getHeight());
        }
        if (other.hasWeight()) {
          setWeight(other.getWeight());
        }
        if (other.hasBabyId()) {
          setBabyId(other.getBabyId());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Parse loop over ten tags that mix length-delimited, varint and fixed 64-bit wire types.
       */
      public WatchOwner.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            case 10: {
              setNickName(input.readString());
              break;
            }
            // 16 = 2 << 3 | 0, the sex varint.
            case 16: {
              setSex(input.readInt32());
              break;
            }
            case 26: {
              setBirthday(input.readString());
              break;
            }
            case 34: {
              setGrade(input.readString());
              break;
            }
            case 42: {
              setIcon(input.readString());
              break;
            }
            case 50: {
              setPhone(input.readString());
              break;
            }
            case 58: {
              setPhoneSmall(input.readString());
              break;
            }
            // 65 = 8 << 3 | 1, wire type 1 being a fixed 64-bit value; readDouble consumes exactly
            // eight bytes.
            case 65: {
              setHeight(input.readDouble());
              break;
            }
            // 73 = 9 << 3 | 1, the weight double.
            case 73: {
              setWeight(input.readDouble());
              break;
            }
            // 82 = 10 << 3 | 2, the babyId string.
            case 82: {
              setBabyId(input.readString());
              break;
            }
          }
        }
      }


      public boolean hasNickName() {
        return result.hasNickName();
      }

      public String getNickName() {
        return result.getNickName();
      }

      public WatchOwner.Builder setNickName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasNickName = true;
        result.nickName_ = value;
        return this;
      }

      public WatchOwner.Builder clearNickName() {
        result.hasNickName = false;
        result.nickName_ = WatchOwner.getDefaultInstance().getNickName();
        return this;
      }

      public boolean hasSex() {
        return result.hasSex();
      }

      public int getSex() {
        return result.getSex();
      }

      /**
       * Any int is accepted; setSex(0) still marks the field present, so it is written.
       */
      public WatchOwner.Builder setSex(int value) {
        result.hasSex = true;
        result.sex_ = value;
        return this;
      }

      public WatchOwner.Builder clearSex() {
        result.hasSex = false;
        result.sex_ = 0;
        return this;
      }

      public boolean hasBirthday() {
        return result.hasBirthday();
      }

      public String getBirthday() {
        return result.getBirthday();
      }

      public WatchOwner.Builder setBirthday(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasBirthday = true;
        result.birthday_ = value;
        return this;
      }

      public WatchOwner.Builder clearBirthday() {
        result.hasBirthday = false;
        result.birthday_ = WatchOwner.getDefaultInstance().getBirthday();
        return this;
      }

      public boolean hasGrade() {
        return result.hasGrade();
      }

      public String getGrade() {
        return result.getGrade();
      }

      public WatchOwner.Builder setGrade(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasGrade = true;
        result.grade_ = value;
        return this;
      }

      public WatchOwner.Builder clearGrade() {
        result.hasGrade = false;
        result.grade_ = WatchOwner.getDefaultInstance().getGrade();
        return this;
      }

      public boolean hasIcon() {
        return result.hasIcon();
      }

      public String getIcon() {
        return result.getIcon();
      }

      public WatchOwner.Builder setIcon(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasIcon = true;
        result.icon_ = value;
        return this;
      }

      public WatchOwner.Builder clearIcon() {
        result.hasIcon = false;
        result.icon_ = WatchOwner.getDefaultInstance().getIcon();
        return this;
      }

      public boolean hasPhone() {
        return result.hasPhone();
      }

      public String getPhone() {
        return result.getPhone();
      }

      public WatchOwner.Builder setPhone(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasPhone = true;
        result.phone_ = value;
        return this;
      }

      public WatchOwner.Builder clearPhone() {
        result.hasPhone = false;
        result.phone_ = WatchOwner.getDefaultInstance().getPhone();
        return this;
      }

      public boolean hasPhoneSmall() {
        return result.hasPhoneSmall();
      }

      public String getPhoneSmall() {
        return result.getPhoneSmall();
      }

      public WatchOwner.Builder setPhoneSmall(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasPhoneSmall = true;
        result.phoneSmall_ = value;
        return this;
      }

      public WatchOwner.Builder clearPhoneSmall() {
        result.hasPhoneSmall = false;
        result.phoneSmall_ = WatchOwner.getDefaultInstance().getPhoneSmall();
        return this;
      }

      public boolean hasHeight() {
        return result.hasHeight();
      }

      public double getHeight() {
        return result.getHeight();
      }

      /**
       * Accepts any double, including NaN and the infinities, and stores it unchanged; the
       * has-flag is set either way.
       */
      public WatchOwner.Builder setHeight(double value) {
        result.hasHeight = true;
        result.height_ = value;
        return this;
      }

      /**
       * Resets to 0 and clears presence, so field 8 is left out of writeTo.
       */
      public WatchOwner.Builder clearHeight() {
        result.hasHeight = false;
        result.height_ = 0;
        return this;
      }

      public boolean hasWeight() {
        return result.hasWeight();
      }

      public double getWeight() {
        return result.getWeight();
      }

      /**
       * Same as setHeight, for field 9.
       */
      public WatchOwner.Builder setWeight(double value) {
        result.hasWeight = true;
        result.weight_ = value;
        return this;
      }

      public WatchOwner.Builder clearWeight() {
        result.hasWeight = false;
        result.weight_ = 0;
        return this;
      }

      public boolean hasBabyId() {
        return result.hasBabyId();
      }

      public String getBabyId() {
        return result.getBabyId();
      }

      public WatchOwner.Builder setBabyId(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasBabyId = true;
        result.babyId_ = value;
        return this;
      }

      /**
       * Restores "" from the default instance and drops presence for field 10.
       */
      public WatchOwner.Builder clearBabyId() {
        result.hasBabyId = false;
        result.babyId_ = WatchOwner.getDefaultInstance().getBabyId();
        return this;
      }
    }

    static {
      // Makes sure the outer class's descriptors are built before the default is completed.
      User.internalForceInit();
      defaultInstance.initFields();
    }
  }

  /**
   * Four-string entry, used as the element type of the repeated lists in AppInfo and
   * BindedWatchList.
   */
  public static final class WatchList extends GeneratedMessage {

    public static final int SN_FIELD_NUMBER = 1;

    public static final int NICKNAME_FIELD_NUMBER = 2;

    public static final int ICON_FIELD_NUMBER = 3;

    public static final int PHONE_FIELD_NUMBER = 4;

    /**
     * Shared default, with all four strings "" and all four has-flags false.
     */
    private static final WatchList defaultInstance = new WatchList(true);

    private boolean hasSn;

    private String sn_ = "";

    private boolean hasNickName;

    private String nickName_ = "";

    private boolean hasIcon;

    private String icon_ = "";

    private boolean hasPhone;

    private String phone_ = "";

    private int memoizedSerializedSize = -1;

    public static WatchList getDefaultInstance() {
      return defaultInstance;
    }

    public WatchList getDefaultInstanceForType() {
      return defaultInstance;
    }

    private WatchList() {
      initFields();
    }

    private WatchList(boolean dummy) {
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return User.internal_static_WatchList_descriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return User.internal_static_WatchList_fieldAccessorTable;
    }

    public boolean hasSn() {
      return hasSn;
    }

    public String getSn() {
      return sn_;
    }

    public boolean hasNickName() {
      return hasNickName;
    }

    public String getNickName() {
      return nickName_;
    }

    public boolean hasIcon() {
      return hasIcon;
    }

    public String getIcon() {
      return icon_;
    }

    public boolean hasPhone() {
      return hasPhone;
    }

    public String getPhone() {
      return phone_;
    }

    private void initFields() {
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Writes sn, nickName, icon and phone as fields 1 to 4, then unknown fields.
     */
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if (hasSn()) {
        output.writeString(1, getSn());
      }
      if (hasNickName()) {
        output.writeString(2, getNickName());
      }
      if (hasIcon()) {
        output.writeString(3, getIcon());
      }
      if (hasPhone()) {
        output.writeString(4, getPhone());
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * An entry with only sn "a" set has a size of 1 + 1 + 1 = 3; as a list element it then costs 1
     * + 1 + 3 = 5 inside its parent.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (hasSn()) {
        size += CodedOutputStream.computeStringSize(1, getSn());
      }
      if (hasNickName()) {
        size += CodedOutputStream.computeStringSize(2, getNickName());
      }
      if (hasIcon()) {
        size += CodedOutputStream.computeStringSize(3, getIcon());
      }
      if (hasPhone()) {
        size += CodedOutputStream.computeStringSize(4, getPhone());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a single entry; inside the list messages, entries are read by their parents' tag
     * loops instead.
     */
    public static WatchList parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return ((WatchList.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static WatchList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((WatchList.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static WatchList parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return ((WatchList.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static WatchList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((WatchList.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static WatchList parseFrom(InputStream input) throws java.io.IOException {
      return ((WatchList.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static WatchList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return ((WatchList.Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    public static WatchList parseDelimitedFrom(InputStream input) throws java.io.IOException {
      WatchList.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }

    public static WatchList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      WatchList.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }

    public static WatchList parseFrom(CodedInputStream input) throws java.io.IOException {
      return ((WatchList.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static WatchList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static WatchList.Builder newBuilder() {
      return Builder.create();
    }

    public WatchList.Builder newBuilderForType() {
      return newBuilder();
    }

    public static WatchList.Builder newBuilder(WatchList prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public WatchList.Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Builder for one list entry; the list messages' addList(WatchList.Builder) calls build on it.
     */
    public static final class Builder extends GeneratedMessage.Builder<WatchList.Builder> {

      private WatchList result;

      private Builder() {
      }

      private static WatchList.Builder create() {
        WatchList.Builder builder = new WatchList.Builder();
        builder.result = new WatchList();
        return builder;
      }

      protected WatchList internalGetResult() {
        return result;
      }

      public WatchList.Builder clear() {
        if (result == null) {
          throw new IllegalStateException("Cannot call clear() after build().");
        }
        result = new WatchList();
        return this;
      }

      public WatchList.Builder clone() {
        return create().mergeFrom(result);
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return WatchList.getDescriptor();
      }

      public WatchList getDefaultInstanceForType() {
        return WatchList.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }

      public WatchList build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private WatchList buildParsed() throws InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public WatchList buildPartial() {
        if (result == null) {
          throw new IllegalStateException("build() has already been called on this Builder.");
        }
        WatchList returnMe = result;
        result = null;
        return returnMe;
      }

      public WatchList.Builder mergeFrom(Message other) {
        if (other instanceof WatchList) {
          return mergeFrom((WatchList)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies only the fields present in other, field by field.
       */
      public WatchList.Builder mergeFrom(WatchList other) {
        if (other == WatchList.getDefaultInstance()) return this;
        if (other.hasSn()) {
          setSn(other.getSn());
        }
        if (other.hasNickName()) {
          setNickName(other.getNickName());
        }
        if (other.hasIcon()) {
          setIcon(other.getIcon());
        }
        if (other.hasPhone()) {
          setPhone(other.getPhone());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Matches tags 10, 18, 26 and 34, which are fields 1 to 4 as length-delimited strings.
       */
      public WatchList.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            case 10: {
              setSn(input.readString());
              break;
            }
            // 18 = 2 << 3 | 2, nickName.
            case 18: {
              setNickName(input.readString());
              break;
            }
            case 26: {
              setIcon(input.readString());
              break;
            }
            // 34 = 4 << 3 | 2, phone.
            case 34: {
              setPhone(input.readString());
              break;
            }
          }
        }
      }


      public boolean hasSn() {
        return result.hasSn();
      }

      public String getSn() {
        return result.getSn();
      }

      public WatchList.Builder setSn(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasSn = true;
        result.sn_ = value;
        return this;
      }

      public WatchList.Builder clearSn() {
        result.hasSn = false;
        result.sn_ = WatchList.getDefaultInstance().getSn();
        return this;
      }

      public boolean hasNickName() {
        return result.hasNickName();
      }

      public String getNickName() {
        return result.getNickName();
      }

      /**
       * Refuses null and marks nickName present, including for an empty string.
       */
      public WatchList.Builder setNickName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasNickName = true;
        result.nickName_ = value;
        return this;
      }

      public WatchList.Builder clearNickName() {
        result.hasNickName = false;
        result.nickName_ = WatchList.getDefaultInstance().getNickName();
        return this;
      }

      public boolean hasIcon() {
        return result.hasIcon();
      }

      public String getIcon() {
        return result.getIcon();
      }

      public WatchList.Builder setIcon(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasIcon = true;
        result.icon_ = value;
        return this;
      }

      public WatchList.Builder clearIcon() {
        result.hasIcon = false;
        result.icon_ = WatchList.getDefaultInstance().getIcon();
        return this;
      }

      public boolean hasPhone() {
        return result.hasPhone();
      }

      public String getPhone() {
        return result.getPhone();
      }

      public WatchList.Builder setPhone(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasPhone = true;
        result.phone_ = value;
        return this;
      }

      /**
       * Clears presence so field 4 is omitted and getPhone reads "".
       */
      public WatchList.Builder clearPhone() {
        result.hasPhone = false;
        result.phone_ = WatchList.getDefaultInstance().getPhone();
        return this;
      }
    }

    static {
      // Outer descriptors first, then the default instance.
      User.internalForceInit();
      defaultInstance.initFields();
    }
  }

  /**
   * Pairs a UserInfo and a WatchOwner as nested fields 1 and 2. It follows AppInfo's
   * merge-on-repeat and default-instance rules, but has no list.
   */
  public static final class BabyInfo extends GeneratedMessage {

    public static final int USERINFO_FIELD_NUMBER = 1;

    /**
     * Here owner is field 2 (tag 18), whereas in AppInfo it is field 3 (tag 26); the numbers are
     * per message.
     */
    public static final int OWNER_FIELD_NUMBER = 2;

    private static final BabyInfo defaultInstance = new BabyInfo(true);

    private boolean hasUserInfo;

    /**
     * Holds UserInfo's default once initFields has run, and its presence is tracked by
     * hasUserInfo.
     */
    private UserInfo userInfo_;

    private boolean hasOwner;

    private WatchOwner owner_;

    private int memoizedSerializedSize = -1;

    public static BabyInfo getDefaultInstance() {
      return defaultInstance;
    }

    public BabyInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    private BabyInfo() {
      initFields();
    }

    private BabyInfo(boolean dummy) {
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return User.internal_static_BabyInfo_descriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return User.internal_static_BabyInfo_fieldAccessorTable;
    }

    public boolean hasUserInfo() {
      return hasUserInfo;
    }

    public UserInfo getUserInfo() {
      return userInfo_;
    }

    public boolean hasOwner() {
      return hasOwner;
    }

    public WatchOwner getOwner() {
      return owner_;
    }

    /**
     * Both nested fields start as the other types' defaults, so getters return a usable object
     * before any set.
     */
    private void initFields() {
      userInfo_ = UserInfo.getDefaultInstance();
      owner_ = WatchOwner.getDefaultInstance();
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Each present nested field is written as tag, length and bytes.
     */
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if (hasUserInfo()) {
        output.writeMessage(1, getUserInfo());
      }
      if (hasOwner()) {
        output.writeMessage(2, getOwner());
      }
      getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (hasUserInfo()) {
        // With a 7-byte UserInfo and a 20-byte owner, the size is (1 + 1 + 7) + (1 + 1 + 20) = 31
        // plus unknown fields.
        size += CodedOutputStream.computeMessageSize(1, getUserInfo());
      }
      if (hasOwner()) {
        size += CodedOutputStream.computeMessageSize(2, getOwner());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static BabyInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return ((BabyInfo.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static BabyInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((BabyInfo.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static BabyInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return ((BabyInfo.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static BabyInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((BabyInfo.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static BabyInfo parseFrom(InputStream input) throws java.io.IOException {
      return ((BabyInfo.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static BabyInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return ((BabyInfo.Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    public static BabyInfo parseDelimitedFrom(InputStream input) throws java.io.IOException {
      BabyInfo.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }

    public static BabyInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      BabyInfo.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }

    public static BabyInfo parseFrom(CodedInputStream input) throws java.io.IOException {
      return ((BabyInfo.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static BabyInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static BabyInfo.Builder newBuilder() {
      return Builder.create();
    }

    public BabyInfo.Builder newBuilderForType() {
      return newBuilder();
    }

    public static BabyInfo.Builder newBuilder(BabyInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public BabyInfo.Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Builder for BabyInfo; nested fields can be set, merged or cleared, as in AppInfo.Builder.
     */
    public static final class Builder extends GeneratedMessage.Builder<BabyInfo.Builder> {

      private BabyInfo result;

      private Builder() {
      }

      private static BabyInfo.Builder create() {
        BabyInfo.Builder builder = new BabyInfo.Builder();
        builder.result = new BabyInfo();
        return builder;
      }

      protected BabyInfo internalGetResult() {
        return result;
      }

      public BabyInfo.Builder clear() {
        if (result == null) {
          throw new IllegalStateException("Cannot call clear() after build().");
        }
        result = new BabyInfo();
        return this;
      }

      public BabyInfo.Builder clone() {
        return create().mergeFrom(result);
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return BabyInfo.getDescriptor();
      }

      public BabyInfo getDefaultInstanceForType() {
        return BabyInfo.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }

      public BabyInfo build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private BabyInfo buildParsed() throws InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public BabyInfo buildPartial() {
        if (result == null) {
          throw new IllegalStateException("build() has already been called on this Builder.");
        }
        BabyInfo returnMe = result;
        result = null;
        return returnMe;
      }

      public BabyInfo.Builder mergeFrom(Message other) {
        if (other instanceof BabyInfo) {
          return mergeFrom((BabyInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges nested fields instead of replacing them, so values already in the Builder survive
       * unless other sets them.
       */
      public BabyInfo.Builder mergeFrom(BabyInfo other) {
        if (other == BabyInfo.getDefaultInstance()) return this;
        if (other.hasUserInfo()) {
          mergeUserInfo(other.getUserInfo());
        }
        if (other.hasOwner()) {
          mergeOwner(other.getOwner());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public BabyInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            // 10 = 1 << 3 | 2. Any existing UserInfo is merged with the incoming bytes rather than
            // overwritten.
            case 10: {
              UserInfo.Builder subBuilder = UserInfo.newBuilder();
              if (hasUserInfo()) {
                subBuilder.mergeFrom(getUserInfo());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setUserInfo(subBuilder.buildPartial());
              break;
            }
            // 18 = 2 << 3 | 2, the nested owner; repeated owner entries combine field by field.
            case 18: {
              WatchOwner.Builder subBuilder = WatchOwner.newBuilder();
              if (hasOwner()) {
                subBuilder.mergeFrom(getOwner());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setOwner(subBuilder.buildPartial());
              break;
            }
          }
        }
      }


      public boolean hasUserInfo() {
        return result.hasUserInfo();
      }

      public UserInfo getUserInfo() {
        return result.getUserInfo();
      }

      public BabyInfo.Builder setUserInfo(UserInfo value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasUserInfo = true;
        result.userInfo_ = value;
        return this;
      }

      public BabyInfo.Builder setUserInfo(UserInfo.Builder builderForValue) {
        result.hasUserInfo = true;
        result.userInfo_ = builderForValue.build();
        return this;
      }

      /**
       * Combines value into a present non-default UserInfo; otherwise value is stored as is and
       * the flag is set.
       */
      public BabyInfo.Builder mergeUserInfo(UserInfo value) {
        if (result.hasUserInfo() &&
            result.userInfo_ != UserInfo.getDefaultInstance()) {
          result.userInfo_ =
            UserInfo.newBuilder(result.userInfo_).mergeFrom(value).buildPartial();
        } else {
          result.userInfo_ = value;
        }
        result.hasUserInfo = true;
        return this;
      }

      public BabyInfo.Builder clearUserInfo() {
        result.hasUserInfo = false;
        result.userInfo_ = UserInfo.getDefaultInstance();
        return this;
      }

      public boolean hasOwner() {
        return result.hasOwner();
      }

      public WatchOwner getOwner() {
        return result.getOwner();
      }

      public BabyInfo.Builder setOwner(WatchOwner value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasOwner = true;
        result.owner_ = value;
        return this;
      }

      public BabyInfo.Builder setOwner(WatchOwner.Builder builderForValue) {
        result.hasOwner = true;
        result.owner_ = builderForValue.build();
        return this;
      }

      /**
       * Same merge rule for the owner: set fields in value win, and the rest of the stored owner
       * is kept.
       */
      public BabyInfo.Builder mergeOwner(WatchOwner value) {
        if (result.hasOwner() &&
            result.owner_ != WatchOwner.getDefaultInstance()) {
          result.owner_ =
            WatchOwner.newBuilder(result.owner_).mergeFrom(value).buildPartial();
        } else {
          result.owner_ = value;
        }
        result.hasOwner = true;
        return this;
      }

      /**
       * Restores the default owner object and clears the flag.
       */
      public BabyInfo.Builder clearOwner() {
        result.hasOwner = false;
        result.owner_ = WatchOwner.getDefaultInstance();
        return this;
      }
    }

    static {
      // Forces the outer static block to run before the default's nested fields are filled.
      User.internalForceInit();
      defaultInstance.initFields();
    }
  }

  /**
   * Wrapper whose only field is a repeated WatchList at number 1, so its encoding is just a run of
   * tag-10 entries.
   */
  public static final class BindedWatchList extends GeneratedMessage {

    public static final int LIST_FIELD_NUMBER = 1;

    private static final BindedWatchList defaultInstance = new BindedWatchList(true);

    /**
     * Shared empty list until the first add; built instances hold an unmodifiable wrapper or this
     * immutable empty list.
     */
    private List<WatchList> list_ = Collections.emptyList();

    private int memoizedSerializedSize = -1;

    public static BindedWatchList getDefaultInstance() {
      return defaultInstance;
    }

    public BindedWatchList getDefaultInstanceForType() {
      return defaultInstance;
    }

    private BindedWatchList() {
      initFields();
    }

    private BindedWatchList(boolean dummy) {
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return User.internal_static_BindedWatchList_descriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return User.internal_static_BindedWatchList_fieldAccessorTable;
    }

    public List<WatchList> getListList() {
      return list_;
    }

    public int getListCount() {
      return list_.size();
    }

    public WatchList getList(int index) {
      return list_.get(index);
    }

    private void initFields() {
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Writes each entry under field 1 in list order; an empty list produces only the unknown-field
     * bytes, often none.
     */
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      for (WatchList element : getListList()) {
        output.writeMessage(1, element);
      }
      getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      // Three entries of 10 bytes each give 3 × (1 + 1 + 10) = 36 bytes.
      for (WatchList element : getListList()) {
        size += CodedOutputStream.computeMessageSize(1, element);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * An empty buffer parses to a list with zero entries, not to null.
     */
    public static BindedWatchList parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return ((BindedWatchList.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static BindedWatchList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((BindedWatchList.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static BindedWatchList parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return ((BindedWatchList.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static BindedWatchList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((BindedWatchList.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static BindedWatchList parseFrom(InputStream input) throws java.io.IOException {
      return ((BindedWatchList.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static BindedWatchList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return ((BindedWatchList.Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    public static BindedWatchList parseDelimitedFrom(InputStream input) throws java.io.IOException {
      BindedWatchList.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }

    public static BindedWatchList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      BindedWatchList.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }

    public static BindedWatchList parseFrom(CodedInputStream input) throws java.io.IOException {
      return ((BindedWatchList.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static BindedWatchList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static BindedWatchList.Builder newBuilder() {
      return Builder.create();
    }

    public BindedWatchList.Builder newBuilderForType() {
      return newBuilder();
    }

    public static BindedWatchList.Builder newBuilder(BindedWatchList prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public BindedWatchList.Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Builder whose only state is the growing entry list inside result.
     */
    public static final class Builder extends GeneratedMessage.Builder<BindedWatchList.Builder> {

      private BindedWatchList result;

      private Builder() {
      }

      private static BindedWatchList.Builder create() {
        BindedWatchList.Builder builder = new BindedWatchList.Builder();
        builder.result = new BindedWatchList();
        return builder;
      }

      protected BindedWatchList internalGetResult() {
        return result;
      }

      public BindedWatchList.Builder clear() {
        if (result == null) {
          throw new IllegalStateException("Cannot call clear() after build().");
        }
        result = new BindedWatchList();
        return this;
      }

      public BindedWatchList.Builder clone() {
        return create().mergeFrom(result);
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return BindedWatchList.getDescriptor();
      }

      public BindedWatchList getDefaultInstanceForType() {
        return BindedWatchList.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }

      public BindedWatchList build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private BindedWatchList buildParsed() throws InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public BindedWatchList buildPartial() {
        if (result == null) {
          throw new IllegalStateException("build() has already been called on this Builder.");
        }
        // Leaves the shared empty list as it is and wraps any allocated list as unmodifiable
        // before handing it over.
        if (result.list_ != Collections.EMPTY_LIST) {
          result.list_ = Collections.unmodifiableList(result.list_);
        }
        BindedWatchList returnMe = result;
        result = null;
        return returnMe;
      }

      public BindedWatchList.Builder mergeFrom(Message other) {
        if (other instanceof BindedWatchList) {
          return mergeFrom((BindedWatchList)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Appends other's entries after this Builder's own; nothing is deduplicated.
       */
      public BindedWatchList.Builder mergeFrom(BindedWatchList other) {
        if (other == BindedWatchList.getDefaultInstance()) return this;
        if (!other.list_.isEmpty()) {
          // Switches to a growable ArrayList first, because the shared empty list rejects
          // additions.
          if (result.list_.isEmpty()) {
            result.list_ = new ArrayList<WatchList>();
          }
          result.list_.addAll(other.list_);
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public BindedWatchList.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            // 10 = 1 << 3 | 2. Each occurrence becomes one more entry at the end of the list.
            case 10: {
              WatchList.Builder subBuilder = WatchList.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addList(subBuilder.buildPartial());
              break;
            }
          }
        }
      }


      public List<WatchList> getListList() {
        return Collections.unmodifiableList(result.list_);
      }

      public int getListCount() {
        return result.getListCount();
      }

      public WatchList getList(int index) {
        return result.getList(index);
      }

      /**
       * Index must refer to an existing entry; the list is not extended by setList.
       */
      public BindedWatchList.Builder setList(int index, WatchList value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.list_.set(index, value);
        return this;
      }

      public BindedWatchList.Builder setList(int index, WatchList.Builder builderForValue) {
        result.list_.set(index, builderForValue.build());
        return this;
      }

      /**
       * Refuses null before allocating, then appends.
       */
      public BindedWatchList.Builder addList(WatchList value) {
        if (value == null) {
    throw new NullPointerException();
  }
  if (result.list_.isEmpty()) {
          result.list_ = new ArrayList<WatchList>();
        }
        result.list_.add(value);
        return this;
      }

      public BindedWatchList.Builder addList(WatchList.Builder builderForValue) {
        if (result.list_.isEmpty()) {
          result.list_ = new ArrayList<WatchList>();
        }
        result.list_.add(builderForValue.build());
        return this;
      }

      /**
       * Ensures a growable list, then hands the copy to the library helper.
       */
      public BindedWatchList.Builder addAllList(Iterable<? extends WatchList> values) {
        if (result.list_.isEmpty()) {
          result.list_ = new ArrayList<WatchList>();
        }
        super.addAll(values, result.list_);
        return this;
      }

      /**
       * Resets to the shared empty list so the built message would carry no entries.
       */
      public BindedWatchList.Builder clearList() {
        result.list_ = Collections.emptyList();
        return this;
      }
    }

    static {
      // Runs the outer descriptor setup before the default instance is finished.
      User.internalForceInit();
      defaultInstance.initFields();
    }
  }

  /**
   * Same wrapper shape as BindedWatchList, but its elements are JoinWatchItem entries under field
   * 1.
   */
  public static final class JoinWatchList extends GeneratedMessage {

    public static final int LIST_FIELD_NUMBER = 1;

    private static final JoinWatchList defaultInstance = new JoinWatchList(true);

    /**
     * Shared immutable empty list until the first add.
     */
    private List<JoinWatchItem> list_ = Collections.emptyList();

    private int memoizedSerializedSize = -1;

    public static JoinWatchList getDefaultInstance() {
      return defaultInstance;
    }

    public JoinWatchList getDefaultInstanceForType() {
      return defaultInstance;
    }

    private JoinWatchList() {
      initFields();
    }

    private JoinWatchList(boolean dummy) {
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return User.internal_static_JoinWatchList_descriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return User.internal_static_JoinWatchList_fieldAccessorTable;
    }

    public List<JoinWatchItem> getListList() {
      return list_;
    }

    public int getListCount() {
      return list_.size();
    }

    public JoinWatchItem getList(int index) {
      return list_.get(index);
    }

    private void initFields() {
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Each entry is written as tag 10 followed by a length and the entry's bytes.
     */
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      for (JoinWatchItem element : getListList()) {
        output.writeMessage(1, element);
      }
      getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      // Each entry adds its own size plus a 1-byte tag and a length varint of one or more bytes.
      for (JoinWatchItem element : getListList()) {
        size += CodedOutputStream.computeMessageSize(1, element);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static JoinWatchList parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return ((JoinWatchList.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static JoinWatchList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((JoinWatchList.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static JoinWatchList parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return ((JoinWatchList.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static JoinWatchList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((JoinWatchList.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static JoinWatchList parseFrom(InputStream input) throws java.io.IOException {
      return ((JoinWatchList.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static JoinWatchList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return ((JoinWatchList.Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    public static JoinWatchList parseDelimitedFrom(InputStream input) throws java.io.IOException {
      JoinWatchList.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }

    public static JoinWatchList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      JoinWatchList.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }

    public static JoinWatchList parseFrom(CodedInputStream input) throws java.io.IOException {
      return ((JoinWatchList.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static JoinWatchList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static JoinWatchList.Builder newBuilder() {
      return Builder.create();
    }

    public JoinWatchList.Builder newBuilderForType() {
      return newBuilder();
    }

    public static JoinWatchList.Builder newBuilder(JoinWatchList prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public JoinWatchList.Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Builder that accumulates JoinWatchItem entries in result's list.
     */
    public static final class Builder extends GeneratedMessage.Builder<JoinWatchList.Builder> {

      private JoinWatchList result;

      private Builder() {
      }

      private static JoinWatchList.Builder create() {
        JoinWatchList.Builder builder = new JoinWatchList.Builder();
        builder.result = new JoinWatchList();
        return builder;
      }

      protected JoinWatchList internalGetResult() {
        return result;
      }

      public JoinWatchList.Builder clear() {
        if (result == null) {
          throw new IllegalStateException("Cannot call clear() after build().");
        }
        result = new JoinWatchList();
        return this;
      }

      public JoinWatchList.Builder clone() {
        return create().mergeFrom(result);
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return JoinWatchList.getDescriptor();
      }

      public JoinWatchList getDefaultInstanceForType() {
        return JoinWatchList.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }

      public JoinWatchList build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private JoinWatchList buildParsed() throws InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public JoinWatchList buildPartial() {
        if (result == null) {
          throw new IllegalStateException("build() has already been called on this Builder.");
        }
        // Freezes an allocated list as unmodifiable; the shared empty list is already immutable.
        if (result.list_ != Collections.EMPTY_LIST) {
          result.list_ = Collections.unmodifiableList(result.list_);
        }
        JoinWatchList returnMe = result;
        result = null;
        return returnMe;
      }

      public JoinWatchList.Builder mergeFrom(Message other) {
        if (other instanceof JoinWatchList) {
          return mergeFrom((JoinWatchList)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public JoinWatchList.Builder mergeFrom(JoinWatchList other) {
        if (other == JoinWatchList.getDefaultInstance()) return this;
        // Other's entries go after the existing ones, in their original order.
        if (!other.list_.isEmpty()) {
          if (result.list_.isEmpty()) {
            result.list_ = new ArrayList<JoinWatchItem>();
          }
          result.list_.addAll(other.list_);
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public JoinWatchList.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            // 10 = 1 << 3 | 2. A new JoinWatchItem is parsed from each occurrence and appended.
            case 10: {
              JoinWatchItem.Builder subBuilder = JoinWatchItem.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addList(subBuilder.buildPartial());
              break;
            }
          }
        }
      }


      public List<JoinWatchItem> getListList() {
        return Collections.unmodifiableList(result.list_);
      }

      public int getListCount() {
        return result.getListCount();
      }

      public JoinWatchItem getList(int index) {
        return result.getList(index);
      }

      public JoinWatchList.Builder setList(int index, JoinWatchItem value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.list_.set(index, value);
        return this;
      }

      public JoinWatchList.Builder setList(int index, JoinWatchItem.Builder builderForValue) {
        result.list_.set(index, builderForValue.build());
        return this;
      }

      /**
       * Refuses null and allocates a growable list on the first add.
       */
      public JoinWatchList.Builder addList(JoinWatchItem value) {
        if (value == null) {
    throw new NullPointerException();
  }
  if (result.list_.isEmpty()) {
          result.list_ = new ArrayList<JoinWatchItem>();
        }
        result.list_.add(value);
        return this;
      }

      public JoinWatchList.Builder addList(JoinWatchItem.Builder builderForValue) {
        if (result.list_.isEmpty()) {
          result.list_ = new ArrayList<JoinWatchItem>();
        }
        result.list_.add(builderForValue.build());
        return this;
      }

      /**
       * Uses the library helper to append every element after making the list growable.
       */
      public JoinWatchList.Builder addAllList(Iterable<? extends JoinWatchItem> values) {
        if (result.list_.isEmpty()) {
          result.list_ = new ArrayList<JoinWatchItem>();
        }
        super.addAll(values, result.list_);
        return this;
      }

      /**
       * Back to the shared empty list, dropping every entry.
       */
      public JoinWatchList.Builder clearList() {
        result.list_ = Collections.emptyList();
        return this;
      }
    }

    static {
      // Outer descriptors first, then the default instance.
      User.internalForceInit();
      defaultInstance.initFields();
    }
  }

  /**
   * Entry with an int64 at field 1 and three strings. Its userId is a long, unlike the string
   * userId in UserInfo.
   */
  public static final class JoinWatchItem extends GeneratedMessage {

    /**
     * Varint field 1, so its tag is 1 << 3 | 0 = 8 rather than 10.
     */
    public static final int USERID_FIELD_NUMBER = 1;

    public static final int PHONE_FIELD_NUMBER = 2;

    public static final int NICKNAME_FIELD_NUMBER = 3;

    public static final int RELATION_FIELD_NUMBER = 4;

    private static final JoinWatchItem defaultInstance = new JoinWatchItem(true);

    private boolean hasUserId;

    /**
     * 0L when unset; hasUserId distinguishes that from an explicit 0.
     */
    private long userId_ = 0L;

    private boolean hasPhone;

    private String phone_ = "";

    private boolean hasNickName;

    private String nickName_ = "";

    private boolean hasRelation;

    private String relation_ = "";

    private int memoizedSerializedSize = -1;

    public static JoinWatchItem getDefaultInstance() {
      return defaultInstance;
    }

    public JoinWatchItem getDefaultInstanceForType() {
      return defaultInstance;
    }

    private JoinWatchItem() {
      initFields();
    }

    private JoinWatchItem(boolean dummy) {
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return User.internal_static_JoinWatchItem_descriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return User.internal_static_JoinWatchItem_fieldAccessorTable;
    }

    public boolean hasUserId() {
      return hasUserId;
    }

    public long getUserId() {
      return userId_;
    }

    public boolean hasPhone() {
      return hasPhone;
    }

    public String getPhone() {
      return phone_;
    }

    public boolean hasNickName() {
      return hasNickName;
    }

    public String getNickName() {
      return nickName_;
    }

    public boolean hasRelation() {
      return hasRelation;
    }

    public String getRelation() {
      return relation_;
    }

    private void initFields() {
    }

    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if (hasUserId()) {
        // writeInt64 uses a varint: 300 takes 2 bytes and any negative value takes 10.
        output.writeInt64(1, getUserId());
      }
      if (hasPhone()) {
        output.writeString(2, getPhone());
      }
      if (hasNickName()) {
        output.writeString(3, getNickName());
      }
      if (hasRelation()) {
        output.writeString(4, getRelation());
      }
      getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (hasUserId()) {
        // computeInt64Size(1, 300) = 1 + 2 = 3.
        size += CodedOutputStream.computeInt64Size(1, getUserId());
      }
      if (hasPhone()) {
        size += CodedOutputStream.computeStringSize(2, getPhone());
      }
      if (hasNickName()) {
        size += CodedOutputStream.computeStringSize(3, getNickName());
      }
      if (hasRelation()) {
        size += CodedOutputStream.computeStringSize(4, getRelation());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * A buffer holding tag 8 and a varint yields an item with only userId set.
     */
    public static JoinWatchItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return ((JoinWatchItem.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static JoinWatchItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((JoinWatchItem.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static JoinWatchItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return ((JoinWatchItem.Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static JoinWatchItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((JoinWatchItem.Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static JoinWatchItem parseFrom(InputStream input) throws java.io.IOException {
      return ((JoinWatchItem.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static JoinWatchItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return ((JoinWatchItem.Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    public static JoinWatchItem parseDelimitedFrom(InputStream input) throws java.io.IOException {
      JoinWatchItem.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }

    public static JoinWatchItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      JoinWatchItem.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }

    public static JoinWatchItem parseFrom(CodedInputStream input) throws java.io.IOException {
      return ((JoinWatchItem.Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static JoinWatchItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static JoinWatchItem.Builder newBuilder() {
      return Builder.create();
    }

    public JoinWatchItem.Builder newBuilderForType() {
      return newBuilder();
    }

    public static JoinWatchItem.Builder newBuilder(JoinWatchItem prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public JoinWatchItem.Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Builder for one JoinWatchItem. setUserId takes any long, and the string setters refuse null.
     */
    public static final class Builder extends GeneratedMessage.Builder<JoinWatchItem.Builder> {

      private JoinWatchItem result;

      private Builder() {
      }

      private static JoinWatchItem.Builder create() {
        JoinWatchItem.Builder builder = new JoinWatchItem.Builder();
        builder.result = new JoinWatchItem();
        return builder;
      }

      protected JoinWatchItem internalGetResult() {
        return result;
      }

      public JoinWatchItem.Builder clear() {
        if (result == null) {
          throw new IllegalStateException("Cannot call clear() after build().");
        }
        result = new JoinWatchItem();
        return this;
      }

      public JoinWatchItem.Builder clone() {
        return create().mergeFrom(result);
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return JoinWatchItem.getDescriptor();
      }

      public JoinWatchItem getDefaultInstanceForType() {
        return JoinWatchItem.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }

      public JoinWatchItem build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private JoinWatchItem buildParsed() throws InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public JoinWatchItem buildPartial() {
        if (result == null) {
          throw new IllegalStateException("build() has already been called on this Builder.");
        }
        JoinWatchItem returnMe = result;
        result = null;
        return returnMe;
      }

      public JoinWatchItem.Builder mergeFrom(Message other) {
        if (other instanceof JoinWatchItem) {
          return mergeFrom((JoinWatchItem)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies each field that other has set, with other's values winning.
       */
      public JoinWatchItem.Builder mergeFrom(JoinWatchItem other) {
        if (other == JoinWatchItem.getDefaultInstance()) return this;
        if (other.hasUserId()) {
          setUserId(other.getUserId());
        }
        if (other.hasPhone()) {
          setPhone(other.getPhone());
        }
        if (other.hasNickName()) {
          setNickName(other.getNickName());
        }
        if (other.hasRelation()) {
          setRelation(other.getRelation());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Matches the varint tag 8 and the string tags 18, 26 and 34.
       */
      public JoinWatchItem.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            // 8 = 1 << 3 | 0, the userId varint. A userId sent as length-delimited tag 10 would
            // not match and would be kept as unknown.
            case 8: {
              setUserId(input.readInt64());
              break;
            }
            // 18 = 2 << 3 | 2, phone.
            case 18: {
              setPhone(input.readString());
              break;
            }
            case 26: {
              setNickName(input.readString());
              break;
            }
            // 34 = 4 << 3 | 2, relation.
            case 34: {
              setRelation(input.readString());
              break;
            }
          }
        }
      }


      public boolean hasUserId() {
        return result.hasUserId();
      }

      public long getUserId() {
        return result.getUserId();
      }

      /**
       * Any long, including 0 and negatives, marks userId present.
       */
      public JoinWatchItem.Builder setUserId(long value) {
        result.hasUserId = true;
        result.userId_ = value;
        return this;
      }

      /**
       * Resets to 0L and clears presence, so field 1 is omitted.
       */
      public JoinWatchItem.Builder clearUserId() {
        result.hasUserId = false;
        result.userId_ = 0L;
        return this;
      }

      public boolean hasPhone() {
        return result.hasPhone();
      }

      public String getPhone() {
        return result.getPhone();
      }

      public JoinWatchItem.Builder setPhone(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasPhone = true;
        result.phone_ = value;
        return this;
      }

      public JoinWatchItem.Builder clearPhone() {
        result.hasPhone = false;
        result.phone_ = JoinWatchItem.getDefaultInstance().getPhone();
        return this;
      }

      public boolean hasNickName() {
        return result.hasNickName();
      }

      public String getNickName() {
        return result.getNickName();
      }

      public JoinWatchItem.Builder setNickName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasNickName = true;
        result.nickName_ = value;
        return this;
      }

      public JoinWatchItem.Builder clearNickName() {
        result.hasNickName = false;
        result.nickName_ = JoinWatchItem.getDefaultInstance().getNickName();
        return this;
      }

      public boolean hasRelation() {
        return result.hasRelation();
      }

      public String getRelation() {
        return result.getRelation();
      }

      /**
       * Refuses null before changing anything, then sets relation and its flag.
       */
      public JoinWatchItem.Builder setRelation(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasRelation = true;
        result.relation_ = value;
        return this;
      }

      public JoinWatchItem.Builder clearRelation() {
        result.hasRelation = false;
        result.relation_ = JoinWatchItem.getDefaultInstance().getRelation();
        return this;
      }
    }

    static {
      // Forces the outer static block to run before the default instance is completed.
      User.internalForceInit();
      defaultInstance.initFields();
    }
  }

  /**
   * Descriptor and accessor table for each message. All are null until the assigner in the static
   * block runs, and each message's getDescriptor and internalGetFieldAccessorTable read them.
   */
  private static Descriptors.Descriptor internal_static_LoginInfo_descriptor;

  private static FieldAccessorTable internal_static_LoginInfo_fieldAccessorTable;

  private static Descriptors.Descriptor internal_static_AppInfo_descriptor;

  private static FieldAccessorTable internal_static_AppInfo_fieldAccessorTable;

  private static Descriptors.Descriptor internal_static_UserInfo_descriptor;

  private static FieldAccessorTable internal_static_UserInfo_fieldAccessorTable;

  private static Descriptors.Descriptor internal_static_WatchInfo_descriptor;

  private static FieldAccessorTable internal_static_WatchInfo_fieldAccessorTable;

  private static Descriptors.Descriptor internal_static_WatchOwner_descriptor;

  private static FieldAccessorTable internal_static_WatchOwner_fieldAccessorTable;

  private static Descriptors.Descriptor internal_static_WatchList_descriptor;

  private static FieldAccessorTable internal_static_WatchList_fieldAccessorTable;

  private static Descriptors.Descriptor internal_static_BabyInfo_descriptor;

  private static FieldAccessorTable internal_static_BabyInfo_fieldAccessorTable;

  private static Descriptors.Descriptor internal_static_BindedWatchList_descriptor;

  private static FieldAccessorTable internal_static_BindedWatchList_fieldAccessorTable;

  private static Descriptors.Descriptor internal_static_JoinWatchList_descriptor;

  private static FieldAccessorTable internal_static_JoinWatchList_fieldAccessorTable;

  private static Descriptors.Descriptor internal_static_JoinWatchItem_descriptor;

  private static FieldAccessorTable internal_static_JoinWatchItem_fieldAccessorTable;

  /**
   * File-level descriptor covering all ten messages, set as the first step of the assigner.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Filled exactly once, by the assigner during class initialization.
   */
  private static Descriptors.FileDescriptor descriptor;

  static {
    // Serialized file descriptor, joined into one string at compile time and passed unchanged to
    // the library. The order of message types inside it fixes the indices used below.
    String[] descriptorData = {
      "\n\nuser.proto\"Z\n\tLoginInfo\022\r\n\005token\030\001 \001(\t\022" +
      "\n\n\002sn\030\002 \001(\t\022\023\n\013uploadToken\030\003 \001(\t\022\r\n\005phon" +
      "e\030\004 \001(\t\022\016\n\006passwd\030\005 \001(\t\"{\n\007AppInfo\022\033\n\010u" +
      "serInfo\030\001 \001(\0132\t.UserInfo\022\035\n\twatchInfo\030\002" +
      " \001(\0132\n.WatchInfo\022\032\n\005owner\030\003 \001(\0132\013.Watch" +
      "Owner\022\030\n\004list\030\004 \003(\0132\n.WatchList\"?\n\010User" +
      "Info\022\020\n\010relation\030\001 \001(\t\022\021\n\tauthority\030\002 \001" +
      "(\005\022\016\n\006userId\030\003 \001(\t\"U\n\tWatchInfo\022\n\n\002sn\030\001" +
      " \001(\t\022\017\n\007varsion\030\002 \001(\t\022\r\n\005model\030\003 \001(\t\022\n\n\002" +
      "op\030\004 \001(\005\022\020\n\010opString\030\005 \001(\t\"\255\001\n\nWatchOwn" +
      "er\022\020\n\010nickName\030\001 \001(\t\022\013\n\003sex\030\002 \001(\005\022\020\n\010bir" +
      "thday\030\003 \001(\t\022\r\n\005grade\030\004 \001(\t\022\014\n\004icon\030\005 \001(\t" +
      "\022\r\n\005phone\030\006 \001(\t\022\022\n\nphoneSmall\030\007 \001(\t\022\016\n\006h" +
      "eight\030\010 \001(\001\022\016\n\006weight\030\t \001(\001\022\016\n\006babyId\030\n " +
      "\001(\t\"F\n\tWatchList\022\n\n\002sn\030\001 \001(\t\022\020\n\010nickName" +
      "\030\002 \001(\t\022\014\n\004icon\030\003 \001(\t\022\r\n\005phone\030\004 \001(\t\"C\n\010B" +
      "abyInfo\022\033\n\010userInfo\030\001 \001(\0132\t.UserInfo\022\032\n\005" +
      "owner\030\002 \001(\0132\013.WatchOwner\"+\n\017BindedWatchL" +
      "ist\022\030\n\004list\030\001 \003(\0132\n.WatchList\"-\n\rJoinWat" +
      "chList\022\034\n\004list\030\001 \003(\0132\016.JoinWatchItem\"R\n\r" +
      "JoinWatchItem\022\016\n\006userId\030\001 \001(\003\022\r\n\005phone\030\002" +
      " \001(\t\022\020\n\010nickName\030\003 \001(\t\022\020\n\010relation\030\004 \001(\tB" +
      "\036\n\026com.dradenix.app.protoB\004User"
    };
    // Callback the library invokes once the FileDescriptor has been built from descriptorData. It
    // stores the root and then pulls each message descriptor out by position.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          // Must come first, because the lines below go through getDescriptor(), which reads this
          // field.
          descriptor = root;
          // Index 0 must be the first message type in descriptorData; a mismatch would pair a
          // class with another message's fields.
          internal_static_LoginInfo_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The names are camel-case stems that the table turns into accessor names, so "Token"
          // resolves to hasToken, getToken and setToken on both the message and its Builder.
          internal_static_LoginInfo_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_LoginInfo_descriptor,
              new java.lang.String[] { "Token", "Sn", "UploadToken", "Phone", "Passwd", },
              LoginInfo.class,
              LoginInfo.Builder.class);
          internal_static_AppInfo_descriptor =
            getDescriptor().getMessageTypes().get(1);
          // For the repeated "List" entry, the table looks up the list, count, indexed-get and add
          // forms, which is why the methods are named getListList, getListCount, getList and
          // addList.
          internal_static_AppInfo_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_AppInfo_descriptor,
              new java.lang.String[] { "UserInfo", "WatchInfo", "Owner", "List", },
              AppInfo.class,
              AppInfo.Builder.class);
          internal_static_UserInfo_descriptor =
            getDescriptor().getMessageTypes().get(2);
          internal_static_UserInfo_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_UserInfo_descriptor,
              new java.lang.String[] { "Relation", "Authority", "UserId", },
              UserInfo.class,
              UserInfo.Builder.class);
          internal_static_WatchInfo_descriptor =
            getDescriptor().getMessageTypes().get(3);
          internal_static_WatchInfo_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_WatchInfo_descriptor,
              new java.lang.String[] { "Sn", "Varsion", "Model", "Op", "OpString", },
              WatchInfo.class,
              WatchInfo.Builder.class);
          // The ten calls use indices 0 to 9 in the same order the classes are declared above, and
          // that order must match the message types in descriptorData.
          internal_static_WatchOwner_descriptor =
            getDescriptor().getMessageTypes().get(4);
          // Ten stems here, one per WatchOwner field, each matching a has, get and set trio on the
          // class and its Builder.
          internal_static_WatchOwner_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_WatchOwner_descriptor,
              new java.lang.String[] { "NickName", "Sex", "Birthday", "Grade", "Icon", "Phone", "PhoneSmall", "Height", "Weight", "BabyId", },
              WatchOwner.class,
              WatchOwner.Builder.class);
          internal_static_WatchList_descriptor =
            getDescriptor().getMessageTypes().get(5);
          internal_static_WatchList_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_WatchList_descriptor,
              new java.lang.String[] { "Sn", "NickName", "Icon", "Phone", },
              WatchList.class,
              WatchList.Builder.class);
          internal_static_BabyInfo_descriptor =
            getDescriptor().getMessageTypes().get(6);
          internal_static_BabyInfo_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_BabyInfo_descriptor,
              new java.lang.String[] { "UserInfo", "Owner", },
              BabyInfo.class,
              BabyInfo.Builder.class);
          internal_static_BindedWatchList_descriptor =
            getDescriptor().getMessageTypes().get(7);
          internal_static_BindedWatchList_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_BindedWatchList_descriptor,
              new java.lang.String[] { "List", },
              BindedWatchList.class,
              BindedWatchList.Builder.class);
          internal_static_JoinWatchList_descriptor =
            getDescriptor().getMessageTypes().get(8);
          internal_static_JoinWatchList_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_JoinWatchList_descriptor,
              new java.lang.String[] { "List", },
              JoinWatchList.class,
              JoinWatchList.Builder.class);
          // Last index, 9. A new message type would need its own descriptor field, accessor table
          // and index here.
          internal_static_JoinWatchItem_descriptor =
            getDescriptor().getMessageTypes().get(9);
          internal_static_JoinWatchItem_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_JoinWatchItem_descriptor,
              new java.lang.String[] { "UserId", "Phone", "NickName", "Relation", },
              JoinWatchItem.class,
              JoinWatchItem.Builder.class);
          // Returning null tells the library that no extension registry has to be built for these
          // messages.
          return null;
        }
      };
    // Builds the file descriptor from descriptorData with no dependency files, given as an empty
    // array, and then calls assigner to fill the static fields.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
      new Descriptors.FileDescriptor[] {
      }, assigner);
  }

  /**
   * Has no body. A call still makes the JVM run this class's static initializer if it has not run
   * yet, and each message's static block relies on that to get the descriptors built.
   */
  public static void internalForceInit() {}
}
