/*
 * Defines two protocol buffer message types and the file descriptor they share: a list message
 * holding repeated item messages, and an item with four optional string fields. Each message is
 * built through its nested Builder, which mutates one private result instance and hands it out on
 * build, after which that builder can no longer be used. Parsing flows from the static parseFrom
 * overloads into Builder.mergeFrom(CodedInputStream), which dispatches on wire tags and keeps
 * unrecognized fields. Serialization computes and caches the byte size before writing. The static
 * block at the end decodes the embedded descriptor and fills the descriptor and accessor-table
 * fields that getDescriptor and reflection read.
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
 *  宝贝好友消息
 */
public final class BabyFriendProto {
	/**
	 * These four static fields stay null until the outer class's static block runs its assigner.
	 * Every getDescriptor and internalGetFieldAccessorTable below reads them, so they rely on that
	 * block having run, which the nested classes force by calling internalForceInit.
	 */
	private static Descriptors.Descriptor internal_static_BabyFriendList_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_BabyFriendList_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_BabyFriendItem_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_BabyFriendItem_fieldAccessorTable;

	/**
	 * Message wrapping repeated field 1 of BabyFriendItem entries; it has no scalar fields, so its
	 * size and bytes come entirely from the items plus any unknown fields.
	 */
	public static final class BabyFriendList extends GeneratedMessage {
		
		/**
		 * Shared empty instance returned by getDefaultInstance; Builder.mergeFrom compares against
		 * it by identity to skip merging.
		 */
		private static final BabyFriendList defaultInstance;
		
		public static final int LIST_FIELD_NUMBER = 1;
		/**
		 * Starts as the shared immutable empty list. The builder swaps in an ArrayList before its
		 * first add, and buildPartial wraps a non-empty list as unmodifiable, so a built message's
		 * list cannot be changed through getListList.
		 */
		private List<BabyFriendItem> list_ = Collections.emptyList();
		public List<BabyFriendItem> getListList() { return list_; }
		public int getListCount() { return list_.size(); }
		/**
		 * Throws IndexOutOfBoundsException for an index outside 0 to getListCount() - 1, as
		 * List.get does.
		 */
		public BabyFriendItem getList(int index) { return list_.get(index); }

		private BabyFriendList() { initFields(); }
		
		/**
		 * The flag argument is ignored; this constructor only lets the static block create the
		 * default instance without calling initFields before the descriptors exist.
		 */
		private BabyFriendList(boolean noInit) { }
		
		static { 
			// The order matters: the instance is created first, then internalForceInit triggers
			// the outer class's static initializer so the descriptor fields are set, and only then
			// are the fields initialized.
			defaultInstance = new BabyFriendList(true); 
			BabyFriendProto.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static BabyFriendList getDefaultInstance() { return defaultInstance; }
		public BabyFriendList getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			return BabyFriendProto.internal_static_BabyFriendList_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return BabyFriendProto.internal_static_BabyFriendList_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * No field in this message is required, so every instance counts as initialized, and build
		 * or buildParsed never throws an uninitialized-message exception here.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * getSerializedSize runs first so this message and, through computeMessageSize, each item
		 * cache their sizes. writeMessage then writes each item as tag 10, a length prefix taken
		 * from that cache and the item bytes, in list order, followed by preserved unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			for (BabyFriendItem element : getListList()) output.writeMessage(1, element);
			getUnknownFields().writeTo(output);
		}

		/**
		 * -1 marks "not yet computed", and any real size is zero or more, so the sentinel cannot
		 * collide with a result. The cache is filled once and never reset, which holds because a
		 * built message is no longer reachable through its builder.
		 */
		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// Worked example: one item whose only set field is babyId "abc" has size 1 tag byte +
			// 1 length byte + 3 = 5, so computeMessageSize adds 1 tag byte + 1 length byte + 5 = 7
			// for that item.
			for (BabyFriendItem element : getListList()) size += CodedOutputStream.computeMessageSize(1, element);
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static BabyFriendList parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static BabyFriendList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static BabyFriendList parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static BabyFriendList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static BabyFriendList parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static BabyFriendList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Returns null instead of a message when mergeDelimitedFrom reports false, which the
		 * library does when the stream is already at its end before a length prefix. Callers
		 * reading a sequence of delimited lists use this null as the stop signal.
		 */
		public static BabyFriendList parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static BabyFriendList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static BabyFriendList parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static BabyFriendList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		/**
		 * Copies every item and unknown field of prototype into a fresh builder, so later edits
		 * through the builder do not touch prototype.
		 */
		public static Builder newBuilder(BabyFriendList prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			/**
			 * Set by create and nulled by buildPartial; once it is null, build, clear and every
			 * mutator fail, so each builder yields at most one message.
			 */
			private BabyFriendList result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new BabyFriendList();
				return builder;
			}

