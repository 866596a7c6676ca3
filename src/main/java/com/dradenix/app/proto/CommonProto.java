/*
 * Defines five small protocol buffer messages that carry single or paired values: one int32, an
 * int32 with an int64, an int32 with a string, one int64, and one string. Each message keeps every
 * field optional behind a has-flag and builds through a single-use nested Builder that mutates one
 * private instance. The static parseFrom overloads all funnel into
 * Builder.mergeFrom(CodedInputStream), and each message caches its serialized size before writing.
 * The static block at the end builds the shared file descriptor and fills the per-type descriptor
 * and accessor-table fields that each message's getDescriptor and reflection read.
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

/**
 *  通用数值消息
 */
public final class CommonProto {
	/**
	 * These ten static fields are null until the outer static block's assigner runs. Each
	 * message's static initializer calls internalForceInit so that block has run before any
	 * descriptor or accessor table is read.
	 */
	private static Descriptors.Descriptor internal_static_IntegerMessage_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_IntegerMessage_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_IntLongMessage_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_IntLongMessage_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_IntStrMessage_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_IntStrMessage_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_LongMessage_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_LongMessage_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_StringMessage_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_StringMessage_fieldAccessorTable;

	/**
	 * Message with a single optional int32 at field number 1.
	 */
	public static final class IntegerMessage extends GeneratedMessage {
		
		/**
		 * Shared empty instance; mergeFrom returns early when handed this exact object.
		 */
		private static final IntegerMessage defaultInstance;
		
		public static final int INTVAL_FIELD_NUMBER = 1;
		/**
		 * True only after setIntval and false after clearIntval, so a 0 set on purpose is still
		 * written while an unset field is omitted.
		 */
		private boolean hasIntval;
		private int intval_ = 0;
		public boolean hasIntval() { return hasIntval; }
		public int getIntval() { return intval_; }

		private IntegerMessage() { initFields(); }
		
		/**
		 * The flag is ignored; this constructor only creates the default instance before
		 * descriptors exist, without calling initFields.
		 */
		private IntegerMessage(boolean noInit) { }
		
		static { 
			// Creating the instance, forcing the outer class to initialize and then running
			// initFields must happen in this order so the descriptors are set before the default
			// instance is finished.
			defaultInstance = new IntegerMessage(true); 
			CommonProto.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static IntegerMessage getDefaultInstance() { return defaultInstance; }
		public IntegerMessage getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			return CommonProto.internal_static_IntegerMessage_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return CommonProto.internal_static_IntegerMessage_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * No field is required, so this is always true, and the uninitialized checks in build and
		 * buildParsed never fire for this type.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * getSerializedSize runs first so the cached size is filled; the output is field 1 if set,
		 * then any unknown fields kept from parsing.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasIntval()) output.writeInt32(1, getIntval());
			getUnknownFields().writeTo(output);
		}

		/**
		 * -1 is the "not computed" sentinel, since real sizes are zero or more; once set, the
		 * cache is never cleared.
		 */
		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// int32 uses varint encoding, and negative values are sign-extended to 64 bits: intval
			// 300 costs 1 tag byte + 2 value bytes = 3, while intval -1 costs 1 + 10 = 11.
			if (hasIntval()) size += CodedOutputStream.computeInt32Size(1, getIntval());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static IntegerMessage parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static IntegerMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static IntegerMessage parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static IntegerMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static IntegerMessage parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static IntegerMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Returns null when mergeDelimitedFrom reports false, meaning the stream ended before a
		 * length prefix; a caller looping over delimited messages stops on that null.
		 */
		public static IntegerMessage parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static IntegerMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static IntegerMessage parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static IntegerMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		/**
		 * Copies prototype's set field and unknown fields into a fresh builder; prototype itself
		 * is not modified.
		 */
		public static Builder newBuilder(IntegerMessage prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			/**
			 * Owned by this builder until buildPartial hands it out and sets this field to null;
			 * from then on every setter, clear and merge fails.
			 */
			private IntegerMessage result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new IntegerMessage();
				return builder;
			}

			protected IntegerMessage internalGetResult() { return result; }

			public Builder clear() {
				// A null result means build already ran, so clear refuses rather than silently
				// restarting.
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new IntegerMessage();
				return this;
			}

