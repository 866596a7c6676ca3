/*
 * Defines six protocol buffer message types: three item types (chat items, assistant chats and
 * notification items) and, for each, a list type holding repeated items of it. Every type follows
 * one pattern. An immutable message keeps presence flags beside its values. A single-use Builder
 * mutates a private result instance until build hands it over. Static parseFrom methods run
 * Builder.mergeFrom over the wire tags, and writeTo with getSerializedSize emits only the singular
 * fields whose flag is set. The outer class's static initializer builds the file descriptor and
 * fills the static descriptor fields, and each message's static block forces that to run before
 * getDescriptor is used.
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
 *  聊天与通知消息
 */
public final class Message {
	/**
	 * Descriptor and reflection accessor table for each message type, all null until the assigner
	 * in this class's static block runs; every getDescriptor and internalGetFieldAccessorTable
	 * below reads one of these pairs.
	 */
	private static Descriptors.Descriptor internal_static_ChatItem_descriptor;
	/**
	 * The accessor table lets the base GeneratedMessage code read and write fields by name instead
	 * of through the typed getters.
	 */
	private static GeneratedMessage.FieldAccessorTable internal_static_ChatItem_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_UnreadChatList_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_UnreadChatList_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_AssistantChat_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_AssistantChat_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_AssistantChatList_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_AssistantChatList_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_MessageItem_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_MessageItem_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_MessageList_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_MessageList_fieldAccessorTable;

	/**
	 * Single chat entry with five optional fields: two int64 values, two strings and a byte
	 * payload. Each field keeps a has-flag beside its value, so an unset field can be told apart
	 * from one set to its default. Instances are filled only through Builder, which writes these
	 * private fields directly.
	 */
	public static final class ChatItem extends GeneratedMessage {
		
		/**
		 * Shared instance with nothing set; typed mergeFrom compares against it by identity to
		 * skip work, while parseFrom always returns a new instance, even for empty input.
		 */
		private static final ChatItem defaultInstance;
		
		/**
		 * Field numbers are what goes on the wire; changing one breaks compatibility with data
		 * already encoded under the old number.
		 */
		public static final int ITEMID_FIELD_NUMBER = 1;
		/**
		 * Presence flag, set only by Builder.setItemId and cleared by clearItemId; writeTo and
		 * getSerializedSize skip the field while it is false, whatever itemId_ holds.
		 */
		private boolean hasItemId;
		private long itemId_ = 0L;
		public boolean hasItemId() { return hasItemId; }
		public long getItemId() { return itemId_; }

		public static final int USERID_FIELD_NUMBER = 2;
		private boolean hasUserId;
		private String userId_ = "";
		public boolean hasUserId() { return hasUserId; }
		public String getUserId() { return userId_; }

		public static final int CHATTIME_FIELD_NUMBER = 3;
		private boolean hasChatTime;
		private long chatTime_ = 0L;
		public boolean hasChatTime() { return hasChatTime; }
		public long getChatTime() { return chatTime_; }

		public static final int CONTENT_FIELD_NUMBER = 4;
		private boolean hasContent;
		private String content_ = "";
		public boolean hasContent() { return hasContent; }
		public String getContent() { return content_; }

		/**
		 * Raw bytes are kept as a ByteString, which is immutable, so the getter can return the
		 * stored instance itself.
		 */
		public static final int VOICE_FIELD_NUMBER = 5;
		private boolean hasVoice;
		private ByteString voice_ = ByteString.EMPTY;
		public boolean hasVoice() { return hasVoice; }
		public ByteString getVoice() { return voice_; }

		/**
		 * Used by Builder.create and clear for a fresh result; initFields has no statements, so
		 * fields keep their declared defaults.
		 */
		private ChatItem() { initFields(); }
		
		/**
		 * Used only for defaultInstance, which is created before the outer class has been forced
		 * to initialize.
		 */
		private ChatItem(boolean noInit) { }
		
		static { 
			// Order matters: the instance is created, then Message.internalForceInit makes the JVM
			// run the outer class's static initializer, which fills the descriptor fields
			// getDescriptor returns, and only then does initFields run.
			defaultInstance = new ChatItem(true); 
			Message.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static ChatItem getDefaultInstance() { return defaultInstance; }
		public ChatItem getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * Returns the descriptor taken from index 0 of the file's message types; it is null if
		 * read before the outer static initializer has finished.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return Message.internal_static_ChatItem_descriptor;
		}

		/**
		 * Used by the reflective base-class methods to reach fields by name.
		 */
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return Message.internal_static_ChatItem_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * No field is required, so every instance counts as initialized and build never throws an
		 * uninitialized-message exception.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes fields in field-number order, each only when its has-flag is set, then any
		 * unknown fields kept from parsing, so that data this type does not know survives a parse
		 * and write round trip.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			// Computes and caches the size before writing, as every writeTo here does; in the list
			// types this also caches each element's size, which writeMessage needs for the length
			// prefix.
			getSerializedSize();
			if (hasItemId()) output.writeInt64(1, getItemId());
			if (hasUserId()) output.writeString(2, getUserId());
			if (hasChatTime()) output.writeInt64(3, getChatTime());
			if (hasContent()) output.writeString(4, getContent());
			if (hasVoice()) output.writeBytes(5, getVoice());
			getUnknownFields().writeTo(output);
		}