			protected BabyFriendList internalGetResult() { return result; }

			public Builder clear() {
				// result is null only after a build call, so clearing a consumed builder is
				// rejected rather than silently starting a new message.
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new BabyFriendList();
				return this;
			}

			/**
			 * Copies the current, not yet built state into a fresh builder; it reads result, so it
			 * must be called before build.
			 */
			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return BabyFriendList.getDescriptor(); }

			public BabyFriendList getDefaultInstanceForType() { return BabyFriendList.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public BabyFriendList build() {
				// When result is null the check is skipped, and buildPartial throws the "already
				// been called" IllegalStateException instead.
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			/**
			 * Used only by the parse paths; it turns any uninitialized-message failure into
			 * InvalidProtocolBufferException so parse callers see a single checked exception type.
			 * With no required fields here, it always reaches buildPartial.
			 */
			private BabyFriendList buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public BabyFriendList buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				// The default list is the shared empty list and is left as it is; any other list
				// is wrapped so the handed-out message cannot be changed through its getter.
				if (result.list_ != Collections.EMPTY_LIST) result.list_ = Collections.unmodifiableList(result.list_);
				BabyFriendList returnMe = result;
				// Nulling result hands the instance to the caller and makes any further use of
				// this builder fail.
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof BabyFriendList) return mergeFrom((BabyFriendList)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(BabyFriendList other) {
				// Identity check against the shared default instance: it has no items or unknown
				// fields, so merging it would change nothing.
				if (other == BabyFriendList.getDefaultInstance()) return this;
				// Items are appended, never replaced: merging a list of 2 items into a builder
				// holding 3 leaves 5, the builder's items first and then other's.
				if (!other.list_.isEmpty()) {
					if (result.list_.isEmpty()) result.list_ = new ArrayList<BabyFriendItem>();
					result.list_.addAll(other.list_);
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Reads tag by tag until readTag returns 0 at end of input, or until parseUnknownField
			 * returns false on an end-group tag. On both exits the collected unknown fields are
			 * stored back; they begin as a copy of those already in the builder.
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
						// Tag 10 is field 1 with wire type 2, (1 << 3) | 2. Each occurrence reads
						// one length-delimited item and appends it, so repeated occurrences
						// accumulate in stream order.
						case 10: {
							BabyFriendItem.Builder subBuilder = BabyFriendItem.newBuilder();
							input.readMessage(subBuilder, extensionRegistry);
							// buildPartial is used because the nested builder was just filled from
							// the stream and items have no required fields to check.
							addList(subBuilder.buildPartial());
							break;
						}
						default: {
							// Any other tag, such as a field number this message does not declare,
							// is stored in unknownFields and written back out by writeTo.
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
			 * Returns a read-only view of the live list, so it reflects later adds on this builder
			 * but cannot be used to modify it.
			 */
			public List<BabyFriendItem> getListList() { return Collections.unmodifiableList(result.list_); }
			public int getListCount() { return result.getListCount(); }
			public BabyFriendItem getList(int index) { return result.getList(index); }
			public Builder setList(int index, BabyFriendItem value) {
				if (value == null) throw new NullPointerException();
				// Replaces an existing entry in place, so index must already be in range; the
				// initial shared empty list has no entry to replace.
				result.list_.set(index, value);
				return this;
			}
			/**
			 * Calls build on builderForValue, which consumes that builder, so using it again
			 * afterwards throws IllegalStateException. No null check is made on builderForValue
			 * itself.
			 */
			public Builder setList(int index, BabyFriendItem.Builder builderForValue) {
				result.list_.set(index, builderForValue.build());
				return this;
			}
			public Builder addList(BabyFriendItem value) {
				if (value == null) throw new NullPointerException();
				// Replaces the shared immutable empty list with a mutable ArrayList before the
				// first add; an already-empty ArrayList is also replaced, which loses nothing.
				if (result.list_.isEmpty()) result.list_ = new ArrayList<BabyFriendItem>();
				result.list_.add(value);
				return this;
			}
			public Builder addList(BabyFriendItem.Builder builderForValue) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<BabyFriendItem>();
				result.list_.add(builderForValue.build());
				return this;
			}
			public Builder addAllList(Iterable<? extends BabyFriendItem> values) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<BabyFriendItem>();
				// The inherited addAll copies the values into result.list_; how it treats null
				// elements is left to the library.
				super.addAll(values, result.list_);
				return this;
			}
			public Builder clearList() {
				// Restores the shared empty list instead of clearing in place, so a list already
				// handed to a caller is left unchanged.
				result.list_ = Collections.emptyList();
				return this;
			}
		}
	}

	/**
	 * Message with four optional string fields, numbered 1 to 4. Each field pairs a has-flag with
	 * a value that defaults to the empty string, so an unset field and a field set to "" read the
	 * same through the getter but differ in hasX and on the wire.
	 */
	public static final class BabyFriendItem extends GeneratedMessage {
		
		private static final BabyFriendItem defaultInstance;
		
		public static final int BABYID_FIELD_NUMBER = 1;
		/**
		 * Only the builder's setter and clear method change this flag; writeTo and
		 * getSerializedSize include field 1 only when it is true.
		 */
		private boolean hasBabyId;
		private String babyId_ = "";
		public boolean hasBabyId() { return hasBabyId; }
		public String getBabyId() { return babyId_; }

		public static final int ICON_FIELD_NUMBER = 2;
		private boolean hasIcon;
		private String icon_ = "";
		public boolean hasIcon() { return hasIcon; }
		public String getIcon() { return icon_; }

		public static final int NAME_FIELD_NUMBER = 3;
		private boolean hasName;
		private String name_ = "";
		public boolean hasName() { return hasName; }
		public String getName() { return name_; }

		public static final int PHONE_FIELD_NUMBER = 4;
		private boolean hasPhone;
		private String phone_ = "";
		public boolean hasPhone() { return hasPhone; }
		public String getPhone() { return phone_; }

		private BabyFriendItem() { initFields(); }
		
		private BabyFriendItem(boolean noInit) { }
		
		static { 
			defaultInstance = new BabyFriendItem(true); 
			BabyFriendProto.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static BabyFriendItem getDefaultInstance() { return defaultInstance; }
		public BabyFriendItem getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			return BabyFriendProto.internal_static_BabyFriendItem_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return BabyFriendProto.internal_static_BabyFriendItem_fieldAccessorTable;
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Fields are written in field-number order, each only when its has-flag is set; an
		 * explicitly set empty string still costs 2 bytes, a tag and a zero length.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasBabyId()) output.writeString(1, getBabyId());
			if (hasIcon()) output.writeString(2, getIcon());
			if (hasName()) output.writeString(3, getName());
			if (hasPhone()) output.writeString(4, getPhone());
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// Example: with babyId "ab" and name "xyz" set and the others unset, babyId adds 1+1+2
			// and name adds 1+1+3, giving 9 plus any unknown-field bytes. computeStringSize counts
			// UTF-8 bytes, so a non-ASCII character takes more than one byte.
			if (hasBabyId()) size += CodedOutputStream.computeStringSize(1, getBabyId());
			if (hasIcon()) size += CodedOutputStream.computeStringSize(2, getIcon());
			if (hasName()) size += CodedOutputStream.computeStringSize(3, getName());
			if (hasPhone()) size += CodedOutputStream.computeStringSize(4, getPhone());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static BabyFriendItem parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static BabyFriendItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static BabyFriendItem parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static BabyFriendItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static BabyFriendItem parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static BabyFriendItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Same null-at-end-of-stream contract as BabyFriendList.parseDelimitedFrom.
		 */
		public static BabyFriendItem parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static BabyFriendItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static BabyFriendItem parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static BabyFriendItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(BabyFriendItem prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			/**
			 * Same single-use ownership as the list builder: buildPartial nulls it, after which
			 * the setters fail on the null result.
			 */
			private BabyFriendItem result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new BabyFriendItem();
				return builder;
			}

			protected BabyFriendItem internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new BabyFriendItem();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return BabyFriendItem.getDescriptor(); }

			public BabyFriendItem getDefaultInstanceForType() { return BabyFriendItem.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public BabyFriendItem build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private BabyFriendItem buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public BabyFriendItem buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				BabyFriendItem returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof BabyFriendItem) return mergeFrom((BabyFriendItem)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(BabyFriendItem other) {
				if (other == BabyFriendItem.getDefaultInstance()) return this;
				// Only fields present in other overwrite this builder; fields other lacks keep
				// their current value, so merging never clears a field.
				if (other.hasBabyId()) setBabyId(other.getBabyId());
				if (other.hasIcon()) setIcon(other.getIcon());
				if (other.hasName()) setName(other.getName());
				if (other.hasPhone()) setPhone(other.getPhone());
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
						// Tags 10, 18, 26 and 34 are fields 1 to 4 with wire type 2, (n << 3) | 2;
						// a field that appears twice keeps the last value read.
						case 10: { setBabyId(input.readString()); break; }
						case 18: { setIcon(input.readString()); break; }
						case 26: { setName(input.readString()); break; }
						case 34: { setPhone(input.readString()); break; }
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

			public boolean hasBabyId() { return result.hasBabyId(); }
			public String getBabyId() { return result.getBabyId(); }
			public Builder setBabyId(String value) {
				// Null is rejected up front so a message never holds a null string, which writeTo
				// and getSerializedSize do not guard against.
				if (value == null) throw new NullPointerException();
				result.hasBabyId = true;
				result.babyId_ = value;
				return this;
			}
			public Builder clearBabyId() {
				result.hasBabyId = false;
				// Resets to the default instance's value, the empty string, and drops the has-flag
				// so the field is omitted from the next serialization.
				result.babyId_ = getDefaultInstance().getBabyId();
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

			public boolean hasName() { return result.hasName(); }
			public String getName() { return result.getName(); }
			public Builder setName(String value) {
				if (value == null) throw new NullPointerException();
				result.hasName = true;
				result.name_ = value;
				return this;
			}
			public Builder clearName() {
				result.hasName = false;
				result.name_ = getDefaultInstance().getName();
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
		}
	}

	/**
	 * No extensions are declared for these messages, so nothing is added to registry.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) { }

	private static Descriptors.FileDescriptor descriptor;
	static {
		// Serialized descriptor for this file's message types, split into concatenated literals.
		// internalBuildGeneratedFileFrom parses it, and it must agree with the field numbers and
		// types used by the parsing and writing code above.
		String[] descriptorData = { 
			"\n\020babyfriend.proto\"/\n\016BabyFriendList\022\035\n\004" +
			"list\030\001 \003(\0132\017.BabyFriendItem\"K\n\016BabyFrien" +
			"dItem\022\016\n\006babyId\030\001 \001(\t\022\014\n\004icon\030\002 \001(\t\022\014\n\004n" +
			"ame\030\003 \001(\t\022\r\n\005phone\030\004 \001(\tB)\n\026com.dradenix" +
			".app.protoB\017BabyFriendProto"
		};
		// Callback run once the descriptor is built. It publishes the root and fills the static
		// fields by position in the descriptor's message list: index 0 for the list and 1 for the
		// item.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				descriptor = root;
				internal_static_BabyFriendList_descriptor = getDescriptor().getMessageTypes().get(0);
				// The library's reflection uses these name stems to find accessors such as getList
				// and getListCount on the message and builder classes, so renaming those methods
				// would break reflective access.
				internal_static_BabyFriendList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_BabyFriendList_descriptor,
						new java.lang.String[] { "List", }, BabyFriendList.class, BabyFriendList.Builder.class);
				internal_static_BabyFriendItem_descriptor = getDescriptor().getMessageTypes().get(1);
				internal_static_BabyFriendItem_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_BabyFriendItem_descriptor,
						new java.lang.String[] { "BabyId", "Icon", "Name", "Phone", }, BabyFriendItem.class, BabyFriendItem.Builder.class);
				return null;
			}
		};
		// The empty array means this descriptor depends on no other file. This call builds the
		// descriptor and runs the assigner above before the static block finishes.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { }, assigner);
	}

	public static Descriptors.FileDescriptor getDescriptor() { return descriptor; }
	private BabyFriendProto() { }
	/**
	 * Empty on purpose: calling it from the nested classes' static blocks forces this class to
	 * initialize, which runs the descriptor block above first.
	 */
	public static void internalForceInit() { }
}
