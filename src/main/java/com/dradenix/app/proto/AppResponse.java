/*
 * Defines one protocol buffer message, ResponseData, with four optional fields: int32 resId and
 * resCode, bytes resData and string callback. A Builder fills a private result object and hands it
 * over once through buildPartial(). parseFrom reads tags into the builder, and writeTo emits only
 * fields whose has-flag is set, using a cached size. The static block builds the file descriptor
 * and the accessor table used for reflective access.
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
 *  应答消息
 */
public final class AppResponse {
	/**
	 * Null until the static block assigns them. ResponseData's static initializer reaches that
	 * block by calling internalForceInit().
	 */
	private static Descriptors.Descriptor internal_static_ResponseData_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_ResponseData_fieldAccessorTable;

	public static final class ResponseData extends GeneratedMessage {
		
		private static final ResponseData defaultInstance;
		
		public static final int RESID_FIELD_NUMBER = 1;
		/**
		 * Presence is tracked apart from the value, so a resId explicitly set to 0 is written (2
		 * bytes), while an unset one is not.
		 */
		private boolean hasResId;
		private int resId_ = 0;
		public boolean hasResId() { return hasResId; }
		public int getResId() { return resId_; }

		public static final int RESCODE_FIELD_NUMBER = 2;
		private boolean hasResCode;
		private int resCode_ = 0;
		public boolean hasResCode() { return hasResCode; }
		public int getResCode() { return resCode_; }

		public static final int RESDATA_FIELD_NUMBER = 3;
		private boolean hasResData;
		/**
		 * Uses the shared ByteString.EMPTY as the default instead of allocating a new one.
		 */
		private ByteString resData_ = ByteString.EMPTY;
		public boolean hasResData() { return hasResData; }
		public ByteString getResData() { return resData_; }

		public static final int CALLBACK_FIELD_NUMBER = 4;
		private boolean hasCallback;
		private String callback_ = "";
		public boolean hasCallback() { return hasCallback; }
		public String getCallback() { return callback_; }

		private ResponseData() { initFields(); }
		
		private ResponseData(boolean noInit) { }
		
		static { 
			// The default instance is created without initFields, then the static method call
			// initializes AppResponse and runs its static block, then the fields are initialized.
			defaultInstance = new ResponseData(true); 
			AppResponse.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static ResponseData getDefaultInstance() { return defaultInstance; }
		public ResponseData getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			return AppResponse.internal_static_ResponseData_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return AppResponse.internal_static_ResponseData_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * No field is required, so every instance counts as initialized and buildParsed() never
		 * fails this check.
		 */
		public final boolean isInitialized() {
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			// Called only to fill memoizedSerializedSize; the returned value is not used here.
			getSerializedSize();
			if (hasResId()) output.writeInt32(1, getResId());
			if (hasResCode()) output.writeInt32(2, getResCode());
			if (hasResData()) output.writeBytes(3, getResData());
			if (hasCallback()) output.writeString(4, getCallback());
			getUnknownFields().writeTo(output);
		}

		/**
		 * -1 marks a size that has not been computed yet.
		 */
		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// int32 values use varints: resId 5 costs 1 tag byte + 1 = 2, and resCode 300 costs 1
			// + 2 = 3. A negative value is sign-extended to 10 bytes, giving 11.
			if (hasResId()) size += CodedOutputStream.computeInt32Size(1, getResId());
			if (hasResCode()) size += CodedOutputStream.computeInt32Size(2, getResCode());
			// Bytes cost a tag, a varint length and the payload, so 100 bytes of resData add 1 + 1
			// + 100 = 102.
			if (hasResData()) size += CodedOutputStream.computeBytesSize(3, getResData());
			if (hasCallback()) size += CodedOutputStream.computeStringSize(4, getCallback());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static ResponseData parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static ResponseData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static ResponseData parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static ResponseData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static ResponseData parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static ResponseData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Returns null when the stream ends before the next length prefix, instead of throwing.
		 */
		public static ResponseData parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static ResponseData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static ResponseData parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static ResponseData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(ResponseData prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			/**
			 * Set to null by buildPartial(). Later calls to clear(), build() or buildPartial()
			 * then throw IllegalStateException instead of touching the instance already handed
			 * out.
			 */
			private ResponseData result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new ResponseData();
				return builder;
			}

			protected ResponseData internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new ResponseData();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return ResponseData.getDescriptor(); }

