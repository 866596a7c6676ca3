/*
 * Defines two protocol buffer message types: FunctionList holds a repeated FunctionItem field, and
 * each FunctionItem holds optional string key and value fields. Instances come from a Builder,
 * which fills a private result object that buildPartial() hands over before dropping its own
 * reference, so each builder produces one message. parseFrom and parseDelimitedFrom run the
 * builder's tag loop, and writeTo writes fields using a cached size. The static block of the outer
 * class builds the file descriptor and the accessor tables that getDescriptor() and
 * internalGetFieldAccessorTable() return.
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
 *  应用功能消息
 */
public final class AppFunction {
	/**
	 * These stay null until the static block at the bottom assigns them. Each nested message's
	 * static initializer makes that block run first by calling internalForceInit().
	 */
	private static Descriptors.Descriptor internal_static_FunctionList_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_FunctionList_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_FunctionItem_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_FunctionItem_fieldAccessorTable;

	public static final class FunctionList extends GeneratedMessage {
		
		/**
		 * Shared empty instance, returned by getDefaultInstanceForType and used by mergeFrom to
		 * detect a merge that changes nothing.
		 */
		private static final FunctionList defaultInstance;
		
		public static final int LIST_FIELD_NUMBER = 1;
		/**
		 * Starts as the shared immutable empty list. Builder methods swap in an ArrayList before
		 * the first add, and buildPartial wraps it unmodifiable, so a built message's list cannot
		 * be changed through getListList().
		 */
		private List<FunctionItem> list_ = Collections.emptyList();
		public List<FunctionItem> getListList() { return list_; }
		public int getListCount() { return list_.size(); }
		public FunctionItem getList(int index) { return list_.get(index); }

		private FunctionList() { initFields(); }
		
		/**
		 * Skips initFields so the static block can create the default instance before the outer
		 * class is initialized.
		 */
		private FunctionList(boolean noInit) { }
		
		static { 
			// The order matters: the instance is created, then the static method call initializes
			// AppFunction and runs its static block, then the fields are initialized.
			defaultInstance = new FunctionList(true); 
			AppFunction.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static FunctionList getDefaultInstance() { return defaultInstance; }
		public FunctionList getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			return AppFunction.internal_static_FunctionList_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return AppFunction.internal_static_FunctionList_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * The only field is repeated and FunctionItem has no required fields, so there is nothing
		 * to check. As a result, build() and buildParsed() never raise the uninitialized-message
		 * exception for this type.
		 */
		public final boolean isInitialized() {
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			// The return value is ignored. The call fills this message's size cache and, through
			// computeMessageSize, each element's cache, so the length prefixes written by
			// writeMessage come from cached sizes.
			getSerializedSize();
			for (FunctionItem element : getListList()) output.writeMessage(1, element);
			getUnknownFields().writeTo(output);
		}

		/**
		 * -1 means not yet computed. The cache is never reset, which holds because no shown method
		 * changes a message after its builder has released it.
		 */
		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// Each element costs one tag byte for field 1, a varint length and the element's own
			// bytes, so an item of size 4 adds 1 + 1 + 4 = 6.
			for (FunctionItem element : getListList()) size += CodedOutputStream.computeMessageSize(1, element);
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static FunctionList parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static FunctionList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static FunctionList parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static FunctionList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static FunctionList parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static FunctionList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Returns null instead of throwing when the stream ends before a length prefix, so a loop
		 * reading delimited messages can stop on null.
		 */
		public static FunctionList parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static FunctionList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static FunctionList parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static FunctionList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(FunctionList prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			/**
			 * Becomes null once buildPartial() returns it. After that, clear() and buildPartial()
			 * throw IllegalStateException instead of changing a message that has already been
			 * handed out.
			 */
			private FunctionList result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new FunctionList();
				return builder;
			}

			protected FunctionList internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new FunctionList();
				return this;
			}

			/**
			 * Copies by merging the current result into a new builder. It must be called before
			 * build(), because result is null afterwards.
			 */
			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return FunctionList.getDescriptor(); }

