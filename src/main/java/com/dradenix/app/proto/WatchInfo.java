/*
 * Defines twelve message types, each an immutable value class with a nested Builder that reads and
 * writes the protocol buffer wire format: users, areas with time windows, clock entries, key/value
 * settings, text messages and device status readings, plus list wrappers that hold several of
 * them. Parsing always runs through a fresh Builder. The Builder reads tag after tag from a
 * CodedInputStream, writes each value straight into a private instance, and then hands that
 * instance out and drops its reference. Writing goes the other way: a memoized size pass, then
 * fields in ascending number order, then any unknown fields kept from parsing. All classes share
 * static descriptor and accessor-table fields that the static block at the bottom fills in. Each
 * message class forces that block to run before its default instance is finished.
 */
package com.dradenix.app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  手表信息消息
 */
public final class WatchInfo {
	/**
	 * Each descriptor and accessor-table pair below serves one message type. All of them stay null
	 * until the assigner in the static block at the end of this class runs. Each message class
	 * reads its own pair through getDescriptor and internalGetFieldAccessorTable, so that
	 * reflection-based operations such as toString or the superclass merge work.
	 */
	private static Descriptors.Descriptor internal_static_UserItem_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_UserItem_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_UserList_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_UserList_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_DefendItem_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_DefendItem_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_DefendItemTime_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_DefendItemTime_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_DefendList_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_DefendList_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_ClockItem_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_ClockItem_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_ClockList_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_ClockList_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_ConfigItem_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_ConfigItem_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_ConfigList_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_ConfigList_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_WatchMessage_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_WatchMessage_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_WatchMessageLits_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_WatchMessageLits_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_WatchStatus_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_WatchStatus_fieldAccessorTable;

	/**
	 * Seven optional fields: six strings and one int32. Each has its own has-flag, so a field that
	 * was never set can be told apart from one set to "" or 0. Instances come only from the
	 * Builder or from the parse methods, and no public method changes them afterwards.
	 */
	public static final class UserItem extends GeneratedMessage {
		
		/**
		 * Shared empty instance. Builder.mergeFrom compares against it by identity to skip a merge
		 * that would do nothing, and the string clear methods read their reset values from it.
		 */
		private static final UserItem defaultInstance;
		
		/**
		 * The wire number for itemId. The parser matches it as tag 10, which is 1 shifted left
		 * three bits (8) plus wire type 2 for length-delimited strings.
		 */
		public static final int ITEMID_FIELD_NUMBER = 1;
		/**
		 * Only the Builder writes this flag. writeTo and getSerializedSize emit the field exactly
		 * when it is true, so a field explicitly set to an empty string is still sent on the wire.
		 */
		private boolean hasItemId;
		private String itemId_ = "";
		public boolean hasItemId() { return hasItemId; }
		public String getItemId() { return itemId_; }

		public static final int NICKNAME_FIELD_NUMBER = 2;
		private boolean hasNickName;
		private String nickName_ = "";
		public boolean hasNickName() { return hasNickName; }
		public String getNickName() { return nickName_; }

		public static final int PHONE_FIELD_NUMBER = 3;
		private boolean hasPhone;
		private String phone_ = "";
		public boolean hasPhone() { return hasPhone; }
		public String getPhone() { return phone_; }

		public static final int PHONESMALL_FIELD_NUMBER = 4;
		private boolean hasPhoneSmall;
		private String phoneSmall_ = "";
		public boolean hasPhoneSmall() { return hasPhoneSmall; }
		public String getPhoneSmall() { return phoneSmall_; }

		public static final int RELATION_FIELD_NUMBER = 5;
		private boolean hasRelation;
		private String relation_ = "";
		public boolean hasRelation() { return hasRelation; }
		public String getRelation() { return relation_; }

		public static final int ICON_FIELD_NUMBER = 6;
		private boolean hasIcon;
		private String icon_ = "";
		public boolean hasIcon() { return hasIcon; }
		public String getIcon() { return icon_; }

		/**
		 * Field 7 is a varint (wire type 0), so its tag is 7 * 8 + 0 = 56. It is the only field in
		 * this message that is not a string.
		 */
		public static final int AUTHORITY_FIELD_NUMBER = 7;
		private boolean hasAuthority;
		/**
		 * Reads 0 while hasAuthority is false. getAuthority alone cannot tell an unset value from
		 * an explicit 0, so callers that care must check hasAuthority.
		 */
		private int authority_ = 0;
		public boolean hasAuthority() { return hasAuthority; }
		public int getAuthority() { return authority_; }

		/**
		 * Only Builder.create and Builder.clear call this constructor. Every non-default instance
		 * therefore starts empty and is filled in by the Builder through direct field writes.
		 */
		private UserItem() { initFields(); }
		
		/**
		 * Skips initFields, so the static block can allocate the default instance before the outer
		 * descriptors exist.
		 */
		private UserItem(boolean noInit) { }
		
		static { 
			// Order matters here. The empty default is allocated first. Then internalForceInit
			// triggers class initialization of WatchInfo, which builds the descriptors. Only after
			// that does initFields run, so getDescriptor is usable as soon as any UserItem API is
			// reached.
			defaultInstance = new UserItem(true); 
			WatchInfo.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		/**
		 * The same object is returned on every call, which is what lets the identity test in
		 * Builder.mergeFrom work.
		 */
		public static UserItem getDefaultInstance() { return defaultInstance; }
		public UserItem getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * Returns descriptor index 0 of the file, as stored by the assigner in WatchInfo's static
		 * block.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return WatchInfo.internal_static_UserItem_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return WatchInfo.internal_static_UserItem_fieldAccessorTable;
		}

		/**
		 * Sets nothing, because every field already has an initializer. The constructor and the
		 * static block both call it.
		 */
		private void initFields() {
		}

		/**
		 * Returns true without checking anything, because this type has no required fields. The
		 * checks in build and buildParsed therefore never fail for this message.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes set fields in field-number order 1 to 7, then the unknown fields kept from
		 * parsing, so unrecognized data survives a parse-then-write round trip.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			// Called only for its side effect of filling memoizedSerializedSize. The returned
			// value is discarded.
			getSerializedSize();
			// A string goes out as tag, UTF-8 byte length, then bytes. An itemId of "ab" becomes
			// the four bytes 10, 2, 'a', 'b'.
			if (hasItemId()) output.writeString(1, getItemId());
			if (hasNickName()) output.writeString(2, getNickName());
			if (hasPhone()) output.writeString(3, getPhone());
			if (hasPhoneSmall()) output.writeString(4, getPhoneSmall());
			if (hasRelation()) output.writeString(5, getRelation());
			if (hasIcon()) output.writeString(6, getIcon());
			// int32 values are written as plain varints, so a negative authority is sign-extended
			// to ten bytes. With its tag, -1 costs 11 bytes, while 5 costs 2.
			if (hasAuthority()) output.writeInt32(7, getAuthority());
			getUnknownFields().writeTo(output);
		}

		/**
		 * -1 means the size has not been computed yet. A real size is zero or more, so it cannot
		 * be confused with the marker. The cache is never reset, so the size must not be read
		 * before the last field write.
		 */
		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			// Returns the cached value on every call after the first. writeTo, and any enclosing
			// message that sizes this one, share a single computation.
			if (size != -1) return size;
			size = 0;
			// Adds each set field's full encoded size. For example, itemId "abc" gives 1 tag + 1
			// length + 3 bytes = 5, and authority 5 gives 1 + 1 = 2, for a total of 7 before
			// unknown fields.
			if (hasItemId()) size += CodedOutputStream.computeStringSize(1, getItemId());
			if (hasNickName()) size += CodedOutputStream.computeStringSize(2, getNickName());
			if (hasPhone()) size += CodedOutputStream.computeStringSize(3, getPhone());
			if (hasPhoneSmall()) size += CodedOutputStream.computeStringSize(4, getPhoneSmall());
			if (hasRelation()) size += CodedOutputStream.computeStringSize(5, getRelation());
			if (hasIcon()) size += CodedOutputStream.computeStringSize(6, getIcon());
			if (hasAuthority()) size += CodedOutputStream.computeInt32Size(7, getAuthority());
			// Unknown fields count toward the size because writeTo emits them as well. Leaving
			// them out would make an enclosing message's length prefix too short.
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Every parse overload builds into a fresh Builder and finishes with buildParsed.
		 * Malformed bytes surface as InvalidProtocolBufferException or IOException, and no
		 * half-filled instance is returned.
		 */
		public static UserItem parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		/**
		 * The registry is passed down to parseUnknownField. With no extensions declared in this
		 * file, it has nothing to match.
		 */
		public static UserItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static UserItem parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static UserItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static UserItem parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static UserItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Reads a varint length prefix and then exactly that many bytes, leaving the stream
		 * positioned at the next message. It returns null instead of throwing when the stream is
		 * already at its end, so a read loop can stop on null.
		 */
		public static UserItem parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static UserItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		/**
		 * Reads until the stream's end or an end-group tag. It does not limit itself to one
		 * message, so a caller reading several messages from one stream should use
		 * parseDelimitedFrom.
		 */
		public static UserItem parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static UserItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		/**
		 * Each call returns a new Builder that wraps a new empty UserItem.
		 */
		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		/**
		 * Copies every set field of the prototype into a fresh builder, and the prototype is left
		 * unchanged. toBuilder relies on this to yield an independent editable copy.
		 */
		public static Builder newBuilder(UserItem prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		/**
		 * A mutable front for a single UserItem held in result. Setters write directly into that
		 * instance's private fields. build hands out that same object and drops the reference, so
		 * each Builder produces at most one message.
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			/**
			 * Null once build or buildPartial has run. From then on clear and buildPartial throw
			 * IllegalStateException, and the accessors and setters dereference null.
			 */
			private UserItem result;

			private Builder() { }

			/**
			 * The only way to get a Builder with a live result. The private no-argument
			 * constructor leaves result null.
			 */
			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new UserItem();
				return builder;
			}

			protected UserItem internalGetResult() { return result; }

			/**
			 * Replaces the instance instead of resetting its fields one by one, so all has-flags
			 * go back to false in one step.
			 */
			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new UserItem();
				return this;
			}

