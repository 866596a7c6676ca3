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

public final class AppRequest {
	private static Descriptors.Descriptor internal_static_RequestData_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_RequestData_fieldAccessorTable;

	public static final class RequestData extends GeneratedMessage {
		
		private static final RequestData defaultInstance;
		
		public static final int REQID_FIELD_NUMBER = 1;
		private boolean hasReqId;
		private int reqId_ = 0;
		public boolean hasReqId() { return hasReqId; }
		public int getReqId() { return reqId_; }

		public static final int REQDATA_FIELD_NUMBER = 2;
		private boolean hasReqData;
		private String reqData_ = "";
		public boolean hasReqData() { return hasReqData; }
		public String getReqData() { return reqData_; }

		public static final int BYTEDATA_FIELD_NUMBER = 3;
		private boolean hasByteData;
		private ByteString byteData_ = ByteString.EMPTY;
		public boolean hasByteData() { return hasByteData; }
		public ByteString getByteData() { return byteData_; }

		public static final int CALLBACK_FIELD_NUMBER = 4;
		private boolean hasCallback;
		private String callback_ = "";
		public boolean hasCallback() { return hasCallback; }
		public String getCallback() { return callback_; }

		private RequestData() { initFields(); }
		
		private RequestData(boolean noInit) { }
		
		static { 
			defaultInstance = new RequestData(true); 
			AppRequest.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static RequestData getDefaultInstance() { return defaultInstance; }
		public RequestData getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			return AppRequest.internal_static_RequestData_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return AppRequest.internal_static_RequestData_fieldAccessorTable;
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			return hasReqId && hasReqData;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasReqId()) output.writeInt32(1, getReqId());
			if (hasReqData()) output.writeString(2, getReqData());
			if (hasByteData()) output.writeBytes(3, getByteData());
			if (hasCallback()) output.writeString(4, getCallback());
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			if (hasReqId()) size += CodedOutputStream.computeInt32Size(1, getReqId());
			if (hasReqData()) size += CodedOutputStream.computeStringSize(2, getReqData());
			if (hasByteData()) size += CodedOutputStream.computeBytesSize(3, getByteData());
			if (hasCallback()) size += CodedOutputStream.computeStringSize(4, getCallback());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static RequestData parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static RequestData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static RequestData parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static RequestData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static RequestData parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static RequestData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		public static RequestData parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static RequestData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static RequestData parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static RequestData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(RequestData prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private RequestData result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new RequestData();
				return builder;
			}

			protected RequestData internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new RequestData();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return RequestData.getDescriptor(); }

			public RequestData getDefaultInstanceForType() { return RequestData.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public RequestData build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private RequestData buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public RequestData buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				RequestData returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof RequestData) return mergeFrom((RequestData)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(RequestData other) {
				if (other == RequestData.getDefaultInstance()) return this;
				if (other.hasReqId()) setReqId(other.getReqId());
				if (other.hasReqData()) setReqData(other.getReqData());
				if (other.hasByteData()) setByteData(other.getByteData());
				if (other.hasCallback()) setCallback(other.getCallback());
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
						case 8: { setReqId(input.readInt32()); break; }
						case 18: { setReqData(input.readString()); break; }
						case 26: { setByteData(input.readBytes()); break; }
						case 34: { setCallback(input.readString()); break; }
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

			public boolean hasReqId() { return result.hasReqId(); }
			public int getReqId() { return result.getReqId(); }
			public Builder setReqId(int value) {
				result.hasReqId = true;
				result.reqId_ = value;
				return this;
			}
			public Builder clearReqId() {
				result.hasReqId = false;
				result.reqId_ = 0;
				return this;
			}

			public boolean hasReqData() { return result.hasReqData(); }
			public String getReqData() { return result.getReqData(); }
			public Builder setReqData(String value) {
				if (value == null) throw new NullPointerException();
				result.hasReqData = true;
				result.reqData_ = value;
				return this;
			}
			public Builder clearReqData() {
				result.hasReqData = false;
				result.reqData_ = getDefaultInstance().getReqData();
				return this;
			}

			public boolean hasByteData() { return result.hasByteData(); }
			public ByteString getByteData() { return result.getByteData(); }
			public Builder setByteData(ByteString value) {
				if (value == null) throw new NullPointerException();
				result.hasByteData = true;
				result.byteData_ = value;
				return this;
			}
			public Builder clearByteData() {
				result.hasByteData = false;
				result.byteData_ = getDefaultInstance().getByteData();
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

	public static void registerAllExtensions(ExtensionRegistry registry) { }

	private static Descriptors.FileDescriptor descriptor;
	static {
		String[] descriptorData = { 
			"\n\rrequest.proto\"X\n\u000bRequestData\u0012\u0010\n\u0005reqId\u0018\u0001 \u0002(\u0005:\u00010\u0012\u0011\n\u0007reqData\u0018\u0002" +
			" \u0002(\t:\u0000\u0012\u0010\n\bbyteData\u0018\u0003 \u0001(\f\u0012\u0012\n\bcallback\u0018\u0004 \u0001(\t:\u0000B$\n\u0016com." +
			"dradenix.app.protoB\nAppRequest"
		};
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				descriptor = root;
				internal_static_RequestData_descriptor = getDescriptor().getMessageTypes().get(0);
				internal_static_RequestData_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_RequestData_descriptor,
						new java.lang.String[] { "ReqId", "ReqData", "ByteData", "Callback", }, RequestData.class, RequestData.Builder.class);
				return null;
			}
		};
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { }, assigner);
	}

	public static Descriptors.FileDescriptor getDescriptor() { return descriptor; }
	private AppRequest() { }
	public static void internalForceInit() { }
}