			public ResponseData getDefaultInstanceForType() { return ResponseData.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public ResponseData build() {
				// When result is null the check is skipped, so buildPartial() can report the
				// second build.
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private ResponseData buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public ResponseData buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				ResponseData returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof ResponseData) return mergeFrom((ResponseData)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(ResponseData other) {
				// Identity check: the default instance has no fields set, so merging it would
				// change nothing.
				if (other == ResponseData.getDefaultInstance()) return this;
				// Fields that are set overwrite, and unset ones leave this builder's values alone,
				// so a merge carrying only resCode keeps the existing resId.
				if (other.hasResId()) setResId(other.getResId());
				if (other.hasResCode()) setResCode(other.getResCode());
				if (other.hasResData()) setResData(other.getResData());
				if (other.hasCallback()) setCallback(other.getCallback());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				// Starts from the unknown fields already held, so they survive repeated merges.
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						// A tag is the field number << 3 | wire type: 8 and 16 are fields 1 and 2
						// as varints, and 26 and 34 are fields 3 and 4 as length-delimited. A
						// field that repeats keeps the last value read.
						case 8: { setResId(input.readInt32()); break; }
						case 16: { setResCode(input.readInt32()); break; }
						case 26: { setResData(input.readBytes()); break; }
						case 34: { setCallback(input.readString()); break; }
						default: {
							// Unknown tags are stored and written back by writeTo. A false return
							// means an end-group tag, which ends the message.
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								this.setUnknownFields(unknownFields.build());
								return this;
							}
							break;
						}
					}
				}
			}

			public boolean hasResId() { return result.hasResId(); }
			public int getResId() { return result.getResId(); }
			public Builder setResId(int value) {
				result.hasResId = true;
				result.resId_ = value;
				return this;
			}
			public Builder clearResId() {
				result.hasResId = false;
				// Resets to 0, the same value the default instance holds.
				result.resId_ = 0;
				return this;
			}

			public boolean hasResCode() { return result.hasResCode(); }
			public int getResCode() { return result.getResCode(); }
			public Builder setResCode(int value) {
				result.hasResCode = true;
				result.resCode_ = value;
				return this;
			}
			public Builder clearResCode() {
				result.hasResCode = false;
				result.resCode_ = 0;
				return this;
			}

			public boolean hasResData() { return result.hasResData(); }
			public ByteString getResData() { return result.getResData(); }
			public Builder setResData(ByteString value) {
				// ByteString is immutable, so the reference is stored as it is.
				if (value == null) throw new NullPointerException();
				result.hasResData = true;
				result.resData_ = value;
				return this;
			}
			public Builder clearResData() {
				result.hasResData = false;
				// Restores the default's empty ByteString along with the flag.
				result.resData_ = getDefaultInstance().getResData();
				return this;
			}

			public boolean hasCallback() { return result.hasCallback(); }
			public String getCallback() { return result.getCallback(); }
			public Builder setCallback(String value) {
				if (value == null) throw new NullPointerException();
				result.hasCallback = true;
				result.callback_ = value;
				return this;
			}
			public Builder clearCallback() {
				result.hasCallback = false;
				result.callback_ = getDefaultInstance().getCallback();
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
		// Serialized file descriptor, handed to the protobuf runtime below.
		String[] descriptorData = { 
			"\n\016response.proto\"Q\n\014ResponseData\022\r\n\005resI" +
			"d\030\001 \001(\005\022\017\n\007resCode\030\002 \001(\005\022\017\n\007resData\030\003 \001(" +
			"\014\022\020\n\010callback\030\004 \001(\tB%\n\026com.dradenix.app." +
			"protoB\013AppResponse"
		};
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				descriptor = root;
				// The first message type in the file descriptor becomes ResponseData's descriptor.
				internal_static_ResponseData_descriptor = getDescriptor().getMessageTypes().get(0);
				// The stems "ResId", "ResCode", "ResData" and "Callback" are matched to the
				// has/get/set/clear methods on ResponseData and its Builder, so they must match
				// those method names and keep field-number order.
				internal_static_ResponseData_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_ResponseData_descriptor,
						new java.lang.String[] { "ResId", "ResCode", "ResData", "Callback", }, ResponseData.class, ResponseData.Builder.class);
				return null;
			}
		};
		// Builds the descriptor with no dependency files and calls the assigner to fill the static
		// fields above.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { }, assigner);
	}

	public static Descriptors.FileDescriptor getDescriptor() { return descriptor; }
	private AppResponse() { }
	/**
	 * The body is empty; calling it initializes this class and so runs its static block.
	 */
	public static void internalForceInit() { }
}