			public FunctionList getDefaultInstanceForType() { return FunctionList.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public FunctionList build() {
				// The null check lets a second build() fall through to buildPartial(), which
				// reports that the builder was reused.
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private FunctionList buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public FunctionList buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				// The shared empty list is left as it is. Any other list is wrapped so that the
				// returned message refuses later changes.
				if (result.list_ != Collections.EMPTY_LIST) result.list_ = Collections.unmodifiableList(result.list_);
				FunctionList returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				// Other message types fall back to the base class's merge, which is driven by the
				// descriptor.
				if (other instanceof FunctionList) return mergeFrom((FunctionList)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(FunctionList other) {
				// The default instance has an empty list and no unknown fields, so merging it
				// would change nothing.
				if (other == FunctionList.getDefaultInstance()) return this;
				if (!other.list_.isEmpty()) {
					// Elements are appended after the existing ones and replace none: merging a
					// list of 2 into a builder holding 3 gives 5.
					if (result.list_.isEmpty()) result.list_ = new ArrayList<FunctionItem>();
					result.list_.addAll(other.list_);
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				// Starts from the unknown fields already held, so repeated merges keep them.
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					// Each tag is the field number shifted left three bits plus the wire type. A
					// tag of 0 means the input has ended.
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						// 10 is field 1 with wire type 2 (length-delimited). Each occurrence is
						// one FunctionItem appended to the list, so repeated occurrences
						// accumulate.
						case 10: {
							FunctionItem.Builder subBuilder = FunctionItem.newBuilder();
							input.readMessage(subBuilder, extensionRegistry);
							addList(subBuilder.buildPartial());
							break;
						}
						default: {
							// Unrecognized fields are kept in unknownFields and written back out
							// by writeTo. A false return means an end-group tag, which ends this
							// message.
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
			 * A read-only view over the builder's live list, so it reflects later adds.
			 */
			public List<FunctionItem> getListList() { return Collections.unmodifiableList(result.list_); }
			public int getListCount() { return result.getListCount(); }
			public FunctionItem getList(int index) { return result.getList(index); }
			public Builder setList(int index, FunctionItem value) {
				if (value == null) throw new NullPointerException();
				// Replaces an existing slot only; the index must already exist in the list.
				result.list_.set(index, value);
				return this;
			}
			public Builder setList(int index, FunctionItem.Builder builderForValue) {
				result.list_.set(index, builderForValue.build());
				return this;
			}
			public Builder addList(FunctionItem value) {
				if (value == null) throw new NullPointerException();
				// The empty list may be the immutable shared one, so a new ArrayList is swapped in
				// before adding.
				if (result.list_.isEmpty()) result.list_ = new ArrayList<FunctionItem>();
				result.list_.add(value);
				return this;
			}
			public Builder addList(FunctionItem.Builder builderForValue) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<FunctionItem>();
				result.list_.add(builderForValue.build());
				return this;
			}
			public Builder addAllList(Iterable<? extends FunctionItem> values) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<FunctionItem>();
				super.addAll(values, result.list_);
				return this;
			}
			public Builder clearList() {
				// Going back to the shared empty list makes the next add allocate a new ArrayList.
				result.list_ = Collections.emptyList();
				return this;
			}
		}
	}

	public static final class FunctionItem extends GeneratedMessage {
		
		private static final FunctionItem defaultInstance;
		
		public static final int KEY_FIELD_NUMBER = 1;
		private boolean hasKey;
		/**
		 * Presence is tracked separately from the value, so a key set to "" is still written as a
		 * tag plus a zero length, 2 bytes.
		 */
		private String key_ = "";
		public boolean hasKey() { return hasKey; }
		public String getKey() { return key_; }

		public static final int VALUE_FIELD_NUMBER = 2;
		private boolean hasValue;
		private String value_ = "";
		public boolean hasValue() { return hasValue; }
		public String getValue() { return value_; }

		private FunctionItem() { initFields(); }
		
		private FunctionItem(boolean noInit) { }
		
		static { 
			defaultInstance = new FunctionItem(true); 
			AppFunction.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static FunctionItem getDefaultInstance() { return defaultInstance; }
		public FunctionItem getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			return AppFunction.internal_static_FunctionItem_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return AppFunction.internal_static_FunctionItem_fieldAccessorTable;
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			// Only fields whose has-flag is set are written, in field-number order, followed by
			// the unknown fields.
			if (hasKey()) output.writeString(1, getKey());
			if (hasValue()) output.writeString(2, getValue());
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// Example: a key "ab" with no value costs 1 tag byte + 1 length byte + 2 UTF-8 bytes =
			// 4.
			if (hasKey()) size += CodedOutputStream.computeStringSize(1, getKey());
			if (hasValue()) size += CodedOutputStream.computeStringSize(2, getValue());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static FunctionItem parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static FunctionItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static FunctionItem parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static FunctionItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static FunctionItem parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static FunctionItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		public static FunctionItem parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static FunctionItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static FunctionItem parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static FunctionItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(FunctionItem prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private FunctionItem result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new FunctionItem();
				return builder;
			}

			protected FunctionItem internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new FunctionItem();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return FunctionItem.getDescriptor(); }

			public FunctionItem getDefaultInstanceForType() { return FunctionItem.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public FunctionItem build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private FunctionItem buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public FunctionItem buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				FunctionItem returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof FunctionItem) return mergeFrom((FunctionItem)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(FunctionItem other) {
				if (other == FunctionItem.getDefaultInstance()) return this;
				// Fields present in the other message overwrite this builder's values; fields it
				// lacks keep their current values.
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
						// 10 is field 1 and 18 is field 2, both length-delimited strings. If a
						// field repeats in the input, the last value read wins.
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
			public Builder setKey(String value) {
				if (value == null) throw new NullPointerException();
				// The flag is what makes writeTo emit the field, even for an empty string.
				result.hasKey = true;
				result.key_ = value;
				return this;
			}
			public Builder clearKey() {
				result.hasKey = false;
				// Clearing resets both the flag and the value, so hasKey() and getKey() match an
				// unset field.
				result.key_ = getDefaultInstance().getKey();
				return this;
			}

			public boolean hasValue() { return result.hasValue(); }
			public String getValue() { return result.getValue(); }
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
	 * No extensions are declared, so there is nothing to register.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) { }

	private static Descriptors.FileDescriptor descriptor;
	static {
		// Serialized file descriptor for both message types, handed to the protobuf runtime below.
		String[] descriptorData = { 
			"\n\016function.proto\"+\n\014FunctionList\022\033\n\004list" +
			"\030\001 \003(\0132\r.FunctionItem\"*\n\014FunctionItem\022\013\n" +
			"\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\tB%\n\026com.dradeni" +
			"x.app.protoB\013AppFunction"
		};
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				descriptor = root;
				// Message types are read by index: 0 is paired with FunctionList here and 1 with
				// FunctionItem below, so the order must match the message order in descriptorData.
				internal_static_FunctionList_descriptor = getDescriptor().getMessageTypes().get(0);
				// The runtime matches the name stems "List", "Key" and "Value" to the get/set/has
				// methods of each message and builder class for reflective field access, so
				// renaming those methods breaks the table.
				internal_static_FunctionList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_FunctionList_descriptor,
						new java.lang.String[] { "List", }, FunctionList.class, FunctionList.Builder.class);
				internal_static_FunctionItem_descriptor = getDescriptor().getMessageTypes().get(1);
				internal_static_FunctionItem_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_FunctionItem_descriptor,
						new java.lang.String[] { "Key", "Value", }, FunctionItem.class, FunctionItem.Builder.class);
				return null;
			}
		};
		// Builds the descriptor from descriptorData with no dependency files, then calls the
		// assigner to fill the static fields above.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { }, assigner);
	}

	public static Descriptors.FileDescriptor getDescriptor() { return descriptor; }
	/**
	 * Holds the message types only; it is never instantiated.
	 */
	private AppFunction() { }
	/**
	 * The body is empty: a call from a nested class serves only to initialize this class and run
	 * its static block.
	 */
	public static void internalForceInit() { }
}