			/**
			 * Copies all set and unknown fields into a brand-new builder. Later edits to either
			 * builder do not affect the other.
			 */
			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return UserItem.getDescriptor(); }

			public UserItem getDefaultInstanceForType() { return UserItem.getDefaultInstance(); }

			/**
			 * Delegates to the held instance, which reports true.
			 */
			public boolean isInitialized() { return result.isInitialized(); }
			
			/**
			 * Because isInitialized is true here, the only failure path is buildPartial throwing
			 * when the builder was already built.
			 */
			public UserItem build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			/**
			 * Used only by the parse methods. It turns a missing-required-field error into
			 * InvalidProtocolBufferException, so parse callers see a single checked exception
			 * type.
			 */
			private UserItem buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			/**
			 * Transfers ownership. The held instance is returned as is and the builder forgets it,
			 * so no later setter can change a message someone else already holds.
			 */
			public UserItem buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				UserItem returnMe = result;
				result = null;
				return returnMe;
			}

			/**
			 * A UserItem takes the typed, field-by-field path. Any other Message goes through the
			 * superclass merge, which matches fields by descriptor.
			 */
			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof UserItem) return mergeFrom((UserItem)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Overwrites each field that other has set and leaves the rest alone. Merging
			 * {nickName "x"} into {nickName "y", phone "1"} gives {nickName "x", phone "1"}.
			 * Unknown fields are combined, not replaced.
			 */
			public Builder mergeFrom(UserItem other) {
				// The identity shortcut covers only the shared default instance. A distinct but
				// empty UserItem still walks every check and changes nothing.
				if (other == UserItem.getDefaultInstance()) return this;
				if (other.hasItemId()) setItemId(other.getItemId());
				if (other.hasNickName()) setNickName(other.getNickName());
				if (other.hasPhone()) setPhone(other.getPhone());
				if (other.hasPhoneSmall()) setPhoneSmall(other.getPhoneSmall());
				if (other.hasRelation()) setRelation(other.getRelation());
				if (other.hasIcon()) setIcon(other.getIcon());
				if (other.hasAuthority()) setAuthority(other.getAuthority());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Loops over tags until input ends. Each known tag calls the matching setter, so if a
			 * field appears twice in the stream, the last value wins.
			 */
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				// Seeds the unknown-field set with what the builder already holds, so merging into
				// a partly filled builder keeps its earlier unknown data.
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						// readTag returns 0 at the end of the input. Before returning, the
						// gathered unknown fields are stored back on the builder.
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						// Tags 10 through 50 step by 8 because each field number is shifted left
						// three bits. They all end in wire type 2, for strings.
						case 10: { setItemId(input.readString()); break; }
						case 18: { setNickName(input.readString()); break; }
						case 26: { setPhone(input.readString()); break; }
						case 34: { setPhoneSmall(input.readString()); break; }
						case 42: { setRelation(input.readString()); break; }
						case 50: { setIcon(input.readString()); break; }
						// Tag 56 is field 7 with wire type 0. The varint is read back as an int32.
						case 56: { setAuthority(input.readInt32()); break; }
						// Anything unrecognized is kept in unknownFields, including a known number
						// arriving with a different wire type. parseUnknownField returns false on
						// an end-group tag, which also ends this message.
						default: {
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								this.setUnknownFields(unknownFields.build());
								return this;
							}
							break;
						}
					}
				}
			}

			public boolean hasItemId() { return result.hasItemId(); }
			public String getItemId() { return result.getItemId(); }
			/**
			 * Null is rejected with NullPointerException before result is touched, so the has-flag
			 * and the value cannot disagree.
			 */
			public Builder setItemId(String value) {
				if (value == null) throw new NullPointerException();
				result.hasItemId = true;
				result.itemId_ = value;
				return this;
			}
			/**
			 * Resets both the flag and the value. The value is taken from the default instance, so
			 * a cleared field reads the same as one that was never set.
			 */
			public Builder clearItemId() {
				result.hasItemId = false;
				result.itemId_ = getDefaultInstance().getItemId();
				return this;
			}

			public boolean hasNickName() { return result.hasNickName(); }
			public String getNickName() { return result.getNickName(); }
			/**
			 * Same null rule as the other string setters. An empty string is accepted and marks
			 * the field as present.
			 */
			public Builder setNickName(String value) {
				if (value == null) throw new NullPointerException();
				result.hasNickName = true;
				result.nickName_ = value;
				return this;
			}
			public Builder clearNickName() {
				result.hasNickName = false;
				result.nickName_ = getDefaultInstance().getNickName();
				return this;
			}

			public boolean hasPhone() { return result.hasPhone(); }
			public String getPhone() { return result.getPhone(); }
			public Builder setPhone(String value) {
				if (value == null) throw new NullPointerException();
				result.hasPhone = true;
				result.phone_ = value;
				return this;
			}
			public Builder clearPhone() {
				result.hasPhone = false;
				result.phone_ = getDefaultInstance().getPhone();
				return this;
			}

			public boolean hasPhoneSmall() { return result.hasPhoneSmall(); }
			public String getPhoneSmall() { return result.getPhoneSmall(); }
			public Builder setPhoneSmall(String value) {
				if (value == null) throw new NullPointerException();
				result.hasPhoneSmall = true;
				result.phoneSmall_ = value;
				return this;
			}
			public Builder clearPhoneSmall() {
				result.hasPhoneSmall = false;
				result.phoneSmall_ = getDefaultInstance().getPhoneSmall();
				return this;
			}

			public boolean hasRelation() { return result.hasRelation(); }
			public String getRelation() { return result.getRelation(); }
			public Builder setRelation(String value) {
				if (value == null) throw new NullPointerException();
				result.hasRelation = true;
				result.relation_ = value;
				return this;
			}
			public Builder clearRelation() {
				result.hasRelation = false;
				result.relation_ = getDefaultInstance().getRelation();
				return this;
			}

			public boolean hasIcon() { return result.hasIcon(); }
			public String getIcon() { return result.getIcon(); }
			public Builder setIcon(String value) {
				if (value == null) throw new NullPointerException();
				result.hasIcon = true;
				result.icon_ = value;
				return this;
			}
			public Builder clearIcon() {
				result.hasIcon = false;
				result.icon_ = getDefaultInstance().getIcon();
				return this;
			}

			public boolean hasAuthority() { return result.hasAuthority(); }
			public int getAuthority() { return result.getAuthority(); }
			/**
			 * Any int is accepted, negatives included. There is no null check because the
			 * parameter is a primitive.
			 */
			public Builder setAuthority(int value) {
				result.hasAuthority = true;
				result.authority_ = value;
				return this;
			}
			/**
			 * Writes the literal 0 rather than reading the default instance. That is the same
			 * value the field's initializer gives.
			 */
			public Builder clearAuthority() {
				result.hasAuthority = false;
				result.authority_ = 0;
				return this;
			}
		}
	}

	/**
	 * Holds a single repeated field of UserItem entries, field 1, and nothing else. Entries keep
	 * the order in which they were read or added.
	 */
	public static final class UserList extends GeneratedMessage {
		
		/**
		 * Empty shared instance, with the same role as in UserItem: the merge identity shortcut
		 * and getDefaultInstance.
		 */
		private static final UserList defaultInstance;
		
		public static final int LIST_FIELD_NUMBER = 1;
		/**
		 * Starts as the shared immutable empty list. The builder swaps in an ArrayList on the
		 * first add, and buildPartial wraps that list as unmodifiable, so a built UserList cannot
		 * be changed through getListList.
		 */
		private List<UserItem> list_ = Collections.emptyList();
		public List<UserItem> getListList() { return list_; }
		public int getListCount() { return list_.size(); }
		/**
		 * Throws IndexOutOfBoundsException for an index outside 0 to getListCount() - 1, including
		 * any index on an empty list.
		 */
		public UserItem getList(int index) { return list_.get(index); }

		private UserList() { initFields(); }
		
		private UserList(boolean noInit) { }
		
		static { 
			defaultInstance = new UserList(true); 
			// Forces the outer class's descriptors to be built before the default instance is
			// finished, just as the other message types do.
			WatchInfo.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static UserList getDefaultInstance() { return defaultInstance; }
		public UserList getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * Descriptor index 1 of the file.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return WatchInfo.internal_static_UserList_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return WatchInfo.internal_static_UserList_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * With no required fields anywhere in the list's element type, this returns true
		 * unconditionally.
		 */
		public final boolean isInitialized() {
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			// Computing the size here also caches each element's own size. writeMessage reads
			// those cached sizes for the element length prefixes instead of recomputing them.
			getSerializedSize();
			// Each element becomes its own tag-10 record, so three users produce three separate
			// length-prefixed records rather than one block.
			for (UserItem element : getListList()) output.writeMessage(1, element);
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// computeMessageSize adds the tag byte and the varint length to the element's own
			// size. An element of 7 bytes contributes 1 + 1 + 7 = 9.
			for (UserItem element : getListList()) size += CodedOutputStream.computeMessageSize(1, element);
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static UserList parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static UserList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static UserList parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static UserList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static UserList parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static UserList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		public static UserList parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static UserList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static UserList parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static UserList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(UserList prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private UserList result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new UserList();
				return builder;
			}

			protected UserList internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new UserList();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return UserList.getDescriptor(); }

			public UserList getDefaultInstanceForType() { return UserList.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			/**
			 * Fails only if build already ran, because isInitialized is always true for this type.
			 */
			public UserList build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private UserList buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			/**
			 * Hands out the held instance after freezing its list. The builder keeps nothing, so
			 * the frozen list has no writer left.
			 */
			public UserList buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				// Collections.emptyList returns the EMPTY_LIST object itself, so this identity
				// test skips wrapping only the untouched empty list. Any list the builder filled
				// is wrapped read-only.
				if (result.list_ != Collections.EMPTY_LIST) result.list_ = Collections.unmodifiableList(result.list_);
				UserList returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof UserList) return mergeFrom((UserList)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Scalar-free merge: the only work is appending the other list and combining unknown
			 * fields.
			 */
			public Builder mergeFrom(UserList other) {
				if (other == UserList.getDefaultInstance()) return this;
				// Appends instead of replacing. Merging [a] with [b, c] gives [a, b, c]. The new
				// ArrayList is needed because the starting list is the immutable empty list.
				if (!other.list_.isEmpty()) {
					if (result.list_.isEmpty()) result.list_ = new ArrayList<UserItem>();
					// Adds the element references themselves. Those elements are immutable
					// UserItem instances, so sharing them between lists is harmless.
					result.list_.addAll(other.list_);
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Each tag-10 record adds one UserItem. Any other tag goes to unknownFields.
			 */
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						// Tag 10 is field 1 as a length-delimited submessage. readMessage limits
						// the sub-builder to the prefixed length, so the sub-builder stops exactly
						// at the element's end.
						case 10: {
							UserItem.Builder subBuilder = UserItem.newBuilder();
							input.readMessage(subBuilder, extensionRegistry);
							// buildPartial skips the initialization check. That loses nothing here
							// because UserItem has no required fields, and the sub-builder is
							// discarded right after.
							addList(subBuilder.buildPartial());
							break;
						}
						default: {
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								this.setUnknownFields(unknownFields.build());
								return this;
							}
							break;
						}
					}
				}
			}

			/**
			 * Returns a read-only view of the builder's live list. The view reflects later adds
			 * through this builder but cannot be used to modify it.
			 */
			public List<UserItem> getListList() { return Collections.unmodifiableList(result.list_); }
			public int getListCount() { return result.getListCount(); }
			public UserItem getList(int index) { return result.getList(index); }
			/**
			 * Replaces an entry that already exists. The index must be within the current size,
			 * and a list that was never added to cannot be set at all.
			 */
			public Builder setList(int index, UserItem value) {
				if (value == null) throw new NullPointerException();
				result.list_.set(index, value);
				return this;
			}
			/**
			 * Calls build on builderForValue right away, which consumes that builder.
			 */
			public Builder setList(int index, UserItem.Builder builderForValue) {
				result.list_.set(index, builderForValue.build());
				return this;
			}
			/**
			 * Null elements are rejected up front. The first add replaces the shared empty list
			 * with a growable ArrayList.
			 */
			public Builder addList(UserItem value) {
				if (value == null) throw new NullPointerException();
				if (result.list_.isEmpty()) result.list_ = new ArrayList<UserItem>();
				result.list_.add(value);
				return this;
			}
			/**
			 * The element is built at call time, so later changes to builderForValue cannot affect
			 * the entry.
			 */
			public Builder addList(UserItem.Builder builderForValue) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<UserItem>();
				result.list_.add(builderForValue.build());
				return this;
			}
			/**
			 * Ensures a growable list first, then lets the superclass helper append every value in
			 * iteration order.
			 */
			public Builder addAllList(Iterable<? extends UserItem> values) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<UserItem>();
				super.addAll(values, result.list_);
				return this;
			}
			/**
			 * Restores the shared empty list instead of clearing in place, so the next add
			 * allocates a new ArrayList.
			 */
			public Builder clearList() {
				result.list_ = Collections.emptyList();
				return this;
			}
		}
	}

	/**
	 * An int64 id, four strings, three int32 values, and a repeated list of DefendItemTime entries
	 * under field 9. The nested list means sizing and writing this message recurse into those
	 * entries.
	 */
	public static final class DefendItem extends GeneratedMessage {
		
		private static final DefendItem defaultInstance;
		
		public static final int ITEMID_FIELD_NUMBER = 1;
		private boolean hasItemId;
		/**
		 * An int64 sent as a varint: 0 takes one byte and a negative id takes ten.
		 */
		private long itemId_ = 0L;
		public boolean hasItemId() { return hasItemId; }
		public long getItemId() { return itemId_; }

		public static final int TITLE_FIELD_NUMBER = 2;
		private boolean hasTitle;
		private String title_ = "";
		public boolean hasTitle() { return hasTitle; }
		public String getTitle() { return title_; }

		/**
		 * Field 3, tag 26: a string, like fields 2, 4 and 8.
		 */
		public static final int LOCATION_FIELD_NUMBER = 3;
		private boolean hasLocation;
		private String location_ = "";
		public boolean hasLocation() { return hasLocation; }
		public String getLocation() { return location_; }

		public static final int LATLON_FIELD_NUMBER = 4;
		private boolean hasLatLon;
		private String latLon_ = "";
		public boolean hasLatLon() { return hasLatLon; }
		public String getLatLon() { return latLon_; }

		/**
		 * Field 5, tag 40, is an int32 varint. The same holds for fields 6 and 7 at tags 48 and
		 * 56.
		 */
		public static final int RADIUS_FIELD_NUMBER = 5;
		private boolean hasRadius;
		private int radius_ = 0;
		public boolean hasRadius() { return hasRadius; }
		public int getRadius() { return radius_; }

		public static final int STATUS_FIELD_NUMBER = 6;
		private boolean hasStatus;
		private int status_ = 0;
		public boolean hasStatus() { return hasStatus; }
		public int getStatus() { return status_; }

		public static final int NOTDISTURB_FIELD_NUMBER = 7;
		private boolean hasNotDisturb;
		private int notDisturb_ = 0;
		public boolean hasNotDisturb() { return hasNotDisturb; }
		public int getNotDisturb() { return notDisturb_; }

		/**
		 * Field 8 is a string at tag 66 (8 * 8 + 2). Its format is not interpreted anywhere in
		 * this code.
		 */
		public static final int WEEKDATE_FIELD_NUMBER = 8;
		private boolean hasWeekDate;
		private String weekDate_ = "";
		public boolean hasWeekDate() { return hasWeekDate; }
		public String getWeekDate() { return weekDate_; }

		/**
		 * Repeated submessage field 9 at tag 74 (9 * 8 + 2). The list follows the same empty-list,
		 * copy-on-first-add and freeze-on-build rules as the other lists in this file.
		 */
		public static final int TIMELIST_FIELD_NUMBER = 9;
		private List<DefendItemTime> timeList_ = Collections.emptyList();
		public List<DefendItemTime> getTimeListList() { return timeList_; }
		public int getTimeListCount() { return timeList_.size(); }
		public DefendItemTime getTimeList(int index) { return timeList_.get(index); }

		private DefendItem() { initFields(); }
		
		private DefendItem(boolean noInit) { }
		
		static { 
			defaultInstance = new DefendItem(true); 
			// Makes WatchInfo build its descriptors before this type's default instance is
			// completed.
			WatchInfo.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static DefendItem getDefaultInstance() { return defaultInstance; }
		public DefendItem getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * Descriptor index 2 of the file.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return WatchInfo.internal_static_DefendItem_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return WatchInfo.internal_static_DefendItem_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * Returns true: nothing here or in DefendItemTime is required.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Emits the eight scalar fields in order 1 to 8, then every time entry under field 9, then
		 * unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			// This size pass fills the cached size of each nested DefendItemTime as well.
			// writeMessage then reads that cache when it writes each entry's length prefix.
			getSerializedSize();
			if (hasItemId()) output.writeInt64(1, getItemId());
			if (hasTitle()) output.writeString(2, getTitle());
			if (hasLocation()) output.writeString(3, getLocation());
			if (hasLatLon()) output.writeString(4, getLatLon());
			if (hasRadius()) output.writeInt32(5, getRadius());
			if (hasStatus()) output.writeInt32(6, getStatus());
			if (hasNotDisturb()) output.writeInt32(7, getNotDisturb());
			if (hasWeekDate()) output.writeString(8, getWeekDate());
			// One record per entry, in list order. A reader appends them back in the same order.
			for (DefendItemTime element : getTimeListList()) output.writeMessage(9, element);
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// For an itemId of 300, computeInt64Size is 1 tag byte plus 2 varint bytes, 3 in
			// total.
			if (hasItemId()) size += CodedOutputStream.computeInt64Size(1, getItemId());
			if (hasTitle()) size += CodedOutputStream.computeStringSize(2, getTitle());
			if (hasLocation()) size += CodedOutputStream.computeStringSize(3, getLocation());
			if (hasLatLon()) size += CodedOutputStream.computeStringSize(4, getLatLon());
			if (hasRadius()) size += CodedOutputStream.computeInt32Size(5, getRadius());
			if (hasStatus()) size += CodedOutputStream.computeInt32Size(6, getStatus());
			if (hasNotDisturb()) size += CodedOutputStream.computeInt32Size(7, getNotDisturb());
			if (hasWeekDate()) size += CodedOutputStream.computeStringSize(8, getWeekDate());
			// Each entry adds a tag byte, its length varint and its own size. An entry of 10 bytes
			// adds 1 + 1 + 10 = 12.
			for (DefendItemTime element : getTimeListList()) size += CodedOutputStream.computeMessageSize(9, element);
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Parse entry points, same pattern as the other types. Nested time entries are parsed
		 * inside the single mergeFrom call.
		 */
		public static DefendItem parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static DefendItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static DefendItem parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static DefendItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static DefendItem parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static DefendItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		public static DefendItem parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static DefendItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static DefendItem parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static DefendItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(DefendItem prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private DefendItem result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new DefendItem();
				return builder;
			}

			protected DefendItem internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new DefendItem();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return DefendItem.getDescriptor(); }

			public DefendItem getDefaultInstanceForType() { return DefendItem.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public DefendItem build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private DefendItem buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			/**
			 * Freezes the time list before the instance leaves the builder. The scalar fields need
			 * no freezing because only the builder can write them.
			 */
			public DefendItem buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				if (result.timeList_ != Collections.EMPTY_LIST) result.timeList_ = Collections.unmodifiableList(result.timeList_);
				DefendItem returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof DefendItem) return mergeFrom((DefendItem)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Scalars are overwritten only where other has them set, while time entries are
			 * appended. Merging {radius 50, times [t1]} into {radius 10, title "a", times [t0]}
			 * gives {radius 50, title "a", times [t0, t1]}.
			 */
			public Builder mergeFrom(DefendItem other) {
				if (other == DefendItem.getDefaultInstance()) return this;
				if (other.hasItemId()) setItemId(other.getItemId());
				if (other.hasTitle()) setTitle(other.getTitle());
				if (other.hasLocation()) setLocation(other.getLocation());
				if (other.hasLatLon()) setLatLon(other.getLatLon());
				if (other.hasRadius()) setRadius(other.getRadius());
				if (other.hasStatus()) setStatus(other.getStatus());
				if (other.hasNotDisturb()) setNotDisturb(other.getNotDisturb());
				if (other.hasWeekDate()) setWeekDate(other.getWeekDate());
				if (!other.timeList_.isEmpty()) {
					// Swaps in a growable list before appending. The held list may still be the
					// immutable empty one.
					if (result.timeList_.isEmpty()) result.timeList_ = new ArrayList<DefendItemTime>();
					result.timeList_.addAll(other.timeList_);
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Reads every field of this message, including nested time entries, from one stream in
			 * a single pass.
			 */
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						// Tag 8 is field 1 with wire type 0. Its varint is read as an int64.
						case 8: { setItemId(input.readInt64()); break; }
						case 18: { setTitle(input.readString()); break; }
						case 26: { setLocation(input.readString()); break; }
						case 34: { setLatLon(input.readString()); break; }
						case 40: { setRadius(input.readInt32()); break; }
						case 48: { setStatus(input.readInt32()); break; }
						case 56: { setNotDisturb(input.readInt32()); break; }
						// Tag 66 is field 8, the last string field.
						case 66: { setWeekDate(input.readString()); break; }
						// Tag 74 is field 9. Every occurrence adds one DefendItemTime, so the
						// entries keep the order they had in the stream.
						case 74: {
							DefendItemTime.Builder subBuilder = DefendItemTime.newBuilder();
							input.readMessage(subBuilder, extensionRegistry);
							// Goes through addTimeList, which gives the null check and the
							// first-add list swap.
							addTimeList(subBuilder.buildPartial());
							break;
						}
						default: {
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								this.setUnknownFields(unknownFields.build());
								return this;
							}
							break;
						}
					}
				}
			}

			public boolean hasItemId() { return result.hasItemId(); }
			public long getItemId() { return result.getItemId(); }
			/**
			 * Accepts any long. There is no null check because the parameter is a primitive.
			 */
			public Builder setItemId(long value) {
				result.hasItemId = true;
				result.itemId_ = value;
				return this;
			}
			/**
			 * The numeric clears write 0 or 0L directly. The string clears read their value from
			 * the default instance.
			 */
			public Builder clearItemId() {
				result.hasItemId = false;
				result.itemId_ = 0L;
				return this;
			}

			public boolean hasTitle() { return result.hasTitle(); }
			public String getTitle() { return result.getTitle(); }
			/**
			 * Rejects null before changing anything. This holds for all the string setters in this
			 * class.
			 */
			public Builder setTitle(String value) {
				if (value == null) throw new NullPointerException();
				result.hasTitle = true;
				result.title_ = value;
				return this;
			}
			public Builder clearTitle() {
				result.hasTitle = false;
				result.title_ = getDefaultInstance().getTitle();
				return this;
			}

			public boolean hasLocation() { return result.hasLocation(); }
			public String getLocation() { return result.getLocation(); }
			public Builder setLocation(String value) {
				if (value == null) throw new NullPointerException();
				result.hasLocation = true;
				result.location_ = value;
				return this;
			}
			public Builder clearLocation() {
				result.hasLocation = false;
				result.location_ = getDefaultInstance().getLocation();
				return this;
			}

			public boolean hasLatLon() { return result.hasLatLon(); }
			public String getLatLon() { return result.getLatLon(); }
			public Builder setLatLon(String value) {
				if (value == null) throw new NullPointerException();
				result.hasLatLon = true;
				result.latLon_ = value;
				return this;
			}
			public Builder clearLatLon() {
				result.hasLatLon = false;
				result.latLon_ = getDefaultInstance().getLatLon();
				return this;
			}

			public boolean hasRadius() { return result.hasRadius(); }
			public int getRadius() { return result.getRadius(); }
			/**
			 * Any int is stored, negatives included. Nothing here checks a range.
			 */
			public Builder setRadius(int value) {
				result.hasRadius = true;
				result.radius_ = value;
				return this;
			}
			public Builder clearRadius() {
				result.hasRadius = false;
				result.radius_ = 0;
				return this;
			}

			public boolean hasStatus() { return result.hasStatus(); }
			public int getStatus() { return result.getStatus(); }
			public Builder setStatus(int value) {
				result.hasStatus = true;
				result.status_ = value;
				return this;
			}
			public Builder clearStatus() {
				result.hasStatus = false;
				result.status_ = 0;
				return this;
			}

			public boolean hasNotDisturb() { return result.hasNotDisturb(); }
			public int getNotDisturb() { return result.getNotDisturb(); }
			public Builder setNotDisturb(int value) {
				result.hasNotDisturb = true;
				result.notDisturb_ = value;
				return this;
			}
			public Builder clearNotDisturb() {
				result.hasNotDisturb = false;
				result.notDisturb_ = 0;
				return this;
			}

			public boolean hasWeekDate() { return result.hasWeekDate(); }
			public String getWeekDate() { return result.getWeekDate(); }
			public Builder setWeekDate(String value) {
				if (value == null) throw new NullPointerException();
				result.hasWeekDate = true;
				result.weekDate_ = value;
				return this;
			}
			public Builder clearWeekDate() {
				result.hasWeekDate = false;
				result.weekDate_ = getDefaultInstance().getWeekDate();
				return this;
			}

			/**
			 * Read-only view of the live list. It grows as entries are added through this builder.
			 */
			public List<DefendItemTime> getTimeListList() { return Collections.unmodifiableList(result.timeList_); }
			public int getTimeListCount() { return result.getTimeListCount(); }
			public DefendItemTime getTimeList(int index) { return result.getTimeList(index); }
			/**
			 * The index must already exist. A list that has never been added to cannot be set.
			 */
			public Builder setTimeList(int index, DefendItemTime value) {
				if (value == null) throw new NullPointerException();
				result.timeList_.set(index, value);
				return this;
			}
			public Builder setTimeList(int index, DefendItemTime.Builder builderForValue) {
				result.timeList_.set(index, builderForValue.build());
				return this;
			}
			/**
			 * Null entries are refused. The first add allocates the ArrayList.
			 */
			public Builder addTimeList(DefendItemTime value) {
				if (value == null) throw new NullPointerException();
				if (result.timeList_.isEmpty()) result.timeList_ = new ArrayList<DefendItemTime>();
				result.timeList_.add(value);
				return this;
			}
			public Builder addTimeList(DefendItemTime.Builder builderForValue) {
				if (result.timeList_.isEmpty()) result.timeList_ = new ArrayList<DefendItemTime>();
				result.timeList_.add(builderForValue.build());
				return this;
			}
			/**
			 * Appends every element of values after making sure the list is growable.
			 */
			public Builder addAllTimeList(Iterable<? extends DefendItemTime> values) {
				if (result.timeList_.isEmpty()) result.timeList_ = new ArrayList<DefendItemTime>();
				super.addAll(values, result.timeList_);
				return this;
			}
			/**
			 * Drops all entries by switching back to the shared empty list.
			 */
			public Builder clearTimeList() {
				result.timeList_ = Collections.emptyList();
				return this;
			}
		}
	}

	/**
	 * An int64 id and two strings. The code attaches no format to start and end and does not check
	 * their order relative to each other.
	 */
	public static final class DefendItemTime extends GeneratedMessage {
		
		private static final DefendItemTime defaultInstance;
		
		public static final int TIMEID_FIELD_NUMBER = 1;
		private boolean hasTimeId;
		/**
		 * Field 1, tag 8: an int64 varint.
		 */
		private long timeId_ = 0L;
		public boolean hasTimeId() { return hasTimeId; }
		public long getTimeId() { return timeId_; }

		public static final int START_FIELD_NUMBER = 2;
		private boolean hasStart;
		/**
		 * Field 2, tag 18. An end string follows as field 3, tag 26.
		 */
		private String start_ = "";
		public boolean hasStart() { return hasStart; }
		public String getStart() { return start_; }

		public static final int END_FIELD_NUMBER = 3;
		private boolean hasEnd;
		private String end_ = "";
		public boolean hasEnd() { return hasEnd; }
		public String getEnd() { return end_; }

		private DefendItemTime() { initFields(); }
		
		private DefendItemTime(boolean noInit) { }
		
		static { 
			defaultInstance = new DefendItemTime(true); 
			// Forces the outer descriptors to be built before this type's default instance is
			// finished.
			WatchInfo.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static DefendItemTime getDefaultInstance() { return defaultInstance; }
		public DefendItemTime getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * Descriptor index 3 of the file.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return WatchInfo.internal_static_DefendItemTime_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return WatchInfo.internal_static_DefendItemTime_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * Returns true: this message has no required fields.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes id, start and end in that order, then any unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasTimeId()) output.writeInt64(1, getTimeId());
			if (hasStart()) output.writeString(2, getStart());
			if (hasEnd()) output.writeString(3, getEnd());
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// For id 1, start "08:00" and end "09:00", the size is 2 + (1 + 1 + 5) + (1 + 1 + 5) =
			// 16 bytes.
			if (hasTimeId()) size += CodedOutputStream.computeInt64Size(1, getTimeId());
			if (hasStart()) size += CodedOutputStream.computeStringSize(2, getStart());
			if (hasEnd()) size += CodedOutputStream.computeStringSize(3, getEnd());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static DefendItemTime parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static DefendItemTime parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static DefendItemTime parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static DefendItemTime parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static DefendItemTime parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static DefendItemTime parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		public static DefendItemTime parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static DefendItemTime parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static DefendItemTime parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static DefendItemTime parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(DefendItemTime prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private DefendItemTime result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new DefendItemTime();
				return builder;
			}

			protected DefendItemTime internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new DefendItemTime();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return DefendItemTime.getDescriptor(); }

			public DefendItemTime getDefaultInstanceForType() { return DefendItemTime.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public DefendItemTime build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private DefendItemTime buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			/**
			 * No lists to freeze here, so ownership simply moves to the caller.
			 */
			public DefendItemTime buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				DefendItemTime returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof DefendItemTime) return mergeFrom((DefendItemTime)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Overwrites whichever of the three fields other has set. The rest keep their current
			 * values.
			 */
			public Builder mergeFrom(DefendItemTime other) {
				if (other == DefendItemTime.getDefaultInstance()) return this;
				if (other.hasTimeId()) setTimeId(other.getTimeId());
				if (other.hasStart()) setStart(other.getStart());
				if (other.hasEnd()) setEnd(other.getEnd());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Recognizes tags 8, 18 and 26, and sends anything else to unknownFields.
			 */
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						// Tag 8 is field 1 as a varint, read as int64.
						case 8: { setTimeId(input.readInt64()); break; }
						case 18: { setStart(input.readString()); break; }
						case 26: { setEnd(input.readString()); break; }
						default: {
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								this.setUnknownFields(unknownFields.build());
								return this;
							}
							break;
						}
					}
				}
			}

			public boolean hasTimeId() { return result.hasTimeId(); }
			public long getTimeId() { return result.getTimeId(); }
			/**
			 * Accepts any long value.
			 */
			public Builder setTimeId(long value) {
				result.hasTimeId = true;
				result.timeId_ = value;
				return this;
			}
			public Builder clearTimeId() {
				result.hasTimeId = false;
				result.timeId_ = 0L;
				return this;
			}

			public boolean hasStart() { return result.hasStart(); }
			public String getStart() { return result.getStart(); }
			/**
			 * Null is refused before the flag is set.
			 */
			public Builder setStart(String value) {
				if (value == null) throw new NullPointerException();
				result.hasStart = true;
				result.start_ = value;
				return this;
			}
			public Builder clearStart() {
				result.hasStart = false;
				result.start_ = getDefaultInstance().getStart();
				return this;
			}

			public boolean hasEnd() { return result.hasEnd(); }
			public String getEnd() { return result.getEnd(); }
			public Builder setEnd(String value) {
				if (value == null) throw new NullPointerException();
				result.hasEnd = true;
				result.end_ = value;
				return this;
			}
			public Builder clearEnd() {
				result.hasEnd = false;
				result.end_ = getDefaultInstance().getEnd();
				return this;
			}
		}
	}

	/**
	 * An int64 version at field 1 and a repeated list of DefendItem at field 2. Merging replaces
	 * the version when the other message has one and appends the items.
	 */
	public static final class DefendList extends GeneratedMessage {
		
		private static final DefendList defaultInstance;
		
		public static final int VERSION_FIELD_NUMBER = 1;
		private boolean hasVersion;
		/**
		 * Reads 0 when unset, so hasVersion is the only way to tell a missing version from version
		 * 0.
		 */
		private long version_ = 0L;
		public boolean hasVersion() { return hasVersion; }
		public long getVersion() { return version_; }

		public static final int LIST_FIELD_NUMBER = 2;
		/**
		 * Same list rules as elsewhere: the shared empty list until the first add, frozen at
		 * build.
		 */
		private List<DefendItem> list_ = Collections.emptyList();
		public List<DefendItem> getListList() { return list_; }
		public int getListCount() { return list_.size(); }
		public DefendItem getList(int index) { return list_.get(index); }

		private DefendList() { initFields(); }
		
		private DefendList(boolean noInit) { }
		
		static { 
			defaultInstance = new DefendList(true); 
			// Forces WatchInfo's descriptors to be built before this default instance is
			// completed.
			WatchInfo.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static DefendList getDefaultInstance() { return defaultInstance; }
		public DefendList getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * Descriptor index 4 of the file.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return WatchInfo.internal_static_DefendList_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return WatchInfo.internal_static_DefendList_fieldAccessorTable;
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes the version first, then each DefendItem under field 2, then unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasVersion()) output.writeInt64(1, getVersion());
			// Writing each DefendItem recurses into its own time list. The size pass just before
			// has already cached every nested size.
			for (DefendItem element : getListList()) output.writeMessage(2, element);
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			if (hasVersion()) size += CodedOutputStream.computeInt64Size(1, getVersion());
			// Two levels of nesting are summed here: the item sizes include their time-entry
			// sizes.
			for (DefendItem element : getListList()) size += CodedOutputStream.computeMessageSize(2, element);
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static DefendList parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static DefendList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static DefendList parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static DefendList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static DefendList parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static DefendList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		public static DefendList parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static DefendList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static DefendList parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static DefendList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(DefendList prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private DefendList result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new DefendList();
				return builder;
			}

			protected DefendList internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new DefendList();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return DefendList.getDescriptor(); }

			public DefendList getDefaultInstanceForType() { return DefendList.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public DefendList build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private DefendList buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public DefendList buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				// Freezes the item list so the built message is read-only.
				if (result.list_ != Collections.EMPTY_LIST) result.list_ = Collections.unmodifiableList(result.list_);
				DefendList returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof DefendList) return mergeFrom((DefendList)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * For example, ours {version 3, [a]} merged with other {version 5, [b]} gives {version
			 * 5, [a, b]}. If other has no version set, 3 is kept.
			 */
			public Builder mergeFrom(DefendList other) {
				if (other == DefendList.getDefaultInstance()) return this;
				if (other.hasVersion()) setVersion(other.getVersion());
				// The list is only touched when other actually has items, so merging an empty list
				// costs no allocation.
				if (!other.list_.isEmpty()) {
					if (result.list_.isEmpty()) result.list_ = new ArrayList<DefendItem>();
					result.list_.addAll(other.list_);
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						// Tag 8 is the version varint, read as int64.
						case 8: { setVersion(input.readInt64()); break; }
						// Tag 18 is field 2, length-delimited. Each occurrence parses one
						// DefendItem, nested time entries included, and appends it.
						case 18: {
							DefendItem.Builder subBuilder = DefendItem.newBuilder();
							input.readMessage(subBuilder, extensionRegistry);
							addList(subBuilder.buildPartial());
							break;
						}
						default: {
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								this.setUnknownFields(unknownFields.build());
								return this;
							}
							break;
						}
					}
				}
			}

			public boolean hasVersion() { return result.hasVersion(); }
			public long getVersion() { return result.getVersion(); }
			/**
			 * Sets the version unconditionally. Nothing here checks that it increases.
			 */
			public Builder setVersion(long value) {
				result.hasVersion = true;
				result.version_ = value;
				return this;
			}
			public Builder clearVersion() {
				result.hasVersion = false;
				result.version_ = 0L;
				return this;
			}

			public List<DefendItem> getListList() { return Collections.unmodifiableList(result.list_); }
			public int getListCount() { return result.getListCount(); }
			public DefendItem getList(int index) { return result.getList(index); }
			/**
			 * The index must exist, and the value must be non-null.
			 */
			public Builder setList(int index, DefendItem value) {
				if (value == null) throw new NullPointerException();
				result.list_.set(index, value);
				return this;
			}
			public Builder setList(int index, DefendItem.Builder builderForValue) {
				result.list_.set(index, builderForValue.build());
				return this;
			}
			/**
			 * The first add replaces the shared empty list with an ArrayList.
			 */
			public Builder addList(DefendItem value) {
				if (value == null) throw new NullPointerException();
				if (result.list_.isEmpty()) result.list_ = new ArrayList<DefendItem>();
				result.list_.add(value);
				return this;
			}
			public Builder addList(DefendItem.Builder builderForValue) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<DefendItem>();
				result.list_.add(builderForValue.build());
				return this;
			}
			/**
			 * Appends all values in iteration order.
			 */
			public Builder addAllList(Iterable<? extends DefendItem> values) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<DefendItem>();
				super.addAll(values, result.list_);
				return this;
			}
			/**
			 * Resets to the shared empty list.
			 */
			public Builder clearList() {
				result.list_ = Collections.emptyList();
				return this;
			}
		}
	}

	/**
	 * An int64 id, three strings and an int32 status. This message is flat, with no nested
	 * messages.
	 */
	public static final class ClockItem extends GeneratedMessage {
		
		private static final ClockItem defaultInstance;
		
		public static final int ITEMID_FIELD_NUMBER = 1;
		private boolean hasItemId;
		/**
		 * Field 1, tag 8, int64 varint.
		 */
		private long itemId_ = 0L;
		public boolean hasItemId() { return hasItemId; }
		public long getItemId() { return itemId_; }

		public static final int CLOCKTIME_FIELD_NUMBER = 2;
		private boolean hasClockTime;
		/**
		 * Field 2, tag 18. The code treats this value as an opaque string and never parses it.
		 */
		private String clockTime_ = "";
		public boolean hasClockTime() { return hasClockTime; }
		public String getClockTime() { return clockTime_; }

		public static final int WEEKDATE_FIELD_NUMBER = 3;
		private boolean hasWeekDate;
		private String weekDate_ = "";
		public boolean hasWeekDate() { return hasWeekDate; }
		public String getWeekDate() { return weekDate_; }

		public static final int TITLE_FIELD_NUMBER = 4;
		private boolean hasTitle;
		private String title_ = "";
		public boolean hasTitle() { return hasTitle; }
		public String getTitle() { return title_; }

		/**
		 * Field 5, tag 40: an int32 varint. Any int value is stored.
		 */
		public static final int STATUS_FIELD_NUMBER = 5;
		private boolean hasStatus;
		private int status_ = 0;
		public boolean hasStatus() { return hasStatus; }
		public int getStatus() { return status_; }

		private ClockItem() { initFields(); }
		
		private ClockItem(boolean noInit) { }
		
		static { 
			defaultInstance = new ClockItem(true); 
			// Forces the outer descriptors to exist before this default instance is finished.
			WatchInfo.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static ClockItem getDefaultInstance() { return defaultInstance; }
		public ClockItem getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * Descriptor index 5 of the file.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return WatchInfo.internal_static_ClockItem_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return WatchInfo.internal_static_ClockItem_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * Returns true, since no field is required.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes fields 1 to 5 in order, then the unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasItemId()) output.writeInt64(1, getItemId());
			if (hasClockTime()) output.writeString(2, getClockTime());
			if (hasWeekDate()) output.writeString(3, getWeekDate());
			if (hasTitle()) output.writeString(4, getTitle());
			if (hasStatus()) output.writeInt32(5, getStatus());
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// With itemId 2, clockTime "07:30" and status 1, the size is 2 + 7 + 2 = 11 bytes,
			// plus the other strings if they are set.
			if (hasItemId()) size += CodedOutputStream.computeInt64Size(1, getItemId());
			if (hasClockTime()) size += CodedOutputStream.computeStringSize(2, getClockTime());
			if (hasWeekDate()) size += CodedOutputStream.computeStringSize(3, getWeekDate());
			if (hasTitle()) size += CodedOutputStream.computeStringSize(4, getTitle());
			if (hasStatus()) size += CodedOutputStream.computeInt32Size(5, getStatus());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static ClockItem parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static ClockItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static ClockItem parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static ClockItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static ClockItem parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static ClockItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		public static ClockItem parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static ClockItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static ClockItem parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static ClockItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(ClockItem prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private ClockItem result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new ClockItem();
				return builder;
			}

			protected ClockItem internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new ClockItem();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return ClockItem.getDescriptor(); }

			public ClockItem getDefaultInstanceForType() { return ClockItem.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public ClockItem build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private ClockItem buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			/**
			 * Ownership passes to the caller. No lists need freezing.
			 */
			public ClockItem buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				ClockItem returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof ClockItem) return mergeFrom((ClockItem)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Overwrites only the fields set on other. If both messages have the same itemId, the
			 * effect is a field-level update.
			 */
			public Builder mergeFrom(ClockItem other) {
				if (other == ClockItem.getDefaultInstance()) return this;
				if (other.hasItemId()) setItemId(other.getItemId());
				if (other.hasClockTime()) setClockTime(other.getClockTime());
				if (other.hasWeekDate()) setWeekDate(other.getWeekDate());
				if (other.hasTitle()) setTitle(other.getTitle());
				if (other.hasStatus()) setStatus(other.getStatus());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Reads tags 8, 18, 26, 34 and 40. Unknown tags are preserved.
			 */
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						case 8: { setItemId(input.readInt64()); break; }
						case 18: { setClockTime(input.readString()); break; }
						case 26: { setWeekDate(input.readString()); break; }
						case 34: { setTitle(input.readString()); break; }
						// Tag 40 is field 5 with wire type 0 (5 * 8 + 0).
						case 40: { setStatus(input.readInt32()); break; }
						default: {
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								this.setUnknownFields(unknownFields.build());
								return this;
							}
							break;
						}
					}
				}
			}

			public boolean hasItemId() { return result.hasItemId(); }
			public long getItemId() { return result.getItemId(); }
			/**
			 * Any long is stored, and the has-flag is set.
			 */
			public Builder setItemId(long value) {
				result.hasItemId = true;
				result.itemId_ = value;
				return this;
			}
			public Builder clearItemId() {
				result.hasItemId = false;
				result.itemId_ = 0L;
				return this;
			}

			public boolean hasClockTime() { return result.hasClockTime(); }
			public String getClockTime() { return result.getClockTime(); }
			/**
			 * Null throws before any state changes.
			 */
			public Builder setClockTime(String value) {
				if (value == null) throw new NullPointerException();
				result.hasClockTime = true;
				result.clockTime_ = value;
				return this;
			}
			public Builder clearClockTime() {
				result.hasClockTime = false;
				result.clockTime_ = getDefaultInstance().getClockTime();
				return this;
			}

			public boolean hasWeekDate() { return result.hasWeekDate(); }
			public String getWeekDate() { return result.getWeekDate(); }
			public Builder setWeekDate(String value) {
				if (value == null) throw new NullPointerException();
				result.hasWeekDate = true;
				result.weekDate_ = value;
				return this;
			}
			public Builder clearWeekDate() {
				result.hasWeekDate = false;
				result.weekDate_ = getDefaultInstance().getWeekDate();
				return this;
			}

			public boolean hasTitle() { return result.hasTitle(); }
			public String getTitle() { return result.getTitle(); }
			public Builder setTitle(String value) {
				if (value == null) throw new NullPointerException();
				result.hasTitle = true;
				result.title_ = value;
				return this;
			}
			public Builder clearTitle() {
				result.hasTitle = false;
				result.title_ = getDefaultInstance().getTitle();
				return this;
			}

			public boolean hasStatus() { return result.hasStatus(); }
			public int getStatus() { return result.getStatus(); }
			/**
			 * Negative status values are stored as given and cost ten varint bytes on the wire.
			 */
			public Builder setStatus(int value) {
				result.hasStatus = true;
				result.status_ = value;
				return this;
			}
			public Builder clearStatus() {
				result.hasStatus = false;
				result.status_ = 0;
				return this;
			}
		}
	}

	/**
	 * An int64 version plus a repeated list of ClockItem. Its layout matches DefendList, with a
	 * different element type.
	 */
	public static final class ClockList extends GeneratedMessage {
		
		private static final ClockList defaultInstance;
		
		public static final int VERSION_FIELD_NUMBER = 1;
		private boolean hasVersion;
		private long version_ = 0L;
		public boolean hasVersion() { return hasVersion; }
		public long getVersion() { return version_; }

		public static final int LIST_FIELD_NUMBER = 2;
		/**
		 * Shared empty list until the builder's first add, then frozen by buildPartial.
		 */
		private List<ClockItem> list_ = Collections.emptyList();
		public List<ClockItem> getListList() { return list_; }
		public int getListCount() { return list_.size(); }
		public ClockItem getList(int index) { return list_.get(index); }

		private ClockList() { initFields(); }
		
		private ClockList(boolean noInit) { }
		
		static { 
			defaultInstance = new ClockList(true); 
			// Triggers initialization of WatchInfo's descriptors before this type is usable.
			WatchInfo.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static ClockList getDefaultInstance() { return defaultInstance; }
		public ClockList getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * Descriptor index 6 of the file.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return WatchInfo.internal_static_ClockList_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return WatchInfo.internal_static_ClockList_fieldAccessorTable;
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * The version goes first, then each clock entry under field 2, then unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasVersion()) output.writeInt64(1, getVersion());
			for (ClockItem element : getListList()) output.writeMessage(2, element);
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			if (hasVersion()) size += CodedOutputStream.computeInt64Size(1, getVersion());
			// Each entry adds a tag byte, a length varint and its own size. An entry of 20 bytes
			// adds 22.
			for (ClockItem element : getListList()) size += CodedOutputStream.computeMessageSize(2, element);
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static ClockList parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static ClockList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static ClockList parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static ClockList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static ClockList parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static ClockList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		public static ClockList parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static ClockList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static ClockList parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static ClockList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(ClockList prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private ClockList result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new ClockList();
				return builder;
			}

			protected ClockList internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new ClockList();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return ClockList.getDescriptor(); }

			public ClockList getDefaultInstanceForType() { return ClockList.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public ClockList build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private ClockList buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public ClockList buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				// Wraps the filled list read-only before the instance leaves the builder.
				if (result.list_ != Collections.EMPTY_LIST) result.list_ = Collections.unmodifiableList(result.list_);
				ClockList returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof ClockList) return mergeFrom((ClockList)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Replaces the version only if other has one, and appends other's entries after the
			 * current ones.
			 */
			public Builder mergeFrom(ClockList other) {
				if (other == ClockList.getDefaultInstance()) return this;
				if (other.hasVersion()) setVersion(other.getVersion());
				if (!other.list_.isEmpty()) {
					if (result.list_.isEmpty()) result.list_ = new ArrayList<ClockItem>();
					result.list_.addAll(other.list_);
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						case 8: { setVersion(input.readInt64()); break; }
						// Tag 18 is field 2. Each occurrence parses and appends one ClockItem.
						case 18: {
							ClockItem.Builder subBuilder = ClockItem.newBuilder();
							input.readMessage(subBuilder, extensionRegistry);
							addList(subBuilder.buildPartial());
							break;
						}
						default: {
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								this.setUnknownFields(unknownFields.build());
								return this;
							}
							break;
						}
					}
				}
			}

			public boolean hasVersion() { return result.hasVersion(); }
			public long getVersion() { return result.getVersion(); }
			/**
			 * The version is stored as given. No check is made against the current value.
			 */
			public Builder setVersion(long value) {
				result.hasVersion = true;
				result.version_ = value;
				return this;
			}
			public Builder clearVersion() {
				result.hasVersion = false;
				result.version_ = 0L;
				return this;
			}

			public List<ClockItem> getListList() { return Collections.unmodifiableList(result.list_); }
			public int getListCount() { return result.getListCount(); }
			public ClockItem getList(int index) { return result.getList(index); }
			public Builder setList(int index, ClockItem value) {
				if (value == null) throw new NullPointerException();
				result.list_.set(index, value);
				return this;
			}
			public Builder setList(int index, ClockItem.Builder builderForValue) {
				result.list_.set(index, builderForValue.build());
				return this;
			}
			/**
			 * Rejects null and allocates the ArrayList on the first add.
			 */
			public Builder addList(ClockItem value) {
				if (value == null) throw new NullPointerException();
				if (result.list_.isEmpty()) result.list_ = new ArrayList<ClockItem>();
				result.list_.add(value);
				return this;
			}
			public Builder addList(ClockItem.Builder builderForValue) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<ClockItem>();
				result.list_.add(builderForValue.build());
				return this;
			}
			/**
			 * Appends every value after making sure the list can grow.
			 */
			public Builder addAllList(Iterable<? extends ClockItem> values) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<ClockItem>();
				super.addAll(values, result.list_);
				return this;
			}
			public Builder clearList() {
				result.list_ = Collections.emptyList();
				return this;
			}
		}
	}

	/**
	 * A string key paired with a string value. Nothing in this type or in ConfigList keeps keys
	 * unique.
	 */
	public static final class ConfigItem extends GeneratedMessage {
		
		private static final ConfigItem defaultInstance;
		
		public static final int KEY_FIELD_NUMBER = 1;
		private boolean hasKey;
		/**
		 * Field 1, tag 10. An empty key is a legal value and still marks the field as present.
		 */
		private String key_ = "";
		public boolean hasKey() { return hasKey; }
		public String getKey() { return key_; }

		public static final int VALUE_FIELD_NUMBER = 2;
		private boolean hasValue;
		/**
		 * Field 2, tag 18.
		 */
		private String value_ = "";
		public boolean hasValue() { return hasValue; }
		public String getValue() { return value_; }

		private ConfigItem() { initFields(); }
		
		private ConfigItem(boolean noInit) { }
		
		static { 
			defaultInstance = new ConfigItem(true); 
			// Makes sure WatchInfo's descriptors are built first.
			WatchInfo.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static ConfigItem getDefaultInstance() { return defaultInstance; }
		public ConfigItem getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * Descriptor index 7 of the file.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return WatchInfo.internal_static_ConfigItem_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return WatchInfo.internal_static_ConfigItem_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * Returns true, since neither field is required.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes key, then value, then unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasKey()) output.writeString(1, getKey());
			if (hasValue()) output.writeString(2, getValue());
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// Key "a" and value "bc" give (1 + 1 + 1) + (1 + 1 + 2) = 7 bytes.
			if (hasKey()) size += CodedOutputStream.computeStringSize(1, getKey());
			if (hasValue()) size += CodedOutputStream.computeStringSize(2, getValue());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static ConfigItem parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static ConfigItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static ConfigItem parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static ConfigItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static ConfigItem parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static ConfigItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		public static ConfigItem parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static ConfigItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static ConfigItem parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static ConfigItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(ConfigItem prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private ConfigItem result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new ConfigItem();
				return builder;
			}

			protected ConfigItem internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new ConfigItem();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return ConfigItem.getDescriptor(); }

			public ConfigItem getDefaultInstanceForType() { return ConfigItem.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public ConfigItem build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private ConfigItem buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public ConfigItem buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				ConfigItem returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof ConfigItem) return mergeFrom((ConfigItem)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Replaces the key and the value independently. Merging a message that sets only value
			 * keeps the current key.
			 */
			public Builder mergeFrom(ConfigItem other) {
				if (other == ConfigItem.getDefaultInstance()) return this;
				if (other.hasKey()) setKey(other.getKey());
				if (other.hasValue()) setValue(other.getValue());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						// Tag 10 is field 1, the key. Tag 18 on the next line is field 2, the
						// value.
						case 10: { setKey(input.readString()); break; }
						case 18: { setValue(input.readString()); break; }
						default: {
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								this.setUnknownFields(unknownFields.build());
								return this;
							}
							break;
						}
					}
				}
			}

			public boolean hasKey() { return result.hasKey(); }
			public String getKey() { return result.getKey(); }
			/**
			 * A null key is refused.
			 */
			public Builder setKey(String value) {
				if (value == null) throw new NullPointerException();
				result.hasKey = true;
				result.key_ = value;
				return this;
			}
			public Builder clearKey() {
				result.hasKey = false;
				result.key_ = getDefaultInstance().getKey();
				return this;
			}

			public boolean hasValue() { return result.hasValue(); }
			public String getValue() { return result.getValue(); }
			/**
			 * A null value is refused. The parameter is also named value, but it is only the
			 * setter's argument.
			 */
			public Builder setValue(String value) {
				if (value == null) throw new NullPointerException();
				result.hasValue = true;
				result.value_ = value;
				return this;
			}
			public Builder clearValue() {
				result.hasValue = false;
				result.value_ = getDefaultInstance().getValue();
				return this;
			}
		}
	}

	/**
	 * An int64 version plus a repeated list of ConfigItem, with the same layout as the other
	 * versioned lists here.
	 */
	public static final class ConfigList extends GeneratedMessage {
		
		private static final ConfigList defaultInstance;
		
		public static final int VERSION_FIELD_NUMBER = 1;
		private boolean hasVersion;
		private long version_ = 0L;
		public boolean hasVersion() { return hasVersion; }
		public long getVersion() { return version_; }

		public static final int LIST_FIELD_NUMBER = 2;
		/**
		 * May hold several entries with the same key. Lookups must decide for themselves which one
		 * wins.
		 */
		private List<ConfigItem> list_ = Collections.emptyList();
		public List<ConfigItem> getListList() { return list_; }
		public int getListCount() { return list_.size(); }
		public ConfigItem getList(int index) { return list_.get(index); }

		private ConfigList() { initFields(); }
		
		private ConfigList(boolean noInit) { }
		
		static { 
			defaultInstance = new ConfigList(true); 
			// Forces the outer descriptors to be built first.
			WatchInfo.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static ConfigList getDefaultInstance() { return defaultInstance; }
		public ConfigList getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * Descriptor index 8 of the file.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return WatchInfo.internal_static_ConfigList_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return WatchInfo.internal_static_ConfigList_fieldAccessorTable;
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Version first, then every key/value entry in list order, then unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasVersion()) output.writeInt64(1, getVersion());
			for (ConfigItem element : getListList()) output.writeMessage(2, element);
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			if (hasVersion()) size += CodedOutputStream.computeInt64Size(1, getVersion());
			for (ConfigItem element : getListList()) size += CodedOutputStream.computeMessageSize(2, element);
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static ConfigList parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static ConfigList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static ConfigList parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static ConfigList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static ConfigList parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static ConfigList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		public static ConfigList parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static ConfigList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static ConfigList parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static ConfigList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(ConfigList prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private ConfigList result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new ConfigList();
				return builder;
			}

			protected ConfigList internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new ConfigList();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return ConfigList.getDescriptor(); }

			public ConfigList getDefaultInstanceForType() { return ConfigList.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public ConfigList build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private ConfigList buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public ConfigList buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				// Freezes the entry list before it leaves the builder.
				if (result.list_ != Collections.EMPTY_LIST) result.list_ = Collections.unmodifiableList(result.list_);
				ConfigList returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof ConfigList) return mergeFrom((ConfigList)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Duplicate keys are not collapsed. Merging two lists that both contain key k leaves
			 * two entries for k, the current one first.
			 */
			public Builder mergeFrom(ConfigList other) {
				if (other == ConfigList.getDefaultInstance()) return this;
				if (other.hasVersion()) setVersion(other.getVersion());
				if (!other.list_.isEmpty()) {
					if (result.list_.isEmpty()) result.list_ = new ArrayList<ConfigItem>();
					result.list_.addAll(other.list_);
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						case 8: { setVersion(input.readInt64()); break; }
						// Tag 18 is field 2. Each occurrence parses and appends one ConfigItem.
						case 18: {
							ConfigItem.Builder subBuilder = ConfigItem.newBuilder();
							input.readMessage(subBuilder, extensionRegistry);
							addList(subBuilder.buildPartial());
							break;
						}
						default: {
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								this.setUnknownFields(unknownFields.build());
								return this;
							}
							break;
						}
					}
				}
			}

			public boolean hasVersion() { return result.hasVersion(); }
			public long getVersion() { return result.getVersion(); }
			/**
			 * Stores the version as given.
			 */
			public Builder setVersion(long value) {
				result.hasVersion = true;
				result.version_ = value;
				return this;
			}
			public Builder clearVersion() {
				result.hasVersion = false;
				result.version_ = 0L;
				return this;
			}

			public List<ConfigItem> getListList() { return Collections.unmodifiableList(result.list_); }
			public int getListCount() { return result.getListCount(); }
			public ConfigItem getList(int index) { return result.getList(index); }
			public Builder setList(int index, ConfigItem value) {
				if (value == null) throw new NullPointerException();
				result.list_.set(index, value);
				return this;
			}
			public Builder setList(int index, ConfigItem.Builder builderForValue) {
				result.list_.set(index, builderForValue.build());
				return this;
			}
			/**
			 * Rejects null and allocates the growable list on the first add.
			 */
			public Builder addList(ConfigItem value) {
				if (value == null) throw new NullPointerException();
				if (result.list_.isEmpty()) result.list_ = new ArrayList<ConfigItem>();
				result.list_.add(value);
				return this;
			}
			public Builder addList(ConfigItem.Builder builderForValue) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<ConfigItem>();
				result.list_.add(builderForValue.build());
				return this;
			}
			/**
			 * Appends every value in order.
			 */
			public Builder addAllList(Iterable<? extends ConfigItem> values) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<ConfigItem>();
				super.addAll(values, result.list_);
				return this;
			}
			public Builder clearList() {
				result.list_ = Collections.emptyList();
				return this;
			}
		}
	}

	/**
	 * An int64 time value and two strings. It is a flat message, collected by WatchMessageLits.
	 */
	public static final class WatchMessage extends GeneratedMessage {
		
		private static final WatchMessage defaultInstance;
		
		public static final int MSGTIME_FIELD_NUMBER = 1;
		private boolean hasMsgTime;
		/**
		 * Field 1, tag 8, an int64 varint. The code attaches no unit to it.
		 */
		private long msgTime_ = 0L;
		public boolean hasMsgTime() { return hasMsgTime; }
		public long getMsgTime() { return msgTime_; }

		public static final int SOURCENUMBER_FIELD_NUMBER = 2;
		private boolean hasSourceNumber;
		/**
		 * Field 2, tag 18, carried as an ordinary string.
		 */
		private String sourceNumber_ = "";
		public boolean hasSourceNumber() { return hasSourceNumber; }
		public String getSourceNumber() { return sourceNumber_; }

		public static final int CONTENT_FIELD_NUMBER = 3;
		private boolean hasContent;
		private String content_ = "";
		public boolean hasContent() { return hasContent; }
		public String getContent() { return content_; }

		private WatchMessage() { initFields(); }
		
		private WatchMessage(boolean noInit) { }
		
		static { 
			defaultInstance = new WatchMessage(true); 
			// Ensures the descriptors exist before this default instance is finished.
			WatchInfo.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static WatchMessage getDefaultInstance() { return defaultInstance; }
		public WatchMessage getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * Descriptor index 9 of the file.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return WatchInfo.internal_static_WatchMessage_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return WatchInfo.internal_static_WatchMessage_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * Returns true, since there are no required fields.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes msgTime, sourceNumber and content in that order, then unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasMsgTime()) output.writeInt64(1, getMsgTime());
			if (hasSourceNumber()) output.writeString(2, getSourceNumber());
			if (hasContent()) output.writeString(3, getContent());
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// A msgTime of 1,000,000 lies between 2^14 and 2^21, so it takes 3 varint bytes, or 4
			// with its tag.
			if (hasMsgTime()) size += CodedOutputStream.computeInt64Size(1, getMsgTime());
			if (hasSourceNumber()) size += CodedOutputStream.computeStringSize(2, getSourceNumber());
			// Content is counted in UTF-8 bytes, not characters. A two-character CJK string adds 6
			// bytes of payload.
			if (hasContent()) size += CodedOutputStream.computeStringSize(3, getContent());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static WatchMessage parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static WatchMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static WatchMessage parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static WatchMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static WatchMessage parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static WatchMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		public static WatchMessage parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static WatchMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static WatchMessage parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static WatchMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(WatchMessage prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private WatchMessage result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new WatchMessage();
				return builder;
			}

			protected WatchMessage internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new WatchMessage();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return WatchMessage.getDescriptor(); }

			public WatchMessage getDefaultInstanceForType() { return WatchMessage.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public WatchMessage build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private WatchMessage buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public WatchMessage buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				WatchMessage returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof WatchMessage) return mergeFrom((WatchMessage)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Overwrites only the set fields of other, and combines unknown fields.
			 */
			public Builder mergeFrom(WatchMessage other) {
				if (other == WatchMessage.getDefaultInstance()) return this;
				if (other.hasMsgTime()) setMsgTime(other.getMsgTime());
				if (other.hasSourceNumber()) setSourceNumber(other.getSourceNumber());
				if (other.hasContent()) setContent(other.getContent());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Reads tags 8, 18 and 26. Everything else is kept as unknown.
			 */
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						case 8: { setMsgTime(input.readInt64()); break; }
						case 18: { setSourceNumber(input.readString()); break; }
						case 26: { setContent(input.readString()); break; }
						default: {
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								this.setUnknownFields(unknownFields.build());
								return this;
							}
							break;
						}
					}
				}
			}

			public boolean hasMsgTime() { return result.hasMsgTime(); }
			public long getMsgTime() { return result.getMsgTime(); }
			/**
			 * Any long is stored.
			 */
			public Builder setMsgTime(long value) {
				result.hasMsgTime = true;
				result.msgTime_ = value;
				return this;
			}
			public Builder clearMsgTime() {
				result.hasMsgTime = false;
				result.msgTime_ = 0L;
				return this;
			}

			public boolean hasSourceNumber() { return result.hasSourceNumber(); }
			public String getSourceNumber() { return result.getSourceNumber(); }
			public Builder setSourceNumber(String value) {
				if (value == null) throw new NullPointerException();
				result.hasSourceNumber = true;
				result.sourceNumber_ = value;
				return this;
			}
			public Builder clearSourceNumber() {
				result.hasSourceNumber = false;
				result.sourceNumber_ = getDefaultInstance().getSourceNumber();
				return this;
			}

			public boolean hasContent() { return result.hasContent(); }
			public String getContent() { return result.getContent(); }
			/**
			 * Null content is refused.
			 */
			public Builder setContent(String value) {
				if (value == null) throw new NullPointerException();
				result.hasContent = true;
				result.content_ = value;
				return this;
			}
			public Builder clearContent() {
				result.hasContent = false;
				result.content_ = getDefaultInstance().getContent();
				return this;
			}
		}
	}

	/**
	 * Holds a single repeated field of WatchMessage entries at field 1. It follows the same list
	 * rules as UserList.
	 */
	public static final class WatchMessageLits extends GeneratedMessage {
		
		private static final WatchMessageLits defaultInstance;
		
		public static final int LIST_FIELD_NUMBER = 1;
		/**
		 * Immutable empty list until the builder's first add, and read-only after build.
		 */
		private List<WatchMessage> list_ = Collections.emptyList();
		public List<WatchMessage> getListList() { return list_; }
		public int getListCount() { return list_.size(); }
		public WatchMessage getList(int index) { return list_.get(index); }

		private WatchMessageLits() { initFields(); }
		
		private WatchMessageLits(boolean noInit) { }
		
		static { 
			defaultInstance = new WatchMessageLits(true); 
			// Forces WatchInfo to build its descriptors first.
			WatchInfo.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static WatchMessageLits getDefaultInstance() { return defaultInstance; }
		public WatchMessageLits getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * Descriptor index 10 of the file.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return WatchInfo.internal_static_WatchMessageLits_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return WatchInfo.internal_static_WatchMessageLits_fieldAccessorTable;
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Sizing first caches each message's length. The loop then writes one tag-10 record per
		 * message.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			for (WatchMessage element : getListList()) output.writeMessage(1, element);
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// For two messages of 12 and 30 bytes, the size is (1 + 1 + 12) + (1 + 1 + 30) = 46.
			for (WatchMessage element : getListList()) size += CodedOutputStream.computeMessageSize(1, element);
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static WatchMessageLits parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static WatchMessageLits parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static WatchMessageLits parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static WatchMessageLits parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static WatchMessageLits parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static WatchMessageLits parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		public static WatchMessageLits parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static WatchMessageLits parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static WatchMessageLits parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static WatchMessageLits parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(WatchMessageLits prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private WatchMessageLits result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new WatchMessageLits();
				return builder;
			}

			protected WatchMessageLits internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new WatchMessageLits();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return WatchMessageLits.getDescriptor(); }

			public WatchMessageLits getDefaultInstanceForType() { return WatchMessageLits.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public WatchMessageLits build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private WatchMessageLits buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public WatchMessageLits buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				// Wraps the filled list read-only before handing out the instance.
				if (result.list_ != Collections.EMPTY_LIST) result.list_ = Collections.unmodifiableList(result.list_);
				WatchMessageLits returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof WatchMessageLits) return mergeFrom((WatchMessageLits)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(WatchMessageLits other) {
				if (other == WatchMessageLits.getDefaultInstance()) return this;
				// Appends other's messages after the current ones. Messages with equal fields are
				// not deduplicated.
				if (!other.list_.isEmpty()) {
					if (result.list_.isEmpty()) result.list_ = new ArrayList<WatchMessage>();
					result.list_.addAll(other.list_);
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						// Tag 10 is field 1 as a submessage. Each occurrence adds one WatchMessage
						// in stream order.
						case 10: {
							WatchMessage.Builder subBuilder = WatchMessage.newBuilder();
							input.readMessage(subBuilder, extensionRegistry);
							addList(subBuilder.buildPartial());
							break;
						}
						default: {
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								this.setUnknownFields(unknownFields.build());
								return this;
							}
							break;
						}
					}
				}
			}

			public List<WatchMessage> getListList() { return Collections.unmodifiableList(result.list_); }
			public int getListCount() { return result.getListCount(); }
			public WatchMessage getList(int index) { return result.getList(index); }
			public Builder setList(int index, WatchMessage value) {
				if (value == null) throw new NullPointerException();
				result.list_.set(index, value);
				return this;
			}
			public Builder setList(int index, WatchMessage.Builder builderForValue) {
				result.list_.set(index, builderForValue.build());
				return this;
			}
			/**
			 * Rejects null and allocates the ArrayList on the first add.
			 */
			public Builder addList(WatchMessage value) {
				if (value == null) throw new NullPointerException();
				if (result.list_.isEmpty()) result.list_ = new ArrayList<WatchMessage>();
				result.list_.add(value);
				return this;
			}
			public Builder addList(WatchMessage.Builder builderForValue) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<WatchMessage>();
				result.list_.add(builderForValue.build());
				return this;
			}
			/**
			 * Appends all values after making sure the list is growable.
			 */
			public Builder addAllList(Iterable<? extends WatchMessage> values) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<WatchMessage>();
				super.addAll(values, result.list_);
				return this;
			}
			/**
			 * Resets to the shared empty list.
			 */
			public Builder clearList() {
				result.list_ = Collections.emptyList();
				return this;
			}
		}
	}

	/**
	 * Four int32 fields, numbers 1 to 4, all sent as varints. This is the only message here with
	 * no strings or lists.
	 */
	public static final class WatchStatus extends GeneratedMessage {
		
		private static final WatchStatus defaultInstance;
		
		public static final int POWER_FIELD_NUMBER = 1;
		private boolean hasPower;
		/**
		 * Field 1, tag 8. It reads 0 when unset, so check hasPower to tell an unset value from a
		 * real 0.
		 */
		private int power_ = 0;
		public boolean hasPower() { return hasPower; }
		public int getPower() { return power_; }

		public static final int SIGNAL_FIELD_NUMBER = 2;
		private boolean hasSignal;
		private int signal_ = 0;
		public boolean hasSignal() { return hasSignal; }
		public int getSignal() { return signal_; }

		public static final int BLUETOOTH_FIELD_NUMBER = 3;
		private boolean hasBluetooth;
		/**
		 * Field 3, tag 24. Like the others, any int is stored without a range check.
		 */
		private int bluetooth_ = 0;
		public boolean hasBluetooth() { return hasBluetooth; }
		public int getBluetooth() { return bluetooth_; }

		public static final int POWERSTATUS_FIELD_NUMBER = 4;
		private boolean hasPowerStatus;
		private int powerStatus_ = 0;
		public boolean hasPowerStatus() { return hasPowerStatus; }
		public int getPowerStatus() { return powerStatus_; }

		private WatchStatus() { initFields(); }
		
		private WatchStatus(boolean noInit) { }
		
		static { 
			defaultInstance = new WatchStatus(true); 
			// Forces the descriptors to be built before this default instance is finished.
			WatchInfo.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static WatchStatus getDefaultInstance() { return defaultInstance; }
		public WatchStatus getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * Descriptor index 11 of the file, the last one.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return WatchInfo.internal_static_WatchStatus_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return WatchInfo.internal_static_WatchStatus_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * Returns true, since no field is required.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes fields 1 to 4 in order, then unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			// Values from 0 to 127 take one varint byte. A status with all four fields set to
			// small values therefore serializes to 8 bytes.
			if (hasPower()) output.writeInt32(1, getPower());
			if (hasSignal()) output.writeInt32(2, getSignal());
			if (hasBluetooth()) output.writeInt32(3, getBluetooth());
			if (hasPowerStatus()) output.writeInt32(4, getPowerStatus());
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// A negative value such as -1 is sign-extended and costs 1 + 10 = 11 bytes.
			if (hasPower()) size += CodedOutputStream.computeInt32Size(1, getPower());
			if (hasSignal()) size += CodedOutputStream.computeInt32Size(2, getSignal());
			if (hasBluetooth()) size += CodedOutputStream.computeInt32Size(3, getBluetooth());
			if (hasPowerStatus()) size += CodedOutputStream.computeInt32Size(4, getPowerStatus());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static WatchStatus parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static WatchStatus parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static WatchStatus parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static WatchStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static WatchStatus parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static WatchStatus parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		public static WatchStatus parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static WatchStatus parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static WatchStatus parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static WatchStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(WatchStatus prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private WatchStatus result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new WatchStatus();
				return builder;
			}

			protected WatchStatus internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new WatchStatus();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return WatchStatus.getDescriptor(); }

			public WatchStatus getDefaultInstanceForType() { return WatchStatus.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public WatchStatus build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private WatchStatus buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public WatchStatus buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				WatchStatus returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof WatchStatus) return mergeFrom((WatchStatus)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Overwrites only the readings that other has set. Merging a message that carries only
			 * signal leaves power, bluetooth and powerStatus as they were.
			 */
			public Builder mergeFrom(WatchStatus other) {
				if (other == WatchStatus.getDefaultInstance()) return this;
				if (other.hasPower()) setPower(other.getPower());
				if (other.hasSignal()) setSignal(other.getSignal());
				if (other.hasBluetooth()) setBluetooth(other.getBluetooth());
				if (other.hasPowerStatus()) setPowerStatus(other.getPowerStatus());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						// Tags 8, 16, 24 and 32 are fields 1 to 4 with wire type 0. They are 8
						// apart because of the three-bit wire-type shift.
						case 8: { setPower(input.readInt32()); break; }
						case 16: { setSignal(input.readInt32()); break; }
						case 24: { setBluetooth(input.readInt32()); break; }
						case 32: { setPowerStatus(input.readInt32()); break; }
						default: {
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								this.setUnknownFields(unknownFields.build());
								return this;
							}
							break;
						}
					}
				}
			}

			public boolean hasPower() { return result.hasPower(); }
			public int getPower() { return result.getPower(); }
			/**
			 * Any int is stored and the flag is set. There is no range check.
			 */
			public Builder setPower(int value) {
				result.hasPower = true;
				result.power_ = value;
				return this;
			}
			public Builder clearPower() {
				result.hasPower = false;
				result.power_ = 0;
				return this;
			}

			public boolean hasSignal() { return result.hasSignal(); }
			public int getSignal() { return result.getSignal(); }
			public Builder setSignal(int value) {
				result.hasSignal = true;
				result.signal_ = value;
				return this;
			}
			public Builder clearSignal() {
				result.hasSignal = false;
				result.signal_ = 0;
				return this;
			}

			public boolean hasBluetooth() { return result.hasBluetooth(); }
			public int getBluetooth() { return result.getBluetooth(); }
			public Builder setBluetooth(int value) {
				result.hasBluetooth = true;
				result.bluetooth_ = value;
				return this;
			}
			public Builder clearBluetooth() {
				result.hasBluetooth = false;
				result.bluetooth_ = 0;
				return this;
			}

			public boolean hasPowerStatus() { return result.hasPowerStatus(); }
			public int getPowerStatus() { return result.getPowerStatus(); }
			public Builder setPowerStatus(int value) {
				result.hasPowerStatus = true;
				result.powerStatus_ = value;
				return this;
			}
			/**
			 * Clears to 0 and drops the presence flag, so the field is left out of the next write.
			 */
			public Builder clearPowerStatus() {
				result.hasPowerStatus = false;
				result.powerStatus_ = 0;
				return this;
			}
		}
	}

	/**
	 * Empty, because the file declares no extensions. Callers can still pass a registry in the
	 * usual way.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) { }

	/**
	 * Root descriptor of the file. The assigner sets it once, and the getDescriptor below returns
	 * it.
	 */
	private static Descriptors.FileDescriptor descriptor;
	static {
		// Serialized schema of the file, split into string pieces. internalBuildGeneratedFileFrom
		// parses it, so it must stay consistent with the field numbers, types and class order used
		// above.
		String[] descriptorData = { 
			"\n\017watchinfo.proto\"\202\001\n\010UserItem\022\016\n\006itemId" +
			"\030\001 \001(\t\022\020\n\010nickName\030\002 \001(\t\022\r\n\005phone\030\003 \001(\t\022" +
			"\022\n\nphoneSmall\030\004 \001(\t\022\020\n\010relation\030\005 \001(\t\022\014\n" +
			"\004icon\030\006 \001(\t\022\021\n\tauthority\030\007 \001(\005\"#\n\010UserLi" +
			"st\022\027\n\004list\030\001 \003(\0132\t.UserItem\"\266\001\n\nDefendIt" +
			"em\022\016\n\006itemId\030\001 \001(\003\022\r\n\005title\030\002 \001(\t\022\020\n\010loc" +
			"ation\030\003 \001(\t\022\016\n\006latLon\030\004 \001(\t\022\016\n\006radius\030\005 " +
			"\001(\005\022\016\n\006status\030\006 \001(\005\022\022\n\nnotDisturb\030\007 \001(\005\022" +
			"\020\n\010weekDate\030\010 \001(\t\022!\n\010timeList\030\t \003(\0132\017.De" +
			"fendItemTime\"<\n\016DefendItemTime\022\016\n\006timeId" +
			"\030\001 \001(\003\022\r\n\005start\030\002 \001(\t\022\013\n\003end\030\003 \001(\t\"8\n\nDe" +
			"fendList\022\017\n\007version\030\001 \001(\003\022\031\n\004list\030\002 \003(\0132" +
			"\013.DefendItem\"_\n\tClockItem\022\016\n\006itemId\030\001 \001(" +
			"\003\022\021\n\tclockTime\030\002 \001(\t\022\020\n\010weekDate\030\003 \001(\t\022\r" +
			"\n\005title\030\004 \001(\t\022\016\n\006status\030\005 \001(\005\"6\n\tClockLi" +
			"st\022\017\n\007version\030\001 \001(\003\022\030\n\004list\030\002 \003(\0132\n.Cloc" +
			"kItem\"(\n\nConfigItem\022\013\n\003key\030\001 \001(\t\022\r\n\005valu" +
			"e\030\002 \001(\t\"8\n\nConfigList\022\017\n\007version\030\001 \001(\003\022\031" +
			"\n\004list\030\002 \003(\0132\013.ConfigItem\"F\n\014WatchMessag" +
			"e\022\017\n\007msgTime\030\001 \001(\003\022\024\n\014sourceNumber\030\002 \001(\t" +
			"\022\017\n\007content\030\003 \001(\t\"/\n\020WatchMessageLits\022\033\n" +
			"\004list\030\001 \003(\0132\r.WatchMessage\"T\n\013WatchStatu" +
			"s\022\r\n\005power\030\001 \001(\005\022\016\n\006signal\030\002 \001(\005\022\021\n\tblue" +
			"tooth\030\003 \001(\005\022\023\n\013powerStatus\030\004 \001(\005B#\n\026com." +
			"dradenix.app.protoB\tWatchInfo"
		};
		// internalBuildGeneratedFileFrom calls this once the FileDescriptor is built. It stores
		// the root and fills every static descriptor and accessor-table pair.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				// The root must be stored first, because the lines below reach it through
				// getDescriptor.
				descriptor = root;
				// The message-type indices 0 to 11 follow the order of the classes in this file. A
				// shift in the schema order would bind each class to the wrong descriptor.
				internal_static_UserItem_descriptor = getDescriptor().getMessageTypes().get(0);
				// The name array gives the field names in field-number order. The accessor table
				// uses them to find the get, set, has and clear methods on UserItem and its
				// Builder by reflection, so a renamed accessor must be renamed here too.
				internal_static_UserItem_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_UserItem_descriptor,
						new java.lang.String[] { "ItemId", "NickName", "Phone", "PhoneSmall", "Relation", "Icon", "Authority", }, UserItem.class, UserItem.Builder.class);
				internal_static_UserList_descriptor = getDescriptor().getMessageTypes().get(1);
				internal_static_UserList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_UserList_descriptor,
						new java.lang.String[] { "List", }, UserList.class, UserList.Builder.class);
				internal_static_DefendItem_descriptor = getDescriptor().getMessageTypes().get(2);
				// The last name, TimeList, refers to the repeated field. The accessor table
				// resolves it to the list-style methods such as getTimeListList and addTimeList.
				internal_static_DefendItem_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_DefendItem_descriptor,
						new java.lang.String[] { "ItemId", "Title", "Location", "LatLon", "Radius", "Status", "NotDisturb", "WeekDate", "TimeList", }, DefendItem.class, DefendItem.Builder.class);
				internal_static_DefendItemTime_descriptor = getDescriptor().getMessageTypes().get(3);
				internal_static_DefendItemTime_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_DefendItemTime_descriptor,
						new java.lang.String[] { "TimeId", "Start", "End", }, DefendItemTime.class, DefendItemTime.Builder.class);
				internal_static_DefendList_descriptor = getDescriptor().getMessageTypes().get(4);
				internal_static_DefendList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_DefendList_descriptor,
						new java.lang.String[] { "Version", "List", }, DefendList.class, DefendList.Builder.class);
				internal_static_ClockItem_descriptor = getDescriptor().getMessageTypes().get(5);
				internal_static_ClockItem_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_ClockItem_descriptor,
						new java.lang.String[] { "ItemId", "ClockTime", "WeekDate", "Title", "Status", }, ClockItem.class, ClockItem.Builder.class);
				internal_static_ClockList_descriptor = getDescriptor().getMessageTypes().get(6);
				internal_static_ClockList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_ClockList_descriptor,
						new java.lang.String[] { "Version", "List", }, ClockList.class, ClockList.Builder.class);
				internal_static_ConfigItem_descriptor = getDescriptor().getMessageTypes().get(7);
				internal_static_ConfigItem_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_ConfigItem_descriptor,
						new java.lang.String[] { "Key", "Value", }, ConfigItem.class, ConfigItem.Builder.class);
				internal_static_ConfigList_descriptor = getDescriptor().getMessageTypes().get(8);
				internal_static_ConfigList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_ConfigList_descriptor,
						new java.lang.String[] { "Version", "List", }, ConfigList.class, ConfigList.Builder.class);
				internal_static_WatchMessage_descriptor = getDescriptor().getMessageTypes().get(9);
				internal_static_WatchMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_WatchMessage_descriptor,
						new java.lang.String[] { "MsgTime", "SourceNumber", "Content", }, WatchMessage.class, WatchMessage.Builder.class);
				internal_static_WatchMessageLits_descriptor = getDescriptor().getMessageTypes().get(10);
				internal_static_WatchMessageLits_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_WatchMessageLits_descriptor,
						new java.lang.String[] { "List", }, WatchMessageLits.class, WatchMessageLits.Builder.class);
				internal_static_WatchStatus_descriptor = getDescriptor().getMessageTypes().get(11);
				internal_static_WatchStatus_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_WatchStatus_descriptor,
						new java.lang.String[] { "Power", "Signal", "Bluetooth", "PowerStatus", }, WatchStatus.class, WatchStatus.Builder.class);
				// Returning null tells the library there is no extension registry to fill.
				return null;
			}
		};
		// Builds the file descriptor with no dependencies and then invokes the assigner. It runs
		// when WatchInfo is first initialized, which each message class triggers through
		// internalForceInit.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { }, assigner);
	}

	/**
	 * Returns null until the static block has finished.
	 */
	public static Descriptors.FileDescriptor getDescriptor() { return descriptor; }
	/**
	 * Holder for the static descriptor state and the nested types, so it is never instantiated.
	 */
	private WatchInfo() { }
	/**
	 * The body is empty. Calling it is enough for the JVM to run WatchInfo's static initializer
	 * before a message class reads the descriptors.
	 */
	public static void internalForceInit() { }
}