		/**
		 * Cached wire size, where -1 means not yet computed; after the first call the value is
		 * reused, so the message must not change once it has been measured.
		 */
		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// Varint sizing example: computeInt64Size(1, 300) is 1 tag byte plus 2 value bytes,
			// giving 3; any negative value takes 10 value bytes, giving 11 in all.
			if (hasItemId()) size += CodedOutputStream.computeInt64Size(1, getItemId());
			// A string costs a tag byte, a length varint and its UTF-8 bytes: userId "abc" gives 1
			// + 1 + 3 = 5.
			if (hasUserId()) size += CodedOutputStream.computeStringSize(2, getUserId());
			if (hasChatTime()) size += CodedOutputStream.computeInt64Size(3, getChatTime());
			if (hasContent()) size += CodedOutputStream.computeStringSize(4, getContent());
			// Bytes are sized like strings but without text encoding: a 200-byte voice payload
			// costs 1 tag byte + 2 length bytes + 200 = 203.
			if (hasVoice()) size += CodedOutputStream.computeBytesSize(5, getVoice());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Each parseFrom overload starts an empty builder, merges the whole input and finishes
		 * with buildParsed; malformed input surfaces as InvalidProtocolBufferException from the
		 * merge step.
		 */
		public static ChatItem parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static ChatItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static ChatItem parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static ChatItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static ChatItem parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static ChatItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Reads one length-prefixed message from a stream that may hold several in a row; returns
		 * null when mergeDelimitedFrom reports the stream ended before a length prefix.
		 */
		public static ChatItem parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static ChatItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static ChatItem parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static ChatItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		/**
		 * Every call gets a new builder with its own result instance, so builders never share
		 * state.
		 */
		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		/**
		 * Copies the prototype's set fields and its unknown fields into a new builder; fields
		 * unset in the prototype stay unset.
		 */
		public static Builder newBuilder(ChatItem prototype) { return newBuilder().mergeFrom(prototype); }
		/**
		 * Gives a builder pre-filled from this instance, so a changed copy can be made while this
		 * message stays as it is.
		 */
		public Builder toBuilder() { return newBuilder(this); }

		/**
		 * Builds a ChatItem by mutating the private result instance in place. The builder is
		 * single-use: buildPartial hands result over and sets it to null. After that, clear throws
		 * IllegalStateException and no other method may be called.
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			/**
			 * The message under construction; null means build has already been called.
			 */
			private ChatItem result;

			private Builder() { }