			/**
			 * Copies the current unbuilt state; because it reads result, it only works before
			 * build.
			 */
			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return IntegerMessage.getDescriptor(); }

			public IntegerMessage getDefaultInstanceForType() { return IntegerMessage.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public IntegerMessage build() {
				// If result is already null the check is skipped, and buildPartial raises the
				// "already been called" IllegalStateException.
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			/**
			 * Reached only from the parse methods; it converts an uninitialized failure into
			 * InvalidProtocolBufferException, though with no required fields it goes straight to
			 * buildPartial.
			 */
			private IntegerMessage buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public IntegerMessage buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				IntegerMessage returnMe = result;
				// Nulling result transfers the instance to the caller and stops the builder from
				// changing a message that may already be in use.
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				// Same-type messages take the typed path; any other Message goes to the library's
				// field-by-field merge.
				if (other instanceof IntegerMessage) return mergeFrom((IntegerMessage)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(IntegerMessage other) {
				if (other == IntegerMessage.getDefaultInstance()) return this;
				// intval is copied only when other has it set, so an unset field in other never
				// clears this builder's value.
				if (other.hasIntval()) setIntval(other.getIntval());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Loops until readTag returns 0 at end of input or parseUnknownField returns false on
			 * an end-group tag. Both exits store the unknown fields, which are seeded from those
			 * already in the builder.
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
						// Tag 8 is field 1 with varint wire type 0, (1 << 3) | 0; if the field
						// appears more than once, the last value read wins.
						case 8: { setIntval(input.readInt32()); break; }
						// Any unrecognized tag, including field 1 arriving with a different wire
						// type, is kept in unknownFields and written back out by writeTo.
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

			public boolean hasIntval() { return result.hasIntval(); }
			public int getIntval() { return result.getIntval(); }
			/**
			 * Sets the has-flag together with the value, so setIntval(0) puts the field on the
			 * wire as 2 bytes, tag 8 and value 0.
			 */
			public Builder setIntval(int value) {
				result.hasIntval = true;
				result.intval_ = value;
				return this;
			}
			public Builder clearIntval() {
				result.hasIntval = false;
				// Resets to 0 and drops the has-flag, so the field is omitted again.
				result.intval_ = 0;
				return this;
			}
		}
	}

	/**
	 * Message with an optional int32 at field 1 and an optional int64 at field 2; each field is
	 * set, cleared, merged and written independently.
	 */
	public static final class IntLongMessage extends GeneratedMessage {
		
		private static final IntLongMessage defaultInstance;
		
		public static final int INTVAL_FIELD_NUMBER = 1;
		private boolean hasIntval;
		private int intval_ = 0;
		public boolean hasIntval() { return hasIntval; }
		public int getIntval() { return intval_; }

		public static final int LONGVAL_FIELD_NUMBER = 2;
		private boolean hasLongval;
		/**
		 * int64 uses plain varint encoding: values from 0 to 127 take one byte, and negative
		 * values take ten.
		 */
		private long longval_ = 0L;
		public boolean hasLongval() { return hasLongval; }
		public long getLongval() { return longval_; }

		private IntLongMessage() { initFields(); }
		
		private IntLongMessage(boolean noInit) { }
		
		static { 
			// Same order as the other types: create the instance, force the outer class to
			// initialize so descriptors exist, then run initFields.
			defaultInstance = new IntLongMessage(true); 
			CommonProto.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static IntLongMessage getDefaultInstance() { return defaultInstance; }
		public IntLongMessage getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			return CommonProto.internal_static_IntLongMessage_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return CommonProto.internal_static_IntLongMessage_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * Both fields are optional, so no instance can fail this check.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes field 1 and then field 2, each only if its has-flag is set, followed by unknown
		 * fields; the order follows field numbers, not the order in which the setters were called.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasIntval()) output.writeInt32(1, getIntval());
			if (hasLongval()) output.writeInt64(2, getLongval());
			getUnknownFields().writeTo(output);
		}

		/**
		 * Same -1 sentinel cache as the other messages, filled on first use by writeTo or by a
		 * caller.
		 */
		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			if (hasIntval()) size += CodedOutputStream.computeInt32Size(1, getIntval());
			// Example: intval 1 and longval 128 cost 1+1 for field 1 plus 1 tag byte + 2 value
			// bytes for field 2, 5 bytes in total before unknown fields.
			if (hasLongval()) size += CodedOutputStream.computeInt64Size(2, getLongval());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static IntLongMessage parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static IntLongMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static IntLongMessage parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static IntLongMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static IntLongMessage parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static IntLongMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Returns null at end of stream, as the other delimited parsers do.
		 */
		public static IntLongMessage parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static IntLongMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static IntLongMessage parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static IntLongMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(IntLongMessage prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			/**
			 * Single-use like the other builders: buildPartial nulls this field, and later
			 * mutators fail.
			 */
			private IntLongMessage result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new IntLongMessage();
				return builder;
			}

			protected IntLongMessage internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new IntLongMessage();
				return this;
			}

			/**
			 * Must be called before build, since it copies from result.
			 */
			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return IntLongMessage.getDescriptor(); }

			public IntLongMessage getDefaultInstanceForType() { return IntLongMessage.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public IntLongMessage build() {
				// A consumed builder skips this check and fails in buildPartial instead.
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private IntLongMessage buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			/**
			 * Hands out the instance and nulls result, so a second call throws
			 * IllegalStateException.
			 */
			public IntLongMessage buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				IntLongMessage returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof IntLongMessage) return mergeFrom((IntLongMessage)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(IntLongMessage other) {
				// The shared default instance has nothing set, so merging it is skipped by
				// identity.
				if (other == IntLongMessage.getDefaultInstance()) return this;
				// Each field is copied only when set in other: merging a message with only longval
				// set keeps this builder's current intval.
				if (other.hasIntval()) setIntval(other.getIntval());
				if (other.hasLongval()) setLongval(other.getLongval());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Same tag loop as the other parsers; it ends at tag 0 or on an end-group tag and
			 * stores the collected unknown fields.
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
						case 8: { setIntval(input.readInt32()); break; }
						// Tag 16 is field 2 with varint wire type 0, (2 << 3) | 0; the last
						// occurrence wins.
						case 16: { setLongval(input.readInt64()); break; }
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

			public boolean hasIntval() { return result.hasIntval(); }
			public int getIntval() { return result.getIntval(); }
			public Builder setIntval(int value) {
				result.hasIntval = true;
				result.intval_ = value;
				return this;
			}
			public Builder clearIntval() {
				result.hasIntval = false;
				result.intval_ = 0;
				return this;
			}

			public boolean hasLongval() { return result.hasLongval(); }
			public long getLongval() { return result.getLongval(); }
			/**
			 * Marks longval present, so even 0 is written, at a cost of 2 bytes.
			 */
			public Builder setLongval(long value) {
				result.hasLongval = true;
				result.longval_ = value;
				return this;
			}
			public Builder clearLongval() {
				result.hasLongval = false;
				// Returns longval to 0 and unset, so writeTo skips it.
				result.longval_ = 0L;
				return this;
			}
		}
	}

	/**
	 * Message with an optional int32 at field 1 and an optional string at field 2; the string
	 * defaults to empty.
	 */
	public static final class IntStrMessage extends GeneratedMessage {
		
		private static final IntStrMessage defaultInstance;
		
		public static final int INTVAL_FIELD_NUMBER = 1;
		private boolean hasIntval;
		private int intval_ = 0;
		public boolean hasIntval() { return hasIntval; }
		public int getIntval() { return intval_; }

		public static final int STRVAL_FIELD_NUMBER = 2;
		private boolean hasStrval;
		/**
		 * Never null: the field starts as "" and setStrval rejects null, so getStrval always
		 * returns a string.
		 */
		private String strval_ = "";
		public boolean hasStrval() { return hasStrval; }
		public String getStrval() { return strval_; }

		private IntStrMessage() { initFields(); }
		
		private IntStrMessage(boolean noInit) { }
		
		static { 
			// Same three-step static initialization as the other message types.
			defaultInstance = new IntStrMessage(true); 
			CommonProto.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static IntStrMessage getDefaultInstance() { return defaultInstance; }
		public IntStrMessage getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			return CommonProto.internal_static_IntStrMessage_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return CommonProto.internal_static_IntStrMessage_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * No field is required, so this always holds.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Fields are written in number order, each only when present, then the unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasIntval()) output.writeInt32(1, getIntval());
			if (hasStrval()) output.writeString(2, getStrval());
			getUnknownFields().writeTo(output);
		}

		/**
		 * -1 means not yet computed; the value stays fixed once set.
		 */
		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			if (hasIntval()) size += CodedOutputStream.computeInt32Size(1, getIntval());
			// Example: intval 5 and strval "hi" cost 1+1 for field 1 and 1 tag + 1 length + 2
			// bytes for field 2, 6 in total; string length is counted in UTF-8 bytes.
			if (hasStrval()) size += CodedOutputStream.computeStringSize(2, getStrval());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static IntStrMessage parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static IntStrMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static IntStrMessage parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static IntStrMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static IntStrMessage parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static IntStrMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Returns null when the stream holds no further delimited message.
		 */
		public static IntStrMessage parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static IntStrMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static IntStrMessage parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static IntStrMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(IntStrMessage prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			/**
			 * Owned until buildPartial; afterwards the builder cannot be reused.
			 */
			private IntStrMessage result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new IntStrMessage();
				return builder;
			}

			protected IntStrMessage internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new IntStrMessage();
				return this;
			}

			/**
			 * Reads result, so it only works before build.
			 */
			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return IntStrMessage.getDescriptor(); }

			public IntStrMessage getDefaultInstanceForType() { return IntStrMessage.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public IntStrMessage build() {
				// With result null the check is skipped, and buildPartial throws instead.
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private IntStrMessage buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			/**
			 * Passes the instance to the caller and disables this builder.
			 */
			public IntStrMessage buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				IntStrMessage returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof IntStrMessage) return mergeFrom((IntStrMessage)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(IntStrMessage other) {
				// Identity shortcut for the shared empty instance.
				if (other == IntStrMessage.getDefaultInstance()) return this;
				if (other.hasIntval()) setIntval(other.getIntval());
				// Only a present strval overwrites; an absent one leaves this builder's value
				// unchanged.
				if (other.hasStrval()) setStrval(other.getStrval());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Same tag dispatch loop as the other parsers, with unknown fields kept.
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
						case 8: { setIntval(input.readInt32()); break; }
						// Tag 18 is field 2 with length-delimited wire type 2, (2 << 3) | 2; the
						// last occurrence wins.
						case 18: { setStrval(input.readString()); break; }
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

			public boolean hasIntval() { return result.hasIntval(); }
			public int getIntval() { return result.getIntval(); }
			public Builder setIntval(int value) {
				result.hasIntval = true;
				result.intval_ = value;
				return this;
			}
			public Builder clearIntval() {
				result.hasIntval = false;
				result.intval_ = 0;
				return this;
			}

			public boolean hasStrval() { return result.hasStrval(); }
			public String getStrval() { return result.getStrval(); }
			public Builder setStrval(String value) {
				// Null is refused so the message always holds a real string for writing and
				// sizing.
				if (value == null) throw new NullPointerException();
				result.hasStrval = true;
				result.strval_ = value;
				return this;
			}
			public Builder clearStrval() {
				result.hasStrval = false;
				// Resets to the default instance's value, the empty string, and drops the
				// has-flag.
				result.strval_ = getDefaultInstance().getStrval();
				return this;
			}
		}
	}

	/**
	 * Message with a single optional int64 at field 1.
	 */
	public static final class LongMessage extends GeneratedMessage {
		
		private static final LongMessage defaultInstance;
		
		public static final int LONGVAL_FIELD_NUMBER = 1;
		private boolean hasLongval;
		/**
		 * The default 0 matches the value clearLongval restores; hasLongval tells an explicit 0
		 * apart from no value.
		 */
		private long longval_ = 0L;
		public boolean hasLongval() { return hasLongval; }
		public long getLongval() { return longval_; }

		private LongMessage() { initFields(); }
		
		private LongMessage(boolean noInit) { }
		
		static { 
			// Create the instance, force the outer class to initialize, then run initFields, as in
			// the other types.
			defaultInstance = new LongMessage(true); 
			CommonProto.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static LongMessage getDefaultInstance() { return defaultInstance; }
		public LongMessage getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			return CommonProto.internal_static_LongMessage_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return CommonProto.internal_static_LongMessage_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * Always true, since no field is required.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes field 1 only if it is set, then the unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasLongval()) output.writeInt64(1, getLongval());
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// Example: longval 300 costs 1 tag byte + 2 varint bytes = 3, while longval -5 costs 1
			// + 10 = 11.
			if (hasLongval()) size += CodedOutputStream.computeInt64Size(1, getLongval());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static LongMessage parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static LongMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static LongMessage parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static LongMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static LongMessage parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static LongMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Returns null once the stream has no more delimited messages.
		 */
		public static LongMessage parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static LongMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static LongMessage parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static LongMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(LongMessage prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			/**
			 * buildPartial nulls this field, so the builder is single-use.
			 */
			private LongMessage result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new LongMessage();
				return builder;
			}

			protected LongMessage internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new LongMessage();
				return this;
			}

			/**
			 * Needs result, so it must come before build.
			 */
			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return LongMessage.getDescriptor(); }

			public LongMessage getDefaultInstanceForType() { return LongMessage.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public LongMessage build() {
				// A consumed builder falls through to the buildPartial exception.
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private LongMessage buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			/**
			 * Transfers ownership of the instance and nulls result.
			 */
			public LongMessage buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				LongMessage returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof LongMessage) return mergeFrom((LongMessage)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(LongMessage other) {
				// Returns early for the shared empty instance.
				if (other == LongMessage.getDefaultInstance()) return this;
				// Copies longval only when other has it, never clearing this builder's value.
				if (other.hasLongval()) setLongval(other.getLongval());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Reads until tag 0 or an end-group tag; unknown fields are merged into those already
			 * present.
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
						// Tag 8 is field 1 with varint wire type 0, (1 << 3) | 0; the last
						// occurrence wins.
						case 8: { setLongval(input.readInt64()); break; }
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

			public boolean hasLongval() { return result.hasLongval(); }
			public long getLongval() { return result.getLongval(); }
			/**
			 * Marks longval present even when it is 0.
			 */
			public Builder setLongval(long value) {
				result.hasLongval = true;
				result.longval_ = value;
				return this;
			}
			public Builder clearLongval() {
				result.hasLongval = false;
				// Resets longval to 0 and unset.
				result.longval_ = 0L;
				return this;
			}
		}
	}

	/**
	 * Message with a single optional string at field 1.
	 */
	public static final class StringMessage extends GeneratedMessage {
		
		private static final StringMessage defaultInstance;
		
		public static final int STRVAL_FIELD_NUMBER = 1;
		private boolean hasStrval;
		/**
		 * Never null: it defaults to "" and setStrval guards it.
		 */
		private String strval_ = "";
		public boolean hasStrval() { return hasStrval; }
		public String getStrval() { return strval_; }

		private StringMessage() { initFields(); }
		
		private StringMessage(boolean noInit) { }
		
		static { 
			// Same static initialization order as the other message types.
			defaultInstance = new StringMessage(true); 
			CommonProto.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static StringMessage getDefaultInstance() { return defaultInstance; }
		public StringMessage getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			return CommonProto.internal_static_StringMessage_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return CommonProto.internal_static_StringMessage_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * Always true, since the only field is optional.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes field 1 when present, then the unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasStrval()) output.writeString(1, getStrval());
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// Example: strval "hello" costs 1 tag + 1 length + 5 = 7 bytes, and a set empty string
			// costs 2.
			if (hasStrval()) size += CodedOutputStream.computeStringSize(1, getStrval());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static StringMessage parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static StringMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static StringMessage parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static StringMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static StringMessage parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static StringMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Returns null when the stream holds no further delimited message.
		 */
		public static StringMessage parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static StringMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static StringMessage parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static StringMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(StringMessage prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			/**
			 * Single-use: nulled on build.
			 */
			private StringMessage result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new StringMessage();
				return builder;
			}

			protected StringMessage internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new StringMessage();
				return this;
			}

			/**
			 * Valid only before build.
			 */
			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return StringMessage.getDescriptor(); }

			public StringMessage getDefaultInstanceForType() { return StringMessage.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public StringMessage build() {
				// A consumed builder skips this check and fails in buildPartial.
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private StringMessage buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			/**
			 * Hands over the instance and nulls result.
			 */
			public StringMessage buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				StringMessage returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof StringMessage) return mergeFrom((StringMessage)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(StringMessage other) {
				// Identity skip for the shared empty instance.
				if (other == StringMessage.getDefaultInstance()) return this;
				if (other.hasStrval()) setStrval(other.getStrval());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Same tag loop as the other parsers; it stops on tag 0 or an end-group tag.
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
						// Tag 10 is field 1 with wire type 2, (1 << 3) | 2; the last occurrence
						// wins.
						case 10: { setStrval(input.readString()); break; }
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

			public boolean hasStrval() { return result.hasStrval(); }
			public String getStrval() { return result.getStrval(); }
			public Builder setStrval(String value) {
				// Rejects null so the stored value is always a string.
				if (value == null) throw new NullPointerException();
				result.hasStrval = true;
				result.strval_ = value;
				return this;
			}
			public Builder clearStrval() {
				result.hasStrval = false;
				// Restores "" from the default instance and clears the flag.
				result.strval_ = getDefaultInstance().getStrval();
				return this;
			}
		}
	}

	/**
	 * No extensions are declared, so nothing is registered.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) { }

	private static Descriptors.FileDescriptor descriptor;
	static {
		// Serialized descriptor of the five message types, held in concatenated literals.
		// internalBuildGeneratedFileFrom parses it, and its field numbers and types must agree
		// with the tag cases and write calls above.
		String[] descriptorData = { 
			"\n\014common.proto\" \n\016IntegerMessage\022\016\n\006intv" +
			"al\030\001 \001(\005\"1\n\016IntLongMessage\022\016\n\006intval\030\001 \001" +
			"(\005\022\017\n\007longval\030\002 \001(\003\"/\n\rIntStrMessage\022\016\n\006" +
			"intval\030\001 \001(\005\022\016\n\006strval\030\002 \001(\t\"\036\n\013LongMess" +
			"age\022\017\n\007longval\030\001 \001(\003\"\037\n\rStringMessage\022\016\n" +
			"\006strval\030\001 \001(\tB%\n\026com.dradenix.app.protoB" +
			"\013CommonProto"
		};
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			// Runs once when the descriptor is ready: it stores the root, then takes message types
			// 0 to 4 by their position in the descriptor, and each position must match the field
			// it is assigned to.
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				descriptor = root;
				internal_static_IntegerMessage_descriptor = getDescriptor().getMessageTypes().get(0);
				// The library's reflection uses these name stems to find accessors like getIntval
				// and hasIntval, so they must match the method names on the message and builder.
				internal_static_IntegerMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_IntegerMessage_descriptor,
						new java.lang.String[] { "Intval", }, IntegerMessage.class, IntegerMessage.Builder.class);
				internal_static_IntLongMessage_descriptor = getDescriptor().getMessageTypes().get(1);
				internal_static_IntLongMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_IntLongMessage_descriptor,
						new java.lang.String[] { "Intval", "Longval", }, IntLongMessage.class, IntLongMessage.Builder.class);
				internal_static_IntStrMessage_descriptor = getDescriptor().getMessageTypes().get(2);
				internal_static_IntStrMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_IntStrMessage_descriptor,
						new java.lang.String[] { "Intval", "Strval", }, IntStrMessage.class, IntStrMessage.Builder.class);
				internal_static_LongMessage_descriptor = getDescriptor().getMessageTypes().get(3);
				internal_static_LongMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_LongMessage_descriptor,
						new java.lang.String[] { "Longval", }, LongMessage.class, LongMessage.Builder.class);
				internal_static_StringMessage_descriptor = getDescriptor().getMessageTypes().get(4);
				internal_static_StringMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_StringMessage_descriptor,
						new java.lang.String[] { "Strval", }, StringMessage.class, StringMessage.Builder.class);
				return null;
			}
		};
		// The empty array means this descriptor depends on no other file; this call builds the
		// descriptor and runs the assigner before the static block returns.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { }, assigner);
	}

	/**
	 * Returns null until the static block has finished.
	 */
	public static Descriptors.FileDescriptor getDescriptor() { return descriptor; }
	private CommonProto() { }
	/**
	 * Empty; calling it forces this class to initialize, which runs the descriptor block.
	 */
	public static void internalForceInit() { }
}