			/**
			 * The only way builders are made; the private constructor leaves result null, so every
			 * setter depends on this factory having filled it.
			 */
			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new ChatItem();
				return builder;
			}

			protected ChatItem internalGetResult() { return result; }

			/**
			 * Replaces result with a new instance instead of resetting each field, so unknown
			 * fields and any cached size are discarded as well.
			 */
			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new ChatItem();
				return this;
			}

			/**
			 * Copies the current fields into a new builder; String and ByteString values are
			 * shared between the two, which both types' immutability allows.
			 */
			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return ChatItem.getDescriptor(); }

			public ChatItem getDefaultInstanceForType() { return ChatItem.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			/**
			 * The result != null guard lets a second build fall through to buildPartial, so the
			 * caller gets its IllegalStateException instead of a NullPointerException from
			 * isInitialized.
			 */
			public ChatItem build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			/**
			 * Used only by the static parse methods; it reports a missing required field as
			 * InvalidProtocolBufferException, which for this type never happens because
			 * isInitialized is always true.
			 */
			private ChatItem buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			/**
			 * Hands over the result without an initialization check and clears the field, so the
			 * returned message can no longer be changed through this builder.
			 */
			public ChatItem buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				ChatItem returnMe = result;
				result = null;
				return returnMe;
			}

			/**
			 * Generic merge: a ChatItem goes to the typed overload, and any other message type
			 * goes to the base builder's descriptor-based merge.
			 */
			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof ChatItem) return mergeFrom((ChatItem)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Merge rule: each field set in other overwrites this builder's value, fields unset in
			 * other are left alone, and unknown fields are combined. Example: with itemId 7 and
			 * content "hi" here and only itemId 9 in other, the result has itemId 9 and content
			 * "hi".
			 */
			public Builder mergeFrom(ChatItem other) {
				if (other == ChatItem.getDefaultInstance()) return this;
				if (other.hasItemId()) setItemId(other.getItemId());
				if (other.hasUserId()) setUserId(other.getUserId());
				if (other.hasChatTime()) setChatTime(other.getChatTime());
				if (other.hasContent()) setContent(other.getContent());
				if (other.hasVoice()) setVoice(other.getVoice());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Reads tags until end of input. Each known tag calls the matching setter, so a field
			 * that appears twice ends with its last value, and unrecognised tags are collected as
			 * unknown fields.
			 */
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				// Starts from the unknown fields already held, so repeated merges add to them
				// rather than replace them.
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						// readTag returns 0 at end of input; the collected unknown fields are
						// stored before returning.
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						// A tag is field number << 3 | wire type: 8 is field 1 as varint, 18 is
						// field 2 length-delimited, 24 is field 3 as varint, and 34 and 42 are
						// fields 4 and 5, both length-delimited.
						case 8: { setItemId(input.readInt64()); break; }
						case 18: { setUserId(input.readString()); break; }
						case 24: { setChatTime(input.readInt64()); break; }
						case 34: { setContent(input.readString()); break; }
						case 42: { setVoice(input.readBytes()); break; }
						// Unrecognised tag: parseUnknownField stores the field and returns true,
						// or returns false on an end-group tag, which also ends this message.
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
			 * Sets both the value and the has-flag, so even 0 is written: setItemId(0) puts 2
			 * bytes on the wire, tag 8 and then 0.
			 */
			public Builder setItemId(long value) {
				result.hasItemId = true;
				result.itemId_ = value;
				return this;
			}
			/**
			 * Clears the flag so the field is left out of the output, and resets the value so
			 * getItemId returns 0 again.
			 */
			public Builder clearItemId() {
				result.hasItemId = false;
				result.itemId_ = 0L;
				return this;
			}

			public boolean hasUserId() { return result.hasUserId(); }
			public String getUserId() { return result.getUserId(); }
			/**
			 * Rejects null right away, before it can reach writeTo or getSerializedSize, where the
			 * string is measured and encoded.
			 */
			public Builder setUserId(String value) {
				if (value == null) throw new NullPointerException();
				result.hasUserId = true;
				result.userId_ = value;
				return this;
			}
			/**
			 * Takes its reset value from the default instance and drops the has-flag, so the field
			 * is no longer written.
			 */
			public Builder clearUserId() {
				result.hasUserId = false;
				result.userId_ = getDefaultInstance().getUserId();
				return this;
			}

			public boolean hasChatTime() { return result.hasChatTime(); }
			public long getChatTime() { return result.getChatTime(); }
			/**
			 * Stored as a raw int64 with no range check; negative values are accepted and take 11
			 * bytes on the wire.
			 */
			public Builder setChatTime(long value) {
				result.hasChatTime = true;
				result.chatTime_ = value;
				return this;
			}
			public Builder clearChatTime() {
				result.hasChatTime = false;
				result.chatTime_ = 0L;
				return this;
			}

			public boolean hasContent() { return result.hasContent(); }
			public String getContent() { return result.getContent(); }
			/**
			 * Null is refused; a set content is encoded as UTF-8 when written, so its wire size is
			 * its byte count, not its character count.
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

			public boolean hasVoice() { return result.hasVoice(); }
			public ByteString getVoice() { return result.getVoice(); }
			/**
			 * Stores the given ByteString reference itself; because ByteString is immutable, the
			 * caller cannot alter it afterwards.
			 */
			public Builder setVoice(ByteString value) {
				if (value == null) throw new NullPointerException();
				result.hasVoice = true;
				result.voice_ = value;
				return this;
			}
			public Builder clearVoice() {
				result.hasVoice = false;
				result.voice_ = getDefaultInstance().getVoice();
				return this;
			}
		}
	}

	/**
	 * Wrapper around one repeated ChatItem field, number 1. Before build its list is either the
	 * shared empty list or an ArrayList owned by the builder; after build it is read-only.
	 */
	public static final class UnreadChatList extends GeneratedMessage {
		
		private static final UnreadChatList defaultInstance;
		
		public static final int LIST_FIELD_NUMBER = 1;
		/**
		 * Starts as the shared immutable empty list; the builder swaps in an ArrayList on the
		 * first add, so empty instances allocate no list.
		 */
		private List<ChatItem> list_ = Collections.emptyList();
		/**
		 * Returns the internal list itself; after build it cannot be modified, so callers can
		 * iterate it but any change throws UnsupportedOperationException.
		 */
		public List<ChatItem> getListList() { return list_; }
		public int getListCount() { return list_.size(); }
		/**
		 * The index must lie between 0 and getListCount() - 1.
		 */
		public ChatItem getList(int index) { return list_.get(index); }

		private UnreadChatList() { initFields(); }
		
		private UnreadChatList(boolean noInit) { }
		
		static { 
			// Same start-up order as in ChatItem: outer-class initialization must come before
			// initFields so that the descriptor is in place.
			defaultInstance = new UnreadChatList(true); 
			Message.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static UnreadChatList getDefaultInstance() { return defaultInstance; }
		public UnreadChatList getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * Descriptor at index 1 of the file's message types.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return Message.internal_static_UnreadChatList_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return Message.internal_static_UnreadChatList_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * Returns true without visiting the items; ChatItem has no required fields either, so
		 * nothing nested can be uninitialized.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes every item under field 1 as a length-prefixed nested message, in list order, so
		 * the order on the wire is the order in the list.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			// Caches each ChatItem's size up front, so writeMessage can take each length prefix
			// from that cache.
			getSerializedSize();
			for (ChatItem element : getListList()) output.writeMessage(1, element);
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// Each item costs 1 tag byte, a length varint and its own size: one ChatItem of 5
			// bytes adds 1 + 1 + 5 = 7, and an empty list adds nothing beyond unknown fields.
			for (ChatItem element : getListList()) size += CodedOutputStream.computeMessageSize(1, element);
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Each occurrence of field 1 in the input becomes one ChatItem, appended in input order.
		 */
		public static UnreadChatList parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static UnreadChatList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static UnreadChatList parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static UnreadChatList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static UnreadChatList parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static UnreadChatList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Returns null instead of an empty list when the stream has no further length prefix.
		 */
		public static UnreadChatList parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static UnreadChatList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static UnreadChatList parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static UnreadChatList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		/**
		 * Each builder starts with the shared empty list and allocates its own only on first add.
		 */
		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(UnreadChatList prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		/**
		 * Same single-use contract as ChatItem.Builder; in addition, the list in result belongs to
		 * this builder until build wraps it read-only.
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private UnreadChatList result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new UnreadChatList();
				return builder;
			}

			protected UnreadChatList internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new UnreadChatList();
				return this;
			}

			/**
			 * The new builder gets its own ArrayList, but the ChatItem elements themselves are
			 * shared by both builders.
			 */
			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return UnreadChatList.getDescriptor(); }

			public UnreadChatList getDefaultInstanceForType() { return UnreadChatList.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			/**
			 * The guard makes a second build reach buildPartial's IllegalStateException.
			 */
			public UnreadChatList build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private UnreadChatList buildParsed() throws InvalidProtocolBufferException {
				// Cannot throw for this type, since isInitialized is always true.
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public UnreadChatList buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				// Wraps the builder's ArrayList so the built message cannot be changed; the shared
				// empty list is found by identity and left as it is, since it is already
				// immutable.
				if (result.list_ != Collections.EMPTY_LIST) result.list_ = Collections.unmodifiableList(result.list_);
				// From here on result is null, so any earlier ArrayList reference held through
				// this builder is no longer reachable for changes.
				UnreadChatList returnMe = result;
				result = null;
				return returnMe;
			}

			/**
			 * Non-list messages go through the base builder's descriptor-based merge.
			 */
			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof UnreadChatList) return mergeFrom((UnreadChatList)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * The repeated field merges by appending, never by replacing: merging a list of 2
			 * items into a builder holding 3 leaves 5, in that order.
			 */
			public Builder mergeFrom(UnreadChatList other) {
				if (other == UnreadChatList.getDefaultInstance()) return this;
				if (!other.list_.isEmpty()) {
					// Copy on first write: an empty list may be the shared immutable one, so it is
					// swapped for a new ArrayList before anything is added.
					if (result.list_.isEmpty()) result.list_ = new ArrayList<ChatItem>();
					result.list_.addAll(other.list_);
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				// Seeded with the unknown fields already held, so a second merge keeps those from
				// the first.
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						// Tag 10 is field 1 with wire type 2. A fresh sub-builder reads the
						// length-prefixed bytes, buildPartial skips the initialization check, and
						// the item is appended; each further occurrence adds another item.
						case 10: {
							ChatItem.Builder subBuilder = ChatItem.newBuilder();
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

			/**
			 * Returns a read-only view over the list as it is now; while the list is empty, a
			 * later add swaps in a new ArrayList that an earlier view will not show.
			 */
			public List<ChatItem> getListList() { return Collections.unmodifiableList(result.list_); }
			public int getListCount() { return result.getListCount(); }
			public ChatItem getList(int index) { return result.getList(index); }
			/**
			 * Replaces an item in place; index must point at an existing item, so this never grows
			 * the list.
			 */
			public Builder setList(int index, ChatItem value) {
				if (value == null) throw new NullPointerException();
				result.list_.set(index, value);
				return this;
			}
			/**
			 * Calls build on the given builder, which consumes it: that ChatItem.Builder cannot be
			 * used again afterwards.
			 */
			public Builder setList(int index, ChatItem.Builder builderForValue) {
				result.list_.set(index, builderForValue.build());
				return this;
			}
			/**
			 * Null is refused before the list is touched, so a rejected call leaves the builder
			 * unchanged.
			 */
			public Builder addList(ChatItem value) {
				if (value == null) throw new NullPointerException();
				if (result.list_.isEmpty()) result.list_ = new ArrayList<ChatItem>();
				result.list_.add(value);
				return this;
			}
			/**
			 * Builds the given sub-builder first; this also makes that sub-builder unusable.
			 */
			public Builder addList(ChatItem.Builder builderForValue) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<ChatItem>();
				result.list_.add(builderForValue.build());
				return this;
			}
			/**
			 * Even an empty values argument leaves an ArrayList in place of the shared empty list;
			 * the base builder's addAll then adds each element to it.
			 */
			public Builder addAllList(Iterable<? extends ChatItem> values) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<ChatItem>();
				super.addAll(values, result.list_);
				return this;
			}
			/**
			 * Drops all items by pointing back at the shared empty list instead of clearing the
			 * ArrayList, so earlier views keep their contents.
			 */
			public Builder clearList() {
				result.list_ = Collections.emptyList();
				return this;
			}
		}
	}

	/**
	 * Assistant chat entry with two optional fields, an int64 under number 1 and a string under
	 * number 2, using the same has-flag pattern as ChatItem.
	 */
	public static final class AssistantChat extends GeneratedMessage {
		
		private static final AssistantChat defaultInstance;
		
		/**
		 * The numbers differ from ChatItem's: chatTime is field 1 here (tag 8) and content is
		 * field 2 (tag 18), so the two types' encodings are not interchangeable.
		 */
		public static final int CHATTIME_FIELD_NUMBER = 1;
		private boolean hasChatTime;
		private long chatTime_ = 0L;
		public boolean hasChatTime() { return hasChatTime; }
		public long getChatTime() { return chatTime_; }

		public static final int CONTENT_FIELD_NUMBER = 2;
		private boolean hasContent;
		private String content_ = "";
		public boolean hasContent() { return hasContent; }
		public String getContent() { return content_; }

		private AssistantChat() { initFields(); }
		
		private AssistantChat(boolean noInit) { }
		
		static { 
			// The outer class must finish initializing before the descriptor returned below can be
			// used.
			defaultInstance = new AssistantChat(true); 
			Message.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static AssistantChat getDefaultInstance() { return defaultInstance; }
		public AssistantChat getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * Descriptor at index 2 of the file's message types.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return Message.internal_static_AssistantChat_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return Message.internal_static_AssistantChat_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * Both fields are optional, so an instance with nothing set is still valid and encodes to
		 * zero bytes.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes chatTime, then content, each only if set, then unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasChatTime()) output.writeInt64(1, getChatTime());
			if (hasContent()) output.writeString(2, getContent());
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// Example: chatTime 1000 with content "ok" gives 1 + 2 for the varint field and 1 + 1
			// + 2 for the string, 7 bytes in all.
			if (hasChatTime()) size += CodedOutputStream.computeInt64Size(1, getChatTime());
			if (hasContent()) size += CodedOutputStream.computeStringSize(2, getContent());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Each overload goes through a fresh builder, so a failed parse never leaves a partly
		 * filled shared instance behind.
		 */
		public static AssistantChat parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static AssistantChat parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static AssistantChat parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static AssistantChat parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static AssistantChat parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static AssistantChat parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Returns null when the stream ends before another length prefix, which lets callers read
		 * messages in a loop until null.
		 */
		public static AssistantChat parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static AssistantChat parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static AssistantChat parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static AssistantChat parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(AssistantChat prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		/**
		 * Single-use builder for AssistantChat; result becomes null at build, and only clear
		 * reports that with a clear exception.
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private AssistantChat result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new AssistantChat();
				return builder;
			}

			protected AssistantChat internalGetResult() { return result; }

			/**
			 * A new result instance drops every set field, unknown fields and the cached size at
			 * once.
			 */
			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new AssistantChat();
				return this;
			}

			/**
			 * Copies both fields into a new builder; the content String is shared, which is
			 * allowed since String is immutable.
			 */
			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return AssistantChat.getDescriptor(); }

			public AssistantChat getDefaultInstanceForType() { return AssistantChat.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			/**
			 * Never throws for missing fields, because AssistantChat has no required ones.
			 */
			public AssistantChat build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private AssistantChat buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			/**
			 * Transfers ownership of result to the caller and leaves this builder unusable.
			 */
			public AssistantChat buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				AssistantChat returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof AssistantChat) return mergeFrom((AssistantChat)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Last writer wins per field: a chatTime set in other replaces this one, and an unset
			 * field in other keeps this builder's value.
			 */
			public Builder mergeFrom(AssistantChat other) {
				if (other == AssistantChat.getDefaultInstance()) return this;
				if (other.hasChatTime()) setChatTime(other.getChatTime());
				if (other.hasContent()) setContent(other.getContent());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Loops over tags until end of input or an end-group tag, keeping unrecognised fields.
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
						// Tag 8 is field 1 as varint and tag 18 is field 2 length-delimited; a
						// field sent with a different wire type, such as field 1 as tag 9, does
						// not match and is kept as an unknown field.
						case 8: { setChatTime(input.readInt64()); break; }
						case 18: { setContent(input.readString()); break; }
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

			public boolean hasChatTime() { return result.hasChatTime(); }
			public long getChatTime() { return result.getChatTime(); }
			/**
			 * No range check; the has-flag makes even 0 appear on the wire.
			 */
			public Builder setChatTime(long value) {
				result.hasChatTime = true;
				result.chatTime_ = value;
				return this;
			}
			public Builder clearChatTime() {
				result.hasChatTime = false;
				result.chatTime_ = 0L;
				return this;
			}

			public boolean hasContent() { return result.hasContent(); }
			public String getContent() { return result.getContent(); }
			/**
			 * Null is refused here, so content is never null in a built message.
			 */
			public Builder setContent(String value) {
				if (value == null) throw new NullPointerException();
				result.hasContent = true;
				result.content_ = value;
				return this;
			}
			/**
			 * Restores the default instance's value and clears the flag so content is omitted from
			 * output.
			 */
			public Builder clearContent() {
				result.hasContent = false;
				result.content_ = getDefaultInstance().getContent();
				return this;
			}
		}
	}

	/**
	 * Wrapper around one repeated AssistantChat field, number 1, with the same list ownership
	 * rules as UnreadChatList.
	 */
	public static final class AssistantChatList extends GeneratedMessage {
		
		private static final AssistantChatList defaultInstance;
		
		public static final int LIST_FIELD_NUMBER = 1;
		/**
		 * Shared immutable empty list until the builder's first add replaces it.
		 */
		private List<AssistantChat> list_ = Collections.emptyList();
		/**
		 * After build this is an unmodifiable list, so callers cannot change a built message
		 * through it.
		 */
		public List<AssistantChat> getListList() { return list_; }
		public int getListCount() { return list_.size(); }
		public AssistantChat getList(int index) { return list_.get(index); }

		private AssistantChatList() { initFields(); }
		
		private AssistantChatList(boolean noInit) { }
		
		static { 
			// Creating the instance first and forcing the outer class afterwards keeps
			// getDescriptor from returning null later.
			defaultInstance = new AssistantChatList(true); 
			Message.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static AssistantChatList getDefaultInstance() { return defaultInstance; }
		public AssistantChatList getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			// Descriptor at index 3 of the file's message types.
			return Message.internal_static_AssistantChatList_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return Message.internal_static_AssistantChatList_fieldAccessorTable;
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Items go out under field 1 in list order, each with its own length prefix.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			for (AssistantChat element : getListList()) output.writeMessage(1, element);
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// Example: two AssistantChat items of 7 bytes each give 2 × (1 + 1 + 7) = 18 bytes.
			for (AssistantChat element : getListList()) size += CodedOutputStream.computeMessageSize(1, element);
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Items parsed from field 1 keep the order in which they appear in the input.
		 */
		public static AssistantChatList parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static AssistantChatList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static AssistantChatList parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static AssistantChatList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static AssistantChatList parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static AssistantChatList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Null means the stream ended cleanly before another length prefix.
		 */
		public static AssistantChatList parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static AssistantChatList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static AssistantChatList parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static AssistantChatList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(AssistantChatList prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		/**
		 * Builder for the list; until build, result.list_ is either the shared empty list or this
		 * builder's own ArrayList.
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private AssistantChatList result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new AssistantChatList();
				return builder;
			}

			protected AssistantChatList internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new AssistantChatList();
				return this;
			}

			/**
			 * Gives the copy its own ArrayList holding the same AssistantChat references.
			 */
			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return AssistantChatList.getDescriptor(); }

			public AssistantChatList getDefaultInstanceForType() { return AssistantChatList.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public AssistantChatList build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private AssistantChatList buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public AssistantChatList buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				// Wraps the ArrayList so the built list is read-only, leaving the shared empty
				// list as it is, found by identity.
				if (result.list_ != Collections.EMPTY_LIST) result.list_ = Collections.unmodifiableList(result.list_);
				AssistantChatList returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof AssistantChatList) return mergeFrom((AssistantChatList)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Appends other's items after the existing ones; an empty other adds nothing and no
			 * ArrayList is created.
			 */
			public Builder mergeFrom(AssistantChatList other) {
				if (other == AssistantChatList.getDefaultInstance()) return this;
				if (!other.list_.isEmpty()) {
					// The list may be the shared immutable empty one, so it is replaced before
					// addAll.
					if (result.list_.isEmpty()) result.list_ = new ArrayList<AssistantChat>();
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
						// Tag 10 (field 1, wire type 2): the nested bytes are parsed into a new
						// AssistantChat and appended, skipping the initialization check.
						case 10: {
							AssistantChat.Builder subBuilder = AssistantChat.newBuilder();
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

			/**
			 * A read-only view; writes must go through setList, addList or clearList.
			 */
			public List<AssistantChat> getListList() { return Collections.unmodifiableList(result.list_); }
			public int getListCount() { return result.getListCount(); }
			public AssistantChat getList(int index) { return result.getList(index); }
			/**
			 * Index must refer to an existing item; setList cannot append.
			 */
			public Builder setList(int index, AssistantChat value) {
				if (value == null) throw new NullPointerException();
				result.list_.set(index, value);
				return this;
			}
			/**
			 * Builds and so consumes the passed builder.
			 */
			public Builder setList(int index, AssistantChat.Builder builderForValue) {
				result.list_.set(index, builderForValue.build());
				return this;
			}
			/**
			 * Replaces an empty list with a new ArrayList before adding, since the shared empty
			 * list rejects adds.
			 */
			public Builder addList(AssistantChat value) {
				if (value == null) throw new NullPointerException();
				if (result.list_.isEmpty()) result.list_ = new ArrayList<AssistantChat>();
				result.list_.add(value);
				return this;
			}
			public Builder addList(AssistantChat.Builder builderForValue) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<AssistantChat>();
				result.list_.add(builderForValue.build());
				return this;
			}
			/**
			 * The list becomes an ArrayList even when values is empty; the elements are then added
			 * by the base builder's addAll.
			 */
			public Builder addAllList(Iterable<? extends AssistantChat> values) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<AssistantChat>();
				super.addAll(values, result.list_);
				return this;
			}
			/**
			 * Resets to the shared empty list instead of clearing the ArrayList in place.
			 */
			public Builder clearList() {
				result.list_ = Collections.emptyList();
				return this;
			}
		}
	}

	/**
	 * Notification entry with five optional fields under numbers 1 to 5: an int64, an int32,
	 * another int64 and two strings. It uses the same has-flag pattern as ChatItem.
	 */
	public static final class MessageItem extends GeneratedMessage {
		
		private static final MessageItem defaultInstance;
		
		public static final int ITEMID_FIELD_NUMBER = 1;
		private boolean hasItemId;
		private long itemId_ = 0L;
		public boolean hasItemId() { return hasItemId; }
		public long getItemId() { return itemId_; }

		/**
		 * The only int32 field here; a negative type is sign-extended to 64 bits when
		 * varint-encoded, so it takes 10 value bytes plus the tag.
		 */
		public static final int TYPE_FIELD_NUMBER = 2;
		private boolean hasType;
		private int type_ = 0;
		public boolean hasType() { return hasType; }
		public int getType() { return type_; }

		/**
		 * Field 3 is an int64 like ChatItem's time field, though the two types do not share
		 * encodings beyond that.
		 */
		public static final int MESSAGETIME_FIELD_NUMBER = 3;
		private boolean hasMessageTime;
		private long messageTime_ = 0L;
		public boolean hasMessageTime() { return hasMessageTime; }
		public long getMessageTime() { return messageTime_; }

		public static final int TITLE_FIELD_NUMBER = 4;
		private boolean hasTitle;
		private String title_ = "";
		public boolean hasTitle() { return hasTitle; }
		public String getTitle() { return title_; }

		public static final int CONTENT_FIELD_NUMBER = 5;
		private boolean hasContent;
		private String content_ = "";
		public boolean hasContent() { return hasContent; }
		public String getContent() { return content_; }

		private MessageItem() { initFields(); }
		
		private MessageItem(boolean noInit) { }
		
		static { 
			// The outer class must be initialized before initFields runs, as in the other message
			// types.
			defaultInstance = new MessageItem(true); 
			Message.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static MessageItem getDefaultInstance() { return defaultInstance; }
		public MessageItem getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			// Descriptor at index 4 of the file's message types.
			return Message.internal_static_MessageItem_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return Message.internal_static_MessageItem_fieldAccessorTable;
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes the five fields in number order, skipping any unset one, then the unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasItemId()) output.writeInt64(1, getItemId());
			if (hasType()) output.writeInt32(2, getType());
			if (hasMessageTime()) output.writeInt64(3, getMessageTime());
			if (hasTitle()) output.writeString(4, getTitle());
			if (hasContent()) output.writeString(5, getContent());
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			if (hasItemId()) size += CodedOutputStream.computeInt64Size(1, getItemId());
			// int32 sizing example: type 5 costs 1 tag byte + 1 value byte = 2, while type -1
			// costs 1 + 10 = 11.
			if (hasType()) size += CodedOutputStream.computeInt32Size(2, getType());
			if (hasMessageTime()) size += CodedOutputStream.computeInt64Size(3, getMessageTime());
			// Title "news" gives 1 + 1 + 4 = 6 bytes; empty strings still cost 2 bytes when their
			// flag is set.
			if (hasTitle()) size += CodedOutputStream.computeStringSize(4, getTitle());
			if (hasContent()) size += CodedOutputStream.computeStringSize(5, getContent());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Every overload builds through a new builder and buildParsed, so each call returns a
		 * separate instance.
		 */
		public static MessageItem parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static MessageItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static MessageItem parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static MessageItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static MessageItem parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static MessageItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Returns null at a clean end of stream instead of throwing.
		 */
		public static MessageItem parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static MessageItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static MessageItem parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static MessageItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(MessageItem prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		/**
		 * Single-use builder: after build, result is null and the builder must not be used again.
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private MessageItem result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new MessageItem();
				return builder;
			}

			protected MessageItem internalGetResult() { return result; }

			/**
			 * Starts over with a new MessageItem, so no earlier field or unknown data survives.
			 */
			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new MessageItem();
				return this;
			}

			/**
			 * Copies the set fields and unknown fields into a new builder.
			 */
			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return MessageItem.getDescriptor(); }

			public MessageItem getDefaultInstanceForType() { return MessageItem.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			/**
			 * Cannot fail on missing fields, because MessageItem requires none.
			 */
			public MessageItem build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private MessageItem buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			/**
			 * Gives up the result and nulls it, so later calls cannot mutate a returned message.
			 */
			public MessageItem buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				MessageItem returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof MessageItem) return mergeFrom((MessageItem)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Copies each field that other has set, overwriting this builder's value; for example,
			 * other with only title "x" changes title and leaves type and the rest as they were.
			 */
			public Builder mergeFrom(MessageItem other) {
				if (other == MessageItem.getDefaultInstance()) return this;
				if (other.hasItemId()) setItemId(other.getItemId());
				if (other.hasType()) setType(other.getType());
				if (other.hasMessageTime()) setMessageTime(other.getMessageTime());
				if (other.hasTitle()) setTitle(other.getTitle());
				if (other.hasContent()) setContent(other.getContent());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				// Unknown fields collected before are kept and extended.
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						case 8: { setItemId(input.readInt64()); break; }
						// Tag 16 is field 2 as varint; here field 2 is numeric, so its tag differs
						// from the string field 2 (tag 18) in ChatItem and AssistantChat.
						case 16: { setType(input.readInt32()); break; }
						case 24: { setMessageTime(input.readInt64()); break; }
						// Tags 34 and 42 are fields 4 and 5, both length-delimited strings.
						case 34: { setTitle(input.readString()); break; }
						case 42: { setContent(input.readString()); break; }
						default: {
							// On false, from an end-group tag, parsing stops, keeping what was
							// read so far.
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
			 * Marks the field present even for 0, so a set zero id is still written.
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

			public boolean hasType() { return result.hasType(); }
			public int getType() { return result.getType(); }
			/**
			 * Any int is stored; no range or allowed-value check is made.
			 */
			public Builder setType(int value) {
				result.hasType = true;
				result.type_ = value;
				return this;
			}
			public Builder clearType() {
				result.hasType = false;
				result.type_ = 0;
				return this;
			}

			public boolean hasMessageTime() { return result.hasMessageTime(); }
			public long getMessageTime() { return result.getMessageTime(); }
			/**
			 * Raw int64 with no range check; negative values take 11 bytes on the wire.
			 */
			public Builder setMessageTime(long value) {
				result.hasMessageTime = true;
				result.messageTime_ = value;
				return this;
			}
			public Builder clearMessageTime() {
				result.hasMessageTime = false;
				result.messageTime_ = 0L;
				return this;
			}

			public boolean hasTitle() { return result.hasTitle(); }
			public String getTitle() { return result.getTitle(); }
			/**
			 * Null is refused; the has-flag is set only after the check passes.
			 */
			public Builder setTitle(String value) {
				if (value == null) throw new NullPointerException();
				result.hasTitle = true;
				result.title_ = value;
				return this;
			}
			/**
			 * Clears the flag and restores the default instance's value.
			 */
			public Builder clearTitle() {
				result.hasTitle = false;
				result.title_ = getDefaultInstance().getTitle();
				return this;
			}

			public boolean hasContent() { return result.hasContent(); }
			public String getContent() { return result.getContent(); }
			/**
			 * Null is refused, so a built message never holds a null content.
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
	 * Wrapper around one repeated MessageItem field, number 1, following the same list rules as
	 * the other list types.
	 */
	public static final class MessageList extends GeneratedMessage {
		
		private static final MessageList defaultInstance;
		
		public static final int LIST_FIELD_NUMBER = 1;
		/**
		 * Shared immutable empty list until the builder's first add.
		 */
		private List<MessageItem> list_ = Collections.emptyList();
		public List<MessageItem> getListList() { return list_; }
		public int getListCount() { return list_.size(); }
		/**
		 * The index must be within 0 to getListCount() - 1.
		 */
		public MessageItem getList(int index) { return list_.get(index); }

		private MessageList() { initFields(); }
		
		private MessageList(boolean noInit) { }
		
		static { 
			// Created before the outer class is forced to initialize, then initialized after it.
			defaultInstance = new MessageList(true); 
			Message.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static MessageList getDefaultInstance() { return defaultInstance; }
		public MessageList getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			// Descriptor at index 5 of the file's message types.
			return Message.internal_static_MessageList_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return Message.internal_static_MessageList_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * Always true; MessageItem has no required fields, so no item needs checking.
		 */
		public final boolean isInitialized() {
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			// Caches the sizes of the list and of every item before writing each length-prefixed
			// item.
			getSerializedSize();
			for (MessageItem element : getListList()) output.writeMessage(1, element);
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// Example: three MessageItem entries of 20 bytes each give 3 × (1 + 1 + 20) = 66
			// bytes.
			for (MessageItem element : getListList()) size += CodedOutputStream.computeMessageSize(1, element);
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Each field 1 entry in the input turns into one MessageItem, in input order.
		 */
		public static MessageList parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static MessageList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static MessageList parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static MessageList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static MessageList parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static MessageList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Null signals that no further length-prefixed message was in the stream.
		 */
		public static MessageList parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static MessageList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static MessageList parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static MessageList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(MessageList prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		/**
		 * Builder for MessageList; the list it holds is private to it until build wraps it.
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private MessageList result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new MessageList();
				return builder;
			}

			protected MessageList internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new MessageList();
				return this;
			}

			/**
			 * The copy has its own ArrayList but shares the MessageItem references.
			 */
			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return MessageList.getDescriptor(); }

			public MessageList getDefaultInstanceForType() { return MessageList.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public MessageList build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private MessageList buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public MessageList buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				// Read-only wrapping happens once, at build; the shared empty list is recognised
				// by identity and left as it is.
				if (result.list_ != Collections.EMPTY_LIST) result.list_ = Collections.unmodifiableList(result.list_);
				MessageList returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof MessageList) return mergeFrom((MessageList)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Appends other's items after the current ones; merging a list of 4 into one of 1
			 * yields 5.
			 */
			public Builder mergeFrom(MessageList other) {
				if (other == MessageList.getDefaultInstance()) return this;
				if (!other.list_.isEmpty()) {
					// The shared empty list cannot take adds, so a new ArrayList is put in first.
					if (result.list_.isEmpty()) result.list_ = new ArrayList<MessageItem>();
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
						// Tag 10 (field 1, wire type 2): a sub-builder parses the nested bytes and
						// the unchecked result is appended.
						case 10: {
							MessageItem.Builder subBuilder = MessageItem.newBuilder();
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

			/**
			 * Returns a read-only view of the list at this moment; after an add that replaces an
			 * empty list, an earlier view stays empty.
			 */
			public List<MessageItem> getListList() { return Collections.unmodifiableList(result.list_); }
			public int getListCount() { return result.getListCount(); }
			public MessageItem getList(int index) { return result.getList(index); }
			/**
			 * Replaces an existing item only; it cannot be used to append.
			 */
			public Builder setList(int index, MessageItem value) {
				if (value == null) throw new NullPointerException();
				result.list_.set(index, value);
				return this;
			}
			/**
			 * Consumes the passed builder by calling build on it.
			 */
			public Builder setList(int index, MessageItem.Builder builderForValue) {
				result.list_.set(index, builderForValue.build());
				return this;
			}
			/**
			 * Null is refused before the list is changed.
			 */
			public Builder addList(MessageItem value) {
				if (value == null) throw new NullPointerException();
				if (result.list_.isEmpty()) result.list_ = new ArrayList<MessageItem>();
				result.list_.add(value);
				return this;
			}
			public Builder addList(MessageItem.Builder builderForValue) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<MessageItem>();
				result.list_.add(builderForValue.build());
				return this;
			}
			/**
			 * Even with no values, the list becomes an ArrayList; the base builder's addAll then
			 * adds the elements.
			 */
			public Builder addAllList(Iterable<? extends MessageItem> values) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<MessageItem>();
				super.addAll(values, result.list_);
				return this;
			}
			/**
			 * Points back at the shared empty list, leaving earlier views with their old contents.
			 */
			public Builder clearList() {
				result.list_ = Collections.emptyList();
				return this;
			}
		}
	}

	/**
	 * Adds nothing to the given registry, so parsing these types never depends on extension
	 * registration.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) { }

	/**
	 * Root file descriptor, set by the assigner below; each per-message descriptor above is taken
	 * from it.
	 */
	private static Descriptors.FileDescriptor descriptor;
	static {
		// Serialized file descriptor split into several literals joined with +; the runtime parses
		// these bytes, so any edit must keep the exact encoding, embedded lengths included.
		String[] descriptorData = { 
			"\n\rmessage.proto\"\\\n\010ChatItem\022\016\n\006itemId\030\001 " +
			"\001(\003\022\016\n\006userId\030\002 \001(\t\022\020\n\010chatTime\030\003 \001(\003\022\017\n" +
			"\007content\030\004 \001(\t\022\r\n\005voice\030\005 \001(\014\")\n\016UnreadC" +
			"hatList\022\027\n\004list\030\001 \003(\0132\t.ChatItem\"2\n\rAssi" +
			"stantChat\022\020\n\010chatTime\030\001 \001(\003\022\017\n\007content\030\002" +
			" \001(\t\"1\n\021AssistantChatList\022\034\n\004list\030\001 \003(\0132" +
			"\016.AssistantChat\"`\n\013MessageItem\022\016\n\006itemId" +
			"\030\001 \001(\003\022\014\n\004type\030\002 \001(\005\022\023\n\013messageTime\030\003 \001(" +
			"\003\022\r\n\005title\030\004 \001(\t\022\017\n\007content\030\005 \001(\t\")\n\013Mes" +
			"sageList\022\032\n\004list\030\001 \003(\0132\014.MessageItemB!\n\026" +
			"com.dradenix.app.protoB\007Message"
		};
		// Callback the runtime invokes once the descriptor has been built; it records the root and
		// derives a descriptor and accessor table for each message type.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				descriptor = root;
				// Indexes 0 to 5 must follow the order of message types in the serialized
				// descriptor; a wrong index would tie a class to another type's fields.
				internal_static_ChatItem_descriptor = getDescriptor().getMessageTypes().get(0);
				// The name strings are matched by reflection to accessor methods, for example
				// "ItemId" to getItemId, hasItemId, setItemId and clearItemId on ChatItem and its
				// Builder, so renaming a method means changing its string too.
				internal_static_ChatItem_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_ChatItem_descriptor,
						new java.lang.String[] { "ItemId", "UserId", "ChatTime", "Content", "Voice", }, ChatItem.class, ChatItem.Builder.class);
				internal_static_UnreadChatList_descriptor = getDescriptor().getMessageTypes().get(1);
				internal_static_UnreadChatList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_UnreadChatList_descriptor,
						new java.lang.String[] { "List", }, UnreadChatList.class, UnreadChatList.Builder.class);
				internal_static_AssistantChat_descriptor = getDescriptor().getMessageTypes().get(2);
				internal_static_AssistantChat_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_AssistantChat_descriptor,
						new java.lang.String[] { "ChatTime", "Content", }, AssistantChat.class, AssistantChat.Builder.class);
				internal_static_AssistantChatList_descriptor = getDescriptor().getMessageTypes().get(3);
				internal_static_AssistantChatList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_AssistantChatList_descriptor,
						new java.lang.String[] { "List", }, AssistantChatList.class, AssistantChatList.Builder.class);
				internal_static_MessageItem_descriptor = getDescriptor().getMessageTypes().get(4);
				internal_static_MessageItem_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_MessageItem_descriptor,
						new java.lang.String[] { "ItemId", "Type", "MessageTime", "Title", "Content", }, MessageItem.class, MessageItem.Builder.class);
				internal_static_MessageList_descriptor = getDescriptor().getMessageTypes().get(5);
				internal_static_MessageList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_MessageList_descriptor,
						new java.lang.String[] { "List", }, MessageList.class, MessageList.Builder.class);
				// Returns null because no extensions need registering.
				return null;
			}
		};
		// Builds the descriptor with no dependencies and runs the assigner; the message classes'
		// static blocks rely on this having finished when internalForceInit returns.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { }, assigner);
	}

	/**
	 * Null until this class's static initializer has run; calling any static member first, such as
	 * internalForceInit, triggers that.
	 */
	public static Descriptors.FileDescriptor getDescriptor() { return descriptor; }
	/**
	 * Private, so the class serves only as a holder for the nested message types and cannot be
	 * created.
	 */
	private Message() { }
	/**
	 * Has no body; calling it still makes the JVM run this class's static initializer first, which
	 * the message types' static blocks depend on.
	 */
	public static void internalForceInit() { }
}
